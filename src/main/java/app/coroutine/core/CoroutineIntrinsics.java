/*
 * Runs two-argument suspending blocks and turns their outcome into a value, an exception or the
 * suspended marker. invokeAndResolve calls the block directly and passes its result through the
 * continuation's processResult. launchCoroutine enters the completion's thread context around the
 * call and restores it in a finally block. It then hands either the result or the thrown error to
 * the probed continuation, and leaves a suspended block to resume itself later.
 */
package app.coroutine.core;

import coroutines.CoroutineContext;
import coroutines.KeyValueStore;

import types.TypeIntrinsics;

import dispatch.ContinuationImpl;
import dispatch.ThreadContext;

import stdlib.Result;
import stdlib.ResultKt;

import app.callback.Function2;

import intrinsics.SuspendIntrinsics;
import probes.CoroutineProbes;
import job.CoroutineSingletons;
import job.Failure;

public abstract class CoroutineIntrinsics {
    /**
     * A thrown error is wrapped as a Failure, so normal and failing results both go through
     * contImpl.processResult. The method returns the suspended marker if the block suspended or
     * processResult gives UNDECIDED. It rethrows a Failure's exception unchecked, and otherwise
     * returns the unboxed value.
     */
    public static final Object invokeAndResolve (ContinuationImpl contImpl, Object suspending, Function2 invokable) {
        Object result;
        try {
            result = ((Function2) TypeIntrinsics.castToFunction(invokable, 2)).invoke(suspending, contImpl);
        }
        catch (Throwable error) {
            result = new Failure(error, false, 2, null);
        }

        // Compared by identity because the suspended marker is a single shared object.
        if (result == SuspendIntrinsics.coroutineSuspended()) {
            return SuspendIntrinsics.coroutineSuspended();
        }
        final Object finalResult = contImpl.processResult(result);

        if (finalResult == CoroutineSingletons.UNDECIDED) {
            return SuspendIntrinsics.coroutineSuspended();
        }
        if (finalResult instanceof Failure) {
            throw sneakyThrow(((Failure) finalResult).exception);
        }
        return CoroutineSingletons.unbox(finalResult);
    }

    public final static void launchCoroutine (
            Function2 block,
            Object receiver,
            KeyValueStore completion
    ) {
        // The probed continuation, not completion itself, is what the block and both resumeWith
        // calls receive.
        KeyValueStore probed = CoroutineProbes.probeCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();

            Object oldContextLocal = ThreadContext.enter(context, null);
            try {
                result = ((Function2) TypeIntrinsics.castToFunction(block, 2)).invoke(receiver, probed);
            } finally {
                // Restores the previous thread context even when the block throws, before the
                // catch reports the failure.
                ThreadContext.exit(context, oldContextLocal);
            }
        } catch (Throwable e) {
            Result.Companion companion=Result.Companion;
            probed.resumeWith(Result.box(ResultKt.createFailure(e)));
            return;
        }

        // A suspended block resumes probed on its own later, so resuming here as well would
        // deliver a second result.
        if (result != SuspendIntrinsics.coroutineSuspended()) {
            probed.resumeWith(Result.box(result));
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is ever returned. Callers write throw
        // sneakyThrow(...) only to satisfy flow analysis.
        throw (T) thrown;
    }
}
