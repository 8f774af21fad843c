/*
 * Inflates the page list layout and keeps its root frame, a Compose host and the page list view,
 * so fragments reach them without repeated lookups.
 */
package app.lmalearnmalaylanguage.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.lists.AMSPageListView;

import app.lmalearnmalaylanguage.android.R;

public final class FragmentPageListComposeBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView composeView;
    public final AMSPageListView custAllPagesView;

    /**
     * findViewById yields null when the layout lacks an id, so either field may then be null.
     */
    private FragmentPageListComposeBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.composeView = rootView.findViewById(R.id.composeView);
        this.custAllPagesView = rootView.findViewById(R.id.custAllPagesView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentPageListComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout's own root, which the
        // cast below needs. The parent still supplies layout params, and it must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_page_list_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPageListComposeBinding((FrameLayout) root);
    }
}
