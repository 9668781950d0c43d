package com.tordaren.app.activity;

import app.adapter2.PlayHistoryAdapter;
import app.adapter2.VodListAdapter;
import app.adapter2.HomeSortAdapter;
import adapter.LiveFavQuickAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.databean.VodPlayHistoryDataBean;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import java.util.ArrayList;
import java.util.List;

import app.util3.StringDecoder;

import app.util3.TvListeners;

import app.dialog.ConfirmDialog;

public class HomeActivity extends BaseActivity {

    // 直播收藏
    private TvRecyclerView mRvHomeVodListLiveData;

    private LiveFavQuickAdapter mHomeLiveFavQuickAdapter;
    private List<LivePlayFavDataBean> mLivePlayFavList;
    private TextView mTvHomeVodListLiveTitle;

    //电影
    private TvRecyclerView mRvHomeVodListMovieData;

    private VodListAdapter mHomeVodListMovieDataQuickAdapter;
    private List<VodListDataBean> mVodListMovieDataBeanList;
    private TextView mTvHomeVodListMovieTitle;


    //剧集
    private TvRecyclerView mRvHomeVodListDramaData;

    private VodListAdapter mHomeVodListDramaDataQuickAdapter;
    private List<VodListDataBean> mVodListDramaDataBeanList;
    private TextView mTvHomeVodListDramaTitle;

    //综艺
    private TvRecyclerView mRvHomeVodListVarietyData;

    private VodListAdapter mHomeVodListVarietyDataQuickAdapter;
    private List<VodListDataBean> mVodListVarietyDataBeanList;
    private TextView mTvHomeVodListVarietyTitle;

    //动漫
    private TvRecyclerView mRvHomeVodListAnimeData;

    private VodListAdapter mHomeVodListAnimeDataQuickAdapter;
    private List<VodListDataBean> mVodListAnimeDataBeanList;
    private TextView mTvHomeVodListAnimeTitle;


    //历史记录 横向
    private TvRecyclerView mRvHomeVodListHistoryData;

    private PlayHistoryAdapter mHomeVodListHistoryDataQuickAdapter;
    private List<VodPlayHistoryDataBean> mVodListHistoryDataBeanList;
    private LinearLayout mLlHomeVodListHistory;

    //清空历史记录
    private TextView mTvHomeVodListHistoryClear;


    //收藏 横向
    private TvRecyclerView mRvHomeVodListFavData;

    private PlayHistoryAdapter mHomeVodListFavDataQuickAdapter;
    private List<VodPlayHistoryDataBean> mVodListFavDataBeanList;
    private LinearLayout mLlHomeVodListFav;

    //清空收藏
    private TextView mTvHomeVodListFavClear;

    ArrayList<String> classify_list = new ArrayList<>();

    ArrayList<String> classify_id_list = new ArrayList<>();

    ArrayList<String> classify_cn_list = new ArrayList<>();

