/*
 * Binds two channels into a Robolectric TvRecyclerView through LiveChannelAdapter and reads each
 * row's views back. The first channel has a programme, is a favourite and has VIP value "". The
 * second has the no-programme placeholder, is not a favourite and has VIP value "0". Position 1 is
 * selected before the list is shown. Key events sent to the rows then check which D-pad presses
 * reach the DpadKeyListener.
 */
package app.adapter2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.tordaren.app.R;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live channel panel's rows: number, name, current programme, marks, the playing row and the list edges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveChannelAdapterTest {

    /**
     * Every channel gets percent 40, which the first row's programme bar must show.
     */
    private static LiveChannelItemDataBean channel(String num, String name, String epg, String isVip, boolean fav) {
        LiveChannelItemDataBean item = new LiveChannelItemDataBean();
        item.num = num;
        item.name = name;
        item.epg = epg;
        item.isVip = isVip;
        item.isFav = fav;
        item.percent = 40;
        return item;
    }

    @Test
    public void rowsShowTheChannelItsProgrammeMarksAndThePlayingRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvRecyclerView list = new TvRecyclerView(activity);
        list.setLayoutManager(new V7LinearLayoutManager(activity, V7LinearLayoutManager.VERTICAL, false));
        // The second channel's programme is this placeholder string, and its row must show empty
        // text for it.
        String noProgramme = activity.getString(R.string.no_program);
        LiveChannelAdapter adapter = new LiveChannelAdapter(R.layout.item_live_channel_item, new ArrayList<>(Arrays.asList(
                channel("1", "News One", "Evening news", "", true),
                channel("2", "Sports One", noProgramme, "0", false))));
        List<String> edges = new ArrayList<>();
        // Records each edge that is hit, so the order of the edge events can be asserted.
        adapter.setKeyListener(new LiveChannelAdapter.DpadKeyListener() {
            @Override
            public void onUpKey() {
                edges.add("up");
            }

            @Override
            public void onDownKey() {
                edges.add("down");
            }
        });
        list.setAdapter(adapter);
        // Set before attaching, so the first layout already binds row 1 as the playing row.
        adapter.setSelectedPosition(1);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("1", ((TextView) first.findViewById(R.id.tvChannelNum)).getText().toString());
        assertEquals("News One", ((TextView) first.findViewById(R.id.tvChannelName)).getText().toString());
        assertEquals("Evening news", ((TextView) first.findViewById(R.id.live_epg_name)).getText().toString());
        // The placeholder programme is shown as an empty name.
        assertEquals("", ((TextView) second.findViewById(R.id.live_epg_name)).getText().toString());
        assertEquals(40, ((ProgressBar) first.findViewById(R.id.epg_percent)).getProgress());
        // a favourite is marked; the VIP mark follows the hidden VIP value ("" here)
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivChannelFav).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.ivChannelFav).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivChannelVip).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.ivChannelVip).getVisibility());
        // the playing row carries the loading mark
        assertEquals(View.GONE, first.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.pb_loading).getVisibility());

        // D-pad past the first and the last row goes to the screen's listener; inside the list it does not
        first.requestFocus();
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        second.requestFocus();
        // Row 1 is the last of the two rows, so pressing down here goes past the end of the list.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(Arrays.asList("up", "down"), edges);
    }
}
