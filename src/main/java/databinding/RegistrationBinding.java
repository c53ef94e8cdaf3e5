/*
 * Gathers the registration form's views into one object so the screen reaches them by name. All
 * fifty views arrive through the constructor in the same order as the fields, and nothing is
 * looked up here. getRoot hands back the relative layout that holds the whole form.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of zoombox_user_registration_activity, the club registration form. The second group of
 * fields holds some of the same views again, for the form submission.
 */
public final class RegistrationBinding implements ViewBinding {
    public final RelativeLayout root;
    /**
     * Each of the four consent switches also has its own LinearLayout field, so that layout's
     * visibility can be set apart from the switch's checked state.
     */
    public final SwitchMaterial aggrementSwitch;
    public final LinearLayout aggrementSwitchLayout;
    /**
     * Most inputs come in two parts. A TextInputEditText holds the text, and a Material
     * TextInputLayout shows the hint and error, so errors go on the layout field and input is read
     * from the edit text.
     */
    public final TextInputEditText birthDateEditText;
    public final TextInputLayout birthDateTextInputLayout;
    public final TextInputLayout cepTextInputLayout;
    public final TextInputEditText cityEditText;
    public final TextInputLayout cityTextInputLayout;
    /**
     * The spinner fields only give access to each list and its selection; this class sets no
     * adapter or listener on them.
     */
    public final Spinner classificationClientSpinner;
    public final TextInputEditText complementEditText;
    public final TextInputLayout complementTextInputLayout;
    public final TextInputEditText confirmEmailEditText;
    public final TextInputLayout confirmTextInputLayout;
    public final TextInputLayout cpfTextInputLayout;
    public final TextInputEditText documentCpfEditText;
    public final TextInputEditText documentRgEditText;
    public final TextInputEditText emailEditText;
    public final TextInputLayout emailTextInputLayout;
    public final Spinner familyGroupSpinner;
    public final TextInputLayout firstPhoneNumberTextInputLayout;
    public final TextInputEditText fullNameEditText;
    public final TextInputLayout fullNameTextInputLayout;
    public final Spinner genderSpinner;
    public final Spinner maritalStatusSpinner;
    public final TextInputEditText neighborhoodEditText;
    public final TextInputLayout neighborhoodTextInputLayout;
    public final TextInputEditText numberEditText;
    public final TextInputLayout numberTextInputLayout;
    public final TextInputEditText passwordConfirmEditText;
    public final TextInputLayout passwordConfirmTextInputLayout;
    public final TextInputEditText passwordEditText;
    public final TextInputLayout passwordTextInputLayout;
    /**
     * phoneNumberEditText and telephoneNumberEditText are two different views; keep them apart
     * when reading the phones.
     */
    public final TextInputEditText phoneNumberEditText;
    public final TextInputEditText postalCodeEditText;
    public final LinearLayout privacyPolicyLayout;
    public final SwitchMaterial privacyPolicySwitch;
    public final TextView privacyPolicySwitchTextView;
    public final Spinner professionSpinner;
    public final LinearLayout receiveNotificationLayout;
    public final SwitchMaterial receiveNotificationSwitch;
    public final LinearLayout receiveOfferLayout;
    public final SwitchMaterial receiveOfferSwitch;
    public final TextInputLayout rgTextInputLayout;
    public final TextInputLayout secondPhoneNumberTextInputLayout;
    public final TextInputEditText stateEditText;
    public final TextInputLayout stateTextInputLayout;
    public final Spinner storeSpinner;
    public final TextInputEditText streetEditText;
    public final TextInputEditText telephoneNumberEditText;
    public final Spinner typePersonSpinner;

    /**
     * None of these seven fields is a constructor parameter. Each is filled from an argument the
     * constructor already stores, so no extra view is ever held, and both fields are final, so the
     * pairing cannot drift.
     */
    public final TextInputEditText rgEditText;
    public final TextInputEditText telephoneEditText;
    public final TextInputEditText cepEditText;
    /**
     * Typed as CompoundButton although each holds a SwitchMaterial, which is a CompoundButton.
     * isChecked and setChecked work through these names, but Material-only calls need the switch
     * fields.
     */
    public final CompoundButton notificationsCheckBox;
    public final CompoundButton offersCheckBox;
    public final CompoundButton termsCheckBox;
    public final CompoundButton privacyPolicyCheckBox;

