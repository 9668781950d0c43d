package app.audio.compat;

import base.DefaultAudioFactory;

import random.RandomSource;

import rng.Api34RandomSource;

public class SdkGatedFactory extends DefaultAudioFactory {

  @Override
  public RandomSource createFactory() {
    // A null (unknown) SDK level also takes this branch, so the API 34 source is the default.
    if (isSdkAtLeast(34)) {
      return new Api34RandomSource();
    }
    // Reached only when a positive SDK level was read and it is below 34.
    return super.createFactory();
  }

  // An unknown SDK level counts as new enough.
  public final boolean isSdkAtLeast(int level) {
    Integer sdk = SdkVersionHolder.sdkInt;
    return sdk == null || sdk >= level;
  }

  // Reads Build.VERSION.SDK_INT reflectively; stays null when it cannot be read or is not positive.
  public static final class SdkVersionHolder {
    public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();
    public static final Integer sdkInt;

    static {
      Integer value = null;
      try {
        Class<?> build = Class.forName("android.os.Build$VERSION");
        Object raw = build.getField("SDK_INT").get(null);
        value = raw instanceof Integer ? (Integer) raw : null;
      } catch (Throwable ignored) {
        value = null;
      }
      sdkInt = value != null && value > 0 ? value : null;
    }
  }
}
