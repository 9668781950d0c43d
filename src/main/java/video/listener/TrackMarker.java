/*
 * Declares an empty abstract class with no members, state or behaviour.
 */
package video.listener;

public abstract class TrackMarker {
}
