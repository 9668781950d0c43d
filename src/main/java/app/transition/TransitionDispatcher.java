/*
 * Forwards transition start and end events to a TransitionListener, with each method making
 * exactly one listener call that carries only the transition.
 */
package app.transition;

import androidx.transition.Transition;

public abstract class TransitionDispatcher {

    /**
     * The isReverse flag is accepted here but never reaches the listener.
     */
    public static void dispatchTransitionStart(
            final Transition.TransitionListener listener,
            final Transition transition,
            final boolean isReverse
    ) {
        listener.onTransitionStart(transition);
    }

    public static void dispatchTransitionEnd(
            final Transition.TransitionListener listener,
            final Transition transition,
            final boolean isReverse
    ) {
        listener.onTransitionEnd(transition);
    }
}
