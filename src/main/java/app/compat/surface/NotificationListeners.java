/*
 * Static helpers for the two notification listener events. Both methods have empty bodies, so they
 * ignore the listener, notification id, notification and flags, and have no effect.
 */
package app.compat.surface;

import android.app.Notification;

import androidx.media3.ui.PlayerNotificationManager;

/**
 * 抽象类访问{@link PlayerNotificationManager.NotificationListener}.
 */
public abstract class NotificationListeners {

  public static void onNotificationPosted(
      PlayerNotificationManager.NotificationListener listener,
      int notificationId,
      Notification notification,
      boolean ongoing) {
  }

  public static void onNotificationCancelled(
      PlayerNotificationManager.NotificationListener listener,
      int notificationId,
      boolean dismissedByUser) {
  }
}
