package com.tordaren.app.activity;

import app.adapter2.HomeSortAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringDecoder;
import app.dialog.ConfirmDialog;
import app.log.Logs;
import okhttp3.Call;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mTvHomeRightPersonTitle;
    private TvRecyclerView mRvHomeRightPersonList;
    LinearLayout mLlHomeRightAccountInfo;
    private LinearLayout mLlHomeRightXav;
    private LinearLayout mLlHomeRightSetting;
    LinearLayout mLlHomeRightPerson;
    private TvRecyclerView mRvHomeSort;
    private TextView mTvHomeVodListLiveTitle;
    private TextView mTvHomeVodListMovieTitle;
    private TextView mTvHomeVodListDramaTitle;
    private TextView mTvHomeVodListVarietyTitle;
    private TextView mTvHomeVodListAnimeTitle;
    private LinearLayout mLlHomeVodListHistory;
    private LinearLayout mLlHomeVodListFav;
    private NestedScrollView mNestedScrollView;
    private NestedScrollView mNestedScrollViewSearch;
    ImageView mIvHomeSearchVoice;
    HomeSortAdapter mHomeSortQuickAdapter;
    ConfirmDialog mNoticeDialog;
    int sygggbsj;
    private SpeechRecognizer mSpeechRecognizer;
    boolean mIsListening = false;

    /**
     * 公告弹窗
     */
    private void showNoticeDialog(String msg) {
        mNoticeDialog = new ConfirmDialog(this);
        mNoticeDialog.setTitleText(getString(R.string.app_tip));
        mNoticeDialog.setMessageText(msg);
        mNoticeDialog.setButtonsVisible(true, false);
        mNoticeDialog.setConfirmButton(v -> {
            mNoticeDialog.dismiss();
            mHandler.removeCallbacks(runnableCloseNotice);
        }, getString(R.string.app_ok));
        mNoticeDialog.show();

        if (mNoticeDialog.isShowing()) {
            mNoticeDialog.focusButton(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        //延时关闭弹窗
        if (sygggbsj > 0) {
            mHandler.post(runnableCloseNotice);
        }
    }

    final Runnable runnableCloseNotice = new Runnable() {
        int time = 0;

        public void run() {
            time += 1;
            if (time <= sygggbsj) {
                mHandler.postDelayed(this, 1000);
            } else {
                mNoticeDialog.dismiss();
                mHandler.removeCallbacks(this);
            }
        }
    };

    private void signIn() {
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
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, StringDecoder.decode(new byte[]{}, new byte[]{}), new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("msg");
                    if (jsonObject.getInt("code") == 1) {
                        BaseConfig.USER_UP = jsonObject.getInt("UPlist");
                        BaseConfig.USER_POINT = jsonObject.getDouble("pointlist");
                        showNormalTip(msg, 5);
                    } else {
                        showNormalTip(msg, 5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception error, int id) {
            }
        });
    }

    private void sortOnItemClick(int position, View itemView) {
        BaseConfig.HOME_SORT_SELECTED = position;//当前选中列表下标
        hideRightView();
        for (int i = 0; i < mRvHomeSort.getChildCount(); i++) {
            mRvHomeSort.getChildAt(i).findViewById(R.id.tv_item_home_sort_title).setVisibility(View.VISIBLE);
        }
        sortPreOnItemClick();
        TextView tvTitle = itemView.findViewById(R.id.tv_item_home_sort_title);
        tvTitle.setTextColor(getResources().getColor(R.color.app_text_selected_normal));
        if (position == 0) {
            mHomeSortQuickAdapter.getData().get(0).vod_pic = (R.drawable.ic_home_sort_douyin_selected);
            mLlHomeRightPerson.setVisibility(View.VISIBLE);
            mTvHomeRightPersonTitle.setVisibility(View.VISIBLE);
            mRvHomeRightPersonList.setVisibility(View.VISIBLE);
            mLlHomeRightAccountInfo.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mHomeSortQuickAdapter.getData().get(1).vod_pic = (R.drawable.ic_home_sort_search_selected);
            mNestedScrollViewSearch.setVisibility(View.VISIBLE);
            getSearchHistory();
        } else if (position == 2) {
            mHomeSortQuickAdapter.getData().get(2).vod_pic = (R.drawable.ic_home_sort_live_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mTvHomeVodListLiveTitle);
            getLiveFavDataList();
        } else if (position == mHomeSortQuickAdapter.getData().size() - 1) {
            mHomeSortQuickAdapter.getData().get(mHomeSortQuickAdapter.getData().size() - 1).vod_pic = (R.drawable.ic_home_sort_setting_selected);
            mLlHomeRightSetting.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_movie_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mTvHomeVodListMovieTitle);
        } else if (position == 4) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_drama_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mTvHomeVodListDramaTitle);
        } else if (position == 5) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_variety_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mTvHomeVodListVarietyTitle);
        } else if (position == 6) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_anime_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mTvHomeVodListAnimeTitle);
        } else if (position == 7) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_history_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mLlHomeVodListHistory);
            getVodHistoryDataList();
        } else if (position == 8) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_favorite_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mLlHomeVodListFav);
            getVodFavDataList();
        } else if (position == 9) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_homes_ort_download_selected);
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hideRightView();
            mLlHomeRightXav.setVisibility(View.VISIBLE);
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        mRvHomeSort.post(() -> mHomeSortQuickAdapter.notifyItemChanged(position));
    }

    /**
     * 上次选中的item重置样式
     */
    private void sortPreOnItemClick() {
        try {
            RecyclerView.LayoutManager mLayoutManager = mRvHomeSort.getLayoutManager();
            int childCount = mLayoutManager.getItemCount();
            List<Integer> evenItems = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View itemView = mLayoutManager.findViewByPosition(i);
                if (itemView != null) {
                    TextView tvTitle = itemView.findViewById(R.id.tv_item_home_sort_title);
                    tvTitle.setTextColor(getResources().getColor(R.color.app_text_normal));
                    if (i == 0) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_douyin_normal);
                    } else if (i == 1) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_search_normal);
                    } else if (i == 2) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_live_normal);
                    } else if (i == mHomeSortQuickAdapter.getData().size() - 1) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_setting_normal);
                    } else if (i == 3) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_movie_normal);
                    } else if (i == 4) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_drama_normal);
                    } else if (i == 5) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_variety_normal);
                    } else if (i == 6) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_anime_normal);
                    } else if (i == 7) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_history_normal);
                    } else if (i == 8) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_favorite_normal);
                    } else if (i == 9) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_homes_ort_download_normal);
                    }
                    evenItems.add(i);
                }
            }
            if (!evenItems.isEmpty()) {
                mRvHomeSort.post(() -> {
                    for (int i : evenItems) {
                        mHomeSortQuickAdapter.notifyItemChanged(i);
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    private void startVoiceRecognition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{}, 200);
                return;
            }
        }
        mIvHomeSearchVoice.setAlpha(0.5f);
        mHandler.postDelayed(() -> {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                mSpeechRecognizer.startListening(intent);
                Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mIvHomeSearchVoice.setAlpha(1.0f);
            }
        }, 500);
    }

    private void stopVoiceRecognition() {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();
            mIsListening = false;
            mIvHomeSearchVoice.setAlpha(1.0f);
        }
    }
}
