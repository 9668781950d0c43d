/*
 * Fills a list row with a person's name and a head image taken from a drawable resource id held in
 * the bean. bindData delegates to bindPerson, and bindItemAt is empty, so rows show no selected
 * state.
 */
package app.adapter2;

import android.widget.ImageView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.HomeRightPersonDataBean;

import java.util.List;

public class HomeRightPersonAdapter extends FocusAdapter<HomeRightPersonDataBean> {
    public HomeRightPersonAdapter(int layoutResId, List<HomeRightPersonDataBean> data) {
        super(layoutResId, data);
    }

    public void bindPerson(BaseViewHolder helper, HomeRightPersonDataBean item) {
        helper.setText(R.id.Tv_item_home_right_person_text,item.name);
        ImageView img=helper.getView(R.id.ivHead);
        // item.img is used directly as a resource id, so it must name a valid drawable; no URL or
        // fallback is involved here.
        img.setImageResource(item.img);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {

    }

    @Override
    public void bindData(BaseViewHolder helper, HomeRightPersonDataBean item) {
        bindPerson(helper, item);
    }

}
