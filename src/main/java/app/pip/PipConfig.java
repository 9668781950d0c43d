/*
 * Declares an empty abstract class that holds no state or behavior.
 */
package app.pip;

public abstract class PipConfig {
}
