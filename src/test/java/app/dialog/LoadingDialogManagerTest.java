/*
 * Checks under Robolectric that the shared LoadingDialogManager shows a dialog with the given text
 * and an animated spinner, then dismisses it. It also checks that after a back-press cancel, the
 * next screen's showLoading ends with a dialog that is showing and has the new text. Each test
 * builds a fresh activity and reads ShadowDialog.getLatestDialog, so every check refers to the
 * dialog that showLoading created last.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingDialogManagerTest {

    @Test
    public void showLoadingShowsMessageAndSpinningImageThenDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoadingDialogManager.getInstance().showLoading(activity, "Loading list");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.loading_message);
        assertEquals("Loading list", message.getText().toString());
        ImageView spinner = dialog.findViewById(R.id.loading_spinner);
        // getAnimation is non-null only while an animation is attached to the view, so this proves
        // the spinner was started and not just inflated.
        assertNotNull(spinner.getAnimation());
        assertEquals(1000, spinner.getAnimation().getDuration());

        LoadingDialogManager.getInstance().dismissLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDialogCancelledWithBackIsNotReusedByTheNextScreen() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogManager.getInstance().showLoading(first, "First");
        // cancel() is what a back press does to a cancelable dialog, so the dialog closes without
        // dismissLoading ever being called.
        ShadowDialog.getLatestDialog().cancel();

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogManager.getInstance().showLoading(next, "Next");
        // This must be the dialog for next, and it must be showing; a reused cancelled dialog
        // would fail isShowing or still read First.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Next", ((TextView) dialog.findViewById(R.id.loading_message)).getText().toString());
    }
}
