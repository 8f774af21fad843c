/*
 * Inflates the tags layout and keeps its root frame, the Compose host and the tag list view, each
 * looked up once when the binding is made.
 */
package app.lmalearnmalaylanguage.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.lists.AMSTagListView;

import app.lmalearnmalaylanguage.android.R;

public final class FragmentPostTagsComposeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView composeView;
    public final AMSTagListView custAllTagsView;

    /**
     * Each lookup gives null if the layout has no view with that id.
     */
    private FragmentPostTagsComposeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.composeView = rootView.findViewById(R.id.composeView);
        this.custAllTagsView = rootView.findViewById(R.id.custAllTagsView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPostTagsComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attaches while inflating, since inflate would then return the parent rather than
        // the frame cast below. Attaching is done by hand instead, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_post_tags_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPostTagsComposeBinding((FrameLayout) root);
    }
}
