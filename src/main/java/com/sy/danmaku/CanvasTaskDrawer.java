/*
 * Adapts one frame's drawing pass to the SetFor callback: each element passed to onNext is cast to
 * DanMuBean and handed to DanmakuThread.drawBean along with the thread, frame time and canvas
 * fixed at construction, and its return value is passed back; complete() passes this object to
 * SetHelper.configure.
 */
package com.sy.danmaku;

import android.graphics.Canvas;

import com.sy.play.SetFor;

import player.render.SetHelper;

public final class CanvasTaskDrawer implements SetFor {
  public final SYDanmakuSurfaceView.DanmakuThread drawThread;
  public final long currentTime;
  public final Canvas drawCanvas;

  public CanvasTaskDrawer(
      SYDanmakuSurfaceView.DanmakuThread drawThread,long currentTime, Canvas drawCanvas) {
    this.drawThread = drawThread;
    this.currentTime=currentTime;
    this.drawCanvas = drawCanvas;
  }

  @Override
  public void complete() {
    SetHelper.configure(this);
  }

  @Override
  public final int onNext(Object obj) {
    return SYDanmakuSurfaceView.DanmakuThread.drawBean(drawThread,currentTime, drawCanvas, (DanMuBean) obj);
  }
}
