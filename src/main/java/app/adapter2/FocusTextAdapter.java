/*
 * Shows a list of plain strings and recolors each row's text as the row gains or loses focus, so
 * the focused row stands out. bindData passes each row to bindFocusableText, and bindItemAt does
 * nothing.
 */
package app.adapter2;

import android.widget.TextView;

import com.tordaren.app.R;

import java.util.List;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FocusTextAdapter extends FocusAdapter<String> {

    public FocusTextAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
        // nothing
    }

    @Override
    public void bindData(BaseViewHolder helper, String str) {
        this.bindFocusableText(helper, str);
    }

    public void bindFocusableText(final BaseViewHolder helper, final String str) {
        final TextView tvText = helper.getView(R.id.tv_text);
        tvText.setText(str);
        // A view keeps a single focus listener, so rebinding a recycled holder replaces the old
        // listener with one tied to the current TextView.
        helper.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Colors are read from resources on every focus change, using the context
                // inherited from FocusAdapter.
                int color = context.getResources().getColor(R.color.app_primary_color);
                tvText.setTextColor(color);
            } else {
                int color = context.getResources().getColor(R.color.white_one);
                tvText.setTextColor(color);
            }
        });
    }
}
