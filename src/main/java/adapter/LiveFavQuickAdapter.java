package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import baseadapter.BaseItemAdapter;
import baseadapter.ItemViewHolder;

import app.util3.StringDecoder;

public abstract class LiveFavQuickAdapter extends BaseItemAdapter{
    public static final String DECODED_CONSTANT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public int selectedPosition = -1;
    public boolean scaleOnFocus = true;

    public LiveFavQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convertItem(ItemViewHolder holder, Object item) {
        bindData(holder, item);

        // Add focus scale effect
        if (scaleOnFocus) {
            View.OnFocusChangeListener originalListener = holder.itemView.getOnFocusChangeListener();
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                float scale = hasFocus ? 1.1f : 1.0f;
                v.animate().scaleX(scale).scaleY(scale).setDuration(200).start();

                if (originalListener != null) {
                    originalListener.onFocusChange(v, hasFocus);
                }
            });
        }
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        bindItemAt(position, holder);
    }

    public abstract void bindData(ItemViewHolder holder, Object item);

    public abstract void bindItemAt(int position, ItemViewHolder holder);

    public final void notifyItemChangedSafely(int position) {
        if (position >= 0) {
            RecyclerView rv = getRecyclerView();
            if (rv != null) {
                if (rv.isComputingLayout() || rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rv.post(() -> notifyItemChangedSafely(position));
                } else {
                    notifyItemChanged(position);
                }
            } else {
                try {
                    notifyItemChanged(position);
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    public void setSelectedPosition(int position) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        int oldSelected = selectedPosition;
        selectedPosition = position;

        // Use safe method to notify change
        notifyItemChangedSafely(oldSelected);
        notifyItemChangedSafely(selectedPosition);
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public void setScaleOnFocus(boolean scaleOnFocus) {
        this.scaleOnFocus = scaleOnFocus;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }
}
