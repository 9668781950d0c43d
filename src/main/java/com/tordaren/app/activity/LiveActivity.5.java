package com.tordaren.app.activity;

import app.adapter2.LiveSettingGroupAdapter;

import app.epg.ChannelXmlHandler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LivePlayHistoryDataBean;
import com.tordaren.app.bean.databean.LiveSettingGroupDataBean;
import com.tordaren.app.bean.databean.LiveSettingItemDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.utils.MarqueeTextView;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.util3.StringDecoder;

import app.log.Logs;

public class LiveActivity extends BaseActivity {

    private String mFileName;
    //下载存放的路径
    private String mDownLoadFiledir;
    File mFile;
    TvRecyclerView mRvSettingGroup;
    private MarqueeTextView mMtLiveNotice;
    Handler mHandler = new Handler();
    LivePlayHistoryDataBean mLivePlayHistoryDataBean;
    AppConfigJsonBean mAppConfigJsonBean;
    private TextView mTvTime;
    LiveSettingGroupAdapter mLiveSettingGroupAdapter;
    private List<LiveSettingGroupDataBean> mLiveSettingGroupList;
    private List<LiveSettingItemDataBean> mLiveSettingItemList;
    Map<String, List<LiveSettingItemDataBean>> mLiveSettingItemMap;
    private int mNoticeJgTime;
    private int mNoticeshowTime;

