package player.reflect;

import app.download.InvocationContext;

import player.accessor.ChainableAccessor;

/**
 * Extends chainable method access logic to include a reference to the invocation context.
 */
public class ChainedMethodAccessor extends ChainableAccessor {

    public InvocationContext chain;

    public ChainedMethodAccessor(InvocationContext context, Object result) {
        // The accessor is named after the context's target, so the context and its target must be
        // non-null.
        super(context.getTarget().getName(), result);
        chain = context;
    }

    public InvocationContext getChain() {
        return chain;
    }
}
