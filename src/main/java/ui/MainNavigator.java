/*
 * Lets fragments ask their activity to show another screen on top.
 */
package ui;

import androidx.fragment.app.Fragment;

public interface MainNavigator {
    void navigateTo(Fragment fragment);
}