    private void initData(){
        //是否显示时间
        if (mmkv.getBoolean(BaseConfig.LIVE_SHOW_TIME)){
            mHandler.post(timeRunnable);
            mTvTime.setVisibility(View.VISIBLE);
        }else {
            mTvTime.setVisibility(View.GONE);
        }
        try {
            if (!mAppConfigJsonBean.list.livenotice.isEmpty()){
                mMtLiveNotice.setText(mAppConfigJsonBean.list.livenotice);
                mMtLiveNotice.setScrollFirstDelay(1000);
                mMtLiveNotice.setRndDuration(7000);
                int livenoticetimeSecond = Integer.parseInt(mAppConfigJsonBean.list.livenoticetime.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
                mNoticeshowTime = Integer.parseInt(mAppConfigJsonBean.list.livenoticetime.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1]);
                mNoticeJgTime = Integer.parseInt(mAppConfigJsonBean.list.livenoticetime.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[2]);
                //开启倒计时 直播公告
                mHandler.postDelayed(showNoticeRunnable,livenoticetimeSecond*1000L);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //获取当前时间
        mHandler.post(timeRunnable);

        mLivePlayHistoryDataBean = (LivePlayHistoryDataBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), LivePlayHistoryDataBean.class);
        mLiveSettingGroupList = new ArrayList<>();
        mLiveSettingItemList = new ArrayList<>();
        mLiveSettingItemMap = new HashMap<>();
        List<String> mLiveSettingGroupStrings = new ArrayList<>();
        mLiveSettingGroupStrings.add(getString(R.string.live_setting_modeswitch));
        mLiveSettingGroupStrings.add(getString(R.string.live_setting_epg));
        mLiveSettingGroupStrings.add(getString(R.string.live_setting_usefultool));
        mLiveSettingGroupStrings.add(getString(R.string.live_setting_moresetting));
        mLiveSettingGroupStrings.add(getString(R.string.live_setting_help));
        for (int i = 0; i < mLiveSettingGroupStrings.size(); i++) {
            LiveSettingGroupDataBean mGroupBean = new LiveSettingGroupDataBean();
            mGroupBean.name = mLiveSettingGroupStrings.get(i);
            mLiveSettingGroupList.add(mGroupBean);
        }
        mLiveSettingGroupAdapter.setData(mLiveSettingGroupList);

        List<LiveSettingItemDataBean> mItemModeStrings = new ArrayList<>();
        List<String> mItemModeStringsList = new ArrayList<>(Arrays.asList(getString(R.string.live_setting_smartmode), getString(R.string.live_setting_roundrobin),
                getString(R.string.live_setting_hardwaredecoding), getString(R.string.live_setting_softwaredecoding)));
        for (int i = 0; i < mItemModeStringsList.size(); i++) {
            LiveSettingItemDataBean mGroupBean = new LiveSettingItemDataBean();
            mGroupBean.name = mItemModeStringsList.get(i);
            mItemModeStrings.add(mGroupBean);
        }
        mLiveSettingItemMap.put(getString(R.string.live_setting_modeswitch), mItemModeStrings);

        List<LiveSettingItemDataBean> mItemEPGStrings = new ArrayList<>();
        List<String> mItemEPGStringsList = new ArrayList<>(Arrays.asList(getString(R.string.live_setting_epg_nosupport),getString(R.string.live_setting_epg_one),
                getString(R.string.live_setting_epg_two)));
        for (int i = 0; i < mItemEPGStringsList.size(); i++) {
            LiveSettingItemDataBean mGroupBean = new LiveSettingItemDataBean();
            mGroupBean.name = mItemEPGStringsList.get(i);
            mItemEPGStrings.add(mGroupBean);
        }
        mLiveSettingItemMap.put(getString(R.string.live_setting_epg), mItemEPGStrings);

        List<LiveSettingItemDataBean> mItemUsefulToolStrings = new ArrayList<>();
        List<String> mItemUsefulToolStringsList = new ArrayList<>();
        for (int i = 0; i < mItemUsefulToolStringsList.size(); i++) {
            LiveSettingItemDataBean mGroupBean = new LiveSettingItemDataBean();
            mGroupBean.name = mItemUsefulToolStringsList.get(i);
            mItemUsefulToolStrings.add(mGroupBean);
        }
        mLiveSettingItemMap.put(getString(R.string.live_setting_usefultool), mItemUsefulToolStrings);

        List<LiveSettingItemDataBean> mItemMoreSettingStrings = new ArrayList<>();
        List<String> mItemMoreSettingStringsList;
        if (mmkv.getBoolean(BaseConfig.LIVE_SHOW_TIME)){
            mItemMoreSettingStringsList = new ArrayList<>(Collections.singletonList(getString(R.string.live_setting_hide_time)));
        }else {
            mItemMoreSettingStringsList = new ArrayList<>(Collections.singletonList(getString(R.string.live_setting_show_time)));
        }
        if (mmkv.getString(BaseConfig.LIVE_LOCAL_PROXY_ENABLE, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            mItemMoreSettingStringsList.add(getString(R.string.live_setting_open_proxy));
        }else {
            mItemMoreSettingStringsList.add(getString(R.string.live_setting_close_proxy));
        }
        mItemMoreSettingStringsList.add(getString(R.string.pro_version_unlocking_advanced_features));
        for (int i = 0; i < mItemMoreSettingStringsList.size(); i++) {
            LiveSettingItemDataBean mGroupBean = new LiveSettingItemDataBean();
            mGroupBean.name = mItemMoreSettingStringsList.get(i);
            mItemMoreSettingStrings.add(mGroupBean);
        }
        mLiveSettingItemMap.put(getString(R.string.live_setting_moresetting), mItemMoreSettingStrings);

        List<LiveSettingItemDataBean> mItemHelpStrings = new ArrayList<>();
        List<String> mItemHelpToolStringsList = new ArrayList<>();
        for (int i = 0; i < mItemHelpToolStringsList.size(); i++) {
            LiveSettingItemDataBean mGroupBean = new LiveSettingItemDataBean();
            mGroupBean.name = mItemHelpToolStringsList.get(i);
            mItemHelpStrings.add(mGroupBean);
        }
        mLiveSettingItemMap.put(getString(R.string.live_setting_help), mItemHelpStrings);

        mRvSettingGroup.setSelection(0);
    }

    /**
     * 初始化EPG
     */
    @SuppressLint("SimpleDateFormat")
    private void initEpg() {
        try {
            try {
                String sUrl = mAppConfigJsonBean.list.epgurl;
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sUrl);
                DateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                InputStream xmlIn = null;
                InputStream unzipIn = null;
                if (!TextUtils.isEmpty(sUrl)) {
                    if (ToolUtils.endsWithSuffix(sUrl)) {
                        mFileName = df.format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        mFileName = df.format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    //下载到路径
                    mDownLoadFiledir = getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    createDirIfNotExists(mDownLoadFiledir);
                    mFile = new File(mDownLoadFiledir, mFileName);
                    if (!mFile.exists()) {
                        cleanDirectory(mDownLoadFiledir);
                        //下载
                        downloadEpgData();
                    } else {
                        try {
                            if (!ToolUtils.endsWithSuffix(sUrl)) {
                                xmlIn = new FileInputStream(mFile);//文件输入流
                            } else {
                                unzipIn = new FileInputStream(mFile);//文件输入流
                                xmlIn = new GZIPInputStream(unzipIn);
                            }
                            SAXParserFactory factory = SAXParserFactory.newInstance();//取得SAXParserFactory实例
                            SAXParser parser = factory.newSAXParser();//从factory获取SAXParser实例
                            ChannelXmlHandler handler = new ChannelXmlHandler();//实例化处理器
                            parser.parse(xmlIn, handler);//解析输入流
                            BaseConfig.MAPLIVEEPGGROUP = handler.getChannelIds();
                            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } catch (EOFException eofe) {
                            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .error(StringDecoder.decode(new byte[]{}, new byte[]{}), eofe);
                            if (mFile.exists()) {
                                mFile.delete();
                            }
                            cleanDirectory(mDownLoadFiledir);
                            //下载
                            downloadEpgData();

                        } catch (Exception e) {
                            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                            e.printStackTrace();
                        } finally {
                            try {
                                if (xmlIn != null) {
                                    xmlIn.close();
                                }
                                if (unzipIn != null) {
                                    unzipIn.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
