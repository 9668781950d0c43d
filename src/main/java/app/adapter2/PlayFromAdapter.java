/*
 * Lists playback sources by name. The row whose adapter position equals the inherited
 * selectedPosition gets a decoded string placed before its name. bindItemAt does nothing.
 */
package app.adapter2;

import android.widget.TextView;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.VodPlayFromDataBean;

import java.util.List;

import app.adapter.FocusAdapter;
import app.util3.StringDecoder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PlayFromAdapter extends FocusAdapter<VodPlayFromDataBean> {

    public PlayFromAdapter(int layoutResId, List<VodPlayFromDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
        // nothing
    }

    @Override
    public void bindData(BaseViewHolder helper, VodPlayFromDataBean bean) {
        bindPlaySource(helper, bean);
    }

    public void bindPlaySource(BaseViewHolder helper, VodPlayFromDataBean bean) {
        final TextView tvSource = helper.getView(R.id.tv_play_source);
        // The plain name is set first, so a recycled row that is no longer selected loses the
        // prefix.
        tvSource.setText(bean.name);
        // The prefix moves only when rows are rebound after selectedPosition changes.
        if (helper.getAdapterPosition() == selectedPosition) {
            tvSource.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.name);
        }
    }
}
