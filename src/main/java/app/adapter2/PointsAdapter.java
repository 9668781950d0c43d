/*
 * Binds points rows with three text fields from the item, removing every occurrence of a decoded
 * constant from pfenNum before display. bindItemAt is empty, so rows carry no selection styling.
 */
package app.adapter2;

import app.adapter.FocusAdapter;
import app.util3.StringDecoder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.PointsDataBean;

import java.util.List;

public class PointsAdapter extends FocusAdapter<PointsDataBean> {

    public PointsAdapter(int layoutResId, List<PointsDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindData(BaseViewHolder helper, PointsDataBean item) {

        bind(helper, item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
    }

    public void bind(BaseViewHolder helper, PointsDataBean item) {
        // String.replace removes all occurrences, not only the first, and pfenNum must be non-null
        // here.
        helper.setText(R.id.pf, item.pfenNum.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        helper.setText(R.id.pname, item.pname);
        helper.setText(R.id.pJie, item.pJie);

    }

}
