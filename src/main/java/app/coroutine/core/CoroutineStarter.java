/*
 * Starts coroutines through an interceptor and dispatcher, resuming them with Unit as their first
 * value. If creating, intercepting or dispatching throws, resumeWithException completes the given
 * continuation with that failure and then rethrows it, so the caller also sees the error.
 * runCoroutineDefault applies a default-argument mask before delegating to runCoroutine.
 */
package app.coroutine.core;

import coroutines.KeyValueStore;

import dispatch.CoroutineDispatch;

import stdlib.Result;
import stdlib.ResultKt;
import stdlib.Unit;

import app.callback.Function1;
import app.callback.Function2;

import intrinsics.CoroutineInterceptorKt;

public abstract class CoroutineStarter {
    public final static void startCoroutineCancellable(
            KeyValueStore fn,
            KeyValueStore completion
    ) {
        try {
            // fn is already a created continuation, so it is only intercepted here, whereas
            // runCoroutine also creates one.
            KeyValueStore intercepted = CoroutineInterceptorKt.intercept(fn);

            Result.Companion companion=Result.Companion;
            CoroutineDispatch.resumeCancellableDefault(intercepted, Result.box(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    public static void runCoroutineDefault(Function2 function2, Object obj, KeyValueStore continuation, Function1 function1, int i, Object obj2) {
        // Bit 4 of the mask marks function1 as omitted and forces it to null, and obj2 is ignored.
        // For example, i = 4 gives null, while i = 0 keeps the listener that was passed.
        if ((i & 4) != 0) {
            function1 = null;
        }
        runCoroutine(function2, obj, continuation, function1);
    }

    public static final void runCoroutine(Function2 function2, Object obj, KeyValueStore continuation, Function1 function1) {
        try {
            // Creation runs inside the try, so a failure while creating or intercepting also
            // reaches the continuation.
            KeyValueStore kf = CoroutineInterceptorKt.intercept(CoroutineInterceptorKt.createCoroutine(function2, obj, continuation));
            Result.Companion companion=Result.Companion;
            CoroutineDispatch.resumeCancellable(kf, Result.box(Unit.INSTANCE), function1);
        } catch (Throwable e) {
            resumeWithException(continuation, e);
        }
    }

    /**
     * Completes the continuation with a failure result first, then rethrows unchecked, so this
     * method never returns normally.
     */
    public final static void resumeWithException(KeyValueStore keyValueStore, Throwable th) {
        Result.Companion companion=Result.Companion;
        keyValueStore.resumeWith(Result.box(ResultKt.createFailure(th)));
        throw sneakyThrow(th);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
