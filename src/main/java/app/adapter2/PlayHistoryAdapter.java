/*
 * Fills a play-history row from a VodPlayHistoryDataBean with its name, an optional actor line, an
 * optional description, a year, area and language line, a delete control and a rounded cover
 * image. Each optional view is shown or hidden on every bind, so a recycled row never keeps the
 * previous item's visibility. The delete control follows the global BaseConfig.hotVodDelete flag
 * rather than any field of the item.
 */
package app.adapter2;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.VodPlayHistoryDataBean;
import com.tordaren.app.utils.Glide.GlideUtils;

import java.util.List;

import app.adapter.FocusAdapter;
import app.util3.StringDecoder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PlayHistoryAdapter extends FocusAdapter<VodPlayHistoryDataBean> {

    public PlayHistoryAdapter(int layoutResId, List<VodPlayHistoryDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
        // nothing
    }

    @Override
    public void bindData(BaseViewHolder helper, VodPlayHistoryDataBean bean) {
        bindHistory(helper, bean);
    }

    public void bindHistory(BaseViewHolder helper, VodPlayHistoryDataBean item) {
        helper.setText(R.id.vod_name, item.vod_name);
        // The last-update label is hidden on every row of this list.
        helper.getView(R.id.tv_last_update).setVisibility(View.GONE);
        //演员
        if (!TextUtils.isEmpty(item.vod_actor)) {
            helper.getView(R.id.vod_actor).setVisibility(View.VISIBLE);
            helper.setText(R.id.vod_actor, item.vod_actor);
        } else {
            helper.getView(R.id.vod_actor).setVisibility(View.GONE);
        }
        // The content may hold HTML markup, which Html.fromHtml turns into styled text for the
        // remarks view.
        if (!TextUtils.isEmpty(item.vod_content)) {
            helper.getView(R.id.vod_remarks).setVisibility(View.VISIBLE);
            helper.setText(R.id.vod_remarks, Html.fromHtml(item.vod_content));
        } else {
            helper.getView(R.id.vod_remarks).setVisibility(View.GONE);
        }

        // The info line is built by appending only the non-empty parts, with a decoded separator
        // before area and before language. For example, year "2020" with an empty area and a set
        // language gives "2020", then the separator, then the language.
        String vod_more_info = "";
        if (!TextUtils.isEmpty(item.vod_year)) {
            vod_more_info += item.vod_year;
        }
        if (!TextUtils.isEmpty(item.vod_area)) {
            vod_more_info += StringDecoder.decode(new byte[]{}, new byte[]{}) + item.vod_area;
        }
        if (!TextUtils.isEmpty(item.vod_lang)) {
            vod_more_info += StringDecoder.decode(new byte[]{}, new byte[]{}) + item.vod_lang;
        }
        helper.setText(R.id.vod_classifly, vod_more_info);

        FrameLayout delete_layout = helper.getView(R.id.delete_layout);
        // The flag is read at bind time, so changing it affects only rows bound afterwards.
        if (BaseConfig.hotVodDelete) {
            delete_layout.setVisibility(View.VISIBLE);
        } else {
            delete_layout.setVisibility(View.GONE);
        }
        ImageView iv = helper.getView(R.id.iv_history);
        GlideUtils.loadRoundConnerImage(iv, item.vod_pic, 5);
    }
}
