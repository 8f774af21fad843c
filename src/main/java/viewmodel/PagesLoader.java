package viewmodel;

import app.lmalearnmalaylanguage.android.network.response.GetAllPagesResponseList;

import continuations.SuspendLambda;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Coroutine body that puts a given page list in the view model's sectionPagesPaging. */
public final class PagesLoader extends SuspendLambda implements Function2 {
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
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.viewModel.sectionPagesPaging = this.viewModel.fixedPages(this.pages);
        return Unit.INSTANCE;
    }
}
