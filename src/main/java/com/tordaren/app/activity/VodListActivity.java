/*
 * Shows a paged grid of video entries for one stored type, with a side list of categories and rows
 * of year, area and language filters. init builds all views and adapters first, then initData
 * reads the type from mmkv, fills the category and filter lists in getSort and asks for the first
 * page through getListData. Each category or filter pick sets its field, resets mPage to 1 and
 * calls getListData again, while the grid's load-more callback moves mPage forward through
 * mRunnable until it reaches mCountPage. Results are applied to the adapter through runOnUiThread,
 * and mListUrl lets just the most recent request change the list.
 */
package com.tordaren.app.activity;

import app.adapter2.FilterAdapter;
import app.adapter2.VodListAdapter;
import app.adapter2.VodListSortAdapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.FilterDataBean;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.databean.VodListSortDataBean;
import com.tordaren.app.bean.jsonbean.VodListJsonBean;
import com.tordaren.app.utils.Glide.GlideUtils;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import app.util3.TvListeners;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import recycler.LoadAnimation;

import recycler.GridSpacingDecoration;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

public class VodListActivity extends BaseActivity {

    /**
     * Logger name used by every debug log call in this activity.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    
    /**
     * Result grid: it gets the column layout, padding, spacing and load-more listener in initView.
     */
    private TvRecyclerView mRvVodListData;
    private TextView mTvVodListTitle;
    private TextView mTvVodListFilterTitle;
    private VodListSortAdapter mVodListSortQuickAdapter;
    /**
     * Holds the entries of the latest page; getListData points it at a new list on each successful
     * response before filling it, and the UI task then hands it to the adapter.
     */
    List<VodListDataBean> mVodListDataBeanList;

    /**
     * Empty string means no filter, matching the value of the first entry added to each filter row
     * in getSort; mClass is set to "" here and in setClassEmpty and nowhere else in this class.
     */
    private String mYear = "";
    private String mArea = "";
    private String mLang = "";
    private String mClass = "";
    /**
     * Type id read at start; mTypeId is the one sent in requests and returns to this value when
     * the first category entry is picked.
     */
    private String mTypeId_default;
    private String mTypeId;
    /**
     * mTypeEn is the key used to pick this type's data out of the stored JSON in getSort; mTypeCn
     * is the title shown for the whole type.
     */
    private String mTypeEn;
    private String mTypeCn;

    VodListAdapter mVodListDataQuickAdapter;
    private FilterAdapter mYearListQuickAdapter;
    private FilterAdapter mAreaListQuickAdapter;
    private FilterAdapter mLangListQuickAdapter;
    private List<VodListSortDataBean> mVodListSortDataBeanList;
    private List<FilterDataBean> mYearList;
    private List<FilterDataBean> mAreaList;
    private List<FilterDataBean> mLangList;

    private LinearLayout mLlVodListFilter;

    /**
     * mCountPage is the page count from the last parsed response and mPage the page last
     * requested; the load-more listener stops once mPage >= mCountPage.
     */
    int mCountPage = 1; 
    int mPage = 1; 
    /**
     * Volatile because getListData writes it while the network callbacks read it to spot stale
     * responses.
     */
    private volatile String mListUrl; // the address of the page the list waits for

    /**
     * Advances to the next page and requests it; the load-more listener runs it when no earlier
     * failure is pending.
     */
    private final Runnable mRunnable = () -> {
        mPage++;
        getListData();
    };

