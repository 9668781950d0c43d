/*
 * Drives one renderer through the shared UPnP control point. Each method builds an action callback
 * for the device's AVTransport or RenderingControl service and hands it to execute. The stack
 * reports the outcome asynchronously, and it is turned into a handler message, so results reach
 * the handler's thread. Position queries go to a callback given by the caller instead of the
 * handler. When the control point is not available, the action is never sent and the failure is
 * reported at once.
 */
package app.player.progress;

import android.os.Handler;

import org.jupnp.controlpoint.ActionCallback;
import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.ModelUtil;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.support.avtransport.callback.GetPositionInfo;
import org.jupnp.support.avtransport.callback.Pause;
import org.jupnp.support.avtransport.callback.Play;
import org.jupnp.support.avtransport.callback.Seek;
import org.jupnp.support.avtransport.callback.SetAVTransportURI;
import org.jupnp.support.avtransport.callback.Stop;
import org.jupnp.support.contentdirectory.DIDLParser;
import org.jupnp.support.model.DIDLContent;
import org.jupnp.support.renderingcontrol.callback.SetVolume;

import app.common.AvTransportState;
import app.context.Logger;
import app.upnp.state.DlnaDevice;
import app.upnp.state.PositionInfo;
import items.Item2;
import playback.PlaybackError;
import request.RequestInfo;
import upnp.UpnpDeviceManager;

/**
 * Controls one renderer's AVTransport (media, play, pause, stop, seek, position) and
 * RenderingControl (volume) through the UPnP stack's control point. Answers go to the handler:
 * 20 media set (start), 15 playing, 16 paused, 14 stopped, 26 error (obj: the message).
 */
public class DlnaControlBiz extends AvTransportState {
    private static final String TAG = "DlnaControlBiz";
    private final DlnaDevice device;
    private final Handler handler;
    private final long startPosition;

    public DlnaControlBiz(DlnaDevice device, Handler handler, long startPosition) {
        this.device = device;
        this.handler = handler;
        this.startPosition = startPosition;
    }

    /**
     * Looks up the service of the given UDA type on the wrapped device each time an action is
     * built.
     */
    private Service service(String type) {
        return device.getWrapped().findService(new UDAServiceType(type));
    }

    /**
     * Runs in one place for every handler-based action. A missing control point becomes an
     * immediate error message instead of an exception.
     */
    private void execute(ActionCallback callback) {
        ControlPoint controlPoint = UpnpDeviceManager.getInstance().getControlPoint();
        if (controlPoint == null) {
            handler.obtainMessage(26, "UPnP service not bound").sendToTarget();
            return;
        }
        controlPoint.execute(callback);
    }

    /**
     * Logs the action name with the stack's message, then posts that message as the error.
     */
    private void failed(String action, String message) {
        Logger.log(TAG, action + " failure:" + message);
        handler.obtainMessage(26, message).sendToTarget();
    }

    /** Sends the item's first resource (with its DIDL metadata) as the renderer's media. */
    public void setItem(Item2 item) {
        String metadata;
        try {
            // When the DIDL metadata cannot be generated, the URI is still sent, without metadata.
            metadata = new DIDLParser().generate(new DIDLContent().addItem(item));
        } catch (Exception e) {
            Logger.error(TAG, e);
            metadata = null;
        }
        // The URI is the value of the item's first resource, so the item needs at least one
        // resource.
        execute(new SetAVTransportURI(service("AVTransport"), item.getFirstResource().getValue(), metadata) {
            @Override
            public void success(ActionInvocation invocation) {
                handler.sendEmptyMessage(20);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("SetAVTransportURI", defaultMsg);
            }
        });
    }

    public void play() {
        execute(new Play(service("AVTransport")) {
            @Override
            public void success(ActionInvocation invocation) {
                handler.sendEmptyMessage(15);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("Play", defaultMsg);
            }
        });
    }

    public void pause() {
        execute(new Pause(service("AVTransport")) {
            @Override
            public void success(ActionInvocation invocation) {
                handler.sendEmptyMessage(16);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("Pause", defaultMsg);
            }
        });
    }

    public void stop() {
        execute(new Stop(service("AVTransport")) {
            @Override
            public void success(ActionInvocation invocation) {
                handler.sendEmptyMessage(14);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("Stop", defaultMsg);
            }
        });
    }

    /** @param seconds 目标位置(秒) */
    public void seekTo(int seconds) {
        // The seconds are sent as UPnP time text; for example 3725 becomes 01:02:05. No success
        // override, so a successful seek posts no message.
        execute(new Seek(service("AVTransport"), ModelUtil.toTimeString(seconds)) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("Seek", defaultMsg);
            }
        });
    }

    /** @param volume 0-100 */
    public void setVolume(int volume) {
        // Only failures are reported; a successful volume change posts no message.
        execute(new SetVolume(service("RenderingControl"), volume) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failed("SetVolume", defaultMsg);
            }
        });
    }

    @Override
    public void getPositionInfo(PositionCallback callback) {
        ControlPoint controlPoint = UpnpDeviceManager.getInstance().getControlPoint();
        if (controlPoint == null) {
            // Status 0 marks a failure with no UPnP response at all.
            callback.onFailure(new RequestInfo("GetPositionInfo"), new PlaybackError(0), "UPnP service not bound");
            return;
        }
        controlPoint.execute(new GetPositionInfo(service("AVTransport")) {
            @Override
            public void received(ActionInvocation<?> invocation, org.jupnp.support.model.PositionInfo positionInfo) {
                callback.onSuccess(new PositionInfo(positionInfo.getRelTime(), positionInfo.getTrackDuration()));
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onFailure(new RequestInfo("GetPositionInfo"),
                        new PlaybackError(operation == null ? 0 : operation.getStatusCode()), defaultMsg);
            }
        });
    }
}
