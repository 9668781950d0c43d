/*
 * Produces a network speed string either from per-uid TrafficStats counters or from a summed stats
 * file, and getNetSpeed picks the source on each call. Both paths read and overwrite the same
 * static lastRxKb and lastSampleTime sample, so each call measures growth since the previous call
 * from either path. The file path gets its total through readProcSum, while the counter path
 * divides by the elapsed milliseconds to get a per-second figure.
 */
package app.util3;

import android.content.Context;
import android.net.TrafficStats;

import com.tordaren.app.utils.ToolUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;


/**
 * NetSpeed
 * -------------------------------------------------------
 * Network speed helpers based on TrafficStats, with a fallback that reads a stats file.
 */

public abstract class NetSpeed {


    /**
     * These hold the previous sample total and its time in milliseconds. Both are zero until the
     * first sample is stored, and getFileSpeed and getRxSpeed overwrite them alike.
     */
    public static long lastRxKb = 0;
    public static long lastSampleTime = 0;

    public static String getNetSpeed(Context context) {
        final int uid = context.getApplicationInfo().uid;
        final long allAmount = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
        // The file path runs when the uid's received plus sent bytes sum to 0, or when both
        // counters return -1. Two -1 values sum to -2, so the zero test alone would miss that
        // case. Otherwise the counter path runs.
        return (allAmount == 0 || (TrafficStats.getUidRxBytes(uid) == -1 && TrafficStats.getUidTxBytes(uid) == -1))
            ? getFileSpeed() : getRxSpeed(context);
    }

    public static int readProcSum() {
        BufferedReader reader = null;
        try {
            /* 2. open the stats file */
            reader = new BufferedReader(
                new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{})),
                500
            );
            /* 3. set return target */
            int total = 0;
            /* 4. read line by line */
            String line;
            // A line counts only if its trimmed text starts with one of three decoded prefixes;
            // all other lines are skipped.
            while ((line = reader.readLine()) != null) {
                /* 4a. only matching lines count; add the first number after the separator */
                final String lineTrim = line.trim();
                if (lineTrim.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    lineTrim.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    lineTrim.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The text after the first separator is split on single spaces, so a run of
                    // spaces produces empty tokens; these fail to parse and are passed over.
                    final String[] netStatus = lineTrim.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1].split(" ");
                    for (String item : netStatus) {
                        try {
                            final int speed = Integer.parseInt(item);
                            total += speed;
                            // Only the first token that parses as an int is added; for example,
                            // the tokens "", "12", "34" add 12.
                            break;
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            /* 5. close inflow */
            reader.close();
            /* 6. return total */
            return total;
        } catch (IOException e) {
            // -1 signals a failed open or read; only IOException is mapped here.
            return -1;
        }
    }

    public static String getFileSpeed() {
        /* ================================== 1. ================================*
            | total read from the stats file |
            *------------------------------- */
        final long nowTotalRead = readProcSum();
        /* ================================== 2. ================================*
            | get time     (Millis)          |
            *------------------------------- */
        final long nowTimestamp = System.currentTimeMillis();
        /* ================================== 3. ================================*
            | format the growth since last   |
            *------------------------------- */
        if (nowTotalRead > lastRxKb) {
            final String speed;
            // With no baseline yet (lastRxKb is 0), the first growth returns a fixed decoded text
            // instead of a size.
            if (lastRxKb == 0) {
                speed = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nowTimestamp - lastSampleTime > 1500) {
                // A gap of more than 1500 ms since the last sample also returns a fixed decoded
                // text instead of the growth.
                speed = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // Otherwise the raw growth is formatted; for example, totals of 1200 and then 1500
                // within 1500 ms format 300.
                speed = ToolUtils.formatFileSize(nowTotalRead - lastRxKb);
            }
            /* ============================== 3c. -----------------------------*
                | store sample and return     |
                *---------------------------- */
            lastRxKb = nowTotalRead;
            lastSampleTime = nowTimestamp;
            return speed;
        }
        // When the total did not grow, including when readProcSum returned -1, the stored sample
        // stays unchanged and a fixed decoded text is returned.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getRxSpeed(final Context context) {
        final String fallback = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            /* ============================== 1a. -----------------------------*
                | total received KB, 0 when the uid |
                | stats are unsupported             |
                *------------------------------------- */
            long total = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
            // The uid count serves only as a support check: if it is unsupported the total becomes
            // 0, otherwise the device-wide received bytes from getTotalRxBytes are converted to
            // KB.
            if (total == TrafficStats.UNSUPPORTED) {
                total = 0;
            } else {
                total = TrafficStats.getTotalRxBytes() / 1024;
            }
            long timeStamp = System.currentTimeMillis();
            /* ============================== 1b. -----------------------------*
                | calculate speed        (KB/s)    |
                *------------------------------------- */
            long timeGap = timeStamp - lastSampleTime;
            long speed = 0;
            if (timeGap > 0) {
                // The KB delta is scaled to a per-second rate: with lastRxKb 1000, total 1500 and
                // a 500 ms gap, the result is 500*1000/500 = 1000. A zero or negative gap leaves
                // speed at 0, which avoids dividing by zero.
                speed = ((total - lastRxKb) * 1000 / timeGap);
            }
            /* ============================== 1c. -----------------------------*
                | renew NetSpeed record   |
                *------------------------- */
            lastSampleTime = timeStamp;
            // The sample is stored even when no speed was computed, so the next call measures from
            // this point.
            lastRxKb = total;
            /* ============================== 2. ==========================*
                | return netSpeed value   |
                *------------------------- */
            return speed + StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Exception e) {
            // An exception raised before the sample is stored returns the decoded fallback and
            // leaves the stored sample untouched.
            return fallback;
        }
    }
}
