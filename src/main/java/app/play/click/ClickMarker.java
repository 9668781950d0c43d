/*
 * Declares an empty abstract class with no members or behavior.
 */
package app.play.click;

public abstract class ClickMarker {
}
