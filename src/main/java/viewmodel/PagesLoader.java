/*
 * A suspend function object of two arguments. invoke makes a fresh copy bound to the given
 * continuation through create, then runs invokeSuspend on it. That replaces the view model's
 * section list with the single-PagingData flow from fixedPages. Every copy shares the same view
 * model and page list, and the first argument is never kept.
 */
package viewmodel;

import app.lmalearnmalaylanguage.android.network.response.GetAllPagesResponseList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine body that puts a given page list in the view model's sectionPagesPaging. */
public final class PagesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PagingViewModel viewModel;
    public final GetAllPagesResponseList pages;

    public PagesLoader(PagingViewModel pagingViewModel, GetAllPagesResponseList getAllPagesResponseList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pagingViewModel;
        this.pages = getAllPagesResponseList;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PagesLoader(this.viewModel, this.pages, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PagesLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in on resumption is rethrown before the view model is touched.
        ResultKt.throwOnFailure(result);
        this.viewModel.sectionPagesPaging = this.viewModel.fixedPages(this.pages);
        return Unit.INSTANCE;
    }
}
