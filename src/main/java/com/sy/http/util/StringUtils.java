package com.sy.http.util;

public class StringUtils {

    /**
     * The text after the first {@code start} up to the next {@code end}, or to the end of the
     * text when {@code end} does not follow; null when {@code start} is absent.
     */
    public static String subString(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from == -1) {
            return null;
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to == -1 ? text.substring(from) : text.substring(from, to);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from an hour on; negative times count as 0.
     */
    public static String stringForTime(long timeMs) {
        long totalSeconds = Math.max(timeMs, 0) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(java.util.Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(java.util.Locale.ROOT, "%02d:%02d", minutes, seconds);
    }
}
