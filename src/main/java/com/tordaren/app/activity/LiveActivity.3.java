package com.tordaren.app.activity;
import app.adapter2.LiveChannelGroupAdapter;
import app.adapter2.LiveChannelAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.bean.databean.LiveChannelLogoDataBean;
import com.tordaren.app.bean.databean.LiveEpgProgrammeDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.utils.ToolUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import app.util3.StringDecoder;

import app.log.Logs;

import app.epg.EpgXmlParser;

public class LiveActivity extends BaseActivity {

    private LiveChannelGroupAdapter mLiveChannelGroupAdapter;
    Map<String, List<LiveChannelItemDataBean>> mLiveChannelItemMap;
    LiveChannelAdapter mLiveChannelItemAdapter;
    TextView mTvDownloadEpgTips;
    private boolean isUpdatingEpg = false;

    final List<LiveChannelItemDataBean> channelList = new ArrayList<LiveChannelItemDataBean>();
    AppConfigJsonBean mAppConfigJsonBean;
    File mFile;
    List<LiveChannelLogoDataBean> mLiveChannelLogoDataBeanList;
    private String mEpgUrl;

    private List<LiveEpgProgrammeDataBean> mLiveEpgProgrammeDataBeanList;
    private Map<String, List<LiveEpgProgrammeDataBean>> mMapLiveEpgGroup = new HashMap<String, List<LiveEpgProgrammeDataBean>>();
    int mLiveChannelGroupPosition = -1;
    int mLiveChannelItemPosition = -1;

