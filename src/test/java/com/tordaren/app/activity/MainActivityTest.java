/*
 * Builds the main screen and checks its sort list: the entry count, one entry's title and icon,
 * the selected entry's background, and subtitles shown or hidden by the list's focus listener. It
 * ends by checking that one back press only warns with a toast.
 */
package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordaren.app.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The sort list: eleven entries with their names and icons, the tenth selected, subtitles shown with focus. */
    @Test
    public void sortListShowsItsEntriesAndItsSubtitlesFollowFocus() {
        // visible() attaches the window so the list can be measured and laid out below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_home_sort);
        // An exact 200 by 2000 size is forced so the list lays out every row; without it
        // findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 2000);

        assertEquals(11, list.getAdapter().getItemCount());
        View movie = list.getLayoutManager().findViewByPosition(3);
        assertEquals(activity.getString(R.string.movie),
                ((TextView) movie.findViewById(R.id.tv_item_home_sort_title)).getText().toString());
        // Icon and background are read as ColorDrawable and compared by colour value.
        assertEquals(activity.getColor(R.drawable.ic_home_sort_movie_normal),
                ((ColorDrawable) ((ImageView) movie.findViewById(R.id.ivSort)).getDrawable()).getColor());
        assertEquals(activity.getColor(R.drawable.shape_home_sort_select),
                ((ColorDrawable) list.getLayoutManager().findViewByPosition(9).getBackground()).getColor());

        // The focus listener is called directly, not by moving focus, so each call sets the
        // subtitle state at once.
        list.getOnFocusChangeListener().onFocusChange(list, true);
        assertEquals(View.VISIBLE, movie.findViewById(R.id.tv_home_sort).getVisibility());
        list.getOnFocusChangeListener().onFocusChange(list, false);
        assertEquals(View.GONE, movie.findViewById(R.id.tv_home_sort).getVisibility());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.again_to_exit_the_application), ShadowToast.getTextOfLatestToast());
        // A single back press shows the exit toast but leaves the activity running.
        assertEquals(false, activity.isFinishing());
    }
}
