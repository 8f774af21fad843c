/*
 * Reacts to a value for a RefreshableFragment: kind 0 starts a background refresh and a refresh
 * click on true, kind 1 marks the fragment to refresh later, and any other kind triggers a refresh
 * click whatever the value.
 */
package ui;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RefreshHandler implements Function1 {
    public final int kind;
    public final RefreshableFragment fragment;

    public RefreshHandler(RefreshableFragment refreshableFragment, int kind) {
        this.kind = kind;
        this.fragment = refreshableFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Unboxing needs a non-null value here, unlike kind 1. The refresh coroutine runs
                // in its own scope on the IO dispatcher, and onRefreshButtonClick runs right
                // away without waiting for it.
                if ((Boolean) value) {
                    RefreshableFragment refreshableFragment = this.fragment;
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(refreshableFragment, null));
                    refreshableFragment.onRefreshButtonClick();
                }
                return Unit.INSTANCE;
            case 1:
                Boolean bool = (Boolean) value;
                // Only a true value sets the flag; false or null leave shouldRefresh as it was, so
                // this never clears it.
                if (bool != null && bool.booleanValue()) {
                    this.fragment.shouldRefresh = true;
                }
                return Unit.INSTANCE;
            default:
                // The value is ignored here, so even null triggers the click.
                this.fragment.onRefreshButtonClick();
                return Unit.INSTANCE;
        }
    }
}
