/*
 * Binds live TV channel rows with name, number, guide text and progress, favourite and VIP badges,
 * and a logo loaded by Glide with a default fallback. The row at the inherited selectedPosition
 * shows a loading animation through bindItemAt. When a DpadKeyListener is set before a row is
 * bound, that row gets a key listener that sends Up on the first row and Down on the last row to
 * it. This lets the caller move focus out of the list at either end.
 */
package app.adapter2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.adapter.FocusAdapter;
import app.util3.StringDecoder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class LiveChannelAdapter extends FocusAdapter<LiveChannelItemDataBean> {

    /**
     * Checked when a row is bound, so rows bound while it is null get no key listener until they
     * are bound again.
     */
    public DpadKeyListener keyListener;

    public LiveChannelAdapter(int layoutResId, List<LiveChannelItemDataBean> data) {
        super(layoutResId, data);
    }

    public void bind(BaseViewHolder helper, LiveChannelItemDataBean item) {
        helper.setText(R.id.tvChannelName, item.name);
        helper.setText(R.id.tvChannelNum, item.num);
        // Strips the localized no-programme string, so a channel without guide data shows a blank
        // line instead of that text.
        helper.setText(R.id.live_epg_name, item.epg.replace(context.getString(R.string.no_program), ""));
        ImageView logo = helper.getView(R.id.ivChannelLogo);
        ImageView isFav = helper.getView(R.id.ivChannelFav);
        ImageView isVip = helper.getView(R.id.ivChannelVip);
        // The VIP badge appears only when isVip equals the decoded constant, and any other value
        // hides it.
        if (item.isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            isVip.setVisibility(View.VISIBLE);
        } else {
            isVip.setVisibility(View.GONE);
        }

        ProgressBar progressBar = helper.getView(R.id.epg_percent);

        // percent goes straight to the bar, so it is read against the bar's configured maximum.
        progressBar.setProgress(item.percent);

        if (item.isFav) {
            isFav.setVisibility(View.VISIBLE);
        } else {
            isFav.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.logo)) {
            // RGB_565 decoding uses half the memory of ARGB_8888 but gives up alpha, and a failed
            // load shows the default logo.
            Glide.with(logo.getContext()).asDrawable().format(DecodeFormat.PREFER_RGB_565).load(item.logo).error(R.drawable.live_channel_default).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(logo);
        } else {
            logo.setImageResource(R.drawable.live_channel_default);
        }

        if (keyListener != null) {
            // hand D-pad presses past the first/last row to the listener
            helper.itemView.setOnKeyListener((v, keyCode, event) -> {
                // The position is read when the key arrives, not at bind time, so it stays correct
                // after items move. With a single item only the Up branch can run, because the
                // else-if is skipped once position 0 matches.
                if (helper.getAdapterPosition() == 0) {
                    // Only the press (ACTION_DOWN) is consumed, while the matching ACTION_UP falls
                    // through to return false.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        keyListener.onUpKey();
                        return true;
                    }
                } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        keyListener.onDownKey();
                        return true;
                    }
                }
                // Returning false leaves every other key to the normal view and list handling.
                return false;
            });
        }
    }

    @Override
    public void bindData(BaseViewHolder helper, LiveChannelItemDataBean item) {
        bind(helper, item);
    }

    @Override
    public void bindItemAt(int position, BaseViewHolder helper) {
        AVLoadingIndicatorView loading = helper.getView(R.id.pb_loading);
        // Every other row hides the animation, so a recycled view never keeps one from an earlier
        // position.
        if (position == selectedPosition) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for D-pad Up pressed on the first row and Down pressed on the last row.
     */
    public interface DpadKeyListener {
        void onUpKey();

        void onDownKey();
    }

    public void setKeyListener(DpadKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public interface OnItemFocusListener {
        void onItemFocus(TvRecyclerView parent, View itemView, int position);
    }

    public OnItemFocusListener focusListener;

    public void setOnItemFocusListener(OnItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }
}