    /**
     * Arguments are positional and many share a type, so swapping two TextInputLayout or Spinner
     * arguments still compiles but binds the wrong view. Keep the order of the field list. There
     * are no null checks, and a null argument also makes its alias null.
     */
    public RegistrationBinding(RelativeLayout root, SwitchMaterial aggrementSwitch, LinearLayout aggrementSwitchLayout,
            TextInputEditText birthDateEditText, TextInputLayout birthDateTextInputLayout, TextInputLayout cepTextInputLayout,
            TextInputEditText cityEditText, TextInputLayout cityTextInputLayout, Spinner classificationClientSpinner,
            TextInputEditText complementEditText, TextInputLayout complementTextInputLayout, TextInputEditText confirmEmailEditText,
            TextInputLayout confirmTextInputLayout, TextInputLayout cpfTextInputLayout, TextInputEditText documentCpfEditText,
            TextInputEditText documentRgEditText, TextInputEditText emailEditText, TextInputLayout emailTextInputLayout,
            Spinner familyGroupSpinner, TextInputLayout firstPhoneNumberTextInputLayout, TextInputEditText fullNameEditText,
            TextInputLayout fullNameTextInputLayout, Spinner genderSpinner, Spinner maritalStatusSpinner,
            TextInputEditText neighborhoodEditText, TextInputLayout neighborhoodTextInputLayout, TextInputEditText numberEditText,
            TextInputLayout numberTextInputLayout, TextInputEditText passwordConfirmEditText,
            TextInputLayout passwordConfirmTextInputLayout, TextInputEditText passwordEditText,
            TextInputLayout passwordTextInputLayout, TextInputEditText phoneNumberEditText, TextInputEditText postalCodeEditText,
            LinearLayout privacyPolicyLayout, SwitchMaterial privacyPolicySwitch, TextView privacyPolicySwitchTextView,
            Spinner professionSpinner, LinearLayout receiveNotificationLayout, SwitchMaterial receiveNotificationSwitch,
            LinearLayout receiveOfferLayout, SwitchMaterial receiveOfferSwitch, TextInputLayout rgTextInputLayout,
            TextInputLayout secondPhoneNumberTextInputLayout, TextInputEditText stateEditText, TextInputLayout stateTextInputLayout,
            Spinner storeSpinner, TextInputEditText streetEditText, TextInputEditText telephoneNumberEditText,
            Spinner typePersonSpinner) {
        this.root = root;
        this.aggrementSwitch = aggrementSwitch;
        this.aggrementSwitchLayout = aggrementSwitchLayout;
        this.birthDateEditText = birthDateEditText;
        this.birthDateTextInputLayout = birthDateTextInputLayout;
        this.cepTextInputLayout = cepTextInputLayout;
        this.cityEditText = cityEditText;
        this.cityTextInputLayout = cityTextInputLayout;
        this.classificationClientSpinner = classificationClientSpinner;
        this.complementEditText = complementEditText;
        this.complementTextInputLayout = complementTextInputLayout;
        this.confirmEmailEditText = confirmEmailEditText;
        this.confirmTextInputLayout = confirmTextInputLayout;
        this.cpfTextInputLayout = cpfTextInputLayout;
        this.documentCpfEditText = documentCpfEditText;
        this.documentRgEditText = documentRgEditText;
        this.emailEditText = emailEditText;
        this.emailTextInputLayout = emailTextInputLayout;
        this.familyGroupSpinner = familyGroupSpinner;
        this.firstPhoneNumberTextInputLayout = firstPhoneNumberTextInputLayout;
        this.fullNameEditText = fullNameEditText;
        this.fullNameTextInputLayout = fullNameTextInputLayout;
        this.genderSpinner = genderSpinner;
        this.maritalStatusSpinner = maritalStatusSpinner;
        this.neighborhoodEditText = neighborhoodEditText;
        this.neighborhoodTextInputLayout = neighborhoodTextInputLayout;
        this.numberEditText = numberEditText;
        this.numberTextInputLayout = numberTextInputLayout;
        this.passwordConfirmEditText = passwordConfirmEditText;
        this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
        this.passwordEditText = passwordEditText;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.phoneNumberEditText = phoneNumberEditText;
        this.postalCodeEditText = postalCodeEditText;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.privacyPolicySwitch = privacyPolicySwitch;
        this.privacyPolicySwitchTextView = privacyPolicySwitchTextView;
        this.professionSpinner = professionSpinner;
        this.receiveNotificationLayout = receiveNotificationLayout;
        this.receiveNotificationSwitch = receiveNotificationSwitch;
        this.receiveOfferLayout = receiveOfferLayout;
        this.receiveOfferSwitch = receiveOfferSwitch;
        this.rgTextInputLayout = rgTextInputLayout;
        this.secondPhoneNumberTextInputLayout = secondPhoneNumberTextInputLayout;
        this.stateEditText = stateEditText;
        this.stateTextInputLayout = stateTextInputLayout;
        this.storeSpinner = storeSpinner;
        this.streetEditText = streetEditText;
        this.telephoneNumberEditText = telephoneNumberEditText;
        this.typePersonSpinner = typePersonSpinner;
        // rgEditText is documentRgEditText, telephoneEditText is telephoneNumberEditText rather
        // than phoneNumberEditText, and cepEditText is postalCodeEditText.
        this.rgEditText = documentRgEditText;
        this.telephoneEditText = telephoneNumberEditText;
        this.cepEditText = postalCodeEditText;
        // Consent aliases map to their switches: notifications to receiveNotificationSwitch,
        // offers to receiveOfferSwitch, terms to aggrementSwitch and privacy policy to
        // privacyPolicySwitch. Checking through either name ticks the same switch.
        this.notificationsCheckBox = receiveNotificationSwitch;
        this.offersCheckBox = receiveOfferSwitch;
        this.termsCheckBox = aggrementSwitch;
        this.privacyPolicyCheckBox = privacyPolicySwitch;
    }

    /**
     * Returns the RelativeLayout passed as root, typed as View for the ViewBinding contract.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
