/*
 * TV screen for browsing a video catalogue. A four-item top bar toggles the search and filter
 * panels or shows play history and favourites; a side bar picks a class, three rows pick year,
 * area and language, and a grid shows results with paged load-more. init runs initView first,
 * because initData fills the lists and adapters that initView creates, then fires the sort request
 * and the first list request. The network callbacks SortDataCall, VodListCall and SearchCall write
 * back into this class's package-private fields. mTypeId, mYear, mArea, mLang and mPage make up
 * the list URL, and every class or filter change resets mPage to 1.
 */
package com.tordaren.app.activity;

import app.adapter2.FilterAdapter;
import app.adapter2.CardKeyAdapter;
import app.adapter2.PlayHistoryAdapter;
import app.adapter2.VodListSortAdapter;
import app.adapter2.TypeListAdapter;
import app.adapter2.VodListAdapter2;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.CardKeyDataBean;
import com.tordaren.app.bean.databean.FilterDataBean;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.databean.VodListSortDataBean;
import com.tordaren.app.bean.databean.VodPlayHistoryDataBean;
import com.tordaren.app.bean.databean.XavTypeDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.utils.CustomView.CustomEditText;
import com.tordaren.app.utils.Glide.GlideUtils;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util3.TvListeners;

import app.util3.StringDecoder;

import anim.LoadItemAnimation;

import app.log.Logs;

public class XavActivity extends BaseActivity {

    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filter rows for area, language and year, filled and replaced by SortDataCall; index 0 is
     * always the "all" entry with an empty value.
     */
    List<FilterDataBean> mAreaList, mLangList, mYearList;
    private TvRecyclerView mRvXavVodListHistoryData, mRvXavVodListData;
    private TextView mTvXavVodListTitle, mTvXavVodListSearchDel;
    private List<VodPlayHistoryDataBean> mVodPlayHistoryList;
    /**
     * Class entries for the side bar, appended to by SortDataCall after its leading "all" entry.
     */
    List<VodListSortDataBean> mVodListSortDataBeanList;
    VodListSortAdapter mVodListSortQuickAdapter;
    FilterAdapter mYearListQuickAdapter, mAreaListQuickAdapter, mLangListQuickAdapter;
    /**
     * The grid's current list. VodListCall replaces it with each page, and getXavSearchData
     * replaces it before each search, so SearchCall can spot stale replies by instance identity.
     */
    List<VodListDataBean> mXavVodListDataBeanList;
    VodListAdapter2 mXavVodListQuickAdapter;
    /**
     * Created with the activity, so its delayed runnables run on the UI thread; only the paging
     * runnable is posted to it, and onDestroy removes it.
     */
    private final Handler mHandler = new Handler();
    private String mYear = "", mArea = "", mLang = "";
    private PlayHistoryAdapter mHomeVodListHistoryDataQuickAdapterAdapter;
    /**
     * mCountPage holds the page count from the last list reply; mPage is the 1-based page last
     * requested. Load-more stops once mPage reaches mCountPage.
     */
    int mCountPage = 1, mPage = 1;
    volatile String mListUrl; // the address of the page the list waits for
    private String mTypeId = "";
    /**
     * Set by VodListCall when the current page fails; the load-more listener clears it and retries
     * the same page.
     */
    boolean isErr = false;
    private TypeListAdapter mXavTypeQuickAdapter;
    private List<XavTypeDataBean> mXavTypeDataBeanList;
    private LinearLayout mLlXavVodListFilter, mLlXavVodListSearch;
    private CustomEditText mEtXavVodListSearch;
    private CardKeyAdapter mSearchKeyQuickAdapter;
    private List<CardKeyDataBean> mSearchKeyList;




    @Override
    public void init() {
        initView();
        initData();
    }

    /**
     * Callback that setupFilterListener invokes with the clicked position of a filter row.
     */
    @FunctionalInterface
    public interface OnFilterSelected {
        void onSelected(int index);
    }

