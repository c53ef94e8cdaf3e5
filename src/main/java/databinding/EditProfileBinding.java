/*
 * Inflates the profile form and finds its fields once, so the screen reads and fills them through
 * these final references; inflate is the only way to build one, as the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import caltanor.fgl.com.queiroz.R;

/** Views of edit_profile_activity, the customer's profile form. */
public final class EditProfileBinding implements ViewBinding {
    public final ScrollView root;
    public final TextInputEditText userNameEditText;
    public final TextInputEditText cpfEditText;
    public final TextInputEditText phoneEditText;
    public final TextInputEditText emailEditText;
    public final TextInputEditText birthDateEditText;
    public final TextInputEditText zipCodeInput;
    public final TextInputEditText addressInput;
    public final TextInputEditText numberInput;
    public final TextInputEditText complementInput;
    public final TextInputEditText neighborhoodInput;
    public final TextInputEditText cityInput;
    public final TextInputEditText stateInput;
    public final Button saveButton;

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches the ScrollView's
     * children and returns null when an id is absent. Nothing checks the result, so a missing view
     * leaves its field null instead of failing here.
     */
    private EditProfileBinding(ScrollView root) {
        this.root = root;
        userNameEditText = ViewBindings.findChildViewById(root, R.id.userNameEditText);
        cpfEditText = ViewBindings.findChildViewById(root, R.id.cpfEditText);
        phoneEditText = ViewBindings.findChildViewById(root, R.id.phoneEditText);
        emailEditText = ViewBindings.findChildViewById(root, R.id.emailEditText);
        birthDateEditText = ViewBindings.findChildViewById(root, R.id.birthDateEditText);
        zipCodeInput = ViewBindings.findChildViewById(root, R.id.zipCodeInput);
        addressInput = ViewBindings.findChildViewById(root, R.id.addressInput);
        numberInput = ViewBindings.findChildViewById(root, R.id.numberInput);
        complementInput = ViewBindings.findChildViewById(root, R.id.complementInput);
        neighborhoodInput = ViewBindings.findChildViewById(root, R.id.neighborhoodInput);
        cityInput = ViewBindings.findChildViewById(root, R.id.cityInput);
        stateInput = ViewBindings.findChildViewById(root, R.id.stateInput);
        saveButton = ViewBindings.findChildViewById(root, R.id.saveButton);
    }

    /**
     * A null parent with attachToRoot false means the root's layout_ attributes are not applied
     * and the caller must add the view itself. The cast throws ClassCastException if the layout's
     * root is not a ScrollView.
     */
    public static EditProfileBinding inflate(android.view.LayoutInflater inflater) {
        return new EditProfileBinding((ScrollView) inflater.inflate(R.layout.edit_profile_activity, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
