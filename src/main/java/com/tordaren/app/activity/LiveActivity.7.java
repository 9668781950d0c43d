package com.tordaren.app.activity;

import app.adapter2.LiveChannelAdapter;
import app.adapter2.LiveChannelGroupAdapter;
import app.adapter2.LiveEpgAdapter;
import app.adapter2.LiveSettingGroupAdapter;
import app.adapter2.LiveSettingItemAdapter;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.bean.databean.LiveEpgProgrammeDataBean;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.bean.databean.LiveSettingGroupDataBean;
import com.tordaren.app.bean.databean.LiveSettingItemDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.utils.MarqueeTextView;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.util3.TvListeners;
import app.util3.FocusAnimator;

import app.util3.StringDecoder;

import app.log.Logs;

/**
 * 直播页
 *
 */
public class LiveActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    Handler mHandler = new Handler();

    AppConfigJsonBean mAppConfigJsonBean;

    //直播源分组
    List<LiveChannelGroupDataBean> mListChannelGroupList;
    //直播源分组适配器
    private LiveChannelGroupAdapter mLiveChannelGroupAdapter;
    //直播源item列表
    private List<LiveChannelItemDataBean> mListChannelItemList;
    //直播源item适配器
    LiveChannelAdapter mLiveChannelItemAdapter;
    //直播源集合，每个分组都有对应的直播源item列表
    Map<String, List<LiveChannelItemDataBean>> mLiveChannelItemMap;
    //直播源的位置
    int mLiveChannelGroupPosition = -1;
    //获取焦点的直播源位置
    private int mLiveChannelGroupFocusPosition = -1;
    //直播源item的位置
    int mLiveChannelItemPosition = -1;
    //选中的直播源item的位置
    private int mSelectedChannelItemPosition = -1;
    //选中的频道名称
    private String mChannelName;

    //直播设置分组
    private List<LiveSettingGroupDataBean> mLiveSettingGroupList;
    //直播设置分组适配器
    LiveSettingGroupAdapter mLiveSettingGroupAdapter;
    //直播设置item集合
    private List<LiveSettingItemDataBean> mLiveSettingItemList;
    //直播设置item适配器
    LiveSettingItemAdapter mLiveSettingItemAdapter;
    //直播设置item集合
    Map<String, List<LiveSettingItemDataBean>> mLiveSettingItemMap;
    //直播设置group点击位置
    int mLiveSettingGroupPosition;

    //节目单适配器
    private LiveEpgAdapter mLiveEpgQuickAdapter;
    //节目单
    private List<LiveEpgProgrammeDataBean> mLiveEpgProgrammeDataBeanList;


    //直播源布局
    private LinearLayout mLlLeftLayout;
    //节目单布局
    private LinearLayout mDivLoadEpgleft;
    private LinearLayout mDivLoadEpgright;

    //直播设置布局
    private LinearLayout mLlRightLayout;

    private LinearLayout mDivEPG;
    //直播源列表
    TvRecyclerView mRvChannelGroup;
    //直播源item列表
    TvRecyclerView mRvChannelItem;
    //直播设置分组列表
    TvRecyclerView mRvSettingGroup;
    //直播设置item列表
    private TvRecyclerView mRvSettingItem;
    //时间
    private TextView mTvTime;
    //节目单
    private TvRecyclerView mRvEpg;
    //无节目单
    private TextView mTxtNoEpg;
    //快捷键-回看
    private TextView mTvArrow;
    private ImageView mIvArrow;

    private LinearLayout mLlBottomEpg;
    //直播频道序号
    private TextView mTvChannelNum;
    //直播频道直播源名称
    private TextView mTvChannelName;
    //当前播出节目
    private TextView mTvPlayingEpg;
    //下一个节目
    private TextView mTvPlayNextEpg;
    //直播频道logo
    private ImageView mIvBottomLogo;
    //直播源信息
    private TextView mTvLiveSource;
    //直播源分辨率
    private TextView mTvLiveResolution;
    //直播源网速
    TextView mTvPlaySpeed;
    //直播源通告
    private MarqueeTextView mMtLiveNotice;
    //设置节目单源时节目单显示
    TextView mTvChannelSetNum;
    //节目单下载提示
    TextView mTvDownloadEpgTips;

    //隐藏直播设置布局
    private final Runnable hideRightLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(hideRightLayoutRunnable);
            mLlRightLayout.setVisibility(View.GONE);
        }
    };

    private void initView() {
        showProgressDialog();
        mLlLeftLayout = findViewById(R.id.mLlLeftLayout);
        mDivLoadEpgright = findViewById(R.id.mDivLoadEpgright);
        mRvChannelGroup = findViewById(R.id.mRvChannelGroup);
        mRvChannelItem = findViewById(R.id.mRvChannelItem);
        mLlRightLayout = findViewById(R.id.mLlRightLayout);
        mRvSettingItem = findViewById(R.id.mRvSettingItem);
        mRvSettingGroup = findViewById(R.id.mRvSettingGroup);
        mDivLoadEpgleft = findViewById(R.id.mDivLoadEpgleft);
        mDivLoadEpgright = findViewById(R.id.mDivLoadEpgright);
        mTvTime = findViewById(R.id.mTvTime);
        mDivEPG = findViewById(R.id.mDivEPG);
        mRvEpg = findViewById(R.id.mRvEpg);
        mTxtNoEpg = findViewById(R.id.mTxtNoEpg);
        mTvArrow = findViewById(R.id.mTvArrow);
        mIvArrow = findViewById(R.id.mIvArrow);
        TextView mTvFavHint = findViewById(R.id.mTvFavHint);
        mLlBottomEpg = findViewById(R.id.mLlBottomEpg);
        mTvChannelNum = findViewById(R.id.mTvChannelNum);
        mTvChannelName = findViewById(R.id.mTvChannelName);
        mTvPlayingEpg = findViewById(R.id.mTvPlayingEpg);
        mTvPlayNextEpg = findViewById(R.id.mTvPlayNextEpg);//下集
        mIvBottomLogo = findViewById(R.id.mIvBottomLogo);
        mTvLiveSource = findViewById(R.id.mTvLiveSource);
        mTvLiveResolution = findViewById(R.id.mTvLiveResolution);
        mTvPlaySpeed = findViewById(R.id.mTvPlaySpeed);
        mMtLiveNotice = findViewById(R.id.mMtLiveNotice);
        mTvChannelSetNum = findViewById(R.id.mTvChannelSetNum);
        mTvDownloadEpgTips = findViewById(R.id.mTvDownloadEpgTips);

        setTextViewOneToOneWord(getString(R.string.str_back), mTvArrow);
        setTextViewOneToOneWord(getString(R.string.str_fav_hint), mTvFavHint);
        /*
            节目单下载栏可点击展开
         */
        mDivLoadEpgleft.setOnClickListener(v -> {
            mRvEpg.setVisibility(View.GONE);
            mRvChannelGroup.setVisibility(View.VISIBLE);
            mDivEPG.setVisibility(View.GONE);
            mDivLoadEpgleft.setVisibility(View.GONE);
            mDivLoadEpgright.setVisibility(View.VISIBLE);
        });

        mDivLoadEpgright.setOnClickListener(v -> {
            if (mDivEPG.getVisibility() == View.VISIBLE) {
                mDivEPG.setVisibility(View.GONE);
                setTextViewOneToOneWord(getString(R.string.str_back), mTvArrow);
                mIvArrow.setImageResource(R.drawable.epg_right);
            } else {
                mDivEPG.setVisibility(View.VISIBLE);
                setTextViewOneToOneWord(getString(R.string.str_attellite), mTvArrow);
                mIvArrow.setImageResource(R.drawable.epg_left);
            }
        });

        //节目单
        mRvEpg.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLiveEpgProgrammeDataBeanList = new ArrayList<>();
        mLiveEpgQuickAdapter = new LiveEpgAdapter(R.layout.live_right_item, mLiveEpgProgrammeDataBeanList);
        mRvEpg.setAdapter(mLiveEpgQuickAdapter);
        mRvEpg.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                mHandler.removeCallbacks(hideLeftLayoutRunnable);
                mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });
        mRvEpg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHandler.removeCallbacks(hideLeftLayoutRunnable);
                mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mLlLeftLayout.setVisibility(View.GONE);//默认不显示直播源分组和直播源item
        mLlRightLayout.setVisibility(View.GONE);//默认不显示直播设置

        //直播源分组适配器
        mRvChannelGroup.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvChannelGroup.OoOo0oOoO0Oo0Oo0(false, true, false, true);
        mLiveChannelGroupAdapter = new LiveChannelGroupAdapter(R.layout.live_list_item, mListChannelGroupList);
        TvListeners.bindAdapter(mRvChannelGroup, mLiveChannelGroupAdapter, true, 1.05f, (position, view) -> {
            if (position >= 0 && position < mLiveChannelGroupAdapter.getData().size()) {
                LiveChannelGroupDataBean liveChannelGroupDataBean = mLiveChannelGroupAdapter.getData().get(position);
                if (!liveChannelGroupDataBean.name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mHandler.removeCallbacks(hideLeftLayoutRunnable);
                    mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
                    selectChannelGroup(position);
                } else {
                    mHandler.removeCallbacks(hideLeftLayoutRunnable);
                    inputPassDialog(position);
                }
            }
        });
        mRvChannelGroup.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                FocusAnimator.unfocus(itemView);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                FocusAnimator.applyFocusScale(itemView, 1.05f);

                if (position >= 0 && position < mLiveChannelGroupAdapter.getData().size()) {
                    LiveChannelGroupDataBean liveChannelGroupDataBean = mLiveChannelGroupAdapter.getData().get(position);
                    if (!liveChannelGroupDataBean.name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        mHandler.removeCallbacks(hideLeftLayoutRunnable);
                        mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
                        selectChannelGroup(position);
                    } else {
                        mHandler.removeCallbacks(hideLeftLayoutRunnable);
                        inputPassDialog(position);
                    }
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });
        mLiveChannelGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        mRvChannelGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHandler.removeCallbacks(hideLeftLayoutRunnable);
                mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //直播源item列表
        mRvChannelItem.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLiveChannelItemAdapter = new LiveChannelAdapter(R.layout.item_live_channel_list, mListChannelItemList);
        mRvChannelItem.OoOo0oOoO0Oo0Oo0(false, true, false, true);
        TvListeners.bindAdapter(mRvChannelItem, mLiveChannelItemAdapter, true, 1.05f, (position, view) -> {
            mHandler.removeCallbacks(hideLeftLayoutRunnable);
            mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
            mSelectedChannelItemPosition = position;
            mLiveChannelGroupAdapter.setSelectedPosition(mLiveChannelGroupFocusPosition);
            if (position >= 0 && position < mLiveChannelItemAdapter.getData().size()) {
                String channelName = mLiveChannelItemAdapter.getData().get(position).name;
                mChannelName = channelName;
                //传频道名切换节目单
                getItemEpg();
            }
        });
        mLiveChannelItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveChannelItemDataBean liveChannelItemDataBean = mLiveChannelItemAdapter.getData().get(position);
            if (liveChannelItemDataBean.isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !BaseConfig.IS_VIP_USER) {
                ToolUtils.checkVipStatus(isVipStatus -> runOnUiThread(() -> {
                    if (isVipStatus) {
                        mLiveChannelGroupPosition = mLiveChannelGroupFocusPosition;
                        mLiveChannelItemPosition = position;
                        mLiveChannelItemAdapter.setSelectedPosition(mLiveChannelItemPosition);
                        //播放界面
                        startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                        mHandler.post(hideLeftLayoutRunnable);
                    } else {
                        showToast(getString(R.string.str_purchase_vip_hint));
                    }
                }));
            } else {
                mLiveChannelGroupPosition = mLiveChannelGroupFocusPosition;
                mLiveChannelItemPosition = position;
                mLiveChannelItemAdapter.setSelectedPosition(mLiveChannelItemPosition);
                //播放界面
                startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                mHandler.post(hideLeftLayoutRunnable);
            }
        });
        mLiveChannelItemAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            try {
                if (Objects.equals(mLiveChannelGroupAdapter.getData().get(mLiveChannelGroupFocusPosition).name, getString(R.string.str_fav)) || Objects.equals(mLiveChannelGroupAdapter.getData().get(mLiveChannelGroupFocusPosition).name, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    //收藏直接取消的，需要清掉所有相应的收藏
                    String type = "";
                    List<LivePlayFavDataBean> settingFavDataBeanList = ToolUtils.getLivePlayFav();
                    for (int i = 0; i < settingFavDataBeanList.size(); i++) {
                        if (settingFavDataBeanList.get(i).channel_name.equals(mLiveChannelItemAdapter.getData().get(position).name)) {
                            type = settingFavDataBeanList.get(i).channel_type;
                            break;
                        }
                    }
                    if (mLiveChannelItemMap.containsKey(type)) {
                        for (int i = 0; i < mLiveChannelItemMap.get(type).size(); i++) {
                            if (mLiveChannelItemMap.get(type).get(i).name.equals(mLiveChannelItemAdapter.getData().get(position).name)) {
                                mLiveChannelItemMap.get(type).get(i).isFav = false;
                                break;
                            }
                        }
                    }
                    ToolUtils.removeLivePlayFav(mLiveChannelItemAdapter.getData().get(position).name);
                    if (BaseConfig.LIVE_DATA_TYPE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        mLiveChannelItemMap.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLivePlayFav());
                        mLiveChannelItemAdapter.replaceData(mLiveChannelItemMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    } else {
                        mLiveChannelItemMap.remove(getString(R.string.str_fav));
                        mLiveChannelItemMap.put(getString(R.string.str_fav), getLivePlayFav());
                        mLiveChannelItemAdapter.replaceData(mLiveChannelItemMap.get(getString(R.string.str_fav)));
                    }
                    showToast(getString(R.string.str_remove_fav_hint));
                } else {
                    if (mLiveChannelItemAdapter.getData().get(position).isFav) {
                        //取消收藏
                        mLiveChannelItemAdapter.getData().get(position).isFav = false;
                        mLiveChannelItemAdapter.notifyItemChanged(position);
                        String type = "";
                        List<LivePlayFavDataBean> settingFavDataBeanList = ToolUtils.getLivePlayFav();
                        for (int i = 0; i < settingFavDataBeanList.size(); i++) {
                            if (settingFavDataBeanList.get(i).channel_name.equals(mLiveChannelItemAdapter.getData().get(position).name)) {
                                type = settingFavDataBeanList.get(i).channel_type;
                                break;
                            }
                        }
                        if (mLiveChannelItemMap.containsKey(type)) {
                            for (int i = 0; i < mLiveChannelItemMap.get(type).size(); i++) {
                                if (mLiveChannelItemMap.get(type).get(i).name.equals(mLiveChannelItemAdapter.getData().get(position).name)) {
                                    mLiveChannelItemMap.get(type).get(i).isFav = false;
                                    break;
                                }
                            }
                        }
                        ToolUtils.removeLivePlayFav(mLiveChannelItemAdapter.getData().get(position).name);
                        if (BaseConfig.LIVE_DATA_TYPE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            mLiveChannelItemMap.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLivePlayFav());
                        } else {
                            mLiveChannelItemMap.remove(getString(R.string.str_fav));
                            mLiveChannelItemMap.put(getString(R.string.str_fav), getLivePlayFav());
                        }
                        showToast(getString(R.string.str_remove_fav_hint));
                    } else {
                        //增加收藏
                        if (!mLiveChannelGroupAdapter.getData().get(mLiveChannelGroupFocusPosition).name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            LivePlayFavDataBean livePlayFavDataBean = new LivePlayFavDataBean();
                            livePlayFavDataBean.channel_name = mLiveChannelItemAdapter.getData().get(position).name;
                            livePlayFavDataBean.channel_type = mLiveChannelGroupAdapter.getData().get(mLiveChannelGroupFocusPosition).name;
                            livePlayFavDataBean.channel_logo = mLiveChannelItemAdapter.getData().get(position).logo;
                            ToolUtils.addLivePlayFav(livePlayFavDataBean);
                            mLiveChannelItemAdapter.getData().get(position).isFav = true;
                            mLiveChannelItemAdapter.notifyItemChanged(position);
                            if (BaseConfig.LIVE_DATA_TYPE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                mLiveChannelItemMap.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLivePlayFav());
                            } else {
                                mLiveChannelItemMap.remove(getString(R.string.str_fav));
                                mLiveChannelItemMap.put(getString(R.string.str_fav), getLivePlayFav());
                            }
                            showToast(getString(R.string.str_add_fav_hint));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });

        mLiveChannelItemAdapter.setOnItemFocusListener(new LiveChannelAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocus(TvRecyclerView parent, View itemView, int position) {
            }
        });
        mRvChannelItem.setOnFocusChangeListener((v, hasFocus) -> {

        });
        mRvChannelItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHandler.removeCallbacks(hideLeftLayoutRunnable);
                mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //直播设置
        //直播设置分组
        mRvSettingGroup.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLiveSettingGroupAdapter = new LiveSettingGroupAdapter(R.layout.item_live_setting_group_list, mLiveSettingGroupList);
        mRvSettingGroup.setAdapter(mLiveSettingGroupAdapter);
        mRvSettingGroup.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}));
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
                mLiveSettingGroupPosition = position;
                mLiveSettingGroupAdapter.setSelectedPosition(position);
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                if (mLiveSettingItemMap.containsKey(mLiveSettingGroupAdapter.getData().get(position).name)) {
                    mLiveSettingItemAdapter.replaceData(mLiveSettingItemMap.get(mLiveSettingGroupAdapter.getData().get(position).name));
                    if (position == 0) {
                        //默认选中直播播放比例
                        String liveScan = getInstance().getString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mLiveSettingItemAdapter.setSelectedPosition(Integer.parseInt(liveScan));
                    } else if (position == 1) {
                        //默认选中直播播放类型
                        String livePlayType = getInstance().getString(BaseConfig.LIVE_PLAY_TYPE, mAppConfigJsonBean.list.zbmrnh);
                        mLiveSettingItemAdapter.setSelectedPosition(Integer.parseInt(livePlayType));
                    } else if (position == 2) {
                        //默认选中直播播放浏览超时
                        String livePlayType = getInstance().getString(BaseConfig.LIVE_CONNECT_TIMEOUT, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mLiveSettingItemAdapter.setSelectedPosition(Integer.parseInt(livePlayType));
                    } else if (position == 3) {
                        if (getInstance().getBoolean(BaseConfig.LIVE_SHOW_TIME)) {
                            mLiveSettingItemAdapter.getData().get(0).name = getString(R.string.str_open_time);
                        } else {
                            mLiveSettingItemAdapter.getData().get(0).name = getString(R.string.str_close_time);
                        }

                        if (getInstance().getBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE)) {
                            mLiveSettingItemAdapter.getData().get(1).name = getString(R.string.str_yes);
                        } else {
                            mLiveSettingItemAdapter.getData().get(1).name = getString(R.string.str_no);
                        }
                    } else if (position == 4) {
                        //播放器内核
                        int playerType = getInstance().getInt(BaseConfig.LIVE_PLAY_RENDER, 1);
                        mLiveSettingItemAdapter.setSelectedPosition(playerType);
                    }
                }
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
            }
        });
        mLiveSettingGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            mHandler.removeCallbacks(hideRightLayoutRunnable);
            mHandler.postDelayed(hideRightLayoutRunnable, 8000);
        });
        mRvSettingGroup.setOnFocusChangeListener((v, hasFocus) -> Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + hasFocus));
        mRvSettingGroup.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        mRvSettingGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //直播设置item
        mRvSettingItem.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLiveSettingItemAdapter = new LiveSettingItemAdapter(R.layout.item_live_setting_item_list, mLiveSettingItemList);
        mRvSettingItem.setAdapter(mLiveSettingItemAdapter);
        mRvSettingItem.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                clickSettingItem(position);
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
            }
        });
        mLiveSettingItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickSettingItem(position);
            mHandler.removeCallbacks(hideRightLayoutRunnable);
            mHandler.postDelayed(hideRightLayoutRunnable, 8000);
        });
        //直播设置item列表
        mRvSettingItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

}
