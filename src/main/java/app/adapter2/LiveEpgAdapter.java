/*
 * Binds programme-guide entries, each row showing a time range and a title, with a loading
 * animation on the row at the inherited selectedPosition. The time text joins start_time, a
 * decoded constant and stop_time in that order. bindData forwards to bind, and bindItemAt handles
 * only the indicator.
 */
package app.adapter2;

import android.view.View;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.LiveEpgProgrammeDataBean;
import com.wang.avi.AVLoadingIndicatorView;

import app.adapter.FocusAdapter;
import app.util3.StringDecoder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LiveEpgAdapter extends FocusAdapter<LiveEpgProgrammeDataBean> {

    public LiveEpgAdapter(int layoutResId, List<LiveEpgProgrammeDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindData(BaseViewHolder helper, LiveEpgProgrammeDataBean item) {
        bind(helper, item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
        AVLoadingIndicatorView loading = helper.getView(R.id.pb_loading);
        // Every other row hides the indicator, so a recycled view never carries one over from an
        // earlier position.
        if (position == selectedPosition) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    public void bind(BaseViewHolder helper, LiveEpgProgrammeDataBean item) {
        // Plain string concatenation, so a null start_time or stop_time appears as the text
        // "null".
        helper.setText(R.id.tv_rv_epg_time, item.start_time + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.stop_time);
        helper.setText(R.id.tv_rv_epg, item.title);
    }

}
