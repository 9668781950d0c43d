/*
 * A static helper whose single method ignores its adapter and player arguments and always returns
 * null as the notification content text.
 */
package app.compat.surface;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerNotificationManager;

/**
 * 抽象类，访问{@link PlayerNotificationManager.MediaDescriptionAdapter}.
 */
public abstract class NotificationDescriptions {

  public static CharSequence getContentText(
     PlayerNotificationManager.MediaDescriptionAdapter descriptionAdapter, Player player) {
		return null;

  }
}
