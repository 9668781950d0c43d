package app.media.text;

import androidx.media3.common.C;
import androidx.media3.exoplayer.RendererCapabilities;

public abstract class RendererCapabilitiesHelper {

  /**
   * Both methods do nothing, so a listener set here is never called.
   */
  public static void releaseCapabilities(RendererCapabilities capabilities) {
    // do nothing.
  }

  public static void setCapabilitiesListener(
      RendererCapabilities capabilities, RendererCapabilities.Listener listener) {
    // do nothing.
  }

  /**
   * Utility method for combining individual capability components.
   *
   * @return The bitwise OR of all the given components.
   */
  public static int combineCapabilities(
      int formatSupport,
      int adaptiveSupport,
      int tunnelingSupport,
      int hardwareAccelerationSupport,
      int decoderSupport,
      int audioOffloadSupport) {
    // OR keeps components apart only while each occupies its own bits; overlapping values merge
    // and cannot be split back. Example: 4 | 0x10 gives 0x14.
    return formatSupport
        | adaptiveSupport
        | tunnelingSupport
        | hardwareAccelerationSupport
        | decoderSupport
        | audioOffloadSupport;
  }

  /**
   * Combines the given components with a hardware acceleration component of 0 and a decoder
   * support component of 128.
   */
  public static int combineCapabilitiesWithPrimaryDecoder(
      int formatSupport,
      int adaptiveSupport,
      int tunnelingSupport,
      int audioOffloadSupport) {
    return combineCapabilities(
        formatSupport,
        adaptiveSupport,
        tunnelingSupport,
        0,
        RendererCapabilities.DECODER_SUPPORT_PRIMARY,
        audioOffloadSupport);
  }

  // Accessor methods for the individual capability components.

  /** Returns capabilities with the given format support and all other components at their defaults. */
  public static int create(int formatSupport) {
    // Example: create(4) returns 4 | 128 = 132, and getFormatSupport(132) is 4.
    return combineCapabilitiesWithPrimaryDecoder(formatSupport, 0, 0, 0);
  }

  /**
   * Returns capabilities with the given format, adaptive and tunneling components, a decoder
   * support component of 128 and all other components zero.
   */
  public static int create(
      int formatSupport,
      int adaptiveSupport,
      int tunnelingSupport) {
    return combineCapabilities(formatSupport, adaptiveSupport, tunnelingSupport, 0, RendererCapabilities.DECODER_SUPPORT_PRIMARY, 0);
  }

  /** Returns capabilities with the given components and an audio offload component of zero. */
  public static int create(
      int formatSupport,
      int adaptiveSupport,
      int tunnelingSupport,
      int hardwareAccelerationSupport,
      int decoderSupport) {
    return combineCapabilities(
        formatSupport, adaptiveSupport, tunnelingSupport, hardwareAccelerationSupport, decoderSupport, 0);
  }

  /**
   * Returns whether the format support component is 4, or 3 when exceeding capabilities is
   * allowed.
   */
  public static boolean isFormatSupported(int capabilities, boolean allowExceedsCapabilities) {
    int formatSupport = getFormatSupport(capabilities);
    // && binds tighter than ||, so 3 counts only when allowExceedsCapabilities is true; format
    // values 0 to 2 and 5 to 7 never count.
    return formatSupport == C.FORMAT_HANDLED || allowExceedsCapabilities && formatSupport == C.FORMAT_EXCEEDS_CAPABILITIES;
  }

  /** Returns the format support component of the given capabilities. */
  public static int getFormatSupport(int capabilities) {
    // Getters mask without shifting: for 0x14, getAdaptiveSupport returns 0x10, not 2.
    return capabilities & RendererCapabilities.FORMAT_SUPPORT_MASK;
  }

  /** Returns the adaptive support component of the given capabilities. */
  public static int getAdaptiveSupport(int capabilities) {
    return capabilities & RendererCapabilities.ADAPTIVE_SUPPORT_MASK;
  }

  /** Returns the decoder support component of the given capabilities. */
  public static int getDecoderSupport(int capabilities) {
    return capabilities & RendererCapabilities.DECODER_SUPPORT_MASK;
  }

  /** Returns the hardware acceleration support component of the given capabilities. */
  public static int getHardwareAccelerationSupport(
      int capabilities) {
    return capabilities & RendererCapabilities.HARDWARE_ACCELERATION_SUPPORT_MASK;
  }

  /** Returns the tunneling support component of the given capabilities. */
  public static int getTunnelingSupport(int capabilities) {
    return capabilities & RendererCapabilities.TUNNELING_SUPPORT_MASK;
  }

  /** Returns the audio offload support component of the given capabilities. */
  public static int getAudioOffloadSupport(
      int capabilities) {
    // Mask 0xe00 covers bits 9 to 11, above every other mask here.
    return capabilities & RendererCapabilities.AUDIO_OFFLOAD_SUPPORT_MASK;
  }

}
