/*
 * Turns a playlist attribute line into a lowercase height label ending in "p", taken from NAME
 * when it is present and otherwise from the height part of RESOLUTION.
 */
package accelerator;

import com.sy.play.util.LogUtility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ResolutionParser {


    /**
     * 解析清晰度
     */
    public static String parseResolution(String string) {
        if (string.contains(",NAME=\"")) {
            return extractHeight("NAME=\"(.*?)\"", string);
        }
        // Matching runs on an uppercased copy, so 1280x720 becomes 1280X720 and gives 720p.
        return extractHeight("RESOLUTION=\\d+X(\\d+)", string);
    }

    /**
     * 提取清晰度
     */
    public static String extractHeight(String pattern, String string) {
        Matcher matcher = Pattern.compile(pattern).matcher(string.toUpperCase());
        String height = "";
        // The last match wins, and with no match the method returns just "p".
        while (matcher.find()) {
            height = matcher.group(1);
        }
        LogUtility.d("清晰度" + height);
        height = height.toLowerCase();
        if (!height.contains("p")) {
            height = height + "p";
        }
        return height;
    }
}
