package app.util2;

/**
 * api for listener
 */
public interface Listener {
}
