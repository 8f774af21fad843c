/*
 * Coroutine body that evicts pooled HTTP connections for the given fragment. create gives a fresh
 * instance per start, and invoke creates one and runs it. invokeSuspend rethrows a failed resume
 * result before evicting; with no suspension point it finishes in one step and returns Unit.
 */
package ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Run when the network is back: drops pooled connections, which may be dead. */
public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RefreshableFragment fragment;

    public RefreshCoroutine(RefreshableFragment refreshableFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = refreshableFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Evicts from the client shared by every RemoteDataSource, not only this fragment's.
        this.fragment.getRemoteDataSource().evictConnections();
        return Unit.INSTANCE;
    }
}
