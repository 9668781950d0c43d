/*
 * Keeps the live settings panel in step with focus. As each group row attaches to the settings
 * group list, it gets a focus listener. When a row gains focus, the activity records that
 * position, marks it selected in the group adapter and swaps the item adapter to that group's
 * items from the activity's item map. It then marks or relabels items from stored preferences.
 * Group rows are tied to settings purely by their position, 0 to 4.
 */
package com.tordaren.app.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;

import app.util3.StringDecoder;

import app.log.Logs;
import app.util3.KvStore;

class LiveActivity$11 implements RecyclerView.OnChildAttachStateChangeListener {
    final LiveActivity activity;

    public LiveActivity$11(LiveActivity activity) {
        this.activity = activity;
    }

//    是控制当 RecyclerView 中的子 View 附加到 RecyclerView 或从 RecyclerView 中分离时的回调方法。具体来说，onChildViewAttachedToWindow 在子 View 附加到 RecyclerView 时被调用，
//    而 onChildViewDetachedFromWindow 在子 View 从 RecyclerView 中分离时被调用。这两个方法通常用于在子 View 进入或离开 RecyclerView 时执行某些操作，例如设置或移除监听器。
    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // The listener is set again on every attach, so a recycled row gets a new one in place of
        // the old. Focus loss is ignored.
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                int position = activity.mRvSettingGroup.getChildAdapterPosition(v);
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .debug(StringDecoder.decode(new byte[]{}, new byte[]{})+position);
                // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a row no longer
                // bound to data, and this check skips such rows.
                if (position>=0) {
                    activity.mLiveSettingGroupPosition=position;
                    activity.mLiveSettingGroupAdapter.setSelectedPosition(position);
                    // If the map has no list under the group's name, the group is still marked
                    // selected but the item list keeps whatever it showed before.
                    if(activity.mLiveSettingItemMap.containsKey(activity.mLiveSettingGroupAdapter.getData().get(position).name)){
                        activity.mLiveSettingItemAdapter.setNewData(activity.mLiveSettingItemMap.get(activity.mLiveSettingGroupAdapter.getData().get(position).name));
                        if (position==0){
                            // These settings are stored as strings and must parse as decimal
                            // integers, or Integer.parseInt throws inside the focus callback.
                            activity.mLiveSettingItemAdapter.setSelectedPosition(Integer.parseInt(KvStore.getInstance().getString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        }else if (position==1){
                            activity.mLiveSettingItemAdapter.setSelectedPosition(Integer.parseInt(KvStore.getInstance().getString(BaseConfig.LIVE_PLAY_TYPE, activity.mAppConfigJsonBean.list.zbmrnh)));
                        }else if (position==2){
                            activity.mLiveSettingItemAdapter.setSelectedPosition(Integer.parseInt(KvStore.getInstance().getString(BaseConfig.LIVE_CONNECT_TIMEOUT, StringDecoder.decode(new byte[]{}, new byte[]{}))));
                        }else if (position==3){
                            // the labels offer the opposite of the current setting
                            if(KvStore.getInstance().getBoolean(BaseConfig.LIVE_SHOW_TIME)){
                                // Nothing is selected for this group. The first two items are
                                // renamed in place, so its item list needs at least two entries.
                                activity.mLiveSettingItemAdapter.getData().get(0).name=activity.getString(R.string.tv_setting_time_disable);
                            }else{
                                activity.mLiveSettingItemAdapter.getData().get(0).name=activity.getString(R.string.tv_setting_time);
                            }
                            if (KvStore.getInstance().getBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE)){
                                activity.mLiveSettingItemAdapter.getData().get(1).name=activity.getString(R.string.live_local_proxy_disable);
                            }else{
                                activity.mLiveSettingItemAdapter.getData().get(1).name=activity.getString(R.string.tv_setting_local_proxy);
                            }
                        }else if (position==4){
                            // Unlike the settings above, the renderer index is read as an int,
                            // with 1 used when nothing is stored.
                            activity.mLiveSettingItemAdapter.setSelectedPosition(KvStore.getInstance().getInt(BaseConfig.LIVE_PLAY_RENDER,1));
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {

    }
}
