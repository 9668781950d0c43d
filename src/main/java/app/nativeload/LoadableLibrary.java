/*
 * Defines a load step that reports failure by throwing WrappedException.
 */
package app.nativeload;

import app.audio.error.WrappedException;

public interface LoadableLibrary {
	void loadOrThrow() throws WrappedException;
}
