/*
 * Static checks that throw IllegalStateException or IOException with the given message when the
 * condition is false.
 */
package app.nativeload;

import java.io.IOException;

public abstract class Preconditions {
	public static void checkState(boolean b, String msg) {
		if (!b) throw new IllegalStateException(msg);
	}

	public static void checkStateIo(boolean b, String msg) throws IOException {
		if (!b) throw new IOException(msg);
	}
}
