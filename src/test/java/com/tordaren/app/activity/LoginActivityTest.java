package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tordaren.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Login with empty fields is refused; find-password swaps the form and checks its own fields. */
    @Test
    public void emptyFieldsAreRefusedAndFindPasswordSwapsTheForm() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.toast_qsryhm), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_findpass).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_findpass).getVisibility());

        activity.findViewById(R.id.btn_findpass_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.toast_qsrmm), ShadowToast.getTextOfLatestToast());
    }
}
