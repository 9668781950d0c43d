package com.tordaren.app.activity;

import app.adapter2.FocusTextAdapter;
import app.adapter2.VodListAdapter;
import com.tordaren.app.activity.SearchHistoryWordAdapter;
import app.util3.TvListeners;
import app.util3.StringDecoder;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.SearchHistoryWordDataBean;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.utils.CustomView.CustomEditText;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {

    // 搜索
    String mSearchWord;
    private List<String> mSearchKeyList;
    private FocusTextAdapter mSearchKeyQuickAdapter;
    private TvRecyclerView mRvHomeSearchKey;
    CustomEditText mEtHomeRightSearch;
    private TextView mTvHomeSearchKeySpace;
    private TextView mTvHomeSearchKeyDel;
    private TextView mTvHomeSearchKeyClear;
    private TextView mTvHomeSearchKeySearch;
    private List<SearchHistoryWordDataBean> mSearchHistoryWordList;
    private SearchHistoryWordAdapter mSearchHistoryWordQuickAdapter;
    private NestedScrollView mNestedScrollViewSearch;
    private  TextView mTvHomeSearchTitle;
    private TvRecyclerView mRvHomeSearchHistory;

    final Handler mHandler = new Handler(Looper.getMainLooper());

    /*-----------------------------------------------------------------------------搜索--------------------------------------------------------------*/

    private void initSearchView() {
        initVoiceRecognition();

        mSearchHistoryWordList = new ArrayList<>();

        mRvHomeSearchHistory.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mSearchHistoryWordQuickAdapter = new SearchHistoryWordAdapter(R.layout.item_tv_search_keyword_home_search, mSearchHistoryWordList);
        mRvHomeSearchHistory.setAdapter(mSearchHistoryWordQuickAdapter);
        TvListeners.bindItemClick(mSearchHistoryWordQuickAdapter, (position, view) -> {
            mSearchWord = mSearchHistoryWordQuickAdapter.getData().get(position).word;
            mEtHomeRightSearch.setText(mSearchWord);
            getSearchVodListData();
        });
        mEtHomeRightSearch.setOnKeyListener((view, i, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (i == 23) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    imm.showSoftInput(mEtHomeRightSearch, 0);
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                int length = mEtHomeRightSearch.getText().length();
                if (i == 23) {
                    return true;
                }
                if (i == 20) {
                    mEtHomeRightSearch.focusSearch(View.FOCUS_DOWN).requestFocus();
                    return true;
                }
                // 光标在末尾（或内容为空）时按右键，焦点移到右侧
                if (i == 22 && (length == 0||mEtHomeRightSearch.getSelectionStart() == length)) {
                    mEtHomeRightSearch.focusSearch(View.FOCUS_RIGHT).requestFocus();
                    return true;
                }

            }
            return false;
        });
        mTvHomeSearchKeyDel.setOnClickListener(view -> {
            ToolUtils.clickEffect(view);
            // 获取当前编辑框内的字符串
            String origin = mEtHomeRightSearch.getText().toString();
            if(!origin.isEmpty()){
                String s = origin.substring(0, origin.length() - 1);
                mEtHomeRightSearch.setText(s);
                mSearchWord = s;

                mHandler.removeCallbacks(getSearchHistoryWordDataRunnable);
                mHandler.postDelayed(getSearchHistoryWordDataRunnable, 2000);
            }else {
                // 获取搜索历史
                getSearchHistory();
            }

        });
        mTvHomeSearchKeyDel.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                mTvHomeSearchKeyDel.setTextColor(mContext.getResources().getColor(R.color.filename_color));
            } else {
                mTvHomeSearchKeyDel.setTextColor(mContext.getResources().getColor(R.color.font_color_99));
            }
        });
        mTvHomeSearchKeyClear.setOnClickListener(view -> {
            ToolUtils.clickEffect(view);
            mEtHomeRightSearch.setText("");
            getSearchHistory();
        });
        mTvHomeSearchKeyClear.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                mTvHomeSearchKeyClear.setTextColor(mContext.getResources().getColor(R.color.filename_color));
            } else {
                mTvHomeSearchKeyClear.setTextColor(mContext.getResources().getColor(R.color.font_color_99));
            }
        });
        mTvHomeSearchKeySpace.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("")
            @Override
            public void onClick(View view) {
                ToolUtils.clickEffect(view);
                String origin = mEtHomeRightSearch.getText().toString() + " ";
                mEtHomeRightSearch.setText(origin);
            }
        });
        mTvHomeSearchKeySpace.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                mTvHomeSearchKeySpace.setTextColor(mContext.getResources().getColor(R.color.filename_color));
            } else {
                mTvHomeSearchKeySpace.setTextColor(mContext.getResources().getColor(R.color.font_color_99));
            }
        });
        mTvHomeSearchKeySearch.setOnClickListener(view -> {
            ToolUtils.clickEffect(view);
            String searchWord = mEtHomeRightSearch.getText().toString();
            ToolUtils.addSearchWord(searchWord);

            mSearchWord = searchWord;

            mHandler.removeCallbacks(getSearchHistoryWordDataRunnable);
            mHandler.postDelayed(getSearchHistoryWordDataRunnable, 2000);

        });
        mTvHomeSearchKeySearch.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                mTvHomeSearchKeySearch.setTextColor(mContext.getResources().getColor(R.color.filename_color));
            } else {
                mTvHomeSearchKeySearch.setTextColor(mContext.getResources().getColor(R.color.font_color_99));
            }
        });

        mRvHomeSearchKey.setLayoutManager(new V7GridLayoutManager(this, 18));
        mSearchKeyList = new ArrayList<>();
        mSearchKeyQuickAdapter = new FocusTextAdapter(R.layout.item_tv_search_keyword_keyboard, mSearchKeyList);
        mRvHomeSearchKey.setAdapter(mSearchKeyQuickAdapter);
        TvListeners.bindItemClick(mSearchKeyQuickAdapter, (position, view) -> {
            ToolUtils.clickEffect(view);
            String origin = mEtHomeRightSearch.getText().toString() + mSearchKeyQuickAdapter.getData().get(position);
            mEtHomeRightSearch.setText(origin);
            if(!origin.isEmpty()){
                mSearchWord = origin;

                mHandler.removeCallbacks(getSearchHistoryWordDataRunnable);
                mHandler.postDelayed(getSearchHistoryWordDataRunnable, 2000);

            }
        });
        mRvHomeSearchKey.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                int scrollY = mTvHomeSearchTitle.getTop()+mTvHomeSearchTitle.getHeight()/2-20;
                mNestedScrollViewSearch.smoothScrollTo(0,scrollY);
            }
        });
        mRvHomeVodListSearchData.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mVodListSearchDataBeanList = new ArrayList<>();
        mHomeVodListSearchDataQuickAdapter = new VodListAdapter(R.layout.item_tv_movie_vertical, mVodListSearchDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListSearchData);
        mRvHomeVodListSearchData.setAdapter(mHomeVodListSearchDataQuickAdapter);
        mRvHomeVodListSearchData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        TvListeners.setItemListener(mRvHomeVodListSearchData, 1.05f, null);
        TvListeners.bindItemClick(mHomeVodListSearchDataQuickAdapter, (position, view) -> {
                    BaseConfig.IS_XXX = false;
                    BaseConfig.VOD_ID = mHomeVodListSearchDataQuickAdapter.getData().get(position).vodId;
                    ToolUtils.addSearchWord(mHomeVodListSearchDataQuickAdapter.getData().get(position).vodName);
                    jumpActivity(VodDetailActivity.class);
                }
        );
    }

    List<VodListDataBean> mVodListSearchDataBeanList;
    private TvRecyclerView mRvHomeVodListSearchData;
    VodListAdapter mHomeVodListSearchDataQuickAdapter;

    final Runnable getSearchHistoryWordDataRunnable = new Runnable() {
        @Override
        public void run() {
            getSearchVodListData();
            mHandler.removeCallbacks(getSearchHistoryWordDataRunnable);
        }
    };

}