    /**
     * Builds the list address from cmsapi followed by fixed pieces with the type, class, year,
     * area, language and page, stores it in mListUrl and fetches it asynchronously. If a user
     * picks a year and then a category in quick succession, two requests are in flight; when the
     * first answers, its urlAddress no longer equals mListUrl, so it is closed and dropped and
     * only the second one updates the grid.
     */
    private void getListData() {
        // Glide's memory and disk caches are both cleared before each page request.
        GlideUtils.clearMemoryCache(this);
        GlideUtils.clearDiskCache(this);

        String urlAddress = mStartJsonBean.list.cmsapi +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + mTypeId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + mClass
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + mYear
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + mArea
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLang
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + mPage;
        // Logs the full request address at debug level.
        Logs.getLogger(TAG).debug(urlAddress);
        // Stored before the request starts, so any callback from an earlier call compares unequal
        // and is ignored.
        mListUrl = urlAddress;
        mNetUtils.getDataAsynFromNet(urlAddress, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) {
                // Closing the stale response releases its connection even though its body is never
                // read.
                if (!urlAddress.equals(mListUrl)) { // a page of an earlier class or filter
                    response.close();
                    return;
                }
                // Any status other than 200 just shows an error toast.
                if (response.code() == 200) {
                    try {
                        // The body is decrypted by ToolUtils with a default key before it is
                        // parsed as JSON.
                        String body = ToolUtils.decryptWithDefault(response.body().string(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mVodListDataBeanList = new ArrayList<>();
                        VodListJsonBean vodListJsonBean = new Gson().fromJson(body, VodListJsonBean.class);
                        // Stored before the check below, so the load-more listener sees the new
                        // page count even when there are no results.
                        mCountPage = vodListJsonBean.pagecount;
                        // A page count of zero or less is treated as no results and empties the
                        // grid.
                        if (mCountPage > 0) {
                            // Copies each server entry field by field into the bean type that
                            // VodListAdapter shows.
                            for (int i = 0; i < vodListJsonBean.list.size(); i++) {
                                VodListDataBean vodListDataBean = new VodListDataBean();
                                vodListDataBean.vodName = vodListJsonBean.list.get(i).vodName;
                                vodListDataBean.vodId = vodListJsonBean.list.get(i).vodId;
                                vodListDataBean.vodPic = vodListJsonBean.list.get(i).vodPic;
                                vodListDataBean.vodRemarks = vodListJsonBean.list.get(i).vodRemarks;
                                vodListDataBean.vodScore = vodListJsonBean.list.get(i).vodScore;
                                vodListDataBean.vodYear = vodListJsonBean.list.get(i).vodYear;
                                vodListDataBean.vodActor = vodListJsonBean.list.get(i).vodActor;
                                vodListDataBean.vodContent = vodListJsonBean.list.get(i).vodContent;
                                vodListDataBean.vodArea = vodListJsonBean.list.get(i).vodArea;
                                vodListDataBean.vodLang = vodListJsonBean.list.get(i).vodLang;
                                vodListDataBean.vodPlayFrom = vodListJsonBean.list.get(i).vodPlayFrom;
                                mVodListDataBeanList.add(vodListDataBean);
                            }

                            // First page replaces the data, later pages are appended
                            runOnUiThread(() -> {
                                // mPage is read when this UI task runs: page 1 replaces the grid's
                                // data, later pages are appended and the loading footer is
                                // finished.
                                if (mPage == 1) {
                                    mVodListDataQuickAdapter.setNewData(mVodListDataBeanList);
                                } else {
                                    mVodListDataQuickAdapter.addData(mVodListDataBeanList);
                                    mVodListDataQuickAdapter.loadMoreComplete();
                                }
                            });
                        } else {
                            // No results: show an empty list
                            runOnUiThread(() -> {
                                // Clearing and setting the list leaves the grid showing no entries
                                // for this type and filter.
                                mVodListDataBeanList.clear();
                                mVodListDataQuickAdapter.setNewData(mVodListDataBeanList);
                            });
                        }


                    } catch (Exception ignored) {
                        // Any exception in decrypting, parsing or copying, such as a missing list,
                        // goes to the failure path with a null exception, which marks the error
                        // and shows the load failure.
                        failed(call, null);
                    }


                } else {
                    runOnUiThread(() -> showToastError());

                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // Failures of stale requests are dropped, so they neither set isErr nor touch the
                // footer.
                if (!urlAddress.equals(mListUrl)) return;
                // With isErr set, the next load-more attempt reloads the same page instead of
                // moving on.
                isErr = true;
                runOnUiThread(() -> mVodListDataQuickAdapter.loadMoreFail());
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_vod_list;
    }

    /**
     * Set by a failed request and cleared by the retry branch of the load-more listener.
     */
    private boolean isErr = false;

    /**
     * Finds the views and creates every adapter and listener; it has to run before initData,
     * because getSort and getListData use the adapters made here.
     */
    private void initView() {

        TvRecyclerView rv_vod_list_sort = findViewById(R.id.rv_vod_list_sort);
        mTvVodListTitle = findViewById(R.id.tv_vod_list_title);
        mLlVodListFilter = findViewById(R.id.ll_vod_list_filter);
        TvRecyclerView rv_vod_list_year = findViewById(R.id.rv_vod_list_year);
        TvRecyclerView rv_vod_list_area = findViewById(R.id.rv_vod_list_area);
        TvRecyclerView rv_vod_list_lang = findViewById(R.id.rv_vod_list_lang);
        mRvVodListData = findViewById(R.id.rv_vod_list_data);
        mTvVodListFilterTitle = findViewById(R.id.tv_vod_list_filter_title);
        LinearLayout mLlVodListFilterToggle = findViewById(R.id.ll_vod_list_filter_toggle);

        // Toggle the filter panel
        mLlVodListFilterToggle.setOnClickListener(v -> {
            if (mLlVodListFilter.getVisibility() == View.VISIBLE) {
                mLlVodListFilter.setVisibility(View.GONE);
            } else {
                mLlVodListFilter.setVisibility(View.VISIBLE);
            }
        });
        // The toggle's label is white while it has focus and gray otherwise.
        mLlVodListFilterToggle.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvVodListFilterTitle.setTextColor(getResources().getColor(R.color.p1_white));
            } else {
                mTvVodListFilterTitle.setTextColor(getResources().getColor(R.color.ui_gray_74));
            }
        });

        // Categories are listed vertically, and the selected one is kept centred.
        rv_vod_list_sort.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.VERTICAL, false));

