/*
 * Binds a list whose rows react to focus: each row is bound through bindData, and its focus
 * listener is wrapped so a focused row grows to 1.1 and an unfocused one returns to 1.0. The
 * adapter tracks one selected position and re-binds the old and new rows when it changes.
 * notifyItemChangedSafely defers that refresh while the RecyclerView is laying out or scrolling.
 * The remaining methods are shorter names for the library's data and load-more calls, plus an
 * optional fixed duration for item animations.
 */
package app.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util3.StringDecoder;

public abstract class FocusAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {
    public static final String DECODED_CONSTANT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * -1 means nothing is selected; notifyItemChangedSafely ignores negative positions, so the
     * first selection refreshes only the new row.
     */
    public int selectedPosition = -1;
    public boolean scaleOnFocus = true;
    public Context context;
    /**
     * -1 leaves the library's own animation duration; startAnim applies this value only when it is
     * 0 or more.
     */
    public long animationDuration = -1;

    public FocusAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, T item) {
        bindData(holder, item);

        // Add focus scale effect; a view bound again keeps the one it already has
        if (scaleOnFocus) {
            // bindData runs first, so a focus listener it sets on the view is the one that gets
            // wrapped and still receives every change.
            View.OnFocusChangeListener originalListener = holder.itemView.getOnFocusChangeListener();
            if (!(originalListener instanceof ScaleOnFocus)) {
                holder.itemView.setOnFocusChangeListener(new ScaleOnFocus(originalListener));
            }
        }
    }

    /** Scales the focused item and hands the change on to the listener the view had before. */
    static final class ScaleOnFocus implements View.OnFocusChangeListener {
        final View.OnFocusChangeListener originalListener;

        ScaleOnFocus(View.OnFocusChangeListener originalListener) {
            this.originalListener = originalListener;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // 200 ms both ways; losing focus animates back to the normal size instead of jumping.
            float scale = hasFocus ? 1.1f : 1.0f;
            v.animate().scaleX(scale).scaleY(scale).setDuration(200).start();

            // A view may have had no listener before wrapping, so the delegate can be null.
            if (originalListener != null) {
                originalListener.onFocusChange(v, hasFocus);
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the library's own bind, and only for data rows; view types the library treats
        // as fixed skip the position bind.
        if (!isFixedViewType(holder.getItemViewType())) bindItemAt(position, holder);
    }

    public abstract void bindData(BaseViewHolder holder, T item);

    public abstract void bindItemAt(int position, BaseViewHolder holder);

    /**
     * Negative positions, such as -1 for no selection, do nothing. With an attached RecyclerView,
     * the change is deferred while it computes layout or scrolls. Without one, an
     * IllegalStateException from the notify is swallowed.
     */
    public final void notifyItemChangedSafely(int position) {
        if (position >= 0) {
            RecyclerView rv = getRecyclerViewOrNull();
            if (rv != null) {
                if (rv.isComputingLayout() || rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    // Each retry checks the state again, so the change is re-posted until the list
                    // is idle and not computing layout.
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
        // The old row is refreshed before the new one; selecting the row that is already selected
        // refreshes it twice.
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
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // context stays null until the adapter is attached to a RecyclerView.
        context = recyclerView.getContext();
    }

    // The forms the screens call, joined to BaseQuickAdapter's own.
    public void setData(List<T> list) { setNewInstance(list); }
    public void setItems(List<T> list) { setNewInstance(list); }
    public void saveVodPlayHistory(List<T> list) { setNewInstance(list); }
    public List<T> getItems() { return getData(); }
    public void setSelected(int position) { setSelectedPosition(position); }
    public void setSelectedIndex(int position) { setSelectedPosition(position); }
    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) { getLoadMoreModule().setOnLoadMoreListener(listener); }
    public void loadMoreComplete() { getLoadMoreModule().loadMoreComplete(); }
    public void loadMoreEnd() { getLoadMoreModule().loadMoreEnd(); }
    public void loadMoreFail() { getLoadMoreModule().loadMoreFail(); }
    /**
     * Stored as a long; startAnim reads it for every item animator.
     */
    public void setAnimationDuration(int duration) { animationDuration = duration; }

    @Override
    protected void startAnim(Animator anim, int index) {
        // Example: after setAnimationDuration(300) every item animator runs 300 ms; at the default
        // -1 the library's duration stands.
        if (animationDuration >= 0) anim.setDuration(animationDuration);
        super.startAnim(anim, index);
    }
}
