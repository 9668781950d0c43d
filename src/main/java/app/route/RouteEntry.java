/*
 * Mutable pair of a pattern string and a segment array, printed as segments=>pattern.
 */
package app.route;

import java.util.Arrays;

public class RouteEntry {
    public String pattern;

    public String[] segments;

    public RouteEntry(){


    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Replaces any previous array with one that holds only s.
     */
    public void setSegments(String s){
        segments = new String[]{s};
    }

    public String[] getSegments() {
        return segments;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null segments print as []; segments {"a"} with pattern "/x" print as [a]=>/x.
        sb.append(segments == null?"[]":Arrays.asList(segments).toString()).append("=>").append(pattern);

        return sb.toString();
    }
}
