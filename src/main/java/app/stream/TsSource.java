/*
 * Holds one media segment's URL, its duration, its start position on the timeline and its index.
 */
package app.stream;

public class TsSource  {

    public final String url;
    public final long segmentTime; // 持续时间
    public final long locateTime; // 开始时间
    public int index;

    public TsSource(String url, long segmentTime, long locateTime, int index) {
        this.url = url;
        this.segmentTime = segmentTime;
        this.locateTime = locateTime;
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public boolean containsTime(long time) {
        // The range is half-open: with locateTime 10000 and segmentTime 5000, times 10000 to 14999
        // match and 15000 does not.
        return time >= locateTime && time < locateTime + segmentTime;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "TsSource{" +
                "url='" + url + '\'' +
                ", segmentTime=" + segmentTime +
                ", locateTime=" + locateTime +
                ", index=" + index +
                '}';
    }

}
