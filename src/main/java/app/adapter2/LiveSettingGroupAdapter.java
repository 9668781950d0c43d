/*
 * Lists live-setting groups by name, drawing the selected group's name in app_config and the rest
 * in white. bindData writes the text through bindGroupName. bindItemAt looks up the row's TextView
 * and compares its position with the inherited selectedPosition to pick the color.
 */
package app.adapter2;

import android.graphics.Color;
import android.widget.TextView;

import app.adapter.FocusAdapter;
import app.util3.StringDecoder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.LiveSettingGroupDataBean;
import com.sy.play.util.ColorUtil;

import java.util.List;

public class LiveSettingGroupAdapter extends FocusAdapter<LiveSettingGroupDataBean> {
    public static final String configKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public LiveSettingGroupAdapter(int layoutResId,  List data) {
        super(layoutResId, data);
    }

    public void bindGroupName(final BaseViewHolder helper, LiveSettingGroupDataBean item){
        helper.setText(R.id.tv_setting_group_title,item.name);
    }

    @Override
    public void bindData(BaseViewHolder helper, LiveSettingGroupDataBean item) {
        bindGroupName(helper,item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
        TextView tvGroupName=helper.getView(R.id.tv_setting_group_title);
        // getData().get(position) throws for an index outside the list, so bindItemAt needs a
        // position within the current data.
        String sourceName=getData().get(position).name;
        // the decoded values are not used
        StringDecoder.decode(new byte[]{},new byte[]{});
        StringDecoder.decode(new byte[]{},new byte[]{});
        StringDecoder.decode(new byte[]{},new byte[]{});
        // Every branch sets a color, so a recycled row that was once selected goes back to white.
        // With selectedPosition 0, row 0 is app_config and rows 1 and up are white.
        if (position==selectedPosition){
            tvGroupName.setTextColor(ColorUtil.getColor(R.color.app_config));
            StringDecoder.decode(new byte[]{},new byte[]{});
        }else{
            tvGroupName.setTextColor(Color.WHITE);
            StringDecoder.decode(new byte[]{},new byte[]{});
        }
    }
}
