/*
 * Computes how far a RecyclerView child must move along one axis to reach a requested snap
 * position. Each axis method measures the child's decorated bounds plus margins against the layout
 * manager's padded area and passes them to computeOffset, which applies the snap rule.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollOffsetCalculator {
    public final RecyclerView.LayoutManager layoutManager;

    public ScrollOffsetCalculator(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns 0 when there is no layout manager or it cannot scroll horizontally, so callers can
     * combine both axes without checking direction.
     */
    public int getHorizontalOffset(View view, int snapPreference) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }

        // The cast requires the child's params to be RecyclerView.LayoutParams; any other type
        // throws ClassCastException.
        final ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view
                .getLayoutParams();
        // The child span includes item decorations and margins; the container span runs between
        // left and right padding.
        return computeOffset(
                layoutManager.getDecoratedLeft(view) - layoutParams.leftMargin,
                layoutManager.getDecoratedRight(view) + layoutParams.rightMargin,
                layoutManager.getPaddingLeft(),
                layoutManager.getWidth() - layoutManager.getPaddingRight(),
                snapPreference
        );
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public int getVerticalOffset(View view, int snapPreference) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }

        final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return computeOffset(
                layoutManager.getDecoratedTop(view) - params.topMargin,
                layoutManager.getDecoratedBottom(view) + params.bottomMargin,
                layoutManager.getPaddingTop(),
                layoutManager.getHeight() - layoutManager.getPaddingBottom(),
                snapPreference
        );
    }

    // -1 aligns the child to the start, 1 to the end, 2 centers it,
    // 0 moves it only as far as needed to make it fully visible
    public int computeOffset(int childStart, int childEnd, int containerStart, int containerEnd,
                             int fromEdge) {
        // A positive result means the child must move toward the end, a negative one toward the
        // start; unrecognised fromEdge values return 0.
        switch (fromEdge) {
            case -1:
                return containerStart - childStart;
            case 1: {
                return containerEnd - childEnd;
            }
            case 2: {
                // Aligns the centers: container 0..100 and child 10..30 give 50 - 20 = 30.
                return (containerStart + (containerEnd - containerStart) / 2)
                        - (childStart + (childEnd - childStart) / 2);
            }
            case 0: {
                // A child cut off at the start is handled first: with container 0..100, child
                // -20..10 gives 20; child 90..120 gives startDiff -90, then endDiff -20; a child
                // fully inside returns 0.
                int startDiff = containerStart - childStart;
                if (startDiff > 0) {
                    return startDiff;
                }

                int endDiff = containerEnd - childEnd;
                if (endDiff < 0) {
                    return endDiff;
                }
                break;
            }
        }
        return 0;
    }
}
