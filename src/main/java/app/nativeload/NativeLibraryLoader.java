/*
 * Loads each name in the shared static list with System.loadLibrary and caches the outcome, so
 * later calls reuse it.
 */
package app.nativeload;

import app.audio.error.WrappedException;
import java.util.ArrayList;

public class NativeLibraryLoader implements LoadableLibrary {
	public static final ArrayList<String> libraries = new ArrayList<String>() {{ add("conceal"); }};
	public boolean needsLoad = true;
	public boolean loaded = false;

	public volatile UnsatisfiedLinkError loadError = null;

	public final synchronized boolean tryLoad() {
		// Only the first call attempts loading; a failure is remembered and never retried.
		if (!needsLoad) return loaded;
		try {
			for (final String library : libraries) System.loadLibrary(library);
			loaded = true;
		} catch (UnsatisfiedLinkError e) {
			loadError = e;
			loaded = false;
		}
		needsLoad = false;
		return loaded;
	}

	@Override
	public synchronized void loadOrThrow() throws WrappedException {
		// Rethrows the error stored by the first failed attempt.
		if (!tryLoad()) throw new WrappedException(loadError);
	}
}
