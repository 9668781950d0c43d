/*
 * Lists live channel groups by name and shows a playing marker beside the group whose position
 * equals FocusAdapter's selectedPosition. The text comes from bindData through bindChannelGroup,
 * and the marker comes from bindItemAt.
 */
package app.adapter2;

import android.view.View;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;

import java.util.List;

public class LiveChannelGroupAdapter extends FocusAdapter<LiveChannelGroupDataBean> {
    public LiveChannelGroupAdapter(int layoutResId,  List data) {
        super(layoutResId, data);
    }

    public void bindChannelGroup(BaseViewHolder helper, LiveChannelGroupDataBean item){
        helper.setText(R.id.tv_group_title,item.name);
    }

    @Override
    public void bindItemAt(int position,BaseViewHolder helper) {
        View ivIsPlaying=helper.getView(R.id.ivGroupPlaying);
        // GONE frees the marker's space on unselected rows. Setting visibility in both branches
        // also resets recycled rows that once showed the marker.
        if (position==selectedPosition){
            ivIsPlaying.setVisibility(View.VISIBLE);
        }else{
            ivIsPlaying.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(BaseViewHolder helper, LiveChannelGroupDataBean item) {
        bindChannelGroup(helper,item);
    }
}