        mVodListSortDataBeanList = new ArrayList<>();
        mVodListSortQuickAdapter = new VodListSortAdapter(R.layout.item_vod_list_sort, mVodListSortDataBeanList);
        rv_vod_list_sort.setSelectedItemAtCentered(true);

        TvListeners.setupAdapter(rv_vod_list_sort, mVodListSortQuickAdapter, true, 1.15f, null);
        // A category pick resets all three filter rows to their first entry and clears the filter
        // values, so the new category starts unfiltered. Position 0 is the entry getSort adds
        // first, so it restores the starting type id and title, while other positions use that
        // entry's name and class id.
        mVodListSortQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                    mVodListSortQuickAdapter.setSelectedPosition(position);
                    mLangListQuickAdapter.setSelectedPosition(0);
                    mYearListQuickAdapter.setSelectedPosition(0);
                    mAreaListQuickAdapter.setSelectedPosition(0);
                    setClassEmpty();
                    if (position == 0) {
                        mTvVodListTitle.setText(mTypeCn);
                        mTypeId = mTypeId_default;
                    } else {
                        mTvVodListTitle.setText(mVodListSortQuickAdapter.getData().get(position).vod_name);
                        mTypeId = mVodListSortQuickAdapter.getData().get(position).vod_id;
                    }
                    // The page is reset before the request so the response replaces the grid
                    // instead of being appended.
                    mPage = 1;
                    getListData();
                    // Posted, so the scroll to the top is queued on the grid's message queue and
                    // runs after this click handler returns.
                    mRvVodListData.post(() -> {
                        mRvVodListData.scrollToPosition(0);
                    });
                }

        );

        // Column count from the width left beside the side bar, at least 3
        int mWidth_all = 156; 
        int mDimension_margin = 15; 

        // Example with density 2 and a 1920 px wide screen: margins 15*2*2 = 60, side bar 160*2 =
        // 320, so 1920-320-60 = 1540 px remain; an item is 156*2 = 312 px and 1540/312 gives 4
        // columns. A 1280 px screen gives 900/312 = 2, which Math.max raises to 3.
        int totalHorizontalMargins = (int) (mDimension_margin * 2 * getResources().getDisplayMetrics().density);
        int scrollableWidth = getResources().getDisplayMetrics().widthPixels
                - (int) (160 * getResources().getDisplayMetrics().density)
                - totalHorizontalMargins;
        int itemWidth = (int) (mWidth_all * getResources().getDisplayMetrics().density);
        int mColumnQuantity = scrollableWidth / itemWidth;
        mColumnQuantity = Math.max(3, mColumnQuantity);

        mRvVodListData.setLayoutManager(new V7GridLayoutManager(this, mColumnQuantity));
        // Padding is half of 30 dp on each side; at density 2 that is (int)(60)/2 = 30 px.
        int mDimensionLevel = (int) (30 * getResources().getDisplayMetrics().density) / 2;
        mRvVodListData.setPadding(mDimensionLevel, mDimensionLevel, mDimensionLevel, mDimensionLevel);
        // With clipToPadding off, items stay drawn while they scroll through the padding.
        mRvVodListData.setClipToPadding(false);

        // 20 dp of vertical spacing passed to the grid decoration together with the column count.
        int extraMarginPixels_Vertical = (int) (20 * getResources().getDisplayMetrics().density);

        mRvVodListData.addItemDecoration(new GridSpacingDecoration(
                mColumnQuantity,
                extraMarginPixels_Vertical,
                true
        ));
        mVodListDataBeanList = new ArrayList<>();
        mVodListDataQuickAdapter = new VodListAdapter(R.layout.item_vodlist_data, mVodListDataBeanList);
        TvListeners.disableClipping(mRvVodListData);
        mVodListDataQuickAdapter.setScaleOnFocus(false);
        mRvVodListData.setAdapter(mVodListDataQuickAdapter);
        // Hide the filter panel when the result grid gets focus
        mRvVodListData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mLlVodListFilter.getVisibility() == View.VISIBLE) {
                    mLlVodListFilter.setVisibility(View.GONE);
                }
            }
        });

        // Open the detail page for the clicked item
        TvListeners.bindItemClick(mVodListDataQuickAdapter, (position, view) -> {
            // The chosen id is passed through the static BaseConfig.VOD_ID, and BaseConfig.IS_XXX
            // is cleared, before VodDetailActivity starts; no intent extras are added here.
            BaseConfig.IS_XXX = false;
            BaseConfig.VOD_ID = mVodListDataQuickAdapter.getData().get(position).vodId;
            jumpActivity(VodDetailActivity.class);
        });



        mVodListDataQuickAdapter.setAdapterAnimation(new LoadAnimation());
        mVodListDataQuickAdapter.setAnimationDuration(100);
        // Three cases: all pages loaded ends loading; no pending error moves to the next page;
        // after a failure, isErr is cleared, a toast is shown and the same page is requested again
        // without changing mPage. Example: page 2 fails, so isErr becomes true; the next load-more
        // leaves mPage at 2, reloads it, and a success appends it.
        mVodListDataQuickAdapter.setOnLoadMoreListener(() -> {
            if (mPage >= mCountPage)
                mVodListDataQuickAdapter.loadMoreEnd();
            else {
                if (!isErr)
                    mRunnable.run();
                else {
                    isErr = false;
                    showToast(getString(R.string.skypiea));
                    mVodListDataQuickAdapter.loadMoreFail();
                    getListData();
                }
            }
        }, mRvVodListData);

        // Year filter
        mYearList = new ArrayList<>();
        // Year values scroll horizontally; picking one keeps the category and the other two
        // filters and starts again at page 1.
        rv_vod_list_year.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mYearListQuickAdapter = new FilterAdapter(R.layout.item_vod_list_filter_list, mYearList);
        rv_vod_list_year.setAdapter(mYearListQuickAdapter);
        setupFilterListener(rv_vod_list_year, mYearListQuickAdapter, position -> {
            mYear = mYearListQuickAdapter.getData().get(position).value;
            mPage = 1;
            getListData();
        });

        // Area filter
        mAreaList = new ArrayList<>();
        // Area row, wired the same way as the year row but setting mArea.
        rv_vod_list_area.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mAreaListQuickAdapter = new FilterAdapter(R.layout.item_vod_list_filter_list, mAreaList);
        rv_vod_list_area.setAdapter(mAreaListQuickAdapter);
        setupFilterListener(rv_vod_list_area, mAreaListQuickAdapter, position -> {
            mArea = mAreaListQuickAdapter.getData().get(position).value;
            mPage = 1;
            getListData();
        });

        // Language filter
        mLangList = new ArrayList<>();
        // Language row, wired the same way but setting mLang.
        rv_vod_list_lang.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mLangListQuickAdapter = new FilterAdapter(R.layout.item_vod_list_filter_list, mLangList);
        rv_vod_list_lang.setAdapter(mLangListQuickAdapter);
        setupFilterListener(rv_vod_list_lang, mLangListQuickAdapter, position -> {
            mLang = mLangListQuickAdapter.getData().get(position).value;
            mPage = 1;
            getListData();
        });

    }



    /**
     * Callback that setupFilterListener passes the clicked position to.
     */
    @FunctionalInterface
    public interface OnFilterSelected { 
        void onSelected(int position);
    }

    /**
     * Gives a filter row two item callbacks, one colouring the label gray and one orange, with
     * null for the third, then binds clicks so the adapter marks the item selected before the
     * caller reacts.
     */
    private void setupFilterListener(TvRecyclerView recyclerView, FilterAdapter adapter, OnFilterSelected listener) {
        TvListeners.setFullListener(recyclerView,
                (parent, itemView, position) -> {
                    TextView tv = itemView.findViewById(R.id.filter_name);
                    // Colours are resolved through the static BaseActivity.mContext.
                    tv.setTextColor(BaseActivity.mContext.getResources().getColor(R.color.ui_gray_74));
                },
                (parent, itemView, position) -> {
                    TextView tv = itemView.findViewById(R.id.filter_name);
                    tv.setTextColor(BaseActivity.mContext.getResources().getColor(R.color.ui_orange));
                },
                null);

        // Mark the clicked filter as selected and notify the caller
        TvListeners.bindItemClick(adapter, (position, view) -> {
            adapter.setSelectedPosition(position);
            listener.onSelected(position);
        });
    }

    /**
     * Clears the class and all three filter values; it does not change mPage, so callers reset the
     * page themselves.
     */
    private void setClassEmpty() {
        mClass = "";
        mLang = "";
        mArea = "";
        mYear = "";
    }


    /**
     * Builds the category list and the year, area and language filters from the stored type data.
     */
    private void getSort() {
        // Any exception stops the build where it happens, and entries already added to the lists
        // stay.
        try {
            // With no stored JSON, nothing is built and the category and filter lists stay empty.
            String mmkv_json = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (!TextUtils.isEmpty(mmkv_json)) {
                // First category entry, whose empty id is not used, because the click handler maps
                // position 0 to mTypeId_default.
                VodListSortDataBean vodListSortDataBeanT = new VodListSortDataBean();
                vodListSortDataBeanT.vod_name = getString(R.string.diabloii);
                vodListSortDataBeanT.vod_id = "";
                mVodListSortDataBeanList.add(vodListSortDataBeanT);

                // The field keyed by mTypeEn is parsed as a JSON array; the objects at indices 0,
                // 2, 4, 5 and 6 supply names, class ids, years, areas and languages.
                JSONArray jsonArray = new JSONArray(ToolUtils.getJsonField(mmkv_json, mTypeEn, StringDecoder.decode(new byte[]{}, new byte[]{})));
                String type_id_str_from_server = jsonArray.getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String[] type_id_from_server_list = type_id_str_from_server.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The class ids are matched to the names from object 0 by index, so there must be
                // at least as many ids as names or the loop throws and the catch below ends the
                // build.
                String type_class_from_cms_str = jsonArray.getJSONObject(2).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String[] type_class_from_cms_list = type_class_from_cms_str.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Configured class entries from the app config, each split into an id piece and a
                // label piece.
                String[] type_id_from_stc_list = mAppConfigJsonBean.list.dbClassId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                for (int i = 0; i < type_id_from_server_list.length; i++) {
                    VodListSortDataBean vodListSortDataBean = new VodListSortDataBean();
                    // The label defaults to the first piece of the server entry.
                    vodListSortDataBean.vod_name = type_id_from_server_list[i].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                    // A configured class name overrides the server name
                    for (String s : type_id_from_stc_list) {
                        // The first configured entry whose id piece equals this category's class
                        // id supplies its label piece instead.
                        if (s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0].equals(type_class_from_cms_list[i])) {
                            vodListSortDataBean.vod_name = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                            break;
                        }
                    }
                    // The class id becomes mTypeId when this category is picked.
                    vodListSortDataBean.vod_id = type_class_from_cms_list[i];
                    mVodListSortDataBeanList.add(vodListSortDataBean);
                }

                mVodListSortQuickAdapter.setNewData(mVodListSortDataBeanList);
                mVodListSortQuickAdapter.setSelectedPosition(0);

                // Years
                FilterDataBean filterDataBeanT = new FilterDataBean();
                filterDataBeanT.name = getString(R.string.diabloii);
                filterDataBeanT.value = ""; 
                mYearList.add(filterDataBeanT);
                String typeMap_string = jsonArray.getJSONObject(4).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String[] dbClassId_split = typeMap_string.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (String s : dbClassId_split) {
                    FilterDataBean filterDataBean = new FilterDataBean();
                    filterDataBean.name = s;
                    filterDataBean.value = s;
                    mYearList.add(filterDataBean);
                }
                mYearListQuickAdapter.setNewData(mYearList);
                mYearListQuickAdapter.setSelectedPosition(0);

                // Areas
                FilterDataBean filterDataBeanT1 = new FilterDataBean();
                filterDataBeanT1.name = getString(R.string.diabloii);
                filterDataBeanT1.value = ""; 
                mAreaList.add(filterDataBeanT1);

                // Areas come from object 5; each value is matched against a fixed set of known
                // strings to choose its label.
                String typeMap_string_area = jsonArray.getJSONObject(5).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String[] dbClassId_split_area = typeMap_string_area.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (String s : dbClassId_split_area) {
                    FilterDataBean filterDataBean = new FilterDataBean();
                    // Known values get a localized label, others are shown as they are
                    if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820623);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820765);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820996);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820587);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820748);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820670);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820780);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820782);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820752);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820999);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820769);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820778);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820612);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820930);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131821042);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820989);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820818);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820987);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820962);
                    } else {
                        // Unmatched values use the raw string as the label.
                        filterDataBean.name = s; 
                    }
                    // The value sent in requests is always the raw string, so the label mapping
                    // affects display alone.
                    filterDataBean.value = s; 
                    mAreaList.add(filterDataBean);
                }
                mAreaListQuickAdapter.setNewData(mAreaList);
                mAreaListQuickAdapter.setSelectedPosition(0);

                // Languages
                FilterDataBean filterDataBeanT2 = new FilterDataBean();
                filterDataBeanT2.name = getString(R.string.diabloii);
                filterDataBeanT2.value = ""; 
                mLangList.add(filterDataBeanT2);
                // Languages come from object 6 and are labelled the same way as areas.
                String typeMap_string_lang = jsonArray.getJSONObject(6).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String[] dbClassId_split_lang = typeMap_string_lang.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (String s : dbClassId_split_lang) {
                    FilterDataBean filterDataBean = new FilterDataBean();
                    // Known values get a localized label, others are shown as they are
                    if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820622);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820671);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820781);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820783);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820615);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820842);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820749);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820751);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820998);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820754);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820544);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131821032);
                    } else if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        filterDataBean.name = getString(2131820930);
                    } else {
                        filterDataBean.name = s; 
                    }
                    filterDataBean.value = s; 
                    mLangList.add(filterDataBean);
                }
                mLangListQuickAdapter.setNewData(mLangList);
                mLangListQuickAdapter.setSelectedPosition(0);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void init() {
        // Views and adapters must exist before initData fills them and sends the first request.
        initView();
        initData();
    }

    /**
     * Reads the type from mmkv, shows its title, builds the lists and requests page 1; an
     * exception at any step skips the steps after it.
     */
    private void initData() {
        try {
            mTypeEn = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            // Both fields read the same key, which lets the first category entry return to the
            // starting type.
            mTypeId = mmkv.decodeString(BaseConfig.TYPE_ID, "");
            mTypeId_default = mmkv.decodeString(BaseConfig.TYPE_ID, "");
            mTypeCn = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            mTvVodListTitle.setText(mTypeCn);
            getSort();
            getListData();
        } catch (Exception ignored) {

        }
    }

    /**
     * Each lifecycle override logs a debug message and calls the BaseActivity method, logging
     * before super when the activity is stopping or being destroyed and after super when it is
     * starting.
     */
    @Override
    public void onDestroy() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
