/*
 * Removes the text matched by a fixed, decoded regular expression from a string.
 */
package app.util3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public abstract class TextCleaner {
    /**
     * Removes the text of the first pattern match from the input.
     */
    public static String stripMatch(String inString) {
        final String match = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern pattern = Pattern.compile(match);
        Matcher matcher = pattern.matcher(inString);
        if (matcher.find()) {
            String group = matcher.group();
            // Only the first match is searched for, but String.replace removes every literal
            // occurrence of that matched text; for example, a match of ab in ab-ab leaves -.
            inString = inString.replace(group, "");
        }
        return inString;
    }


}