    // Gives the network callbacks of this package read access to the inherited app config
    static AppConfigJsonBean getAppConfigJsonBean() {
        return mAppConfigJsonBean;
    }


    private void initView() {
        TvRecyclerView rvXavTypeBar = findViewById(R.id.rv_xav_type_bar);
        mTvXavVodListTitle = findViewById(R.id.tv_xav_vod_list_title);
        TvRecyclerView rvXavSortBar = findViewById(R.id.rv_xav_sort_bar);
        mLlXavVodListFilter = findViewById(R.id.ll_xav_vod_list_filter);
        TvRecyclerView rvXavFilterYear = findViewById(R.id.rv_xav_filter_year);
        TvRecyclerView rvXavFilterArea = findViewById(R.id.rv_xav_filter_area);
        TvRecyclerView rvXavFilterLang = findViewById(R.id.rv_xav_filter_lang);
        mRvXavVodListData = findViewById(R.id.rv_xav_vod_list_data);
        mLlXavVodListSearch = findViewById(R.id.ll_xav_vod_list_search);
        TvRecyclerView rvXavKeyBoard = findViewById(R.id.rv_xav_key_board);
        mTvXavVodListTitle = findViewById(R.id.tv_xav_vod_list_title);
        mLlXavVodListSearch = findViewById(R.id.ll_xav_vod_list_search);
        mEtXavVodListSearch = findViewById(R.id.et_xav_vod_list_search);
        mTvXavVodListSearchDel = findViewById(R.id.tv_xav_vod_list_search_del);
        mLlXavVodListFilter = findViewById(R.id.ll_xav_vod_list_filter);
        mRvXavVodListData = findViewById(R.id.rv_xav_vod_list_data);
        mRvXavVodListHistoryData = findViewById(R.id.rv_xav_vod_list_history_data);
        // History and favourites share this list and its adapter; the data grid and this list are
        // shown one at a time.
        mRvXavVodListHistoryData.setLayoutManager(new V7LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        mRvXavVodListHistoryData.setAdapter(mHomeVodListHistoryDataQuickAdapterAdapter = new PlayHistoryAdapter(R.layout.item_xav_vod_list_history_data, new ArrayList<>()));
        mXavTypeDataBeanList = new ArrayList<>();
        rvXavTypeBar.setLayoutManager(new V7LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        rvXavTypeBar.setAdapter(mXavTypeQuickAdapter = new TypeListAdapter(R.layout.item_xav_type, mXavTypeDataBeanList));
        rvXavTypeBar.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // The top bar's highlight follows D-pad focus and is cleared with -1 when focus
                // leaves the bar.
                mXavTypeQuickAdapter.setSelectedPosition(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
        rvXavTypeBar.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                mXavTypeQuickAdapter.setSelectedPosition(-1);
            }
        });
        // 0 toggles the search panel, 1 the filter panel, 2 shows history, 3 favourites
        mXavTypeQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            ToolUtils.clickEffect(view);
            // The positions match the order of the titles built in initData: search, class,
            // history, favourites.
            switch (position) {
                case 0:
                    // Opening one panel always hides the other, so the search and filter panels
                    // never show together.
                    mLlXavVodListFilter.setVisibility(View.GONE);
                    if (mLlXavVodListSearch.getVisibility() == View.VISIBLE) {
                        mLlXavVodListSearch.setVisibility(View.GONE);
                    } else {
                        mLlXavVodListSearch.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    mLlXavVodListSearch.setVisibility(View.GONE);
                    if (mLlXavVodListFilter.getVisibility() == View.VISIBLE) {
                        mLlXavVodListFilter.setVisibility(View.GONE);
                    } else {
                        mLlXavVodListFilter.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    getXavHistoryData();
                    break;
                case 3:
                    getXavFavData();
                    break;
            }
        });

        mVodListSortDataBeanList = new ArrayList<>();
        rvXavSortBar.setLayoutManager(new V7LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        mVodListSortQuickAdapter = new VodListSortAdapter(R.layout.item_vod_list_sort, mVodListSortDataBeanList);
        rvXavSortBar.setSelectedItemAtCentered(true);
        TvListeners.setupAdapter(rvXavSortBar, mVodListSortQuickAdapter, true, 1.2f, null);
        // Choosing a class moves every filter row back to its "all" entry and clears the filter
        // values, so the new class starts unfiltered from page 1.
        mVodListSortQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            mVodListSortQuickAdapter.setSelectedPosition(position);
            mLangListQuickAdapter.setSelectedPosition(0);
            mYearListQuickAdapter.setSelectedPosition(0);
            mAreaListQuickAdapter.setSelectedPosition(0);
            setClassEmpty();
            // Position 0 is the "all" entry that SortDataCall adds first, so it is handled by
            // clearing mTypeId rather than by reading its empty id.
            if (position == 0) {
                mTvXavVodListTitle.setText(getString(R.string.string_all_title));
                mTypeId = "";
            } else {
                mTvXavVodListTitle.setText(mVodListSortQuickAdapter.getData().get(position).vod_name);
                mTypeId = mVodListSortQuickAdapter.getData().get(position).vod_id;
            }
            mPage = 1;
            getListData();
            // The scroll is posted so it runs after the current UI pass instead of inside the
            // click handler.
            mRvXavVodListData.post(() -> {
                mRvXavVodListData.scrollToPosition(0);
            });
        });

