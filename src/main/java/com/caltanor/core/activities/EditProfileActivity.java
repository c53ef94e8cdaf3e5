/*
 * Edits the customer's profile in a masked form. The CPF comes from the intent, the stored club
 * user id or the profile, in that order. After the form is filled and handed to FormHelper,
 * findCrmCustomer looks the CPF up in the club. A match is kept in customer and fills the address
 * fields. The form code works through the public helpers: setLoading, showError, and
 * showCrmRegistration, which asks for a new club password.
 */
package com.caltanor.core.activities;

import android.os.Bundle;

import com.caltanor.core.enums.CRMCompany;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.IzioCRMCustomer;

import java.util.Map;

import app.callbacks.ConfirmDialogClickListener;
import app.callbacks.EditProfileFormInitializer;
import app.impulse.ui.LoadingDialog;
import app.network.DigitsUtil;
import app.network.RequestSender;
import app.session.ActivityRouter;
import app.session.PreferenceStore;
import application.App;
import base.BaseActivity;
import databinding.EditProfileBinding;
import dialogs.AppDialogs;
import helper.FormHelper;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import mask.MaskTextWatcher;
import org.json.JSONObject;
import utils.AppUtils;
import xd.CustomerExistsResponse;

/**
 * The customer's profile: the form its rules check, saved to the backend and, for an Izio club,
 * synced with the club (a new club customer first sets a club password). The club login opens it
 * with the CPF to complete (USER_CPF); the menu opens it for the signed-in club member (the
 * CRM_USER_ID the club sign-in keeps) or else the saved profile. The address, which the club sync
 * sends, comes from the club record.
 */
public final class EditProfileActivity extends BaseActivity {

    public EditProfileBinding binding;
    public UserProfile profile;
    public final PreferenceStore preferences = App.Companion.getPreferences();
    /** The Izio club customer of this CPF, null while none is known. */
    public IzioCRMCustomer customer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        profile = UserProfile.Companion.getCurrent();
        // Order of sources: the intent extra, then CRM_USER_ID when it is not empty, then the
        // profile document. For example, with no extra and an empty CRM_USER_ID, the document is
        // used.
        String cpf = getIntent().getStringExtra("USER_CPF");
        if (cpf == null) {
            cpf = preferences.getString("CRM_USER_ID").isEmpty() ? profile.getDocument() : preferences.getString("CRM_USER_ID");
        }
        binding.userNameEditText.setText(profile.getName());
        binding.emailEditText.setText(profile.getEmail());
        // The masks are attached before the fields get their values, so the initial text is
        // formatted too.
        binding.cpfEditText.addTextChangedListener(new MaskTextWatcher("[000].[000].[000]-[00]", binding.cpfEditText));
        binding.phoneEditText.addTextChangedListener(new MaskTextWatcher("([00])[0][0000]-[0000]", binding.phoneEditText));
        binding.birthDateEditText.addTextChangedListener(new MaskTextWatcher("[00]/[00]/[0000]", binding.birthDateEditText));
        binding.zipCodeInput.addTextChangedListener(new MaskTextWatcher("[00000]-[000]", binding.zipCodeInput));
        binding.cpfEditText.setText(cpf);
        binding.phoneEditText.setText(profile.getPhoneNumber());
        binding.birthDateEditText.setText(profile.getBirthDate());
        // The form's checks and saving are wired by EditProfileFormInitializer, which receives
        // this activity.
        FormHelper.form(this, new EditProfileFormInitializer(this));
        // The lookup runs last, after the fields are filled. Its address results arrive later and
        // overwrite those fields.
        findCrmCustomer(cpf);
    }

    /**
     * For an Izio club, asks whether the CPF is already a club customer, to update it rather than
     * register it, and fills the address fields from its record.
     */
    private void findCrmCustomer(String cpf) {
        CRMModule module = ActivityRouter.INSTANCE.getCurrentModule();
        // The lookup runs only with a CPF and a current CRM module whose company is the one this
        // request supports.
        if (cpf == null || module == null || module.getCompany() != CRMCompany.IZIO) {
            return;
        }
        // A missing base URL becomes an empty prefix before the request path.
        String baseUrl = module.getBaseURL() != null ? module.getBaseURL() : "";
        // The CPF is passed through DigitsUtil.onlyDigits before it goes into the JSON body.
        Map parameters = MapsKt.mapOf(new Pair<>("cod_cpf", DigitsUtil.onlyDigits(cpf)));
        RequestSender.send(DigitsUtil.buildAuthRequest(baseUrl + "/PessoaRest/api/Pessoa/VerificarPessoaExiste/token", module.getToken(),
                new JSONObject(parameters).toString()), new CustomerExistsResponse((found, error) -> {
            // The customer is set even when the result is null, so a failed lookup leaves none
            // known. The address fields are filled only on a match, and the zip code goes through
            // its mask.
            customer = found;
            if (customer != null) {
                binding.zipCodeInput.setText(customer.getZipCode());
                binding.addressInput.setText(customer.getStreet());
                binding.numberInput.setText(customer.getNumber());
                binding.complementInput.setText(customer.getComplement());
                binding.neighborhoodInput.setText(customer.getNeighborhood());
                binding.cityInput.setText(customer.getCity());
                binding.stateInput.setText(customer.getState());
            }
            return kotlin.Unit.INSTANCE;
        }));
    }

    public final void showError(String message) {
        AppUtils.showToast(this, message);
    }

    public final void setLoading(boolean loading) {
        // Each call makes a new dialog and does not keep it. Showing is skipped while the activity
        // is finishing.
        if (loading) {
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.setCancelable(false);
            if (!isFinishing()) {
                dialog.show();
            }
        } else if (AppDialogs.loadingDialog != null && AppDialogs.loadingDialog.isShowing()) {
            // Hiding acts on AppDialogs.loadingDialog, and only while it shows.
            AppDialogs.loadingDialog.dismiss();
        }
    }

    /** Asks for the new club password (6 digits) and its confirmation; completion gets it. */
    public final void showCrmRegistration(Function1 completion) {
        // A ConfirmDialogClickListener in mode 0 is built from both entered values, this activity
        // and the completion.
        AppDialogs.showPasswordDialog(this, (password, confirmation) -> new ConfirmDialogClickListener(password, confirmation, this, completion, 0));
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is hidden before super.onDestroy, so it does not outlive the screen.
        setLoading(false);
        super.onDestroy();
    }
}
