/*
 * Binds favourite-channel tiles with a channel name and a logo loaded by Glide. The logo comes
 * either from a bundled resource id or from the channel_logo URL. In both cases the default
 * channel drawable is the placeholder while loading and the error image. bindItemAt is empty, so
 * tiles have no selection styling here.
 */
package app.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;

import java.util.List;

public class LivePlayFavAdapter extends FocusAdapter<LivePlayFavDataBean> {

    public LivePlayFavAdapter(int layoutResId, List<LivePlayFavDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindData(BaseViewHolder helper, LivePlayFavDataBean item) {
        bind(helper, item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {

    }

    public void bind(BaseViewHolder helper, LivePlayFavDataBean item) {

        TextView channel_name = helper.getView(R.id.fav_channel_name);
        ImageView channel_logo = helper.getView(R.id.img_channel);



        channel_name.setText(item.channel_name);


        // without a logo URL, fall back to the bundled logo resource
        if (item.channel_logo == null && item.logo != 0) {

            // Glide treats the int model as a drawable resource id.
            Glide.with(context).asDrawable().load(item.logo).error(R.drawable.live_channel_default).placeholder(R.drawable.live_channel_default).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(channel_logo);
        } else {

            Glide.with(context).asDrawable().load(item.channel_logo).error(R.drawable.live_channel_default).placeholder(R.drawable.live_channel_default).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(channel_logo);
        }
    }

}
