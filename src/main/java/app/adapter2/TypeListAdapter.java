/*
 * Binds category rows with a title and icon, then restyles them in bindItemAt by position. The row
 * at selectedPosition gets light blue text and a blue icon, and the others get white_96 text and a
 * white icon. Icons in bindItemAt are chosen by position, not by item, and only for the first four
 * rows.
 */
package app.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.XavTypeDataBean;

import java.util.List;

public class TypeListAdapter extends FocusAdapter<XavTypeDataBean> {

    public TypeListAdapter(int layoutResId, List<XavTypeDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindData(BaseViewHolder helper, XavTypeDataBean item) {

        bind(helper, item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {

        // These are the same views that bind fills, so this step overrides the colour and icon
        // that bind left.
        TextView title = helper.getView(R.id.title_type);
        ImageView img = helper.getView(R.id.img);

        if (position == selectedPosition) {
            title.setTextColor(context.getResources().getColor(R.color.lightBlue));

            // Positions 0 to 3 map to fixed favourite, history, clear and person icons. From
            // position 4 up neither chain matches, so the icon stays as last set on that view.
            if (position == 0) {
                img.setImageResource(R.drawable.ic_favorite_blue);
            } else if (position == 1) {
                img.setImageResource(R.drawable.ic_baseline_history_24);
            } else if (position == 2) {
                img.setImageResource(R.drawable.ic_clear_blue);
            } else if (position == 3) {
                img.setImageResource(R.drawable.ic_baseline_person_blue_24);
            }

        } else {
            title.setTextColor(context.getResources().getColor(R.color.white_96));

            if (position == 0) {
                img.setImageResource(R.drawable.ic_favorite_white);
            } else if (position == 1) {
                img.setImageResource(R.drawable.ic_baseline_history_white);
            } else if (position == 2) {
                img.setImageResource(R.drawable.ic_clear_white);
            } else if (position == 3) {
                img.setImageResource(R.drawable.ic_baseline_person_white);
            }
        }
    }

    public void bind(BaseViewHolder helper, XavTypeDataBean item) {

        TextView title = helper.getView(R.id.title_type);
        ImageView img = helper.getView(R.id.img);

        title.setText(item.title);
        // item.pic is a drawable resource id, and bindItemAt replaces it for positions 0 to 3.
        img.setImageResource(item.pic);

    }

}
