package com.tordaren.app.activity;

import app.adapter2.HomeRightPersonAdapter;
import app.adapter2.HomeSortAdapter;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.util3.StringDecoder;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.HomeRightPersonDataBean;
import com.tordaren.app.bean.databean.HomeSortDataBean;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import app.util3.TvListeners;
import java.util.ArrayList;
import java.util.List;
import app.log.Logs;

public class HomeActivity extends BaseActivity {

    HomeSortAdapter mHomeSortQuickAdapter;

    private LinearLayout mLlHomeSettingRightRenderOn;
    private TextView mTvHomeSettingRightRenderTextOn;
    private LinearLayout mLlHomeSettingRightRenderOff;
    private TextView mTvHomeSettingRightRenderTextOff;
    private LinearLayout mLlHomeSettingRightLiveOn;
    private TextView mTvHomeSettingRightLiveTextOn;
    private LinearLayout mLlHomeSettingRightLiveOff;
    private TextView mTvHomeSettingRightLiveTextOff;
    private LinearLayout mLlHomeSettingRightVideoSpeedOn;
    private TextView mTvHomeSettingRightSpeedTextOn;
    private LinearLayout mLlHomeSettingRightVideoSpeedOff;
    private TextView mTvHomeSettingRightSpeedTextOff;
    private LinearLayout mLlHomeSettingRightXxxOn;
    private TextView mTvHomeSettingRightXxxTextOn;
    private LinearLayout mLlHomeSettingRightXxxOff;
    private TextView mTvHomeSettingRightXxxTextOff;
    private List<HomeRightPersonDataBean> mHomeSettingList;
    private HomeRightPersonAdapter mHomeSettingListQuickAdapter;
    private TvRecyclerView mRvHomeSettingList;

    private void initSettingView() {
        mRvHomeSettingList.setLayoutManager(new V7LinearLayoutManager(this, 1, false));
        mHomeSettingList = new ArrayList<>();
        mHomeSettingListQuickAdapter = new HomeRightPersonAdapter(R.layout.item_home_setting, mHomeSettingList);
        mRvHomeSettingList.setAdapter(mHomeSettingListQuickAdapter);
        TvListeners.setFullListener(mRvHomeSettingList, null, (parent, itemView, pos) -> {
            selectedSettingItemClick(pos, itemView);
        }, null);

        TvListeners.bindItemClick(mHomeSettingListQuickAdapter, (position, itemView) -> {
            selectedSettingItemClick(position, itemView);
        });
        // 失去焦点
        mRvHomeSettingList.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                selectedPreSettingItemClick();
            }
        });

        findViewById(R.id.setting_render_btn_on).setOnClickListener(view -> {
            findViewById(R.id.setting_render_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_render_btn_select_off).setVisibility(View.VISIBLE);
            mmkv.putInt(BaseConfig.PLAY_RENDER, 0);
        });
        mLlHomeSettingRightRenderOn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightRenderTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightRenderTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });

        findViewById(R.id.setting_render_btn_off).setOnClickListener(view -> {
            findViewById(R.id.setting_render_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_render_btn_select_off).setVisibility(View.GONE);
            mmkv.putInt(BaseConfig.PLAY_RENDER, 1);
        });
        mLlHomeSettingRightRenderOff.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightRenderTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightRenderTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        int render = mmkv.getInt(BaseConfig.PLAY_RENDER, 1);
        switch (render) {
            case 0:
                findViewById(R.id.setting_render_btn_select_off).setVisibility(View.VISIBLE);
                findViewById(R.id.setting_render_btn_select_on).setVisibility(View.GONE);
                break;
            case 1:
                findViewById(R.id.setting_render_btn_select_on).setVisibility(View.VISIBLE);
                findViewById(R.id.setting_render_btn_select_off).setVisibility(View.GONE);
                break;
        }

        findViewById(R.id.setting_live_btn_on).setOnClickListener(view -> {
            findViewById(R.id.setting_live_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_live_btn_select_off).setVisibility(View.VISIBLE);
            mmkv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        });
        mLlHomeSettingRightLiveOn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightLiveTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightLiveTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        findViewById(R.id.setting_live_btn_off).setOnClickListener(view -> {
            findViewById(R.id.setting_live_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_live_btn_select_off).setVisibility(View.GONE);
            mmkv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        });
        mLlHomeSettingRightLiveOff.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightLiveTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightLiveTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        if (!mmkv.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            findViewById(R.id.setting_live_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_live_btn_select_off).setVisibility(View.GONE);
        } else {
            findViewById(R.id.setting_live_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_live_btn_select_off).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.setting_proxy_btn_off).setOnClickListener(view -> {
            findViewById(R.id.setting_proxy_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_proxy_btn_select_off).setVisibility(View.VISIBLE);
            mmkv.putBoolean(BaseConfig.LOCAL_PROXY_ENABLE, true);
        });
        mLlHomeSettingRightVideoSpeedOn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightSpeedTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightSpeedTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        findViewById(R.id.setting_proxy_btn_on).setOnClickListener(view -> {
            findViewById(R.id.setting_proxy_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_proxy_btn_select_off).setVisibility(View.GONE);
            mmkv.putBoolean(BaseConfig.LOCAL_PROXY_ENABLE, false);
        });
        mLlHomeSettingRightVideoSpeedOff.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightSpeedTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightSpeedTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        if (!mmkv.containsKey(BaseConfig.LOCAL_PROXY_ENABLE)) {
            findViewById(R.id.setting_proxy_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_proxy_btn_select_off).setVisibility(View.GONE);
        } else {
            findViewById(R.id.setting_proxy_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_proxy_btn_select_off).setVisibility(View.VISIBLE);
        }


        findViewById(R.id.setting_parent_btn_on).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View v) {
                showInputPassDialog();
            }
        });
        mLlHomeSettingRightXxxOn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightXxxTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightXxxTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });

        findViewById(R.id.setting_parent_btn_off).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View v) {
                findViewById(R.id.setting_parent_btn_select_on).setVisibility(View.VISIBLE);
                findViewById(R.id.setting_parent_btn_select_off).setVisibility(View.GONE);
                mmkv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                int size = mHomeSortQuickAdapter.getData().size();
                if (size > 9) {
                    HomeSortDataBean remove = mHomeSortQuickAdapter.getData().get(9);
                    String homeParent = remove.vod_name;
                    String studyEn = getString(R.string.study_param);
                    if (homeParent != null && homeParent.equals(studyEn)) {
                        mHomeSortQuickAdapter.getData().remove(9);
                        mHomeSortQuickAdapter.notifyDataSetChanged();

                        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .info(StringDecoder.decode(new byte[]{}, new byte[]{}) + remove.vod_name);
                    }
                } else {
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .info(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + mHomeSortQuickAdapter.getData().size()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        mLlHomeSettingRightXxxOff.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightXxxTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightXxxTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        boolean hasParentPass = mmkv.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!hasParentPass) {
            findViewById(R.id.setting_parent_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_parent_btn_select_off).setVisibility(View.GONE);
        } else {
            findViewById(R.id.setting_parent_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_parent_btn_select_off).setVisibility(View.VISIBLE);
        }

    }

}
