/*
 * Exposes one static renderer-building entry point that takes a renderers factory, an existing
 * renderer, an event handler and four output listeners, yet returns null.
 */
package app.media.text;

import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public abstract class RendererFactoryHelper {

    /**
     * None of the seven arguments is read, so callers always receive null and must handle it.
     */
    public static Renderer buildRenderer(final RenderersFactory renderersFactory, final Renderer renderer, final Handler eventHandler, final VideoRendererEventListener videoRendererListener, final AudioRendererEventListener audioRendererListener, final TextOutput textRendererOutput, final MetadataOutput metadataRendererOutput) {
        return null;
    }

}
