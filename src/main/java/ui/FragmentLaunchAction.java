/*
 * Builds a new fragment each time it is invoked and hands it to the navigator: kind 0 opens a
 * PostDetailFragment, and any other kind opens a RefreshableFragment.
 */
package ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentLaunchAction implements Function0 {
    public final int kind;
    public final MainNavigator navigator;

    public FragmentLaunchAction(MainNavigator mainNavigator, int kind) {
        this.kind = kind;
        this.navigator = mainNavigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // No arguments bundle is set here, unlike the menu action that opens the same
                // screen.
                PostDetailFragment postDetailFragment = new PostDetailFragment();
                this.navigator.navigateTo(postDetailFragment);
                return Unit.INSTANCE;
            default:
                RefreshableFragment refreshableFragment = new RefreshableFragment();
                this.navigator.navigateTo(refreshableFragment);
                return Unit.INSTANCE;
        }
    }
}
