/*
 * Supplies composable content for Compose views: kinds 0 and 1 feed the fragment's section page
 * paging data into its all-pages view, and any other kind draws IAP order details from the value
 * given as target. The type of target depends on kind, so a mismatch fails with a
 * ClassCastException at the cast. Each branch follows the same pattern: check whether
 * recomposition can be skipped, open a trace section if tracing is on, do the work, then close the
 * trace section.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import com.appmysite.baselibrary.order.AMSIapOrderDetailsComposeViewKt;
import com.appmysite.baselibrary.order.AMSIapOrderDetailsValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

import viewmodel.PagingViewModel;

public final class PageListContent implements Function2 {
    // 0 and 1: section pages of a PageListComposeFragment, otherwise: IAP order details value
    public final int kind;
    public final Object target;

    public PageListContent(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg is the current Composer and changedArg the boxed change flags that Compose
        // passes to a composable lambda.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer allows skipping; flags 2 while skipping jump to the group end, while
                // flags 0 or 3 always run the body.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // Tracing is opened and closed only when a trace is in progress, so the start
                    // and end calls stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2136533309, intValue, -1, "app.lmalearnmalaylanguage.android.ui.fragments.PageListComposeFragment.loadHomeScreenSectionPages.<anonymous> (PageListComposeFragment.kt:522)");
                    }
                    PageListComposeFragment pageListComposeFragment = (PageListComposeFragment) this.target;
                    PagingViewModel pagingViewModel = pageListComposeFragment.getViewModel();
                    // Section pages are preferred and the general page paging flow is the
                    // fallback; with neither set the content throws rather than showing an empty
                    // list.
                    Flow flow = pagingViewModel.sectionPagesPaging;
                    if (flow == null) {
                        flow = pagingViewModel.pagesPaging;
                        if (flow == null) {
                            throw new IllegalStateException("Section pages paging is not configured");
                        }
                    }
                    // The collected items and the fragment's pageViewListener go to the binding's
                    // all-pages view, which builds the paged list from them.
                    LazyPagingItems collectAsLazyPagingItems = LazyPagingItemsKt.collectAsLazyPagingItems(flow, null, composer, 0, 1);
                    pageListComposeFragment.getBinding().custAllPagesView.createPagePagingList(collectAsLazyPagingItems, pageListComposeFragment.pageViewListener);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Same steps as kind 0; only the trace key and label differ.
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-566602674, intValue2, -1, "app.lmalearnmalaylanguage.android.ui.fragments.PageListComposeFragment.loadPostPageDetailSectionPages.<anonymous> (PageListComposeFragment.kt:508)");
                    }
                    PageListComposeFragment pageListComposeFragment2 = (PageListComposeFragment) this.target;
                    PagingViewModel pagingViewModel2 = pageListComposeFragment2.getViewModel();
                    Flow flow2 = pagingViewModel2.sectionPagesPaging;
                    if (flow2 == null) {
                        flow2 = pagingViewModel2.pagesPaging;
                        if (flow2 == null) {
                            throw new IllegalStateException("Section pages paging is not configured");
                        }
                    }
                    LazyPagingItems collectAsLazyPagingItems2 = LazyPagingItemsKt.collectAsLazyPagingItems(flow2, null, composer2, 0, 1);
                    pageListComposeFragment2.getBinding().custAllPagesView.createPagePagingList(collectAsLazyPagingItems2, pageListComposeFragment2.pageViewListener);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(43768265, intValue3, -1, "app.lmalearnmalaylanguage.android.ui.fragments.IapOrderDetailsFragment.onViewCreated.<anonymous>.<anonymous> (IapOrderDetailsFragment.kt:62)");
                    }
                    // The $stable value of AMSIapOrderDetailsValue is passed as the third argument
                    // of the AMSIapOrderDetails call, and target must be an
                    // AMSIapOrderDetailsValue.
                    int stability = AMSIapOrderDetailsValue.$stable;
                    AMSIapOrderDetailsComposeViewKt.AMSIapOrderDetails((AMSIapOrderDetailsValue) this.target, composer3, stability);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
