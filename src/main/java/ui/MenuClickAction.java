/*
 * Runs one menu action per kind on a PostDetailScreen: kinds 0, 1 and 2 each build a new fragment
 * and navigate to it, and every other kind starts a purchase restore.
 */
package ui;

import android.os.Bundle;

import app.lmalearnmalaylanguage.android.network.API;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MenuClickAction implements Function0 {
    public final int kind;
    public final PostDetailScreen screen;

    public MenuClickAction(PostDetailScreen postDetailScreen, int kind) {
        this.kind = kind;
        this.screen = postDetailScreen;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PostDetailFragment postDetailFragment = new PostDetailFragment();
                Bundle bundle = new Bundle();
                API api = API.INSTANCE;
                // FROM_BOTTOM is always false on this path.
                bundle.putBoolean(api.getFROM_BOTTOM(), false);
                PostDetailScreen postDetailScreen = this.screen;
                // An empty title is left out of the bundle, so the fragment then finds no
                // POST_TITLE key; a title such as "Greetings" is stored under that key.
                if (postDetailScreen.postTitle.length() > 0) {
                    bundle.putString(api.getPOST_TITLE(), postDetailScreen.postTitle);
                }
                postDetailFragment.setArguments(bundle);
                postDetailScreen.navigateTo(postDetailFragment);
                return Unit.INSTANCE;
            case 1:
                ContactFragment contactFragment = new ContactFragment();
                this.screen.navigateTo(contactFragment);
                return Unit.INSTANCE;
            case 2:
                IapOrderDetailsFragment iapOrderDetailsFragment = new IapOrderDetailsFragment();
                this.screen.navigateTo(iapOrderDetailsFragment);
                return Unit.INSTANCE;
            // Any kind above 2, or a negative one, ends up here.
            default:
                this.screen.onRestorePurchaseClicked();
                return Unit.INSTANCE;
        }
    }
}
