/*
 * Binds search-history rows with a word and an icon, and recolours them on focus. A focused row
 * gets light blue text and blue icons, and an unfocused one gets white_96 text and white icons.
 * Which icons are used depends on whether ToolUtils reports any saved history: clear icons when
 * there is some, voice icons when there is none. bindItemAt is empty, so styling follows focus,
 * not the selected position.
 */
package app.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.SearchHistoryWordDataBean;
import com.tordaren.app.utils.ToolUtils;

import java.util.List;

public class SearchHistoryAdapter extends FocusAdapter<SearchHistoryWordDataBean> {

    public SearchHistoryAdapter(int layoutResId, List<SearchHistoryWordDataBean> data) {
        super(layoutResId, data);
    }


    public void bind(BaseViewHolder helper, SearchHistoryWordDataBean item) {

        TextView tv = helper.getView(R.id.bean_key);

        tv.setText(item.word);

        ImageView img = helper.getView(R.id.img_search);
        img.setImageResource(item.img_id);

        // Read once per bind and captured by the listener, so the icon choice reflects the history
        // at bind time, not at the moment focus changes.
        List<?> searchList = ToolUtils.getSearchHistory();

        //进行焦点监听
        helper.itemView.setOnFocusChangeListener((view, isFocus) -> {
            // Any focus change replaces the item.img_id icon set above, so the item's own icon
            // shows only until the row first gains or loses focus.
            if (isFocus) {
                int colorWhite = context.getResources().getColor(R.color.lightBlue);
                tv.setTextColor(colorWhite);
                if (!searchList.isEmpty()) {
                    img.setImageResource(R.drawable.ic_clear_blue);
                } else {
                    img.setImageResource(R.drawable.ic_yuyin_blue);
                }
            } else {
                int colorWhite96 = context.getResources().getColor(R.color.white_96);
                tv.setTextColor(colorWhite96);

                if (!searchList.isEmpty()) {
                    img.setImageResource(R.drawable.ic_clear_white);
                } else {
                    img.setImageResource(R.drawable.ic_yuyin_white);
                }
            }
        });
    }

    @Override
    public void bindData(BaseViewHolder helper, SearchHistoryWordDataBean item) {

        bind(helper, item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
    }
}
