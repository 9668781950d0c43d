/*
 * Builds a notification channel from an id, a name and an importance; it can only be called on
 * Android O or later.
 */
package notification;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class ChannelFactory {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
