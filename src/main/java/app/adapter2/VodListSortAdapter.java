/*
 * Lists video sort names and colors the one at FocusAdapter's selectedPosition in app_config, with
 * all others in white. bindData sets the text via bindSortName, and bindItemAt applies the color
 * by position.
 */
package app.adapter2;

import android.graphics.Color;
import android.widget.TextView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.VodListSortDataBean;
import com.sy.play.util.ColorUtil;

import java.util.List;

public class VodListSortAdapter extends FocusAdapter<VodListSortDataBean> {
    public VodListSortAdapter(int layoutResId,  List data) {
        super(layoutResId, data);
    }

    public void bindSortName(BaseViewHolder helper,VodListSortDataBean item){
        helper.setText(R.id.tvSortName,item.vod_name);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
        TextView tvSortName=helper.getView(R.id.tvSortName);
        // Setting white in the else branch resets recycled rows. After selectedPosition moves from
        // 1 to 2, row 1 turns white once rebound and row 2 turns app_config.
        if (position==selectedPosition){
            tvSortName.setTextColor(ColorUtil.getColor(R.color.app_config));
        }else{
            tvSortName.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void bindData(BaseViewHolder helper,VodListSortDataBean item) {
        bindSortName(helper, item);
    }
}
