/*
 * Holds the help screen's root, title and tab views as given to the constructor; getRoot returns
 * root, and no view is looked up or checked here.
 */
package common;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of the help screen that its tab callbacks fill. */
public final class HelpBinding implements ViewBinding {
    public final View root;
    public final View titleText;
    public final View tabLayout;

    public HelpBinding(View root, View titleText, View tabLayout) {
        this.root = root;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
