package player.reflect;

import app.download.ContextSource;
import app.download.InvocationContext;

import player.accessor.ReflectCall;
import player.accessor.ResultCallback;

/**
 * Abstract base class for reflective access to fields or methods.
 * It defines a common interface for reading values and wrapping their results.
 */
public abstract class MemberAccessor {

    /**
     * Invokes the member on the given instance and returns the result.
     */
    public abstract Object invoke(Object instance) throws Exception;

    /**
     * Reads the member on the given instance through the context's runner and wraps the value.
     * The value is replaced by its string form when the context source asks for it.
     */
    public ChainedMethodAccessor wrapResult(InvocationContext context, final Object instance)
            throws Exception {
        // The runner must call onCall before run returns, because result is read straight after
        // run. A deferred call leaves result null.
        class ResultHolder implements ResultCallback {
            public Object result;

            @Override
            public void onCall(ReflectCall call) throws Exception {
                result = invoke(instance);
                ContextSource source = (ContextSource) context.getSource();
                // The string conversion happens inside the runner, so it happens before the value
                // leaves the callback.
                if (source.needsStringForm(result)) {
                    result = result.toString();
                }
            }
        }

        ResultHolder holder = new ResultHolder();
        // Throws ClassCastException if the context source is not a ContextSource.
        ContextSource source = (ContextSource) context.getSource();
        source.getRunner().run(holder);
        return new ChainedMethodAccessor(context, holder.result);
    }

    public abstract Class getValueType();

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ")";
    }
}
