/*
 * Shows player tool-category titles. The row at the inherited selectedPosition has a decoded
 * string placed before its title, and every other row shows the bare title. bindItemAt does
 * nothing.
 */
package app.adapter2;

import android.widget.TextView;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.VodPlayToolsTitleDataBean;

import java.util.List;

import app.adapter.FocusAdapter;
import app.util3.StringDecoder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PlayToolsTitleAdapter extends FocusAdapter<VodPlayToolsTitleDataBean> {

    public PlayToolsTitleAdapter(int layoutResId, List<VodPlayToolsTitleDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
        //nothing
    }

    @Override
    public void bindData(BaseViewHolder helper, VodPlayToolsTitleDataBean bean) {
        bindTitle(helper, bean);
    }

    public void bindTitle(BaseViewHolder helper, VodPlayToolsTitleDataBean bean) {
        final TextView tvTag = helper.getView(R.id.tv_vod_play_tools_video);
        // Both branches set the text, so a recycled row always matches the current selection. Rows
        // must be rebound after selectedPosition changes for the prefix to move.
        if (helper.getAdapterPosition() == selectedPosition) {
            tvTag.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.title);
        } else {
            tvTag.setText(bean.title);
        }
    }
}
