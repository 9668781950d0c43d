package app.common;

import app.upnp.state.PositionInfo;

import playback.PlaybackError;

import request.RequestInfo;

/**
 * A renderer's AVTransport service as far as the position poll needs it.
 */
public abstract class AvTransportState {

    /** Asks the renderer for its position; the answer comes through the callback. */
    public abstract void getPositionInfo(PositionCallback callback);

    public interface PositionCallback {
        void onFailure(RequestInfo requestInfo, PlaybackError error, String message);

        void onSuccess(PositionInfo positionInfo);
    }
}
