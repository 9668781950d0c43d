package app.player.progress;

import android.os.Handler;

import app.common.AvTransportState;
import app.upnp.state.DlnaDevice;
import playback.PlaybackError;
import request.RequestInfo;

/**
 * Controls one renderer's AVTransport (play, pause, stop, seek, media). This build has no UPnP
 * stack yet (the casting issue brings it), so no renderer is ever found and a control that is made
 * anyway answers every position request with a failure.
 */
public class DlnaControlBiz extends AvTransportState {
    private final DlnaDevice device;
    private final Handler handler;

    public DlnaControlBiz(DlnaDevice device, Handler handler, long startPosition) {
        this.device = device;
        this.handler = handler;
    }

    public void play() {
    }

    public void pause() {
    }

    public void stop() {
    }

    /** @param seconds 目标位置(秒) */
    public void seekTo(int seconds) {
    }

    @Override
    public void getPositionInfo(PositionCallback callback) {
        callback.onFailure(new RequestInfo("GetPositionInfo"), new PlaybackError(0), "no UPnP stack");
    }
}
