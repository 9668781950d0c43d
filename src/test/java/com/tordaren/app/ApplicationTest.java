/*
 * Checks, under Robolectric, what the app's start leaves in place: the application instance, a
 * working key-value store, the crash library's error screen and its uncaught-exception handler,
 * and a first security provider named Conscrypt. The provider check polls, since the provider may
 * be installed only after the start returns.
 */
package com.tordaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tordaren.app.activity.CustomErrorActivity;

import java.security.Security;

import app.util3.KvStore;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void startInitialisesTheStoreCrashScreenAndSecurity() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), Application.instance);

        KvStore.getInstance().putString("k", "v");
        assertEquals("v", KvStore.getInstance().getString("k", ""));

        assertEquals(CustomErrorActivity.class, CustomActivityOnCrash.getConfig().getErrorActivityClass());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName()
                .startsWith("cat.ereza.customactivityoncrash."));

        // Polls up to 100 times at 50 ms, about five seconds in all, for Conscrypt to reach the
        // first provider slot before the assertion below.
        for (int i = 0; i < 100 && Security.getProviders()[0].getName().equals("Conscrypt") == false; i++) {
            Thread.sleep(50);
        }
        assertEquals("Conscrypt", Security.getProviders()[0].getName());
        assertNotNull(Application.getAppContext());
    }
}
