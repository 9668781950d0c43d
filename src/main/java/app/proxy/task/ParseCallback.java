/*
 * Declares callbacks for receiving HLS segment lists, key/value filter verdicts, parse completion
 * state, errors, and planned speed reports for a URL.
 */
package app.proxy.task;

import java.util.List;
import java.util.Map;

public interface ParseCallback {

    public void onHlsParseCompleted(String url, List<String> tsList, int segLength);

    public boolean filter(String key,String value);

    void OnParsingIsComplete(String url,int state);

    void onErr(String url, Throwable e);

    void OnPlannedSpeed(String url, int ms,boolean isLive);

    void OnPlannedSpeedMap(String url,Map<Integer, Boolean> map);


}
