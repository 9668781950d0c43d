/*
 * Binds video list tiles with a name, optional remarks and actor lines, and a poster loaded by
 * Glide with centre crop and rounded corners. The remarks and actor views are hidden when their
 * text is empty. The poster URL is either vodPic unchanged or vodPic joined to the cmsdz value of
 * a StartJsonBean read from KvStore under a decoded key. bindItemAt is empty, so tiles get no
 * selection styling here.
 */
package app.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.adapter.FocusAdapter;
import app.util3.StringDecoder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.util3.KvStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.jsonbean.StartJsonBean;

import java.util.List;

public class VodListAdapter2 extends FocusAdapter<VodListDataBean> {

    public VodListAdapter2(int layoutResId, List<VodListDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindData(BaseViewHolder helper, VodListDataBean item) {

        bind(helper, item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {

    }

    public void bind(BaseViewHolder helper, VodListDataBean item) {
        helper.setText(R.id.name, item.vodName);

        // Setting visibility in both branches matters for recycled views, which would otherwise
        // keep the previous item's remarks showing.
        if (!TextUtils.isEmpty(item.vodRemarks)) {
            helper.getView(R.id.remarks).setVisibility(View.VISIBLE);
            helper.setText(R.id.remarks, item.vodRemarks);
        } else {
            helper.getView(R.id.remarks).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.vodActor)) {
            helper.getView(R.id.director).setVisibility(View.VISIBLE);
            // The actor string is shown in the view whose id is director.
            helper.setText(R.id.director, item.vodActor);
        } else {
            helper.getView(R.id.director).setVisibility(View.GONE);
        }

        // A new KvStore and a fresh lookup are made for every bound row.
        KvStore kvStore = new KvStore();
        StartJsonBean startJsonBean = kvStore.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), StartJsonBean.class);

        // relative picture paths are prefixed with the configured CMS address; an item without one shows the placeholder
        String picUrl;
        // A null vodPic, or one that starts with the decoded prefix, is used as it is. Any other
        // path becomes cmsdz, then a second decoded constant, then vodPic.
        if (item.vodPic == null || item.vodPic.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            picUrl = item.vodPic;
        } else {
            // This branch dereferences startJsonBean and its list, so the stored object must be
            // present for such items.
            picUrl = startJsonBean.list.cmsdz + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.vodPic;
        }
        ImageView itemImg = helper.getView(R.id.itemImg);
        // The radius of 5 is in pixels, and CenterCrop runs before the rounding, so the corners
        // are cut from the cropped image.
        RoundedCorners roundedCorners = new RoundedCorners(5);
        // The default poster shows while loading and whenever the load fails.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), roundedCorners)).placeholder(R.drawable.default_vod).error(R.drawable.default_vod);

        Glide.with(itemImg.getContext()).asDrawable().load(picUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(requestOptions).into(itemImg);

    }

}
