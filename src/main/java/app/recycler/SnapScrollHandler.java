/*
 * Snaps a RecyclerView to an adapter position in two steps: a jump with scrollToPosition, then a
 * posted fine scroll that aligns the laid-out child by its snap preference through
 * ScrollOffsetCalculator. A static map records the active Scroller2 for each RecyclerView, so
 * starting a new scroll stops the previous one, and stop unregisters it.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

public class SnapScrollHandler implements ScrollCallback {

    public final RecyclerView recyclerView;

    public SnapScrollHandler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public Scroller2 createScroller(RecyclerView recyclerView, int verticalSnapPreference) {
        return new Scroller2(recyclerView, verticalSnapPreference);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (recyclerView.getLayoutManager() == null) {
            return;
        }

        // A non-negative dx is used as the target adapter position and dy as the snap preference
        // for both axes; a negative dx starts nothing.
        if (dx >= 0) {
            Scroller2 scroller = createScroller(recyclerView, dy);
            scroller.startScroll(dx);
        }
    }

    public static class Scroller2 {
        public final int horizontalSnapPreference;
        public final RecyclerView recyclerView;
        public final int verticalSnapPreference;
        /**
         * Set by startScroll and reset to NO_POSITION (-1) by stop.
         */
        public int targetPosition = -1;
        public boolean scrollPending;
        public Runnable pendingRunnable;
        /**
         * Shared by all instances and keyed by RecyclerView, so each view has at most one
         * registered scroller.
         */
        private static final Map<RecyclerView, Scroller2> ACTIVE_SCROLLERS = new WeakHashMap<>();

        public Scroller2(RecyclerView recyclerView, int verticalSnapPreference) {
            this(recyclerView, verticalSnapPreference, verticalSnapPreference);
        }

        public Scroller2(RecyclerView recyclerView, int verticalSnapPreference, int horizontalSnapPreference) {
            this.recyclerView = recyclerView;
            this.verticalSnapPreference = verticalSnapPreference;
            this.horizontalSnapPreference = horizontalSnapPreference;
        }

        public int getHorizontalSnapPreference() {
            return horizontalSnapPreference;
        }

        public int getVerticalSnapPreference() {
            return verticalSnapPreference;
        }

        public void startScroll(int targetPosition) {
            // Stops a scroller already registered on the same view first, even when the new target
            // is NO_POSITION.
            Scroller2 existingScroller = getScrollerTag();
            if (existingScroller != null) {
                existingScroller.stop();
            }

            if (targetPosition == RecyclerView.NO_POSITION) {
                return;
            }

            scrollPending = true;
            this.targetPosition = targetPosition;

            // Registers this scroller on the view so a later one can cancel it
            setScrollerTag(this);

            // The coarse jump lets layout create a view for the target, which the posted step then
            // looks up.
            recyclerView.scrollToPosition(targetPosition);

            // Posting defers the snap to a later main-thread message; if no view exists for the
            // target by then, nothing is scrolled.
            recyclerView.post(
                    pendingRunnable = () -> {
                        // Cleared first so the stop() below does not try to remove the runnable
                        // that is already running.
                        pendingRunnable = null;
                        if (scrollPending && Scroller2.this.targetPosition != RecyclerView.NO_POSITION) {
                            View target = findViewForPosition(Scroller2.this.targetPosition);
                            if (target != null) {
                                scrollToView(target);
                            }
                        }

                        // Runs even when no view was found, so the scroller always unregisters
                        // itself.
                        stop();
                    }
            );
        }

        public View findViewForPosition(int targetPosition) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            return layoutManager != null ? layoutManager.findViewByPosition(targetPosition) : null;
        }

        public void scrollToView(View target) {
            ScrollOffsetCalculator calculator = new ScrollOffsetCalculator(recyclerView.getLayoutManager());
            int horizontalScroll = calculator.getHorizontalOffset(target, getHorizontalSnapPreference());
            int verticalScroll = calculator.getVerticalOffset(target, getVerticalSnapPreference());

            if (horizontalScroll == 0 && verticalScroll == 0) {
                return;
            }

            // Offsets say how far the child must move, and scrolling the content the opposite way
            // moves it there: an offset of 30 becomes scrollBy(-30).
            recyclerView.scrollBy(-horizontalScroll, -verticalScroll);
        }

        public void stop() {
            // Nothing pending means repeated calls do nothing.
            if (!scrollPending) {
                return;
            }

            scrollPending = false;
            targetPosition = RecyclerView.NO_POSITION;

            // Sets this view's map entry to null, so a later startScroll finds no scroller to
            // stop.
            setScrollerTag(null);

            // 手动移除runnable
            if (pendingRunnable != null) {
                recyclerView.removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
        }

        public final Scroller2 getScrollerTag() {
            return ACTIVE_SCROLLERS.get(recyclerView);
        }

        public final void setScrollerTag(Scroller2 scroller) {
            ACTIVE_SCROLLERS.put(recyclerView, scroller);
        }
    }

}
