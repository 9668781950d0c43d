/*
 * Holds rendering values in a map seeded with three keys set to Boolean.FALSE, plus typed mute,
 * volume and preset fields.
 */
package app.upnp.state;

import java.util.HashMap;

public class KeyValueStore {

    public HashMap values = new HashMap();

    public boolean muted;
    public int volume;
    public String presetName;

    public KeyValueStore() {
        values.put("Mute", Boolean.FALSE);
        values.put("Volume", Boolean.FALSE);
        values.put("PresetNameList", Boolean.FALSE);
    }

    @Override
    public String toString() {
        // The fields follow the map with no separator, so a fresh instance ends with
        // "false,0,null".
        return values.toString() + muted + "," + volume + "," + presetName;
    }

}
