package com.tordaren.app.activity;

import app.adapter2.PlayHistoryAdapter;
import app.adapter2.VodListAdapter;
import app.cache.TimedListCache;
import app.log.Logs;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import com.google.gson.reflect.TypeToken;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.databean.VodPlayHistoryDataBean;
import com.tordaren.app.bean.jsonbean.VodTypeListJsonBean;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.GZipUtils;
import com.tordaren.app.utils.Glide.GlideUtils;
import com.tordaren.app.utils.GsonUtils;
import com.tordaren.app.utils.StringUtils;
import com.tordaren.app.utils.ToolUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringDecoder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomeActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private NestedScrollView mNestedScrollViewSearch;
    private NestedScrollView mNestedScrollView;
    private PlayHistoryAdapter mHomeVodListFavDataQuickAdapter;
    private List<VodPlayHistoryDataBean> mVodListFavDataBeanList;
    private PlayHistoryAdapter mHomeVodListHistoryDataQuickAdapter;
    private List<VodPlayHistoryDataBean> mVodListHistoryDataBeanList;
    private LinearLayout mLlHomeRightAbout;
    private LinearLayout mLlHomeRightActivateCard;
    private LinearLayout mLlHomeRightRedeemPoints;
    private LinearLayout mLlHomeRightSign;
    private LinearLayout mLlHomeRightXav;
    LinearLayout mLlHomeRightPerson;
    private LinearLayout mLlHomeRightBindMail;
    private LinearLayout mLlHomeRightChangePass;
    LinearLayout mLlHomeRightLogin;
    LinearLayout mLlHomeRightAccountInfo;
    private LinearLayout mLlHomeRightUnbindMail;
    private LinearLayout mLlHomeRightSetting;
    private LinearLayout mLlHomeSettingRightLive;
    private LinearLayout mLlHomeSettingRightRender;
    private LinearLayout mLlHomeSettingRightVideoSpeed;
    private LinearLayout mLlHomeSettingRightXxx;

    private void getSortData() {
        GlideUtils.clearMemoryCache(HomeActivity.this);
        new Thread(() -> GlideUtils.clearDiskCache(HomeActivity.this), StringDecoder.decode(new byte[]{}, new byte[]{})).start();
        String url = mStartJsonBean.list.cmsapi + StringDecoder.decode(new byte[]{}, new byte[]{});
        Logs.getLogger(TAG).debug(url);
        mNetUtils.getDataAsynFromNet(url, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = null;
                if (response.body() != null) {
                    body = response.body().string();
                }
                if (StringUtils.isBlank(body)) {
                    return;
                }
                Logs.getLogger(TAG).debug(body);
                Message msg = new Message();
                msg.what = MSG_SORT_DATA;
                msg.obj = body;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
        });
    }

    final void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN));
        }
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = null;
                if (response.body() != null) {
                    body = response.body().string();
                }
                if (StringUtils.isBlank(body)) {
                    return;
                }
                Message msg = new Message();
                msg.what = MSG_USER_INFO;
                msg.obj = body;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
        });
    }

    private void getVerificationCode(String rv, String rs) {
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rv);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rs);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rv);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rs);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + rv + StringDecoder.decode(new byte[]{}, new byte[]{}) + rs + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + rv + StringDecoder.decode(new byte[]{}, new byte[]{}) + rs));
        }
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = null;
                if (response.body() != null) {
                    body = response.body().string();
                }
                if (StringUtils.isBlank(body)) {
                    return;
                }
                Message msg = new Message();
                msg.what = MSG_VERIFICATION_CODE;
                msg.obj = body;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
        });
    }

    private void getVodFavDataList() {
        new Thread(() -> {
            try {
                List<VodPlayHistoryDataBean> vodFavList = ToolUtils.readVodPlayHistory();
                runOnUiThread(() -> {
                    if (vodFavList != null) {
                        mVodListFavDataBeanList = new ArrayList<>(vodFavList);
                        mHomeVodListFavDataQuickAdapter.saveVodPlayHistory((ArrayList<VodPlayHistoryDataBean>) mVodListFavDataBeanList);
                    }
                });
            } catch (Exception e) {
                // ignore
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{})).start();
    }

    private void getVodHistoryDataList() {
        new Thread(() -> {
            try {
                List<VodPlayHistoryDataBean> vodHistoryList = ToolUtils.getVodHistoryAll();
                runOnUiThread(() -> {
                    if (vodHistoryList != null) {
                        mVodListHistoryDataBeanList = new ArrayList<>(vodHistoryList);
                        mHomeVodListHistoryDataQuickAdapter.saveVodPlayHistory((ArrayList<VodPlayHistoryDataBean>) mVodListHistoryDataBeanList);
                    }
                });
            } catch (Exception e) {
                // ignore
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{})).start();
    }

    /**
     * 获取列表数据（使用缓存）
     */
    private void getVodList(String typeId, List<VodListDataBean> list, VodListAdapter adapter) {
        // 先尝试从缓存加载
        List<VodListDataBean> cachedList = TimedListCache.load(typeId);

        // 如果有缓存数据，直接使用
        if (cachedList != null && !cachedList.isEmpty()) {
            list.clear();
            list.addAll(cachedList);

            // 在末尾添加提示项
            VodListDataBean vodListEmptyDataBean = new VodListDataBean();
            vodListEmptyDataBean.vodName = getString(R.string.no_data_2);
            vodListEmptyDataBean.vodLoadPic = R.drawable.ic_vod_list_empty;
            list.add(vodListEmptyDataBean);

            adapter.saveVodPlayHistory(list);

            // 检查缓存有效期，如果快过期了就后台刷新
            int remainingMinutes = TimedListCache.getMinutesRemaining(typeId);
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + typeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + remainingMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 缓存快要过期时，后台静默刷新
            if (remainingMinutes < 10) {
                new Thread(() -> {
                    try {
                        Thread.sleep(2000); // 延迟2秒
                        getVodListWithRetry(typeId, new ArrayList<>(), null, null, 0);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                }).start();
            }
            return;
        }

        // 没有缓存数据，从网络加载
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + typeId);
        getVodListWithRetry(typeId, list, adapter, null, 0);
    }

    /**
     * 带重试的网络请求
     *
     * @param typeId     请求播放类型
     * @param finalList  finalList
     * @param adapter    列表适配器
     * @param finish     完成后在主线程执行
     * @param retryCount 当前重试次数
     */
    final void getVodListWithRetry(String typeId, List<VodListDataBean> finalList, VodListAdapter adapter, Runnable finish, int retryCount) {
        String url = mStartJsonBean.list.cmsapi + StringDecoder.decode(new byte[]{}, new byte[]{}) + typeId;
        Logs.getLogger(TAG).debug(url + (retryCount > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + "1" + StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
        mNetUtils.getDataAsynFromNet(url, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = null;
                if (response.body() != null) {
                    body = response.body().string();
                }
                if (StringUtils.isBlank(body)) {
                    return;
                }
                Logs.getLogger(TAG).debug(body);

                VodTypeListJsonBean mJsonBean = null;
                try {
                    mJsonBean = GsonUtils.fromJson(body, VodTypeListJsonBean.class);
                } catch (Exception e) {
                    if (retryCount <= 2) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException ex) {
                            // ignore
                        }
                        getVodListWithRetry(typeId, finalList, adapter, finish, retryCount + 1);
                        return;
                    }
                }

                VodTypeListJsonBean finalMJsonBean = mJsonBean;
                if (finalMJsonBean != null) {
                    if (!StringUtils.isBlank(finalMJsonBean.RData)) {
                        finalMJsonBean.RData = GsonUtils.wrapperJson(finalMJsonBean.RData);
                        finalMJsonBean.RData = GZipUtils.decompress(finalMJsonBean.RData);
                        List<VodListDataBean> vodListDataBeanList = GsonUtils.fromJson(finalMJsonBean.RData, new TypeToken<List<VodListDataBean>>() {
                        }.getType());
                        if (vodListDataBeanList != null) {
                            finalList.clear();
                            for (VodListDataBean tmp : vodListDataBeanList) {
                                if (tmp.m3u8List == null || tmp.m3u8List.isEmpty()) {
                                    int pos = vodListDataBeanList.indexOf(tmp);
                                    if (pos == 1 && vodListDataBeanList.size() > 1 && vodListDataBeanList.get(0).m3u8List != null) {
                                        if (!vodListDataBeanList.get(0).m3u8List.isEmpty()) {
                                            String mjpeg = vodListDataBeanList.get(0).m3u8List.get(0).mjpeg;
                                            if (!StringUtils.isBlank(mjpeg)) {
                                                tmp.vodLoadPic = R.drawable.ic_vod_list_loading;
                                                tmp.vodLoadPicUrl = mjpeg;
                                                finalList.add(tmp);
                                            }
                                        }
                                    }
                                } else if (!tmp.m3u8List.isEmpty() && tmp.m3u8List.size() <= 1) {
                                    String mjpeg = tmp.m3u8List.get(0).mjpeg;
                                    if (!StringUtils.isBlank(mjpeg)) {
                                        tmp.vodLoadPic = R.drawable.ic_vod_list_loading;
                                        tmp.vodLoadPicUrl = mjpeg;
                                    }
                                    finalList.add(tmp);
                                }
                            }

                            // 数据有效，保存到缓存
                            if (!finalList.isEmpty()) {
                                TimedListCache.store(typeId, finalList);
                            }

                            VodListDataBean vodListEmptyDataBean = new VodListDataBean();
                            vodListEmptyDataBean.vodName = getString(R.string.no_data_2);
                            vodListEmptyDataBean.vodLoadPic = R.drawable.ic_vod_list_empty;
                            finalList.add(vodListEmptyDataBean);
                            if (adapter != null) {
                                adapter.saveVodPlayHistory(finalList);
                            }
                        }
                    }
                }

                if (finish != null) {
                    runOnUiThread(finish);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // 网络错误时重试
                if (retryCount <= 2) {
                    Logs.getLogger(TAG).warn("网络请求失败，第" + retryCount + "次重试: " + e.getMessage());
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                        // ignore
                    }
                    getVodListWithRetry(typeId, finalList, adapter, finish, retryCount + 1);
                } else {
                    Logs.getLogger(TAG).error(e.toString());
                }
            }
        });
    }

    final void hideRightPersonView() {
        mLlHomeRightAccountInfo.setVisibility(View.GONE);
        mLlHomeRightChangePass.setVisibility(View.GONE);
        mLlHomeRightBindMail.setVisibility(View.GONE);
        mLlHomeRightUnbindMail.setVisibility(View.GONE);
        mLlHomeRightActivateCard.setVisibility(View.GONE);
        mLlHomeRightAbout.setVisibility(View.GONE);
        mLlHomeRightRedeemPoints.setVisibility(View.GONE);
        mLlHomeRightSign.setVisibility(View.GONE);
        mLlHomeRightXav.setVisibility(View.GONE);
    }

    /**
     * 隐藏
     */
    private void hideRightView() {
        mLlHomeRightLogin.setVisibility(View.GONE);
        mLlHomeRightPerson.setVisibility(View.GONE);
        mNestedScrollViewSearch.setVisibility(View.GONE);
        mNestedScrollView.setVisibility(View.GONE);
        mLlHomeRightSetting.setVisibility(View.GONE);
        mLlHomeRightXav.setVisibility(View.GONE);
    }

    private void hideSettingRightView() {
        mLlHomeSettingRightLive.setVisibility(View.GONE);
        mLlHomeSettingRightRender.setVisibility(View.GONE);
        mLlHomeSettingRightVideoSpeed.setVisibility(View.GONE);
        mLlHomeSettingRightXxx.setVisibility(View.GONE);
    }
}
