/*
 * Checks KvStore persistence with MMKV under Robolectric. Objects and strings written by one
 * instance are read back by a new instance after MMKV is initialized again, and absent keys return
 * the given default or null. Boolean flags show how contains and containsKey differ. MMKV has to
 * be initialized before any KvStore is built, which the @Before step does for each test.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;
import com.tordaren.app.bean.databean.UserNameDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KvStoreTest {

    @Before
    public void initMmkv() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void objectsStringsAndFlagsRoundTripAndSurviveARestart() {
        KvStore store = new KvStore();
        UserNameDataBean user = new UserNameDataBean();
        user.userName = "ann";
        user.userPwd = "pw";
        store.putObject("user", user);
        store.put("token", "t1");

        // Initializing again and building a fresh KvStore acts like a process restart, so the
        // reads below come through a new instance.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        KvStore reopened = new KvStore();
        UserNameDataBean read = reopened.getObject("user", UserNameDataBean.class);
        assertEquals("ann", read.userName);
        assertEquals("pw", read.userPwd);
        assertEquals("t1", reopened.getString("token", "none"));
        assertEquals("none", reopened.getString("missing", "none"));
        // A missing object key yields null, not an empty bean.
        assertNull(reopened.getObject("missing", UserNameDataBean.class));
    }

    @Test
    public void aFlagSetToFalseHasAValueButReadsFalse() {
        KvStore store = new KvStore();
        // Before any write the flag is absent, and getBoolean with no default reads false.
        assertFalse(store.contains("startLive"));
        assertFalse(store.getBoolean("startLive"));

        store.putBoolean("startLive", true);
        assertTrue(store.getBoolean("startLive"));
        assertTrue(store.containsKey("startLive"));

        store.putBoolean("startLive", false);
        // Writing false leaves contains true but makes containsKey false, so containsKey cannot
        // tell whether the flag was ever set.
        assertTrue(store.contains("startLive"));
        assertFalse(store.containsKey("startLive"));

        // Removing the entry brings contains back to false.
        store.removeValueForKey("startLive");
        assertFalse(store.contains("startLive"));
    }
}
