/*
 * Holds the root and three text views as final fields, set once by the constructor, so callbacks
 * can write into them directly; getRoot returns the root given to the constructor, as ViewBinding
 * requires.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of the refer-a-friend screen that its callbacks fill. */
public final class FriendCampaignBinding implements ViewBinding {
    public final View root;
    public final TextView creditText;
    public final TextView codeText;
    public final TextView rulesText;

    public FriendCampaignBinding(View root, TextView creditText, TextView codeText, TextView rulesText) {
        this.root = root;
        this.creditText = creditText;
        this.codeText = codeText;
        this.rulesText = rulesText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
