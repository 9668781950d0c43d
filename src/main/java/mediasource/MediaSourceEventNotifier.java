/*
 * Static notification entry points named after Media3 media source events: upstream discard, load
 * start, load completion, load error, load cancellation and downstream format change. Each one
 * takes the listener first, followed by an int, the media period id and the event's load data.
 * Every method has an empty body, so a call returns at once without invoking the listener or
 * reading any argument.
 */
package mediasource;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public abstract class MediaSourceEventNotifier {

    public static void notifyUpstreamDiscarded(MediaSourceEventListener mediaSourceEventListener,int i, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData){

    }
    public static void notifyLoadStarted(MediaSourceEventListener mediaSourceEventListener,int i, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData){

    }
    public static void notifyLoadCompleted(MediaSourceEventListener mediaSourceEventListener,int i, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,int i2){

    }
    public static void  notifyLoadError(MediaSourceEventListener mediaSourceEventListener,int i, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException ,boolean z){

    }
    public static void notifyLoadCanceled(MediaSourceEventListener mediaSourceEventListener,int i, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData){

    }
    public static void notifyDownstreamFormatChanged(MediaSourceEventListener mediaSourceEventListener,int i, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData){

    }
}
