/*
 * Checks FocusAdapter end to end in a Robolectric activity, using a vertical TvRecyclerView that
 * shows three names. The selected row must be marked activated as the selection moves. A row click
 * must reach the listener bound through TvListeners, carrying its position. Replacing the data
 * must rebind the list, and binding the same holder again must keep its focus listener instance.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.util3.TvListeners;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs with a plain Application, so none of the app's own startup code runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FocusAdapterTest {

    /** A list adapter as the screens write them: text in bindData, the selected row marked in bindItemAt. */
    static class NameAdapter extends FocusAdapter<String> {
        NameAdapter(List<String> data) {
            // simple_list_item_1 is a single TextView with id text1, which is why row casts each
            // child to TextView.
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        public void bindData(BaseViewHolder holder, String item) {
            holder.setText(android.R.id.text1, item);
        }

        @Override
        public void bindItemAt(int position, BaseViewHolder holder) {
            holder.itemView.setActivated(position == selectedPosition);
        }
    }

    /**
     * The child index equals the adapter position here because the list is unscrolled and all rows
     * fit.
     */
    private static TextView row(TvRecyclerView list, int i) {
        return (TextView) list.getChildAt(i);
    }

    @Test
    public void bindsItemsTracksSelectionAndForwardsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvRecyclerView list = new TvRecyclerView(activity);
        list.setLayoutManager(new V7LinearLayoutManager(activity, V7LinearLayoutManager.VERTICAL, false));
        NameAdapter adapter = new NameAdapter(new ArrayList<>(Arrays.asList("one", "two", "three")));
        List<Integer> clicked = new ArrayList<>();
        TvListeners.bindItemClick(adapter, (position, view) -> clicked.add(position));
        TvListeners.setupAdapter(list, adapter, false, 1.05f, null);
        activity.setContentView(list);
        // Idling the main looper runs the layout pass and any posted adapter updates before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getChildCount());
        assertEquals("two", row(list, 1).getText().toString());
        assertFalse(row(list, 1).isActivated());

        adapter.setSelectedPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(list, 1).isActivated());
        // Selecting 2 after 1 checks that the old row is rebound and cleared, not only that the
        // new row is marked.
        adapter.setSelectedPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row(list, 1).isActivated());
        assertTrue(row(list, 2).isActivated());

        row(list, 2).performClick();
        // One click gives exactly one forwarded position.
        assertEquals(Arrays.asList(2), clicked);

        adapter.setData(new ArrayList<>(Arrays.asList("four")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("four", row(list, 0).getText().toString());

        // A recycled row bound again keeps its one focus scale instead of wrapping it once more
        BaseViewHolder holder = (BaseViewHolder) list.getChildViewHolder(row(list, 0));
        View.OnFocusChangeListener scale = holder.itemView.getOnFocusChangeListener();
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 0);
        assertSame(scale, holder.itemView.getOnFocusChangeListener());
    }
}
