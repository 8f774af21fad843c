/*
 * Inflates a screen layout with a back button, title and body texts, and a content column to which
 * screens add their own buttons or Compose views.
 */
package app.lmalearnmalaylanguage.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.lmalearnmalaylanguage.android.R;

public final class FragmentScreenBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button backButton;
    public final TextView titleText;
    public final TextView bodyText;
    public final LinearLayout content;

    /**
     * All four views are found once here; a missing id leaves its field null.
     */
    private FragmentScreenBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.bodyText = rootView.findViewById(R.id.bodyText);
        this.content = rootView.findViewById(R.id.content);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root must be a LinearLayout for the cast below, which is why inflate is told not to
        // attach and so does not return the parent; addView attaches it when asked.
        View root = inflater.inflate(R.layout.fragment_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentScreenBinding((LinearLayout) root);
    }
}
