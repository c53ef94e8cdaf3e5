/*
 * Holds the views of the club login screen in final fields, each set once by the constructor;
 * getRoot returns the ConstraintLayout root. Callbacks use these fields to reach the inputs,
 * buttons and terms views instead of looking each one up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of login_crm_activity, the club login. inputField is phoneEditText too, for the focus
 * listener.
 */
public final class InputFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabLayout bottomTabMenu;
    public final Button btnAccess;
    public final TextView btnRetryEnter;
    public final EditText cpfEditText;
    public final ImageView ellipsisImageView;
    public final ProgressBar loadingTabBar;
    public final EditText passwordEditText;
    public final EditText phoneEditText;
    public final Button registerButton;
    public final CheckBox termsCheckBox;
    public final ConstraintLayout termsContainer;
    public final TextView termsTextView;
    /**
     * inputField has no constructor argument of its own: it is set from phoneEditText, so both
     * names point to the same view and a change made through one shows through the other.
     */
    public final EditText inputField;

    /**
     * root comes first and the views follow in alphabetical order of name; swapping two arguments
     * of the same type, such as the EditTexts, still compiles but binds the wrong views.
     */
    public InputFormBinding(ConstraintLayout root, TabLayout bottomTabMenu, Button btnAccess, TextView btnRetryEnter,
            EditText cpfEditText, ImageView ellipsisImageView, ProgressBar loadingTabBar, EditText passwordEditText,
            EditText phoneEditText, Button registerButton, CheckBox termsCheckBox, ConstraintLayout termsContainer,
            TextView termsTextView) {
        this.root = root;
        this.bottomTabMenu = bottomTabMenu;
        this.btnAccess = btnAccess;
        this.btnRetryEnter = btnRetryEnter;
        this.cpfEditText = cpfEditText;
        this.ellipsisImageView = ellipsisImageView;
        this.loadingTabBar = loadingTabBar;
        this.passwordEditText = passwordEditText;
        this.phoneEditText = phoneEditText;
        this.registerButton = registerButton;
        this.termsCheckBox = termsCheckBox;
        this.termsContainer = termsContainer;
        this.termsTextView = termsTextView;
        // Set last, from the phone argument, and never from cpfEditText or passwordEditText.
        this.inputField = phoneEditText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
