/*
 * Supplies composable content that feeds tag paging data from a PostTagsComposeFragment's view
 * model into its all-tags view, together with the fragment's tagViewListener. Kind 0 reads the
 * full tag paging flow, and any other kind reads the home screen section tag flow and throws if
 * that flow is not set. Both branches skip when Compose allows, and wrap the work in a trace
 * section only while tracing is on.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class TagPagingContent implements Function2 {
    // 0: full tag list, otherwise: home screen section tags
    public final int kind;
    public final PostTagsComposeFragment fragment;

    public TagPagingContent(PostTagsComposeFragment postTagsComposeFragment, int kind) {
        this.kind = kind;
        this.fragment = postTagsComposeFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // With change flags whose low two bits are 2 and a composer that is skipping, the
                // body is not run and the composer jumps to the group end; any other flags, such
                // as 0 or 3, run it.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-615919274, intValue, -1, "app.lmalearnmalaylanguage.android.ui.fragments.PostTagsComposeFragment.createTagListView.<anonymous> (PostTagsComposeFragment.kt:348)");
                    }
                    PostTagsComposeFragment postTagsComposeFragment = this.fragment;
                    // tagsPaging is used with no null check, unlike the section flow below.
                    LazyPagingItems collectAsLazyPagingItems = LazyPagingItemsKt.collectAsLazyPagingItems(postTagsComposeFragment.getViewModel().tagsPaging, null, composer, 0, 1);
                    // The collected items and the fragment's tagViewListener go to the binding's
                    // all-tags view, which builds the paged list.
                    postTagsComposeFragment.getBinding().custAllTagsView.createTagPagingListView(collectAsLazyPagingItems, postTagsComposeFragment.tagViewListener);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-731514345, intValue2, -1, "app.lmalearnmalaylanguage.android.ui.fragments.PostTagsComposeFragment.loadHomeScreenSectionTags.<anonymous> (PostTagsComposeFragment.kt:510)");
                    }
                    PostTagsComposeFragment postTagsComposeFragment2 = this.fragment;
                    // A missing section flow fails with an exception rather than leaving the tag
                    // view empty.
                    Flow flow = postTagsComposeFragment2.getViewModel().homeSectionTagsPaging;
                    if (flow != null) {
                        LazyPagingItems collectAsLazyPagingItems2 = LazyPagingItemsKt.collectAsLazyPagingItems(flow, null, composer2, 0, 1);
                        postTagsComposeFragment2.getBinding().custAllTagsView.createTagPagingListView(collectAsLazyPagingItems2, postTagsComposeFragment2.tagViewListener);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        throw new IllegalStateException("Home screen section tags paging is not configured");
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
