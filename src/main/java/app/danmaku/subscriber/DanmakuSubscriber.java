/*
 * Feeds each received DanMuBean to a danmaku surface view, together with a time fixed at
 * construction. On completion it passes itself to SetHelper.configure.
 */
package app.danmaku.subscriber;

import com.sy.danmaku.DanMuBean;
import com.sy.danmaku.SYDanmakuSurfaceView;
import com.sy.play.SetFor;

import player.render.SetHelper;

public final class DanmakuSubscriber implements SetFor {
    public final SYDanmakuSurfaceView surfaceView;
    public final long time;

    public DanmakuSubscriber(SYDanmakuSurfaceView surfaceView, long time) {
        this.surfaceView = surfaceView;
        this.time = time;
    }

    @Override
    public final int onNext (Object o) {
        // The cast is unchecked, so any value other than a DanMuBean throws ClassCastException.
        return SYDanmakuSurfaceView.queueRecentBean(surfaceView, time, (DanMuBean) o);
    }

    @Override
    public void complete () {
        SetHelper.configure(this);
    }
}
