/*
 * Binds filter entries into rows showing each entry's name, and marks the row at the inherited
 * selectedPosition with an icon. bindData only sets the name text, while bindItemAt handles the
 * marker separately, so the selection icon depends on the position passed there rather than on the
 * item.
 */
package app.adapter2;

import android.view.View;
import android.widget.ImageView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.FilterDataBean;

import java.util.List;

public class FilterAdapter extends FocusAdapter<FilterDataBean> {

    public FilterAdapter(int layoutResId, List<FilterDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindData(BaseViewHolder helper, FilterDataBean item) {

        bind(helper, item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {

        ImageView img = helper.getView(R.id.icon);

        // selectedPosition is a single value, so at most one row in a pass shows the icon; GONE
        // rather than INVISIBLE also frees the icon's space.
        if (position == selectedPosition) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    public void bind(BaseViewHolder helper, FilterDataBean item) {
        helper.setText(R.id.filter_name, item.name);

    }

}
