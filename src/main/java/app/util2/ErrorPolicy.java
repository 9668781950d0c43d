/*
 * Enumerates two error-handling choices: discard the error or recover from it.
 */
package app.util2;

public enum ErrorPolicy {
    OnErrorDiscard, OnErrorRecover
}
