/*
 * Binds a list of player tool titles, writing each bean's title into tv_vod_play_tools_video
 * through bindTitle. bindItemAt is empty, so FocusAdapter's selected position has no visible
 * effect on these rows.
 */
package app.adapter2;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.VodPlayToolsTitleDataBean;

import java.util.List;

public class VodPlayToolsTitleAdapter extends FocusAdapter<VodPlayToolsTitleDataBean> {
    public VodPlayToolsTitleAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
    public void bindTitle(BaseViewHolder helper, VodPlayToolsTitleDataBean item){
        helper.setText(R.id.tv_vod_play_tools_video,item.title);
    }
    @Override
    public void bindData(BaseViewHolder helper, VodPlayToolsTitleDataBean item) {
        bindTitle(helper,item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {

    }
}
