package com.tordaren.app.activity;
import app.adapter2.SearchHistoryAdapter;
import app.adapter2.LivePlayFavAdapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.bean.databean.SearchHistoryWordDataBean;
import com.tordaren.app.bean.databean.UserNameDataBean;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.utils.CustomView.CustomEditText;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.Glide.GlideUtils;
import com.tordaren.app.utils.NetUtils;
import com.tordaren.app.utils.ToolUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringDecoder;

import app.log.Logs;

@SuppressWarnings("ALL")
public class HomeActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private List<SearchHistoryWordDataBean> mSearchHistoryWordList;
    private List<LivePlayFavDataBean> mLivePlayFavList;
    private LivePlayFavAdapter mHomeLiveFavQuickAdapter;
    private SearchHistoryAdapter mSearchHistoryWordQuickAdapter;
    String mSearchWord;
    List<VodListDataBean> mVodListSearchDataBeanList;
    private CustomEditText mEtActivateCard;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mCountdown;
    private void exchangeCard() {
        String cardPassword = mEtActivateCard.getText().toString();
        if (cardPassword.isEmpty()) {
            Toast.makeText(this, R.string.toast_please_enter_card_password2, Toast.LENGTH_SHORT).show();
            return;
        }

        recHarGe(cardPassword, BaseConfig.TOKEN);
    }
    @SuppressLint("")
    private void btnVerificationCodeModel() {
        mCountdown = 60;
        mHandler.post(verificationCodeRunnable);
    }
    private void getLiveFavDataList() {
        new Thread(() -> {
            try {
                List<LivePlayFavDataBean> livePlayDateBeans = ToolUtils.getLivePlayFav();
                runOnUiThread(() -> {
                    if (livePlayDateBeans == null || livePlayDateBeans.isEmpty()) {
                        // no favourites yet: show a single placeholder entry
                        mLivePlayFavList = new ArrayList<>();
                        LivePlayFavDataBean dataBean = new LivePlayFavDataBean();
                        dataBean.channel_name = getString(R.string.live);
                        dataBean.logo = R.drawable.more;
                        dataBean.channel_type = "";
                        mLivePlayFavList.add(dataBean);
                        mHomeLiveFavQuickAdapter.setData(mLivePlayFavList);
                    } else {
                        mLivePlayFavList = new ArrayList<>(livePlayDateBeans);
                        mHomeLiveFavQuickAdapter.setData(mLivePlayFavList);
                    }
                });
            } catch (Exception ignored) {
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{})).start();
    }
    private void getSearchHistory() {
        mSearchHistoryWordList = new ArrayList<>();
        if (!ToolUtils.getSearchHistory().isEmpty()) {
            List<String> getSearchHistory = ToolUtils.getSearchHistory();

            for (int i = 0; i < getSearchHistory.size(); i++) {
                SearchHistoryWordDataBean dataBean = new SearchHistoryWordDataBean();

                dataBean.word = getSearchHistory.get(i);
                dataBean.img_id = R.drawable.hot_search;
                mSearchHistoryWordList.add(dataBean);
            }
        } else {
            // no history yet: fall back to the configured hot search words
            String[] hotSearch = mAppConfigJsonBean.list.yssstjc.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (String search : hotSearch) {
                SearchHistoryWordDataBean dataBean = new SearchHistoryWordDataBean();

                dataBean.word = search;
                dataBean.img_id = R.drawable.arrow;
                mSearchHistoryWordList.add(dataBean);
            }
        }

        mSearchHistoryWordQuickAdapter.setData(mSearchHistoryWordList);
    }
    private void getSearchVodListData() {
        GlideUtils.clearMemoryCache(this);
        GlideUtils.clearDiskCache(this);
        mVodListSearchDataBeanList = new ArrayList<>();
        String url = mStartJsonBean.list.cmsapi + StringDecoder.decode(new byte[]{}, new byte[]{}) + mSearchWord;
        Logs.getLogger(TAG).debug(url);
        mNetUtils.getDataAsynFromNet(url, new NetUtils.NetResult() {
            @Override
            public void onResponse(String jsonString) {
            }

            @Override
            public void onError(String exception) {
            }
        });
    }
    private void getFindPassword(String username, String password, String verificationCode) {
        Map<String, String> map = new HashMap<>();

        // the request parameters depend on the server's interface mode
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), verificationCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), verificationCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + username +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + verificationCode +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + password +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + username +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + verificationCode +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + password));
        }

        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, StringDecoder.decode(new byte[]{}, new byte[]{}), new NetUtils.NetResult() {
            @Override
            public void onResponse(String jsonString) {
            }

            @Override
            public void onError(String exception) {
                runOnUiThread(() -> {
                    Toast.makeText(HomeActivity.this, getString(R.string.turn_off_network), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
    private void getPointsData() {
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, StringDecoder.decode(new byte[]{}, new byte[]{}), new NetUtils.NetResult() {
            @Override
            public void onResponse(String jsonString) {
            }

            @Override
            public void onError(String exception) {
                runOnUiThread(() -> Toast.makeText(HomeActivity.this, getString(R.string.turn_off_network), Toast.LENGTH_SHORT).show());
            }
        });
    }
    private void changePassword(String currentPassword, String newPassword) {
        Map<String, String> map = new HashMap<>();
        String userName = ((UserNameDataBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                UserNameDataBean.class)).userName;

        // the request parameters depend on the server's interface mode
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentPassword);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newPassword);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentPassword);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newPassword);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    userName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPassword +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + newPassword +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + userName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPassword +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + newPassword));
        }

        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new NetUtils.NetResult() {
            @Override
            public void onResponse(String jsonString) {
            }

            @Override
            public void onError(String exception) {
                runOnUiThread(() -> {
                    Toast.makeText(HomeActivity.this, getString(R.string.turn_off_network), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
