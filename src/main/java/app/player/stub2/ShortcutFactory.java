/*
 * Returns a new Android ShortcutInfo.Builder for the given context and shortcut id, through one
 * static method.
 */
package app.player.stub2;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutFactory {

    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id){
        return new ShortcutInfo.Builder(context, id);
    }
}
