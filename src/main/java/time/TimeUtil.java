package time;

/**
 * UPnP time values.
 */
public class TimeUtil {

    /** "H:MM:SS" (fractions ignored) to seconds; anything unreadable is 0. */
    public static long toSeconds(String time) {
        if (time == null) return 0;
        long seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                int dot = part.indexOf('.');
                seconds = seconds * 60 + Long.parseLong(dot >= 0 ? part.substring(0, dot) : part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }
}
