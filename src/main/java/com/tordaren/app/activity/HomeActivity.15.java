package com.tordaren.app.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import com.google.gson.Gson;
import com.tordaren.app.R;
import com.tordaren.app.base.AppManager;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.HomeSortDataBean;
import com.tordaren.app.bean.databean.ServerDataBean;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.NetCallBackListener;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Call;
import org.json.JSONObject;

import app.adapter2.HomeSortAdapter;

import app.util3.StringDecoder;

import app.log.Logs;

public class HomeActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    HomeSortAdapter mHomeSortQuickAdapter;

    private TvRecyclerView mRvHomeSort;

    private SpeechRecognizer mSpeechRecognizer;

    private int mSortSelectPosition;

    final Handler mHandler = new Handler(Looper.getMainLooper());

    // 上次刷新缓存的时间，用于防抖
    private long mLastRefreshTime = 0;

    // 退出程序时间
    private long mExitTime = 0;

    private void unBindMail(String email, String code) {
        Map<String, String> params = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + email
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000,
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + email + StringDecoder.decode(new byte[]{}, new byte[]{}) + code));
        }
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), params, new NetCallBackListener() {
            @Override
            protected void onFailure(Call call, IOException e) {
                Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }

            @Override
            protected void onSuccess(Call call, String response) {
                Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}), response);
                runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        ServerDataBean serverDataBean = gson.fromJson(jsonObject.toString(), ServerDataBean.class);
                        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}), gsonToStr(serverDataBean));
                        if (serverDataBean.code == 200) {
                            showToast(serverDataBean.msg);
                            buildAdDialog();
                            mmkv.removeValueForKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            getUnameErr();
                            mmkv.removeValueForKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            getTimeErr();
                            xxxRightHide();
                        } else {
                            showToast(serverDataBean.msg);
                        }
                    } catch (Throwable th) {
                        Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}), th);
                    }
                });
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void xxxRightPass() {
        findViewById(R.id.ll_history).setVisibility(View.GONE);
        findViewById(R.id.ll_favorite).setVisibility(View.VISIBLE);
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (mHomeSortQuickAdapter.getData().size() > 9) {
            if (mHomeSortQuickAdapter.getData().get(9).vod_name != null && mHomeSortQuickAdapter.getData().get(9).vod_name.equals(getString(R.string.drawer_content_item_text_name_vip))) {
                Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        HomeSortDataBean dvsdData = new HomeSortDataBean();
        dvsdData.vod_name = getString(R.string.drawer_content_item_text_name_vip);
        dvsdData.vod_pic = R.drawable.ic_menu_vip;
        mHomeSortQuickAdapter.getData().add(9, dvsdData);
        mHomeSortQuickAdapter.notifyDataSetChanged();
        Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home;
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - mExitTime < 2000) {
            AppManager.getInstance().appExit(0);
            super.onBackPressed();
        } else {
            mExitTime = System.currentTimeMillis();
            showToast(getString(R.string.home_exit_twice_toast));
        }
    }

    @Override
    public void onDestroy() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
            mSpeechRecognizer.destroy();
            mSpeechRecognizer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mRvHomeSort != null && mRvHomeSort.hasFocus()) {

            if (mSortSelectPosition >= 3 && mSortSelectPosition <= 6) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - mLastRefreshTime >= 2000) { //防抖操作，2秒内只能执行一次
                    mLastRefreshTime = currentTime;
                    refreshAllVodCache();
                } else {
                    Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVoiceRecognition();

            } else {
                showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        getLiveFavDataList();
        getVodHistoryDataList();
        getVodFavDataList();

        // 显示上一次选中的分类
        mRvHomeSort.postDelayed(() -> {
            mRvHomeSort.setSelectedPosition(BaseConfig.HOME_SORT_SELECTED);
            mRvHomeSort.setSelection(BaseConfig.HOME_SORT_SELECTED);
            mRvHomeSort.requestFocus();
        }, 200);


    }

    @Override
    public void onStop() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onStop();
    }

}