    private void getChannelItem() {
        try {
            LiveChannelGroupDataBean currentLiveChannelGroupDataBean = getCurrentChannelGroup();
            if (currentLiveChannelGroupDataBean != null) {
                mLiveChannelItemAdapter.setData(
                        mLiveChannelItemMap.get(currentLiveChannelGroupDataBean.name));
            }

            getChannelItemCurrentEpg();

            dismissProgressDialog();

            LiveChannelItemDataBean targetLiveChannelItemDataBean = getCurrentChannelItem();
            if (targetLiveChannelItemDataBean != null) {
                startPlay(targetLiveChannelItemDataBean.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getChannelItemCurrentEpg() {
        LiveChannelItemDataBean currentLiveChannelItemDataBean = getCurrentChannelItem();
        if (currentLiveChannelItemDataBean != null) {
            String channelItemName = currentLiveChannelItemDataBean.name;

            SimpleDateFormat format = new SimpleDateFormat(
                    StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}));
            Date d = new Date();
            long playTime = Long.parseLong(format.format(d));

            try {
                List<LiveEpgProgrammeDataBean> epgProgrammeDataBeanList = mMapLiveEpgGroup.get(getEpgId(channelItemName));

                if (epgProgrammeDataBeanList != null && !epgProgrammeDataBeanList.isEmpty()) {
                    for (int i = 0; i < epgProgrammeDataBeanList.size(); i++) {
                        long start = Long.parseLong(epgProgrammeDataBeanList.get(i).start);
                        long end = Long.parseLong(epgProgrammeDataBeanList.get(i).stop);

                        if (playTime >= start && playTime < end) {
                            currentLiveChannelItemDataBean.epg =
                                    getString(R.string.epg) +
                                            epgProgrammeDataBeanList.get(i).title;
                            currentLiveChannelItemDataBean.itemEpg =
                                    epgProgrammeDataBeanList.get(i).title;
                            // the last programme of the list has no successor
                            if (i >= epgProgrammeDataBeanList.size() - 1) {
                                currentLiveChannelItemDataBean.nextEpg =
                                        getString(R.string.next_epg) + getString(R.string.noEpg);
                            } else {
                                currentLiveChannelItemDataBean.nextEpg =
                                        getString(R.string.next_epg) +
                                                epgProgrammeDataBeanList.get(i + 1).start_time + " " +
                                                epgProgrammeDataBeanList.get(i + 1).title;
                            }

                            mLiveChannelItemAdapter.notifyItemChanged(mLiveChannelItemPosition);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private LiveChannelGroupDataBean getCurrentChannelGroup() {
        LiveChannelGroupDataBean liveChannelGroupDataBean = null;

        if (mLiveChannelGroupPosition >= 0 &&
                mLiveChannelGroupAdapter != null &&
                mLiveChannelGroupPosition < mLiveChannelGroupAdapter.getData().size()) {
            liveChannelGroupDataBean = mLiveChannelGroupAdapter.getData().get(mLiveChannelGroupPosition);
        }

        return liveChannelGroupDataBean;
    }

    private LiveChannelItemDataBean getCurrentChannelItem() {
        LiveChannelItemDataBean liveChannelItemDataBean = null;
        if (mLiveChannelItemPosition >= 0 &&
                mLiveChannelItemAdapter != null
                && mLiveChannelItemPosition < mLiveChannelItemAdapter.getData().size()) {
            liveChannelItemDataBean = mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition);
        }

        return liveChannelItemDataBean;
    }

    final void getEpgGroupData() {
        if (mFile == null || !mFile.exists()) {
            Logs.getLogger(StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}))
                    .info(StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}) + mFile);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTvDownloadEpgTips != null) {
                        mTvDownloadEpgTips.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }

        Map<String, String> mapLiveEpgGroup = BaseConfig.MAPLIVEEPGGROUP;
        if (mapLiveEpgGroup == null || mapLiveEpgGroup.isEmpty()) {
            Logs.getLogger(StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}))
                    .info(StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTvDownloadEpgTips != null) {
                        mTvDownloadEpgTips.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }

        mMapLiveEpgGroup = new HashMap<>();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTvDownloadEpgTips != null) {
                    mTvDownloadEpgTips.setVisibility(View.VISIBLE);
                    mTvDownloadEpgTips.setText(getString(R.string.updating_epg));
                }
            }
        });

        new Thread(() -> {
            // stream handed to the parser
            InputStream is = null;
            // underlying file stream, only set when the file is read through a GZIPInputStream
            InputStream fis = null;

            try {
                mEpgUrl = mAppConfigJsonBean.list.epgurl;

                long startTime = System.currentTimeMillis();
                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .debug(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}) + channelList.size());

                if (ToolUtils.endsWithSuffix(mEpgUrl)) {
                    fis = new FileInputStream(mFile);
                    is = new GZIPInputStream(fis);
                } else {
                    is = new FileInputStream(mFile);
                }

                List<String> epgIds = new ArrayList<String>();
                Map<String, String> epgChannelIdToNameMap = new HashMap();

                for (int i = 0; i < channelList.size(); i++) {
                    String channelName = BaseConfig.MAPLIVEEPGGROUP.get(channelList.get(i).name);
                    if (!TextUtils.isEmpty(channelName)) {
                        epgIds.add(channelName);
                        epgChannelIdToNameMap.put(channelName, channelList.get(i).name);
                    }
                }

                EpgXmlParser epgXmlParser = new EpgXmlParser();

                long pstart = System.currentTimeMillis();
                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .debug(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}));
                mMapLiveEpgGroup = epgXmlParser.parseProgrammes(
                        epgIds,
                        is,
                        epgChannelIdToNameMap);
                long pend = System.currentTimeMillis();

                long size = 0;
                for (List<LiveEpgProgrammeDataBean> programmes: mMapLiveEpgGroup.values()) {
                    size = size + programmes.size();
                }

                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .debug(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}) + (pend - pstart) + StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}) + size);
                mLiveEpgProgrammeDataBeanList = new ArrayList<LiveEpgProgrammeDataBean>();
                for (List<LiveEpgProgrammeDataBean> programmes: mMapLiveEpgGroup.values()) {
                    mLiveEpgProgrammeDataBeanList.addAll(programmes);
                }

                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;

                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .debug(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}) + time + StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isUpdatingEpg) {
                            isUpdatingEpg = false;
                        }

                        if (mTvDownloadEpgTips != null) {
                            mTvDownloadEpgTips.setText(getString(R.string.lately_updated_epg));
                            mTvDownloadEpgTips.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTvDownloadEpgTips.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    }
                });
            } catch(EOFException e){
                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .error(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}), e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvDownloadEpgTips.setVisibility(View.GONE);
                        showToast(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}));
                    }
                });

                if (mFile != null && mFile.exists()) {
                    mFile.delete();
                }
            } catch (Exception e){
                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .error(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}), e);
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }

                    if (fis != null) {
                        fis.close();
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private String getEpgId(String channelId) {
        String epgId = channelId;

        if (mLiveChannelLogoDataBeanList != null && !mLiveChannelLogoDataBeanList.isEmpty()) {
            for (int i = 0; i < mLiveChannelLogoDataBeanList.size(); i++) {
                if (mLiveChannelLogoDataBeanList.get(i).name.contains(channelId)) {
                    epgId = mLiveChannelLogoDataBeanList.get(i).epgid;
                    break;
                }
            }
        }
        return epgId;
    }
}
