/*
 * A static factory that returns a new SurfaceSyncGroup, built with the given tag, on each call.
 */
package app.compat.surface;

import android.window.SurfaceSyncGroup;

/**
 * 抽象类，访问{@link SurfaceSyncGroup}
 */
public abstract class SurfaceSyncs {

  /** 创建新的{@link SurfaceSyncGroup}. */
  public static SurfaceSyncGroup newSyncGroup(String tag) {
    return new SurfaceSyncGroup(tag);
  }

}
