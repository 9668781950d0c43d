/*
 * Empty abstract base class that declares no fields or methods.
 */
package app.media.text;

public abstract class CueStyleBase {
}
