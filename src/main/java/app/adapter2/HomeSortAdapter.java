/*
 * Binds category tiles: each row gets the bean's vod_name as its title and a drawable icon from
 * vod_pic. Its background shows whether it is at the selectedPosition inherited from FocusAdapter.
 * bindData draws the content and bindItemAt draws the selection.
 */
package app.adapter2;

import android.widget.ImageView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.HomeSortDataBean;

import java.util.List;

public class HomeSortAdapter extends FocusAdapter<HomeSortDataBean> {
    public HomeSortAdapter(int layoutResId, List<HomeSortDataBean> data) {
        super(layoutResId, data);
    }

    public void bindSort(BaseViewHolder helper,HomeSortDataBean item){
        helper.setText(R.id.tv_item_home_sort_title,item.vod_name);
        ImageView imageView=helper.getView(R.id.ivSort);
        imageView.setImageResource(item.vod_pic);
    }

    @Override
    public void bindItemAt(int position,BaseViewHolder helper) {
        // Both branches set a background, so a recycled row never keeps the selected shape. With
        // selectedPosition 2, only position 2 gets shape_home_sort_select and every other row gets
        // shape_home_sort_normal.
        if (position==selectedPosition){
            helper.itemView.setBackgroundResource(R.drawable.shape_home_sort_select);
        }else{
            helper.itemView.setBackgroundResource(R.drawable.shape_home_sort_normal);
        }
    }

    @Override
    public void bindData(BaseViewHolder helper,HomeSortDataBean item) {
        bindSort(helper,item);
    }
}
