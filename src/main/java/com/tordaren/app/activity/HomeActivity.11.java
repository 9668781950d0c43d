package com.tordaren.app.activity;

import app.adapter2.CardKeyAdapter;
import app.adapter2.VodListAdapter;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.CardKeyDataBean;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.utils.CustomView.CustomEditText;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import app.util3.StringDecoder;
import helper.AdapterListenerHelper;
import java.util.ArrayList;
import java.util.List;
import app.log.Logs;

public class HomeActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private CardKeyAdapter mXxxSelfKeyQuickAdapter;
    private List<CardKeyDataBean> mXxxSelfKeyList;
    private TvRecyclerView mRvXavSelfKey;
    private TextView mTvXavSelfKeyDel, mTvXavSelfKeyConfirm;
    private CustomEditText mEtXavSelfPassword;
    // voice search
    private SpeechRecognizer mSpeechRecognizer;
    ImageView mIvHomeSearchVoice;
    boolean mIsListening = false;                // 是否正在錄音
    // Home vod List
    private List<VodListDataBean> mVodListMovieDataBeanList; // 電影分類資料
    private VodListAdapter mHomeVodListMovieDataQuickAdapter;
    private List<VodListDataBean> mVodListDramaDataBeanList; // 劇集分類資料
    private VodListAdapter mHomeVodListDramaDataQuickAdapter;
    private List<VodListDataBean> mVodListVarietyDataBeanList; // 綜藝分類資料
    private VodListAdapter mHomeVodListVarietyDataQuickAdapter;
    private List<VodListDataBean> mVodListAnimeDataBeanList; // 動漫分類資料
    private VodListAdapter mHomeVodListAnimeDataQuickAdapter;

    /**
     * 初始化語音辨識
     */
    private void initVoiceRecognition() {
        // 检查 mIvHomeSearchVoice 是否为 null，避免后续使用时出现 NullPointerException
        if (mIvHomeSearchVoice == null) {
            return;
        }
        final boolean tmpRecognizerAvailable = SpeechRecognizer.isRecognitionAvailable(HomeActivity.this);
        if (tmpRecognizerAvailable) {
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(HomeActivity.this);
        } else {
            Logs.getLogger(TAG).warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Disable voice button
            mIvHomeSearchVoice.setAlpha(0.5f);
        }
        if (tmpRecognizerAvailable && mSpeechRecognizer != null) {
            mSpeechRecognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onReadyForSpeech(Bundle params) {
                    Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{28, 74, 119, 27, 115, 61, 113, 121, 33, 35, 89, 20, 53, 102, 101, 65, 55, 114, 37, 87, 26, 17, 24, 117, 95, 111, 115}, new byte[]{40, 35, 88, 86, 105, 75, 50, 5}));
                }

                @Override
                public void onBeginningOfSpeech() {
                    Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{11, 33, 67, 101, 88, 116, 22, 110, 80, 41, 64, 104, 57, 124, 48, 36, 8, 57, 29, 101, 79, 119, 5, 103, 81, 38, 28, 60, 10}, new byte[]{106, 84, 49, 5, 60, 24, 115, 10}));
                }

                @Override
                public void onRmsChanged(float rmsdB) {
                }

                @Override
                public void onBufferReceived(byte[] buffer) {
                }

                @Override
                public void onEndOfSpeech() {
                    Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{106, 43, 102, 101, 47, 109, 63, 54, 65, 50, 21, 117, 43, 62, 39, 123, 61, 54, 72, 98, 14, 87, 15, 39, 106, 106, 28, 40, 115}, new byte[]{111, 6, 73, 21, 74, 91, 12, 71}));
                }

                @Override
                public void onError(int error) {
                    // 如果error码為 1或2，則停止語音辨識
                    switch (error) {
                        case 1:
                        case 2:
                            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{40, 84, 39, 43, 99, 33, 62, 51, 92, 119, 7, 117, 40, 3, 38, 75, 105, 48, 76, 118, 102, 9, 65, 124, 8, 22, 121, 63, 32, 89}, new byte[]{79, 30, 7, 72, 55, 80, 1, 117}) + error);
                            stopVoiceRecognition();
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void onResults(Bundle results) {
                    Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{84, 84, 67, 118, 93, 90, 86, 57, 119, 8, 67, 104, 66, 29, 67, 92, 63, 53, 103, 79, 80, 119, 126, 106, 59, 105, 94, 43, 22, 49}, new byte[]{21, 59, 36, 21, 40, 53, 3, 91}));
                    // 取得語音辨識結果
                    ArrayList<String> tmpMatches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    if (tmpMatches != null && !tmpMatches.isEmpty()) {
                        // 取得第一個結果
                        String tmpResultValue = tmpMatches.get(0);
                        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{125, 123, 105, 55, 60, 33, 102, 46, 60, 71, 34, 16, 19, 24, 88, 73, 66, 107, 62, 53, 45, 30, 116}, new byte[]{28, 18, 77, 84, 55, 23, 3, 71}) + tmpResultValue);
                        // 根據結果進行搜索
                        if (TextUtils.isEmpty(tmpResultValue)) {
                            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{16, 86, 16, 23, 72, 103, 21, 48, 18, 17, 46, 85, 57, 20, 1, 87, 93, 11, 23, 106, 40, 83, 30, 122, 30, 77, 93, 31, 4}, new byte[]{103, 123, 78, 85, 62, 22, 92, 69}));
                            showToast(getString(R.string.search_no_voice));
                            return;
                        }
                        // 转到搜索页面
                        Bundle tmpBundleData = new Bundle();
                        tmpBundleData.putString(BaseConfig.CONSTANT_KEY_SEARCH_VALUE, tmpResultValue);
                        jumpActivity(VodSearchActivity.class, tmpBundleData);
                    }
                }

                @Override
                public void onPartialResults(Bundle partialResults) {
                    ArrayList<String> tmpPartialResults = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    if (tmpPartialResults != null && !tmpPartialResults.isEmpty()) {
                        // 获取识别的第一个结果
                        String tmpPartialResult = tmpPartialResults.get(0);
                        Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{125, 71, 86, 73, 19, 108, 110, 11, 19, 88, 94, 41, 49, 81, 9, 121, 21, 97, 49, 46, 75, 58, 40, 41, 4, 67, 1, 37, 60, 113, 33, 75, 7, 102, 81, 55, 78, 89, 21, 49, 17, 93, 32, 9, 60, 117, 108, 100, 6, 90, 86, 97, 57, 33, 106, 70, 45, 105, 25, 117, 61, 29, 3, 62, 97, 103, 57, 71, 31}, new byte[]{29, 53, 59, 58, 84, 117, 69, 20}) + tmpPartialResult);
                        Bundle tmpBundleData = new Bundle();
                        tmpBundleData.putString(BaseConfig.CONSTANT_KEY_SEARCH_VALUE, tmpPartialResult);
                        jumpActivity(VodSearchActivity.class, tmpBundleData);
                    } else {
                        Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{55, 41, 65, 83, 119, 4, 69, 34, 19, 45, 117, 111, 113, 10, 59, 27, 17, 0, 78, 31, 22, 75, 54, 33, 7, 85, 126, 11, 90, 88, 60, 110, 25, 92, 99, 33, 45, 29, 58, 21, 121, 45, 27, 6, 87, 26, 10, 32, 33, 27, 111, 31, 86, 120, 45}, new byte[]{114, 70, 9, 24, 30, 118, 29, 82}));
                        showToast(getString(R.string.search_no_voice));
                    }
                }

                @Override
                public void onEvent(int eventType, Bundle params) {
                }
            }); // setRecognitionListener
        }

        mIvHomeSearchVoice.setOnClickListener(v -> {
            if (!tmpRecognizerAvailable) {
                showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (mIsListening) {
                stopVoiceRecognition();
                showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                startVoiceRecognition();
            }
        });

    }

    /**
     * 初始化跳轉
     */
    private void initXxxView() {
        // 创建一个键盘的适配器
        mXxxSelfKeyList = new ArrayList<>();
        mRvXavSelfKey.setLayoutManager(new V7GridLayoutManager(HomeActivity.this, 5));
        mXxxSelfKeyQuickAdapter = new CardKeyAdapter(R.layout.item_card_key, mXxxSelfKeyList);
        mRvXavSelfKey.setAdapter(mXxxSelfKeyQuickAdapter);
        AdapterListenerHelper.bindItemClick(mXxxSelfKeyQuickAdapter, (position, itemView) -> {
            ToolUtils.clickEffect(itemView);
            String tmpValue = mEtXavSelfPassword.getText().toString() + mXxxSelfKeyQuickAdapter.getData().get(position).key;
            mEtXavSelfPassword.setText(tmpValue);
        });

        mEtXavSelfPassword.setOnKeyListener((v, keyCode, evt) -> {
            if (evt.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    imm.showSoftInput(mEtXavSelfPassword, 0);
                    return false;
                }
            } else if (evt.getAction() == KeyEvent.ACTION_UP) {
                int tmpEtValueSize = mEtXavSelfPassword.getText().length();
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) return true;
                else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // 跳到键盘
                    mEtXavSelfPassword.focusSearch(View.FOCUS_DOWN).requestFocus();
                    return true;
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (tmpEtValueSize == 0 || mEtXavSelfPassword.getSelectionStart() == tmpEtValueSize)) {
                    mEtXavSelfPassword.focusSearch(View.FOCUS_RIGHT).requestFocus();
                    return true;
                }
            }
            return false;
        });
        mTvXavSelfKeyDel.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String tmpOldPassword = mEtXavSelfPassword.getText().toString();
            if (!tmpOldPassword.isEmpty()) {
                String tmpPassword = tmpOldPassword.substring(0, tmpOldPassword.length() - 1);
                mEtXavSelfPassword.setText(tmpPassword);
            }
        });
        mTvXavSelfKeyDel.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) mTvXavSelfKeyDel.setTextColor(mContext.getResources().getColor(R.color.color_FF740C));
            else mTvXavSelfKeyDel.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
        });
        // 实现确定按钮的事件
        mTvXavSelfKeyConfirm.setOnClickListener(v -> {
            // 效果
            ToolUtils.clickEffect(v);
            String tmpPassword = mEtXavSelfPassword.getText().toString();
            Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(tmpPassword)) {
                showToast(getString(R.string.no_key_input));
                Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (BaseActivity.mAppConfigJsonBean != null && BaseActivity.mAppConfigJsonBean.list != null && !TextUtils.isEmpty(BaseActivity.mAppConfigJsonBean.list.crmm)) {
                Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (tmpPassword.equals(BaseActivity.mAppConfigJsonBean.list.crmm)) {
                    Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //進入xav認證界面
                    BaseConfig.HOME_SORT_SELECTED = 9;
                    mEtXavSelfPassword.setText("");
                    jumpActivity(XavActivity.class);
                } else {
                    Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    showToast(getString(R.string.password_failure));
                }
            } else {
                showToast(getString(R.string.get_failure));
                Logs.getLogger(TAG).warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        mTvXavSelfKeyConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) mTvXavSelfKeyConfirm.setTextColor(mContext.getResources().getColor(R.color.color_FF740C));
            else mTvXavSelfKeyConfirm.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
        });
    }

    // #################
    // Home Movie
    // #################

    /**
     * 同時並行加載所有資料
     */
    private void loadAllVodListsInParallel() {
        try {
            mVodListMovieDataBeanList = new ArrayList<>();
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListMovieDataBeanList, mHomeVodListMovieDataQuickAdapter);
            mVodListDramaDataBeanList = new ArrayList<>();
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListDramaDataBeanList, mHomeVodListDramaDataQuickAdapter);
            mVodListVarietyDataBeanList = new ArrayList<>();
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListVarietyDataBeanList, mHomeVodListVarietyDataQuickAdapter);
            mVodListAnimeDataBeanList = new ArrayList<>();
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListAnimeDataBeanList, mHomeVodListAnimeDataQuickAdapter);
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignored) {
        }
    }

}
