/*
 * Fills a person tile with a name and a drawable taken from the item. bindData forwards to bind,
 * and bindItemAt is empty, so these tiles get no selection styling of their own and look the same
 * whatever the selected position.
 */
package app.adapter2;

import android.widget.ImageView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.tordaren.app.R;
import com.tordaren.app.bean.databean.HomeRightPersonDataBean;

import java.util.List;

public class HomeRightPersonAdapter2 extends FocusAdapter<HomeRightPersonDataBean> {


    public HomeRightPersonAdapter2(int layoutResId, List<HomeRightPersonDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindData(BaseViewHolder helper, HomeRightPersonDataBean item) {
        bind(helper, item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {

    }

    public void bind(BaseViewHolder helper, HomeRightPersonDataBean item) {
        helper.setText(R.id.Tv_item_home_right_person_text, item.name);
        ImageView imgView = helper.getView(R.id.img_person);

        // item.img is a drawable resource id, set on the view directly instead of being loaded
        // through an image library.
        imgView.setImageResource(item.img);

    }

}
