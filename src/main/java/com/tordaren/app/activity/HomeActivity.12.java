package com.tordaren.app.activity;

import app.cache.TimedListCache;
import app.adapter2.VodListAdapter;
import app.util3.StringDecoder;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.Logs;

public class HomeActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private List<VodListDataBean> mVodListMovieDataBeanList;
    private List<VodListDataBean> mVodListDramaDataBeanList;
    private List<VodListDataBean> mVodListVarietyDataBeanList;
    private List<VodListDataBean> mVodListAnimeDataBeanList;

    private VodListAdapter mHomeVodListMovieDataQuickAdapter;
    private VodListAdapter mHomeVodListDramaDataQuickAdapter;
    private VodListAdapter mHomeVodListVarietyDataQuickAdapter;
    private VodListAdapter mHomeVodListAnimeDataQuickAdapter;

    // Selected home category; refreshAllVodCache reloads the list that belongs to it.
    private int mSortSelectPosition = 0;

    private void login(String username, String password) {
        Map<String, String> param = new HashMap<>();

        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + password + StringDecoder.decode(new byte[]{}, new byte[]{}) + mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + password + StringDecoder.decode(new byte[]{}, new byte[]{}) + mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
        }

        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), param, StringDecoder.decode(new byte[]{}, new byte[]{}), new AreaCallBack(this, username, password));
    }

    private void recHarGe(String username, String password) {
        Map<String, String> param = new HashMap<>();

        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + password + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + password));
        }

        NetUtils.getInstance().postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), param, new RecHarGeCallBack(this));
    }

    private void refreshAllVodCache() {
        TimedListCache.clear();
        showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mSortSelectPosition == 2) {
            getLiveFavDataList();
        } else if (mSortSelectPosition == 3) {
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListMovieDataBeanList, mHomeVodListMovieDataQuickAdapter);
        } else if (mSortSelectPosition == 4) {
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListDramaDataBeanList, mHomeVodListDramaDataQuickAdapter);
        } else if (mSortSelectPosition == 5) {
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListVarietyDataBeanList, mHomeVodListVarietyDataQuickAdapter);
        } else if (mSortSelectPosition == 6) {
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListAnimeDataBeanList, mHomeVodListAnimeDataQuickAdapter);
        } else if (mSortSelectPosition == 7) {
            getVodHistoryDataList();
        } else if (mSortSelectPosition == 8) {
            getVodFavDataList();
        }
    }
}
