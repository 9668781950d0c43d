/*
 * A static factory that returns a fresh SurfaceControl.Transaction on each call; the caller owns
 * it and is responsible for applying and closing it.
 */
package app.compat.surface;

import android.view.SurfaceControl;

/**
 * 抽象辅助类 ，访问{@link SurfaceControl.Transaction}.
 */
public abstract class SurfaceTransactions {

  /** 创建新的{@link SurfaceControl.Transaction}. */
  public static SurfaceControl.Transaction newSurfaceTransaction()
    {
      return new SurfaceControl.Transaction();
    }

}
