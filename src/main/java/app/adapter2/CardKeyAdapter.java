/*
 * Binds each CardKeyDataBean's key text into a list row and recolors that text as the row gains or
 * loses focus: app_text while focused, colorAccent otherwise. bindData passes each item to
 * bindCardKey, and bindItemAt does nothing, so these rows never show the position selected in
 * FocusAdapter.
 */
package app.adapter2;

import android.widget.TextView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.CardKeyDataBean;

import java.util.List;

public class CardKeyAdapter extends FocusAdapter<CardKeyDataBean> {
    public CardKeyAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void bindCardKey(BaseViewHolder helper, CardKeyDataBean item){
        final TextView key=helper.getView(R.id.tvKey);
        key.setText(item.key);
        // The listener is replaced on every bind and captures this row's TextView. The color
        // changes only on focus events, so until the first event the text keeps whatever color the
        // layout or an earlier bind left.
        helper.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                int color=context.getResources().getColor(R.color.app_text);
                key.setTextColor(color);
            }else{
                key.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
        });
    }

    @Override
    public void bindData(BaseViewHolder helper, CardKeyDataBean item) {
        bindCardKey(helper,item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {

    }
}
