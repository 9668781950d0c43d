/*
 * Receives subtitle cues from media3's text output. Plain cue lists go to a shared default
 * handler, and cue groups are passed unchanged to a static factory method.
 */
package app.media.text;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public final class CueOutputAdapter implements TextOutput {


    @Override
    public void onCues(List<Cue> cues) {
        // Delegates to the shared default handling for cue lists.
        compat.TextOutputDefaults.onCues(this, cues);
    }

    /**
     * Nothing is returned or stored here, so all handling of the group happens inside the called
     * method.
     */
    @Override
    public final void onCues(CueGroup cueGroup) {
        DefaultRendererCapabilitiesList.Factory.oOo0oOo0Oo0oO0Oo(cueGroup);
    }

}