        mYearList = new ArrayList<>();
        mYearListQuickAdapter = new FilterAdapter(R.layout.item_vod_list_filter_list, mYearList);
        rvXavFilterYear.setLayoutManager(new V7LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        rvXavFilterYear.setAdapter(mYearListQuickAdapter);
        // Picking a year, area or language keeps the other filters and the class, and restarts
        // paging at 1; the "all" entry sets an empty value.
        setupFilterListener(rvXavFilterYear, mYearListQuickAdapter, pos -> {
            mYear = mYearListQuickAdapter.getData().get(pos).value;
            mPage = 1;
            getListData();
        });

        mAreaList = new ArrayList<>();
        mAreaListQuickAdapter = new FilterAdapter(R.layout.item_vod_list_filter_list, mAreaList);
        rvXavFilterArea.setLayoutManager(new V7LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        rvXavFilterArea.setAdapter(mAreaListQuickAdapter);
        setupFilterListener(rvXavFilterArea, mAreaListQuickAdapter, pos -> {
            mArea = mAreaListQuickAdapter.getData().get(pos).value;
            mPage = 1;
            getListData();
        });

        mLangList = new ArrayList<>();
        mLangListQuickAdapter = new FilterAdapter(R.layout.item_vod_list_filter_list, mLangList);
        rvXavFilterLang.setLayoutManager(new V7LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        rvXavFilterLang.setAdapter(mLangListQuickAdapter);
        setupFilterListener(rvXavFilterLang, mLangListQuickAdapter, pos -> {
            mLang = mLangListQuickAdapter.getData().get(pos).value;
            mPage = 1;
            getListData();
        });

        // Grid columns come from the screen width less 190dp, divided by a 216dp card, with at
        // least 2. Example: width 1920px at density 1.5 gives 1920 - 240 - 45 = 1635, and 1635 /
        // 324 = 5 columns.
        int dp30 = (int) (this.getResources().getDisplayMetrics().density * 30);
        int dp160 = (int) (this.getResources().getDisplayMetrics().density * 160);
        int adjustedWidth = this.getResources().getDisplayMetrics().widthPixels - dp160 - dp30;
        int dp216 = (int) (this.getResources().getDisplayMetrics().density * 216);
        int spanCount = Math.max(2, adjustedWidth / dp216);
        mXavVodListDataBeanList = new ArrayList<>();
        mRvXavVodListData.setLayoutManager(new V7GridLayoutManager(this, spanCount));
        mXavVodListQuickAdapter = new VodListAdapter2(R.layout.item_xav_vod_list_data, mXavVodListDataBeanList);
        TvListeners.setupAdapter(mRvXavVodListData, mXavVodListQuickAdapter, true, 1.2f, null);
        mRvXavVodListData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mLlXavVodListFilter.getVisibility() == View.VISIBLE) {
                    mLlXavVodListFilter.setVisibility(View.GONE);
                }
            }
        });

        // The chosen video is passed to the detail screen through static BaseConfig fields, set
        // before the jump.
        TvListeners.bindItemClick(mXavVodListQuickAdapter, (position, view) -> {
            BaseConfig.IS_XXX = true;
            BaseConfig.VOD_ID = mXavVodListQuickAdapter.getData().get(position).vodId;
            jumpActivity(VodDetailActivity.class);
        });

        mXavVodListQuickAdapter.setAdapterAnimation(new LoadItemAnimation());
        mXavVodListQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Load-more first waits 1s. If the last requested page is the final one, it ends. After a
        // failed request it clears isErr, shows a toast, marks the load as failed and re-requests
        // the same mPage. Otherwise it waits another second and the runnable advances the page.
        // Example: mPage 2 and mCountPage 3 fetch page 3; the next load-more then sees 3 >= 3 and
        // ends.
        mXavVodListQuickAdapter.setOnLoadMoreListener(() -> mRvXavVodListData.postDelayed(() -> {
            if (mPage >= mCountPage) {
                mXavVodListQuickAdapter.loadMoreEnd();
            } else {
                if (isErr) {
                    isErr = false;
                    showToast(getString(R.string.string_one_hundred_and_thirteen));
                    mXavVodListQuickAdapter.loadMoreFail();
                    getListData();
                } else {
                    mHandler.postDelayed(runnable, 1000);
                }
            }
        }, 1000), mRvXavVodListData);

        mSearchKeyList = new ArrayList<>();
        rvXavKeyBoard.setLayoutManager(new V7GridLayoutManager(this, 12));
        rvXavKeyBoard.setAdapter(mSearchKeyQuickAdapter = new CardKeyAdapter(R.layout.item_xav_search_key, mSearchKeyList));
        rvXavKeyBoard.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }
        });
        mSearchKeyQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            ToolUtils.clickEffect(view);
            // Each on-screen key appends its text to the search field and starts a new search
            // right away, so every keystroke sends a request.
            String key = mEtXavVodListSearch.getText().toString() + mSearchKeyQuickAdapter.getData().get(position).key;
            mEtXavVodListSearch.setText(key);
            if (!key.isEmpty()) {
                getXavSearchData(key);
            }
        });
        mEtXavVodListSearch.setOnKeyListener((v, keyCode, event) -> {
            // On key down, D-pad centre opens the soft keyboard and returns false so the event
            // still reaches the field.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    imm.showSoftInput(mEtXavVodListSearch, 0);
                    return false;
                }
            }
            // On key up, centre is consumed. Down always moves focus out of the field. Right
            // leaves the field only when it is empty or the caret is at the end; otherwise it
            // moves the caret.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                int i = mEtXavVodListSearch.getText().length();
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    View nextFocus = mEtXavVodListSearch.focusSearch(View.FOCUS_DOWN);
                    nextFocus.requestFocus();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (i == 0 || mEtXavVodListSearch.getSelectionStart() == i) {
                        View nextFocus = mEtXavVodListSearch.focusSearch(View.FOCUS_RIGHT);
                        nextFocus.requestFocus();
                        return true;
                    }
                }
            }
            return false;
        });
        mTvXavVodListSearchDel.setOnClickListener(view -> {
            ToolUtils.clickEffect(view);
            String s = mEtXavVodListSearch.getText().toString();
            if (s.isEmpty()) {
                return;
            }
            // Delete drops the last character. When the field becomes empty, no search is sent and
            // the grid keeps the previous results.
            s = s.substring(0, s.length() - 1);
            mEtXavVodListSearch.setText(s);
            if (!s.isEmpty()) {
                getXavSearchData(s);
            }
        });
        mTvXavVodListSearchDel.setOnFocusChangeListener((view, b) -> {
            if (b) {
                mTvXavVodListSearchDel.setTextColor(mContext.getResources().getColor(R.color.bgPrimary));
            } else {
                mTvXavVodListSearchDel.setTextColor(mContext.getResources().getColor(R.color.textTitle));
            }
        });
    }

    /**
     * Clears the three filter values so they add nothing to the list URL; the class id in mTypeId
     * is reset separately.
     */
    private void setClassEmpty() {
        mYear = "";
        mArea = "";
        mLang = "";
    }

    private void setupFilterListener(TvRecyclerView rv, FilterAdapter adapter, OnFilterSelected onSelected) {
        // TvListeners receives two handlers that recolour the item's filter_name label, one to
        // textTitle and one to textDefault, so the label colour follows the row's focus state.
        TvListeners.setFullListener(rv,
                (recyclerView, view, pos) ->
                        ((TextView) view.findViewById(R.id.filter_name))
                                .setTextColor(mContext.getResources().getColor(R.color.textTitle)),
                (recyclerView, view, pos) ->
                        ((TextView) view.findViewById(R.id.filter_name))
                                .setTextColor(mContext.getResources().getColor(R.color.textDefault)),
                null);
        // The adapter's selected position is set before the callback, so the highlight moves even
        // if the callback's request fails.
        TvListeners.bindItemClick(adapter, (position, view) -> {
            adapter.setSelectedPosition(position);
            onSelected.onSelected(position);
        });
    }


    /**
     * Builds the sort URL from the start config's cmsdz base. Without that base it logs an error
     * and shows a toast, and the class and filter bars stay empty.
     */
    private void getSortData() {
        if (BaseActivity.mStartJsonBean != null && BaseActivity.mStartJsonBean.list != null && BaseActivity.mStartJsonBean.list.cmsdz != null) {
            String url = BaseActivity.mStartJsonBean.list.cmsdz + StringDecoder.decode(new byte[]{}, new byte[]{});
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            BaseActivity.mNetUtils.getDataAsynFromNet(url, new SortDataCall(this));
        } else {
            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runOnUiThread(() -> showToast(getString(R.string.string_one_hundred_and_eleven)));
        }
    }

    /**
     * Always switches from the history list back to the grid before requesting.
     */
    private void getListData() {
        mRvXavVodListHistoryData.setVisibility(View.GONE);
        mRvXavVodListData.setVisibility(View.VISIBLE);
        if (BaseActivity.mStartJsonBean != null && BaseActivity.mStartJsonBean.list != null && BaseActivity.mStartJsonBean.list.cmsdz != null) {
            // The parts are joined in a fixed order: class id, year, area, language and page, each
            // after its own decoded segment; empty filter values are left in as empty parameters.
            String url = BaseActivity.mStartJsonBean.list.cmsdz + StringDecoder.decode(new byte[]{}, new byte[]{}) + mTypeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + mYear
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + mArea
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLang
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + mPage;
            Logs.getLogger(TAG).debug(url);
            // mListUrl must be set before the VodListCall is created, because its constructor
            // captures this value to recognise its own reply.
            mListUrl = url;
            BaseActivity.mNetUtils.getDataAsynFromNet(url, new VodListCall(this));
        } else {
            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runOnUiThread(() -> showToast(getString(R.string.string_one_hundred_and_eleven)));
        }
    }

    /**
     * Search has no paging: SearchCall only appends one reply to the list created here.
     */
    private void getXavSearchData(String key) {
        mRvXavVodListHistoryData.setVisibility(View.GONE);
        mRvXavVodListData.setVisibility(View.VISIBLE);
        // Both Glide caches are cleared before every search.
        GlideUtils.clearMemoryCache(this);
        GlideUtils.clearDiskCache(this);
        // The new list instance starts the search from empty and makes replies to any earlier
        // search fail SearchCall's identity check.
        mXavVodListDataBeanList = new ArrayList<>();
        if (BaseActivity.mStartJsonBean != null && BaseActivity.mStartJsonBean.list != null && BaseActivity.mStartJsonBean.list.cmsdz != null) {
            String url = BaseActivity.mStartJsonBean.list.cmsdz + StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            Logs.getLogger(TAG).debug(url);
            BaseActivity.mNetUtils.getDataAsynFromNet(url, new SearchCall(this));
        } else {
            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runOnUiThread(() -> showToast(getString(R.string.string_one_hundred_and_eleven)));
        }
    }

    /**
     * Favourites come from readVodHistoryList and are shown in the history list in place of the
     * grid. An exception leaves that list visible with its previous data.
     */
    private void getXavFavData() {
        try {
            mRvXavVodListData.setVisibility(View.GONE);
            mRvXavVodListHistoryData.setVisibility(View.VISIBLE);
            mVodPlayHistoryList = new ArrayList<>();
            mVodPlayHistoryList = ToolUtils.readVodHistoryList();
            mHomeVodListHistoryDataQuickAdapterAdapter.setNewData(mVodPlayHistoryList);
        } catch (Exception ignored) {

        }
    }

    /**
     * Same as the favourites path, but the data comes from loadVodPlayHistory.
     */
    private void getXavHistoryData() {
        try {
            mRvXavVodListData.setVisibility(View.GONE);
            mRvXavVodListHistoryData.setVisibility(View.VISIBLE);
            mVodPlayHistoryList = new ArrayList<>();
            mVodPlayHistoryList = ToolUtils.loadVodPlayHistory();
            mHomeVodListHistoryDataQuickAdapterAdapter.setNewData(mVodPlayHistoryList);
        } catch (Exception ignored) {

        }
    }
    /**
     * Advances to the next page and requests it; posted by the load-more listener with a 1s delay.
     */
    private final Runnable runnable = () -> {
        mPage++;
        getListData();
    };


    private void initData() {
        try {
            // Without a usable cmsdz base none of the requests can be built, so the screen shows a
            // toast and closes.
            if (BaseActivity.mStartJsonBean == null || BaseActivity.mStartJsonBean.list == null || BaseActivity.mStartJsonBean.list.cmsdz == null || BaseActivity.mStartJsonBean.list.cmsdz.isEmpty()) {
                runOnUiThread(() -> {
                    showToast(getString(R.string.string_one_hundred_and_eleven));
                    finish();
                });
            } else {
                // The on-screen keyboard's keys come from one decoded string split into single
                // items, one key per item.
                String[] strs = StringDecoder.decode(new byte[]{}, new byte[]{})
                        .split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (String str : strs) {
                    CardKeyDataBean bean = new CardKeyDataBean();
                    bean.key = str;
                    mSearchKeyList.add(bean);
                }
                mSearchKeyQuickAdapter.setNewData(mSearchKeyList);
                // The order of these titles and icons fixes the positions that the top bar's click
                // switch handles.
                String[] resultString = {getString(R.string.string_search), getString(R.string.string_class), getString(R.string.string_history), getString(R.string.string_fav)};
                int[] resultPic = {R.drawable.vector_search_white, R.drawable.vector_filter_white, R.drawable.vector_history_white, R.drawable.vector_fav_white};
                for (int i = 0; i < resultString.length; i++) {
                    XavTypeDataBean dataBean = new XavTypeDataBean();
                    dataBean.title = resultString[i];
                    dataBean.pic = resultPic[i];
                    mXavTypeDataBeanList.add(dataBean);
                }
                mXavTypeQuickAdapter.setNewData(mXavTypeDataBeanList);
                mTypeId = "";
                setClassEmpty();
                // The sort and list requests run independently, and their replies can arrive in
                // either order.
                getSortData();
                getListData();
            }
        } catch (Exception e) {
            runOnUiThread(() -> {
                showToast(getString(R.string.string_one_hundred_and_twelve));
                finish();
            });
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_xav;
    }

    @Override
    public void onDestroy() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Removing the pending callbacks stops the paging runnable from requesting a page after
        // the activity is destroyed.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onPause();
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
    }

    @Override
    public void onStop() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onStop();
    }
}
