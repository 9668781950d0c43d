/*
 * Connects TvRecyclerView item events to FocusAnimator scaling and to the small callback
 * interfaces declared at the end. setupAdapter is the combined path: it turns off clipping,
 * optionally switches off the adapter's own focus-scale option, attaches the adapter, and then
 * installs the scaling listener from setItemListener. setFullListener installs a listener that
 * only forwards events to the caller's callbacks, with no scaling. bindItemClick routes adapter
 * item clicks to an ItemClickCallback.
 */
package app.util3;

import android.view.View;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

import app.adapter.FocusAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Centralized helpers for TvRecyclerView listeners and adapter setup.
 */
public abstract class TvListeners {

    // --- Core listener helpers ---

    /** Configure a TvRecyclerView with focus animations and click forwarding. */
    public static void setItemListener(TvRecyclerView v, float scale, final ItemClickAction action) {
        // onItemPreSelected animates the item that is losing selection back to scale 1, and
        // onItemSelected scales the newly selected item to scale. Clicks reach action only when it
        // is non-null.
        v.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                FocusAnimator.unfocus(itemView);
            }
            @Override public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                FocusAnimator.applyFocusScale(itemView, scale);
            }
            @Override public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                if (action != null) action.onItemTap(position, itemView);
            }
        });
    }

    public static void bindItemClick(BaseQuickAdapter adapter, final ItemClickCallback action) {
        // Unlike the listeners in this class, this calls action without a null check, so action
        // must be non-null. The adapter's (adapter, view, position) arguments are passed on in
        // (position, view) order.
        adapter.setOnItemClickListener((p, v, pos) -> action.onItemClick2(pos, v));
    }

    // --- Common adapter setup ---

    /** Disable child clipping, attach the adapter and apply a uniform focus scale to items. */
    public static void setupAdapter(TvRecyclerView grid,
                                    FocusAdapter adapter,
                                    boolean disableListenerDefaultScale,
                                    float scale,
                                    ItemClickAction action) {
        // Clipping is turned off first so that a scaled item can draw beyond its cell and the grid
        // padding.
        disableClipping(grid);
        // When the flag is set, the adapter's own focus-scale option is switched off before the
        // adapter is attached.
        if (disableListenerDefaultScale) adapter.setScaleOnFocus(false);
        grid.setAdapter(adapter);
        setItemListener(grid, scale, action);
    }

    /** Disable clipping so highlight borders aren't cropped. */
    public static void disableClipping(TvRecyclerView grid) {
        grid.setClipChildren(false);
        grid.setClipToPadding(false);
    }

    /**
     * Convenience method for more complex screens where you want multiple callbacks.
     */
    public static void setFullListener(TvRecyclerView grid,
                                       PreSelectListener onPreSel,
                                       SelectListener onSel,
                                       ItemClickAction onClick) {
        // Any of the three callbacks may be null and is then skipped. No FocusAnimator scaling
        // happens here, so callers who want animation must run it in onPreSel and onSel.
        grid.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                if (onPreSel != null) onPreSel.onPreSelect(parent, itemView, position);
            }
            @Override public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                if (onSel != null) onSel.onSelect(parent, itemView, position);
            }
            @Override public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                if (onClick != null) onClick.onItemTap(position, itemView);
            }
        });
    }



    // --- Inline callback interfaces ---

    public interface ItemClickAction { void onItemTap(int position, View view); }
    /**
     * This is the callback type accepted by bindItemClick.
     */
    public interface ItemClickCallback { void onItemClick2(int position, View view); }
    /**
     * The pre-select and select callbacks also receive the parent grid, and only setFullListener
     * uses them.
     */
    public interface PreSelectListener { void onPreSelect(TvRecyclerView parent, View view, int position); }
    public interface SelectListener { void onSelect(TvRecyclerView parent, View view, int position); }
}