    private void initVodView() {

        //直播
        mLivePlayFavList = new ArrayList<>();
        mRvHomeVodListLiveData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mHomeLiveFavQuickAdapter = new LiveFavQuickAdapter(R.layout.item_home_live_fav_data, mLivePlayFavList);
        TvListeners.disableClipping(mRvHomeVodListLiveData);
        mRvHomeVodListLiveData.setAdapter(mHomeLiveFavQuickAdapter);
        mRvHomeVodListLiveData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        TvListeners.setItemListener(mRvHomeVodListLiveData, 1.05f, null);
        // Item点击
        TvListeners.bindItemClick(mHomeLiveFavQuickAdapter, (position, view1) -> {
            //直播
            BaseConfig.HOME_SORT_SELECTED = 2;
            BaseConfig.LIVE_PLAY_FAV_DATA_BEAN = (LivePlayFavDataBean) mHomeLiveFavQuickAdapter.getData().get(position);
            jumpActivity(LiveActivity.class);
        });
        mRvHomeVodListLiveData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(2);
                mHomeSortQuickAdapter.setSelectedPosition(2);
                //向顶部
                setNestedScrollView(mTvHomeVodListLiveTitle);
            }
        });

        //电影
        mRvHomeVodListMovieData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListMovieDataBeanList = new ArrayList<>();
        mHomeVodListMovieDataQuickAdapter = new VodListAdapter(R.layout.item_home_vod_list_data, mVodListMovieDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListMovieData);
        mRvHomeVodListMovieData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        mRvHomeVodListMovieData.setAdapter(mHomeVodListMovieDataQuickAdapter);
        TvListeners.setItemListener(mRvHomeVodListMovieData, 1.05f, null);

        // Item点击
        TvListeners.bindItemClick(mHomeVodListMovieDataQuickAdapter, (position, view1) -> {

            BaseConfig.HOME_SORT_SELECTED = 3;
            //加载更多
            if (position == mHomeVodListMovieDataQuickAdapter.getData().size() - 1) {
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(0));
                mmkv.put(BaseConfig.TYPE_ID, classify_id_list.get(0));
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(0));
                jumpActivity(VodListActivity.class);
            } else {
                BaseConfig.IS_XXX = false;
                BaseConfig.VOD_ID = mHomeVodListMovieDataQuickAdapter.getData().get(position).vodId;
                jumpActivity(VodDetailActivity.class);
            }
        });

        mRvHomeVodListMovieData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(3);
                mHomeSortQuickAdapter.setSelectedPosition(3);
                //向顶部
                setNestedScrollView(mTvHomeVodListMovieTitle);
            }
        });

        //剧集
        mRvHomeVodListDramaData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListDramaDataBeanList = new ArrayList<>();

        mHomeVodListDramaDataQuickAdapter = new VodListAdapter(R.layout.item_home_vod_list_data, mVodListDramaDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListDramaData);
        mRvHomeVodListDramaData.setAdapter(mHomeVodListDramaDataQuickAdapter);
        mRvHomeVodListDramaData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        TvListeners.setItemListener(mRvHomeVodListDramaData, 1.05f, null);

        TvListeners.bindItemClick(mHomeVodListDramaDataQuickAdapter, (position, view1) -> {

            BaseConfig.HOME_SORT_SELECTED = 4;

            if (position == mHomeVodListDramaDataQuickAdapter.getData().size() - 1) {
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(1));
                mmkv.put(BaseConfig.TYPE_ID, classify_id_list.get(1));
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(1));
                jumpActivity(VodListActivity.class);
            } else {
                BaseConfig.IS_XXX = false;
                BaseConfig.VOD_ID = mHomeVodListDramaDataQuickAdapter.getData().get(position).vodId;
                jumpActivity(VodDetailActivity.class);
            }
        });

        mRvHomeVodListDramaData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(4);
                mHomeSortQuickAdapter.setSelectedPosition(4);
                //向顶部
                setNestedScrollView(mTvHomeVodListDramaTitle);
            }
        });

        //综艺
        mRvHomeVodListVarietyData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListVarietyDataBeanList = new ArrayList<>();

        mHomeVodListVarietyDataQuickAdapter = new VodListAdapter(R.layout.item_home_vod_list_data, mVodListVarietyDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListVarietyData);
        mRvHomeVodListVarietyData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        mRvHomeVodListVarietyData.setAdapter(mHomeVodListVarietyDataQuickAdapter);
        TvListeners.setItemListener(mRvHomeVodListVarietyData, 1.05f, null);

        TvListeners.bindItemClick(mHomeVodListVarietyDataQuickAdapter, (position, view1) -> {

            BaseConfig.HOME_SORT_SELECTED = 5;

            if (position == mHomeVodListVarietyDataQuickAdapter.getData().size() - 1) {
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(2));
                mmkv.put(BaseConfig.TYPE_ID, classify_id_list.get(2));
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(2));
                jumpActivity(VodListActivity.class);
            } else {
                BaseConfig.IS_XXX = false;
                BaseConfig.VOD_ID = mHomeVodListVarietyDataQuickAdapter.getData().get(position).vodId;
                jumpActivity(VodDetailActivity.class);
            }


        });

        mRvHomeVodListVarietyData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(5);
                mHomeSortQuickAdapter.setSelectedPosition(5);
                //向顶部
                setNestedScrollView(mTvHomeVodListVarietyTitle);
            }
        });

        //动漫
        mRvHomeVodListAnimeData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListAnimeDataBeanList = new ArrayList<>();

        mHomeVodListAnimeDataQuickAdapter = new VodListAdapter(R.layout.item_home_vod_list_data, mVodListAnimeDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListAnimeData);
        mRvHomeVodListAnimeData.setAdapter(mHomeVodListAnimeDataQuickAdapter);
        mRvHomeVodListAnimeData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        TvListeners.setItemListener(mRvHomeVodListAnimeData, 1.05f, null);

        TvListeners.bindItemClick(mHomeVodListAnimeDataQuickAdapter, (position, view1) -> {

            BaseConfig.HOME_SORT_SELECTED = 6;

            if (position == mHomeVodListAnimeDataQuickAdapter.getData().size() - 1) {
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(3));
                mmkv.put(BaseConfig.TYPE_ID, classify_id_list.get(3));
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(3));
                jumpActivity(VodListActivity.class);
            } else {
                BaseConfig.IS_XXX = false;
                BaseConfig.VOD_ID = mHomeVodListAnimeDataQuickAdapter.getData().get(position).vodId;
                jumpActivity(VodDetailActivity.class);
            }


        });

        mRvHomeVodListAnimeData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(6);
                mHomeSortQuickAdapter.setSelectedPosition(6);
                //向顶部
                setNestedScrollView(mTvHomeVodListAnimeTitle);
            }
        });

        //历史记录
        mRvHomeVodListHistoryData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListHistoryDataBeanList = new ArrayList<>();

        mHomeVodListHistoryDataQuickAdapter = new PlayHistoryAdapter(R.layout.item_home_vod_list_history_data, mVodListHistoryDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListHistoryData);
        mRvHomeVodListHistoryData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        mRvHomeVodListHistoryData.setAdapter(mHomeVodListHistoryDataQuickAdapter);
        TvListeners.setItemListener(mRvHomeVodListHistoryData, 1.05f, null);

        TvListeners.bindItemClick(mHomeVodListHistoryDataQuickAdapter, (position, view1) -> {
            BaseConfig.HOME_SORT_SELECTED = 7;

            BaseConfig.IS_XXX = false;
            BaseConfig.VOD_ID = mHomeVodListHistoryDataQuickAdapter.getData().get(position).vod_id;
            jumpActivity(VodDetailActivity.class);

        });

        mHomeVodListHistoryDataQuickAdapter.setOnItemLongClickListener((adapter1, view1, position) -> {
            BaseConfig.ACTIVITY_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
            ConfirmDialog dialogConfirm = new ConfirmDialog(HomeActivity.this);
            dialogConfirm.setTitleText(getString(R.string.vod_delete_video_from_play_history));
            dialogConfirm.setMessageVisible(false);
            dialogConfirm.setButtonsVisible(true, true);
            dialogConfirm.setConfirmButton(v -> {
                mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

                String play_history_vod_id = mHomeVodListHistoryDataQuickAdapter.getData().get(position).vod_id;

                mHomeVodListHistoryDataQuickAdapter.remove(position);
                ToolUtils.removeVodFromHistory(play_history_vod_id);

                dialogConfirm.dismiss();
            }, getString(R.string.dialog_ok));
            dialogConfirm.setCancelButton(v -> dialogConfirm.dismiss(), getString(R.string.dialog_no));
            dialogConfirm.show();
            if (dialogConfirm.isShowing()) {
                dialogConfirm.focusButton(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        });

        mRvHomeVodListHistoryData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(7);
                mHomeSortQuickAdapter.setSelectedPosition(7);
                //向顶部
                setNestedScrollView(mLlHomeVodListHistory);
            }
        });

        mTvHomeVodListHistoryClear.setOnClickListener(v -> {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mVodListHistoryDataBeanList = new ArrayList<>();
            mHomeVodListHistoryDataQuickAdapter.setNewData(mVodListHistoryDataBeanList);
        });

        //收藏
        mRvHomeVodListFavData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListFavDataBeanList = new ArrayList<>();

        mHomeVodListFavDataQuickAdapter = new PlayHistoryAdapter(R.layout.item_home_vod_list_history_data, mVodListFavDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListFavData);
        mRvHomeVodListFavData.setAdapter(mHomeVodListFavDataQuickAdapter);
        mRvHomeVodListFavData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        TvListeners.setItemListener(mRvHomeVodListFavData, 1.05f, null);

        TvListeners.bindItemClick(mHomeVodListFavDataQuickAdapter, (position, view1) -> {
            BaseConfig.HOME_SORT_SELECTED = 8;

            BaseConfig.IS_XXX = false;
            BaseConfig.VOD_ID = mHomeVodListFavDataQuickAdapter.getData().get(position).vod_id;
            jumpActivity(VodDetailActivity.class);

        });

        mHomeVodListFavDataQuickAdapter.setOnItemLongClickListener((adapter1, view1, position) -> {
            ConfirmDialog dialogConfirm = new ConfirmDialog(HomeActivity.this);
            dialogConfirm.setTitleText(getString(R.string.vod_delete_video_from_play_history));
            dialogConfirm.setMessageVisible(false);
            dialogConfirm.setButtonsVisible(true, true);
            dialogConfirm.setConfirmButton(v -> {

                String fav_history_vod_id = mHomeVodListFavDataQuickAdapter.getData().get(position).vod_id;

                mHomeVodListFavDataQuickAdapter.remove(position);
                ToolUtils.removeVodPlayHistory(fav_history_vod_id);

                dialogConfirm.dismiss();
            }, getString(R.string.dialog_ok));
            dialogConfirm.setCancelButton(v -> dialogConfirm.dismiss(), getString(R.string.dialog_no));
            dialogConfirm.show();
            if (dialogConfirm.isShowing()) {
                dialogConfirm.focusButton(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        });

        mRvHomeVodListFavData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(8);
                mHomeSortQuickAdapter.setSelectedPosition(8);
                //向顶部
                setNestedScrollView(mLlHomeVodListFav);
            }
        });

        mTvHomeVodListFavClear.setOnClickListener(v -> {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

            mVodListFavDataBeanList = new ArrayList<>();
            mHomeVodListFavDataQuickAdapter.setNewData(mVodListFavDataBeanList);
        });


    }

    // 首页左侧分类侧边栏
    private TvRecyclerView mRvHomeSort;

    HomeSortAdapter mHomeSortQuickAdapter;

}
