/*
 * Empty abstract base class that declares no members or behaviour.
 */
package app.model3;

public abstract class AbstractBaseOne {
}
