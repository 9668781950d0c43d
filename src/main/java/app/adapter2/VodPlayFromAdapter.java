/*
 * Lists playback sources. Each row shows the source name, a VIP badge when the bean's isVip equals
 * a decoded flag, and a playing marker on the row at selectedPosition. bindPlayFrom sets all of
 * this at bind time and prefixes a decoded string to the selected row's name. bindItemAt only
 * toggles the playing marker, leaving the name text as the last bind wrote it.
 */
package app.adapter2;

import android.view.View;
import android.widget.ImageView;

import app.adapter.FocusAdapter;
import app.util3.StringDecoder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.VodPlayFromDataBean;

import java.util.List;

public class VodPlayFromAdapter extends FocusAdapter<VodPlayFromDataBean> {
    public VodPlayFromAdapter(int layoutResId,  List data) {
        super(layoutResId, data);
    }

    public void bindPlayFrom(BaseViewHolder helper, VodPlayFromDataBean item) {
        helper.setText(R.id.tvPlayFromName,item.name);
        ImageView ivIsVip=helper.getView(R.id.ivIsVip);
        final View ivIsPlaying=helper.getView(R.id.ivIsPlaying);
        String isVip=StringDecoder.decode(new byte[]{},new byte[]{});
        // equals is called on item.isVip, so that field must be non-null. The badge shows only on
        // an exact match.
        if (item.isVip.equals(isVip)){
            ivIsVip.setVisibility(View.VISIBLE);
        }else{
            ivIsVip.setVisibility(View.GONE);
        }
        // The selected row's name is written again with the prefix, overwriting the plain name set
        // above; other rows keep the plain name.
        if (helper.getAdapterPosition()==selectedPosition){
            ivIsPlaying.setVisibility(View.VISIBLE);
            String Highlight=StringDecoder.decode(new byte[]{},new byte[]{});
            helper.setText(R.id.tvPlayFromName,Highlight+item.name);
        }else {
            ivIsPlaying.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItemAt(int position,BaseViewHolder helper) {
        final View ivIsPlaying=helper.getView(R.id.ivIsPlaying);
        if (position==selectedPosition){
            ivIsPlaying.setVisibility(View.VISIBLE);
        }else{
            ivIsPlaying.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(BaseViewHolder helper, VodPlayFromDataBean item) {
        bindPlayFrom(helper,item);
    }
}
