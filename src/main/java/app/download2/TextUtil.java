/*
 * String helpers for recognising torrent names, hashing text and pulling episode numbers out of
 * labels.
 */
package app.download2;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class TextUtil {
    public static boolean isTorrentFile(String fileName) {
        // Only the part before the first ';' is checked, so "a.torrent;x" counts as a torrent,
        // while any name starting with "magnet" does not.
        return !fileName.startsWith("magnet") && fileName.split(";")[0].endsWith(".torrent");
    }

    public static String md5(String input) {
        try {
            // Null or empty input returns "" instead of a hash.
            if (TextUtils.isEmpty(input)) {
                return "";
            }
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(input.getBytes());
            // Signum 1 keeps the number positive. The loop then restores the leading zeros that
            // toString drops, so the result is always 32 hex characters.
            BigInteger number = new BigInteger(1, messageDigest);
            StringBuilder md5 = new StringBuilder(number.toString(16));
            while (md5.length() < 32) {
                md5.insert(0, "0");
            }
            return md5.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static int parseEpisode(String number) {
        try {
            // A label that starts with either of these two characters returns -1 without being
            // parsed.
            if (number.startsWith("上") || number.startsWith("下")) {
                return -1;
            } else {
                // Quality and codec tags are removed first so that their digits do not merge in.
                // For example, "EP05 1080p" becomes "EP05 ", then "05", giving 5. A label with no
                // digits, or with too many for an int, ends in -1.
                number = number.replaceAll("(?i)(mp4|H264|H265|720p|1080p|2160p|4K)", "");
                number = number.replaceAll("\\D+", "");
                return Integer.parseInt(number);
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
