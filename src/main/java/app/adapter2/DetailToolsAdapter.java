/*
 * Labels each tool button in a detail-screen list, taking the title from the item's layout
 * position rather than from the bean's own fields. bindData passes each row to bindDetailTool, and
 * bindItemAt does nothing.
 */
package app.adapter2;

import android.widget.TextView;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.VodDetailToolsDataBean;

import java.util.List;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DetailToolsAdapter extends FocusAdapter<VodDetailToolsDataBean> {

    public DetailToolsAdapter(int layoutResId, List<VodDetailToolsDataBean> data) {
        super(layoutResId, data);
    }
    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
        // nothing
    }

    @Override
    public void bindData(BaseViewHolder helper, VodDetailToolsDataBean bean) {
        bindDetailTool(helper, bean);
    }

    public void bindDetailTool(BaseViewHolder helper, VodDetailToolsDataBean bean){
        final TextView tv_title = helper.getView(R.id.tv_detail_tool_title);
        // The row's layout position alone selects the label, so the order of the data list decides
        // which label each item shows.
        int toolType = helper.getLayoutPosition();
        // Position 0 is the collect toggle. Its label follows the bean's current icon, so a bean
        // holding icon_play_collect_press shows the uncollect text and any other icon shows the
        // collect text.
        if (toolType == 0) {
            if (bean.tools_img == R.drawable.icon_play_collect_press) {
                tv_title.setText(R.string.vod_detail_uncollect);
            } else {
                tv_title.setText(R.string.vod_detail_collect);
            }
        } else if (toolType >= 0 && toolType < 12) {
            // The array has 12 entries, matching the bound checked above. Index 0 is never read
            // here because position 0 takes the first branch. Any position outside 0 to 11 leaves
            // the text unchanged.
            final int[] toolIds=new int[]{R.string.tool_play, R.string.tool_detail, R.string.tool_previous, R.string.tool_next, R.string.tool_refresh, R.string.tool_episodes,
                    R.string.tool_ratio, R.string.tool_speed, R.string.tool_resolution, R.string.tool_collect, R.string.tool_decode, R.string.tool_skip};
            tv_title.setText(toolIds[toolType]);
        }
    }

}
