/*
 * Lists live-setting options and keeps the chosen one highlighted: the name of the row at
 * selectedPosition, or of a focused row, is drawn in app_config, and all others in white.
 * bindLiveSettingItem sets the text and initial color and installs a focus listener. bindItemAt
 * applies the same selected-or-white rule by position, so either path can refresh the color. Both
 * read the selectedPosition inherited from FocusAdapter.
 */
package app.adapter2;

import android.graphics.Color;
import android.widget.TextView;

import app.adapter.FocusAdapter;
import app.util3.StringDecoder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.LiveSettingItemDataBean;
import com.sy.play.util.ColorUtil;

import java.util.List;

public class LiveSettingItemAdapter extends FocusAdapter<LiveSettingItemDataBean> {
    public static final String configKey = StringDecoder.decode(new byte[]{},new byte[]{});
    public LiveSettingItemAdapter(int layoutResId,  List data) {
        super(layoutResId, data);
    }

    public void bindLiveSettingItem(final BaseViewHolder helper,LiveSettingItemDataBean item){
        helper.setText(R.id.tv_live_setting_item_title,item.name);
        final   TextView tvName=helper.getView(R.id.tv_live_setting_item_title);
        // getAdapterPosition gives the holder's current position, or RecyclerView.NO_POSITION (-1)
        // when it has none. In that case the row is white unless selectedPosition is also -1.
        if (helper.getAdapterPosition()==selectedPosition){
            tvName.setTextColor(ColorUtil.getColor(R.color.app_config));
        }else{
            tvName.setTextColor(Color.WHITE);
        }
        final LiveSettingItemAdapter adapter=this;
        helper.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // The position is read when focus changes rather than captured at bind time, so a row
            // that has moved since binding is compared at its current place.
            int position= helper.getAdapterPosition();
            // the decoded values are not used
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
            if (hasFocus){
                tvName.setTextColor(ColorUtil.getColor(R.color.app_config));
            }else{
                // On losing focus the selection rule takes over. With selectedPosition 3, leaving
                // row 3 keeps app_config, while leaving row 4 turns it white.
                if (position==adapter.selectedPosition){
                    tvName.setTextColor(ColorUtil.getColor(R.color.app_config));
                }else{
                    tvName.setTextColor(Color.WHITE);
                }
            }
        });
    }

    @Override
    public void bindData(BaseViewHolder helper, LiveSettingItemDataBean item) {
        bindLiveSettingItem(helper,item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
        TextView tvName=helper.getView(R.id.tv_live_setting_item_title);
        if (position==selectedPosition){
            tvName.setTextColor(ColorUtil.getColor(R.color.app_config));
        }else{
            tvName.setTextColor(Color.WHITE);
        }
    }
}
