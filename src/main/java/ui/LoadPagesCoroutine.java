/*
 * Starts page loading on a view model from a coroutine body. The body reads the host's view model
 * and launches a PagesLoader for the given page list in that view model's scope, so the launched
 * job follows the view model's lifecycle.
 */
package ui;

import androidx.lifecycle.ViewModelKt;

import app.lmalearnmalaylanguage.android.network.response.GetAllPagesResponseList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import viewmodel.PagesLoader;
import viewmodel.PagingViewModel;

public final class LoadPagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PageListHost host;
    public final GetAllPagesResponseList pages;

    public LoadPagesCoroutine(PageListHost pageListHost, GetAllPagesResponseList getAllPagesResponseList, Continuation continuation) {
        super(2, continuation);
        this.host = pageListHost;
        this.pages = getAllPagesResponseList;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadPagesCoroutine(this.host, this.pages, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation, then runs its body
        // once with Unit as the starting result.
        LoadPagesCoroutine coroutine = (LoadPagesCoroutine) create(scope, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PagingViewModel pagingViewModel = (PagingViewModel) this.host.getViewModel();
        // launch returns at once, so this body never suspends and finishes before the pages load;
        // the host's view model must be a PagingViewModel or the cast above throws a
        // ClassCastException.
        BuildersKt.launch(ViewModelKt.getViewModelScope(pagingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagesLoader(pagingViewModel, this.pages, null));
        return Unit.INSTANCE;
    }
}
