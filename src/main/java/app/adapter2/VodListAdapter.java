/*
 * Binds video list rows: the name, a remark, actors, an HTML-formatted description, a
 * year/area/language line, and a cover image. Each optional text field is hidden when empty. Focus
 * changes go through FocusAnimator.wrapFocusListener with a factor of 1.2 and also toggle the
 * name's selected state. bindData delegates to bindVodItem, and bindItemAt is empty, so rows show
 * no selection state.
 */
package app.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.util3.FocusAnimator;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.utils.Glide.GlideUtils;

import java.util.List;

public class VodListAdapter extends FocusAdapter<VodListDataBean> {

    public VodListAdapter(int layoutResId,  List data) {
        super(layoutResId, data);
    }
    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
    }

    public void bindVodItem(BaseViewHolder helper, VodListDataBean item){
        final TextView tvName=helper.getView(R.id.tvName);
        // The listener is replaced on each bind. tvName.setSelected follows hasFocus, so the name
        // is selected only while its row holds focus.
        helper.itemView.setOnFocusChangeListener(FocusAnimator.wrapFocusListener(1.2f, (v, hasFocus) -> tvName.setSelected(hasFocus)));
        helper.setText(R.id.tvName,item.vodName);
        // Each optional field sets its visibility in both branches, so a recycled row never shows
        // text left over from an earlier item. TextUtils.isEmpty treats null and zero-length
        // strings alike.
        if (!TextUtils.isEmpty(item.vodRemarks)){
            helper.getView(R.id.tvRemark).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvRemark,item.vodRemarks);
        }else{
            helper.getView(R.id.tvRemark).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.vodActor)){
            helper.getView(R.id.tvActor).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvActor,item.vodActor);
        }else {
            helper.getView(R.id.tvActor).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.vodContent)){
            helper.getView(R.id.tvDesc).setVisibility(View.VISIBLE);
            // The view shows getHtmlContent, while the emptiness test above uses the raw
            // vodContent.
            helper.setText(R.id.tvDesc,item.getHtmlContent());
        }else {
            helper.getView(R.id.tvDesc).setVisibility(View.GONE);
        }
        String yearAreaLang=item.getYearAreaLang();
        if (!TextUtils.isEmpty(yearAreaLang)) {
            helper.getView(R.id.tvYearArea).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvYearArea,yearAreaLang);
        }else {
            helper.getView(R.id.tvYearArea).setVisibility(View.GONE);
        }
        final ImageView imageView=helper.getView(R.id.ivImg);
        String imageUrl=item.vodPic;
        // GlideUtils loads the URL with corner radius 5 whenever a URL exists or no fallback
        // resource is set (vodLoadPic 0). Only a null URL with a nonzero vodLoadPic shows that
        // local drawable, so a null URL with vodLoadPic 0 still goes to GlideUtils.
        if (imageUrl != null || item.vodLoadPic == 0) {
            GlideUtils.loadRoundConnerImage(imageView,imageUrl,5);
        }else{
            imageView.setImageResource(item.vodLoadPic);
        }
    }

    @Override
    public void bindData(BaseViewHolder helper, VodListDataBean item) {
        bindVodItem(helper,item);
    }
}
