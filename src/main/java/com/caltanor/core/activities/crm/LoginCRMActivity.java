/*
 * Drives the loyalty-club sign-in screen: onCreate builds the form from the inflated layout, masks
 * the CPF and phone fields, loads notices and tabs, and shapes the form for the CRM company of
 * ActivityRouter's current module. accessCRM, the access button handler, then branches on that
 * company. It either calls a remote API through RequestSender with a handler object that carries
 * the flow on, or opens EditProfileActivity with request code 1, whose result can come back into
 * loginWithPassword. Successful logins end in loginAndOpenHome or the same steps written inline:
 * they write IS_CRM_LOGGED and CRM_USER_ID to the shared PreferenceStore and replace this screen
 * with the home activity. Loading dialogs live in the static AppDialogs.loadingDialog so code
 * outside this class can reach them, and one shared toast lives in AppUtils.currentToast.
 */
package com.caltanor.core.activities.crm;


import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.validation.TextStyler;

import dialogs.AppDialogs;

import api.ApiClient;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.github.kittinunf.fuel.core.Method;

import kotlin.jvm.internal.Lambda;

import com.google.android.material.tabs.TabLayout;
import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.enums.CRMCompany;
import com.caltanor.core.model.AppNotice;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.model.brand.Module;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.CustomerCRMPropz;
import com.caltanor.core.model.crm.CustomerCRMZoombox;

import network.ApiService;

import androidx.viewbinding.ViewBindings;

import mask.MaskTextWatcher;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

import app.databinding.InputFormBinding;

import md.ClickableLink;
import app.network.DigitsUtil;
import app.network.RequestSender;

import caltanor.fgl.com.queiroz.R;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.listeners.OfferDetailClickListener;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import utils.AppUtils;

import ui.tabs.MainTabs;

import application.App;
import app.AppConfig;
import app.BrandConfig;
import listeners.ConfirmClickAction;

import app.session.ActivityRouter;
import app.session.PreferenceStore;

import app.callbacks.CancelClickListener;
import app.callbacks.ClickActionListener;
import app.callbacks.DialogClickHandler;
import app.callbacks.FocusChangeListener;
import app.callbacks.OkClickListener;

import xd.CustomerExistsResponse;
import xd.ExtrabomApi;
import xd.ExtrabomLoginResponse;
import xd.FormOptionsResponse;
import xd.MercafacilLoginResponse;
import analytics.ProductAnalytics;
import xd.ValidatorPredicate;
import xd.ZoomboxApi;
import xd.ZoomboxLoginResponse;

import app.crm.CustomerExistsHandler;
import app.crm.CustomerLookupHandler;
import app.crm.FocusListener;
import app.crm.FormOptionsHandler;
import app.crm.AutoLoginHandler;
import app.crm.InputDialogClickListener;
import xd.IzioLoginResponse;
import app.crm.LoginResultHandler;
import app.crm.NoticeHandler;

import app.impulse.ui.LoadingDialog;
import app.impulse.ui.NoticeDialog;

import base.BaseActivity;

/**
 * Sign-in screen for the CRM module currently chosen in ActivityRouter; its branches all key off
 * CRMModule.getCompany().
 */
public final class LoginCRMActivity extends BaseActivity {

    public static final int NONE = 0;

    /**
     * Assigned in onCreate and null before it, so no method that touches the form may run earlier.
     */
    public InputFormBinding binding;

    /**
     * Taken from App in onCreate; every read below checks it for null before writing login flags
     * or phone numbers.
     */
    public PreferenceStore sessionStore;

    /**
     * The current profile at creation time; validateAndSaveInputs writes the phone number and
     * document into it field by field.
     */
    public UserProfile userProfile;

    /**
     * Only the PROPZ login callback sets this. While it is null, a valid CPF in the PROPZ branch
     * triggers a lookup before any login attempt.
     */
    public CustomerCRMPropz propzCustomer;
    /**
     * Chooses between the lookup path and the form-validation path in the IZIO, MERCAFACIL and
     * ZOOMBOX branches; retryEnter resets it to false.
     */
    public boolean loginInProgress;

    /**
     * Kept as a field so the same listener instance is attached to the CPF field in onCreate.
     */
    public final FocusChangeListener cpfFocusListener = new FocusChangeListener(this, 1);

    // Looks up a required child view and fails like generated view binding code does.
    private static View requireChildView(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.login_crm_activity, null, false);
        TabLayout bottomTabMenu = (TabLayout) requireChildView(view, R.id.bottomTabMenu);
        Button btnAccess = (Button) requireChildView(view, R.id.btnAccess);
        TextView btnRetryEnter = (TextView) requireChildView(view, R.id.btnRetryEnter);
        EditText cpfEditText = (EditText) requireChildView(view, R.id.cpfEditText);
        ImageView ellipsisImageView = (ImageView) requireChildView(view, R.id.ellipsisImageView);
        ProgressBar loadingTabBar = (ProgressBar) requireChildView(view, R.id.loadingTabBar);
        EditText passwordEditText = (EditText) requireChildView(view, R.id.passwordEditText);
        EditText phoneEditText = (EditText) requireChildView(view, R.id.phoneEditText);
        Button registerButton = (Button) requireChildView(view, R.id.register_button);
        CheckBox termsCheckBox = (CheckBox) requireChildView(view, R.id.termsCheckBox);
        ConstraintLayout termsContainer = (ConstraintLayout) requireChildView(view, R.id.termsContainer);
        TextView termsTextView = (TextView) requireChildView(view, R.id.termsTextView);
        // The result is discarded; the call only makes inflation fail fast when the layout lacks
        // this container.
        requireChildView(view, R.id.textViewsContainer);

        ConstraintLayout root = (ConstraintLayout) view;
        // The binding wraps the same views that setContentView installs, so later findViewById
        // calls return these objects.
        binding = new InputFormBinding(root, bottomTabMenu, btnAccess, btnRetryEnter, cpfEditText, ellipsisImageView,
                loadingTabBar, passwordEditText, phoneEditText, registerButton, termsCheckBox, termsContainer, termsTextView);
        setContentView(root);

        // Both are process-wide singletons read once. A profile replaced later is not seen by this
        // screen.
        sessionStore = App.Companion.getPreferenceStore();
        userProfile = UserProfile.Companion.getCurrent();

        binding.cpfEditText.setOnFocusChangeListener(cpfFocusListener);

        // The mask takes 11 digits, so typing 12345678901 shows 123.456.789-01.
        // DigitsUtil.onlyDigits strips the punctuation again wherever the CPF is read.
        MaskTextWatcher cpfMask = new MaskTextWatcher("[000].[000].[000]-[00]", binding.cpfEditText);

        binding.cpfEditText.addTextChangedListener(cpfMask);

        // The phone mask also holds 11 digits: a two-digit area code, a single digit, then four
        // and four.
        MaskTextWatcher phoneMask = new MaskTextWatcher("([00]) [0] [0000]-[0000]", binding.phoneEditText);

        binding.phoneEditText.addTextChangedListener(phoneMask);

        binding.phoneEditText.setOnFocusChangeListener(new FocusListener(this, 0));

        ApiService apiService = ApiClient.INSTANCE.getService();
        BrandConfig config = AppConfig.Companion.getInstance().brandConfig;
        // A missing brand configuration throws here rather than sending a request without a brand
        // id.
        Intrinsics.checkNotNull(config);
        // Notices are requested only by brand id; NoticeHandler receives the reply and works with
        // this activity.
        apiService.getAppNotices(null, config.brandId, null, new NoticeHandler(this));

        ActivityRouter activityRouter = ActivityRouter.INSTANCE;

        // The static flag is only ever set to true here and never cleared, and it is set before
        // the tabs are built.
        if (activityRouter.hasModule(Module.FLIPBOOKS)) MainTabs.showFlipbooks = true;
        TabLayout tabMenu = findViewById(R.id.bottomTabMenu);
        MainTabs.setupTabs(this, tabMenu);
        tabMenu.setVisibility(View.VISIBLE);
        // Tab 0 is marked selected for this screen.
        MainTabs.selectTab(getApplicationContext(), 0, tabMenu);

        ProgressBar progressBar = findViewById(R.id.loadingTabBar);
        // Same view as binding.loadingTabBar, so the next line overrides this and the bar ends up
        // visible.
        progressBar.setVisibility(View.GONE);

        binding.loadingTabBar.setVisibility(View.VISIBLE);

        ActivityRouter router = ActivityRouter.INSTANCE;
        // With no current module the switch is skipped and every view keeps its layout visibility.
        CRMModule crm = router.getCurrentModule();

        if (crm != null) {
            switch (crm.getCompany()) {
                case PROPZ: {
                    binding.termsContainer.setVisibility(View.VISIBLE);

                    // Each pair joins a word of the terms sentence to the listener run when that
                    // word is tapped. The privacy label is lowercased with the default locale so
                    // it matches a lowercase occurrence, because the search below is
                    // case-sensitive.
                    Pair[] termsTextWithCallbacks = {
                            new Pair<>(getString(R.string.rules), new OfferDetailClickListener(LoginCRMActivity.this, 4)),
                            new Pair<>(getString(R.string.privacy_policy).toLowerCase(Locale.getDefault()), new ConfirmClickAction(LoginCRMActivity.this, 3)),
                            new Pair<>(getString(R.string.use_terms), new ClickActionListener(LoginCRMActivity.this, 3))
                    };
                    List<Pair> termsListTextWithCallbacks = kotlin.collections.CollectionsKt.listOf(termsTextWithCallbacks);

                    CRMModule clubModule = router.getCurrentModule();
                    // The sentence is formatted with the club name, or with null when the module
                    // has gone away between the two router reads.
                    binding.termsTextView.setText(getString(R.string.propz_terms_buttons_text,
                            clubModule == null ? null : clubModule.getClubName()));
                    TextView textView = binding.termsTextView;

                    // The spannable is built from the text just formatted, so the indices found
                    // below line up with it.
                    SpannableString spannableString = new SpannableString(textView.getText());

                    // Make each term inside the sentence clickable
                    for (Pair link : termsListTextWithCallbacks) {
                        ClickableLink cs = new ClickableLink(textView, link);

                        String fullTextSplit = textView.getText().toString();
                        String textToFind = (String) link.getFirst();
                        // Case-sensitive search from index 0, so only the first occurrence of a
                        // label is linked. Each label must occur in the sentence; a miss gives -1
                        // and setSpan rejects the range.
                        int startIndex = StringsKt.indexOf(fullTextSplit, textToFind, 0, false);
                        // Worked example: a label 5 characters long found at index 10 gives the
                        // span 10 to 15, and the end index is exclusive.
                        int endIndex = textToFind.length() + startIndex;

                        spannableString.setSpan(cs, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Without LinkMovementMethod the spans are drawn but taps never reach their
                    // listeners.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(spannableString, TextView.BufferType.SPANNABLE);
                }
                break;
                case EXTRABOM: {
                    // Login here uses only the CPF, so the password field and its ellipsis icon
                    // are hidden along with the terms.
                    binding.passwordEditText.setVisibility(View.GONE);
                    binding.ellipsisImageView.setVisibility(View.GONE);
                    binding.termsContainer.setVisibility(View.GONE);
                }
                break;
                case ZOOMBOX: {
                    // Login needs a password here. The terms container stays visible, but its
                    // checkbox and text are hidden.
                    binding.passwordEditText.setVisibility(View.VISIBLE);
                    binding.ellipsisImageView.setVisibility(View.VISIBLE);
                    binding.termsCheckBox.setVisibility(View.GONE);
                    binding.termsTextView.setVisibility(View.GONE);
                }
                break;
                default: {
                    binding.termsContainer.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * Static, and called with the activity as an argument. A null getEnableRegistering counts as
     * enabled, because only an explicit FALSE fails areEqual.
     */
    public static final void configureRegistration(LoginCRMActivity loginCRMActivity) {
        ActivityRouter router = ActivityRouter.INSTANCE;
        CRMModule crmModule = router.getCurrentModule();
        if (crmModule == null) return;
        if (!Intrinsics.areEqual(crmModule.getEnableRegistering(), Boolean.FALSE)) {
            // Switches the form into registration mode: the phone is shown, the password is
            // hidden, the button reads as register, and the retry link appears for going back.
            loginCRMActivity.binding.phoneEditText.setVisibility(View.VISIBLE);
            loginCRMActivity.binding.passwordEditText.setVisibility(View.GONE);
            loginCRMActivity.binding.btnAccess.setText(R.string.cadastrar);
            loginCRMActivity.binding.btnRetryEnter.setVisibility(View.VISIBLE);

        } else {
            // With registering turned off, an external registration link opens in whatever app
            // handles ACTION_VIEW for that URI.
            if (crmModule.getRegistrationLink() != null) {
                String registrationLink = crmModule.getRegistrationLink();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(registrationLink));
                loginCRMActivity.startActivity(intent);
            } else {
                String message = Intrinsics.stringPlus("CPF não cadastrado no ", crmModule.getClubName());
                // The previous shared toast is cancelled first, so messages replace each other
                // instead of queueing.
                Toast toast = AppUtils.currentToast;
                if (toast != null) toast.cancel();
                AppUtils.currentToast = null;
                Toast newToast = Toast.makeText(loginCRMActivity, message, Toast.LENGTH_LONG);
                AppUtils.currentToast = newToast;
                if (newToast != null) newToast.show();
            }
        }

    }

    /**
     * The argument may be masked; only its digits are sent, and CustomerExistsHandler gets those
     * same digits to continue with.
     */
    public final void checkCustomerExists(String string) {
        String cleanCPF = DigitsUtil.onlyDigits(string);
        String url;

        LoadingDialog newDialog = new LoadingDialog(this, null, 1);
        // Stored globally before showing so the response side can reach and dismiss it. It is not
        // cancellable, so the user waits for the reply.
        AppDialogs.loadingDialog = newDialog;
        newDialog.setCancelable(false);

        // A dialog is not shown while the activity is finishing, because attaching a window to a
        // closing activity can fail.
        if (!isFinishing()) {
            LoadingDialog loadingDialog = AppDialogs.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        CustomerExistsHandler callback = new CustomerExistsHandler(this, cleanCPF);

        ActivityRouter router = ActivityRouter.INSTANCE;
        CRMModule module = router.getCurrentModule();
        String urlAux = module != null ? module.getBaseURL() : null;
        // A missing base URL becomes an empty string, which leaves a bare path as the request URL.
        if (urlAux == null) urlAux = "";
        url = urlAux + "/PessoaRest/api/Pessoa/VerificarPessoaExiste/token";

        Map parameters = kotlin.collections.MapsKt.mapOf(new Pair<>("cod_cpf", cleanCPF));
        // The body is a one-key JSON object, for example {"cod_cpf":"12345678901"}.
        String parametersFromJson = new org.json.JSONObject(parameters).toString();
        module = router.getCurrentModule();
        String bearerToken = module != null ? module.getToken() : null;

        // The module token goes in as the bearer credential; a null token is passed through
        // unchanged.
        RequestSender.send(DigitsUtil.buildAuthRequest(url, bearerToken, parametersFromJson), new CustomerExistsResponse(callback));
    }

    /**
     * Runs only when there is a module, registering is not explicitly FALSE, and the company is
     * ZOOMBOX; any other case returns without showing a dialog.
     */
    public final void loadZoomboxFormOptions() {
        ActivityRouter router = ActivityRouter.INSTANCE;
        CRMModule module = router.getCurrentModule();
        if (module == null) {
            return;
        }

        if (Intrinsics.areEqual(module.getEnableRegistering(), Boolean.FALSE)) {
            return;
        }

        if (module.getCompany() != CRMCompany.ZOOMBOX) return;

        AppConfig.Companion appConfig = AppConfig.Companion;
        Intrinsics.checkNotNull(appConfig.getInstance().brandConfig);

        LoadingDialog newDialog = new LoadingDialog(this, null, 1);
        AppDialogs.loadingDialog = newDialog;
        newDialog.setCancelable(false);

        if (!isFinishing()) {
            LoadingDialog loadingDialog = AppDialogs.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        ZoomboxApi zoomboxApi = ZoomboxApi.INSTANCE;

        FormOptionsHandler callback = new FormOptionsHandler(this);
        BrandConfig brandConfig = appConfig.getInstance().brandConfig;
        Intrinsics.checkNotNull(brandConfig);
        int brandId = brandConfig.brandId;
        BrandConfig config = appConfig.getInstance().brandConfig;
        Intrinsics.checkNotNull(config);
        // The brand id goes in the query string, so brand 7 gives
        // baseUrl/zoombox/form_options?brand_id=7.
        String requestUrl = config.baseUrl + "/zoombox/form_options?brand_id=" + brandId;
        RequestSender.send(DigitsUtil.buildRequestWithMethod(requestUrl, Method.GET, null, 6), new FormOptionsResponse(callback));
    }

    /**
     * Registration button handler. Only IZIO and ZOOMBOX act; the other companies do nothing here.
     */
    public final void registerCRM(View view) {
        ActivityRouter router = ActivityRouter.INSTANCE;
        CRMModule module = router.getCurrentModule();
        if (module == null) return;
        CRMCompany companyByName = module.getCompany();
        if (companyByName == null) return;
        switch (companyByName) {
            case IZIO: {
                String cpf = DigitsUtil.onlyDigits(binding.cpfEditText.getText().toString());
                Intent intent = new Intent(this, EditProfileActivity.class);
                intent.putExtra("USER_CPF", cpf);
                // Request code 1 is what onActivityResult checks before signing in with a returned
                // password.
                startActivityForResult(intent, 1);
                break;
            }
            case MERCAFACIL:
                break;
            case PROPZ:
                break;
            case ZOOMBOX:
                loadZoomboxFormOptions();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the Boolean found flag from the existence check. The value must be non-null,
     * because it is unboxed directly.
     */
    public static final class ExtrabomCheckCallback extends Lambda implements Function1 {
        final LoginCRMActivity activity;
        final String cpf;

        public ExtrabomCheckCallback(LoginCRMActivity loginCRMActivity, String cpf) {
            super(1);
            this.activity = loginCRMActivity;
            this.cpf = cpf;
        }

        @Override
        public final Object invoke(Object o) {
            if ((Boolean) o) {
                // A found customer is logged in right away with the CPF that was searched.
                loginAndOpenHome(activity, cpf);
            } else {
                Context context = activity;
                String message = context.getString(R.string.not_found_register);
                AppNotice notice = new AppNotice(message, false, null);
                new NoticeDialog(context, notice).show();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Shared success path. The flags are written before the home activity starts so it can read
     * them, and finish removes this screen from the back stack.
     */
    public static final void loginAndOpenHome(LoginCRMActivity activity, String cpfInput) {
        PreferenceStore sessionStore = activity.sessionStore;
        if (sessionStore != null) sessionStore.put("IS_CRM_LOGGED", Boolean.TRUE);

        PreferenceStore store = activity.sessionStore;
        if (store != null) store.putString("CRM_USER_ID", cpfInput);

        ActivityRouter router = ActivityRouter.INSTANCE;
        Class homeAux = router.getHomeActivityClass();

        Intent intent = new Intent(activity, homeAux);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing home instance instead of
        // stacking a new one on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("USER_CPF", cpfInput);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Access button handler. The CPF digits are read once here; several branches re-read the field
     * after validation.
     */
    public final void accessCRM(View view) {
        Method post = Method.POST;
        String text = binding.cpfEditText.getText().toString();
        String cpf = DigitsUtil.onlyDigits(text);

        ActivityRouter router = ActivityRouter.INSTANCE;
        CRMModule module = router.getCurrentModule();
        if (module == null) return;

        CRMCompany companyByName = module.getCompany();
        switch (companyByName) {
            case IZIO: {
                // First pass with a valid CPF: ask the server whether the person exists and let
                // CustomerExistsHandler decide what follows.
                if (!loginInProgress && TextStyler.isValid(cpf)) {
                    module.getUsesPassword();

                    checkCustomerExists(cpf);
                    return;
                }

                // Reached only with loginInProgress set or an invalid CPF. An invalid CPF also
                // fails validation, so the profile screen opens only while loginInProgress is set
                // and both CPF and phone are valid.
                if (validateAndSaveInputs()) {
                    String text2 = binding.cpfEditText.getText().toString();
                    String cpfInput = DigitsUtil.onlyDigits(text2);
                    Intent intent = new Intent(this, EditProfileActivity.class);
                    intent.putExtra("USER_CPF", cpfInput);
                    startActivityForResult(intent, 1);
                }
                break;
            }
            case PROPZ: {
                // The terms checkbox gates the whole PROPZ branch; unchecked, only the agreement
                // toast further down is shown.
                if (((CheckBox) binding.termsCheckBox).isChecked()) {
                    // Without a known customer, a valid non-empty CPF is first looked up with no
                    // phone number. After that, the CPF and phone are sent together as a login.
                    if (propzCustomer == null && cpf.length() > 0 && TextStyler.isValid(cpf)) {
                        ValidatorPredicate.INSTANCE.validate(cpf, null, new CustomerLookupHandler(this, cpf));
                    } else {
                        if (validateAndSaveInputs()) {
                            String text2 = binding.cpfEditText.getText().toString();
                            String cpfInput = DigitsUtil.onlyDigits(text2);

                            String text3 = binding.phoneEditText.getText().toString();
                            String phoneNumber = DigitsUtil.onlyDigits(text3);

                            final class PropzLoginCallback extends Lambda implements Function2 {

                                PropzLoginCallback() {
                                    super(2);
                                }

                                @Override
                                public final Object invoke(Object obj, Object obj2) {
                                    CustomerCRMPropz customer = (CustomerCRMPropz) obj;
                                    String error = (String) obj2;
                                    // Only a null error logs in; any error string leaves the
                                    // screen as it is. The digits are stripped again, although
                                    // cpfInput already holds digits only.
                                    if (error == null) {
                                        propzCustomer = customer;

                                        PreferenceStore store = sessionStore;
                                        if (store != null) store.put("IS_CRM_LOGGED", Boolean.TRUE);
                                        PreferenceStore userStore = sessionStore;
                                        if (userStore != null) userStore.putString("CRM_USER_ID", DigitsUtil.onlyDigits(cpfInput));
                                        Class homeAux = ActivityRouter.INSTANCE.getHomeActivityClass();
                                        Intent intent = new Intent(LoginCRMActivity.this, homeAux);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("USER_CPF", DigitsUtil.onlyDigits(cpfInput));
                                        startActivity(intent);
                                        finish();
                                    }

                                    return Unit.INSTANCE;
                                }
                            }
                            ValidatorPredicate.INSTANCE.validate(cpfInput, phoneNumber, new PropzLoginCallback());
                        }
                    }
                    return;
                }

                Toast toast = AppUtils.currentToast;
                if (toast != null) toast.cancel();
                AppUtils.currentToast = null;
                // The new toast is stored before show, so the next message can cancel it.
                AppUtils.currentToast = Toast.makeText(this, "Você precisa concordar com o regulamento, política de privacidade, termos e condições de uso para continuar.", Toast.LENGTH_LONG);
                Toast toast2 = AppUtils.currentToast;
                if (toast2 == null) return;
                toast2.show();
                break;
            }
            case MERCAFACIL: {
                // Same inverted test as IZIO: the remote lookup runs only for a valid CPF while no
                // login is in progress.
                if (loginInProgress || !TextStyler.isValid(cpf)) {
                    if (validateAndSaveInputs()) {
                        String text2 = binding.cpfEditText.getText().toString();
                        String cpfInput = DigitsUtil.onlyDigits(text2);
                        Intent intent = new Intent(this, EditProfileActivity.class);
                        intent.putExtra("USER_CPF", cpfInput);
                        startActivityForResult(intent, 1);
                    }
                    return;
                }

                String cleanCPF = DigitsUtil.onlyDigits(cpf);
                LoadingDialog newDialog = new LoadingDialog(this, null, 1);
                AppDialogs.loadingDialog = newDialog;
                newDialog.setCancelable(false);

                if (!isFinishing()) {
                    LoadingDialog loadingDialog = AppDialogs.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                }

                LoginResultHandler callback = new LoginResultHandler(this, cleanCPF);
                String url;

                router = ActivityRouter.INSTANCE;
                CRMModule urlModule = router.getCurrentModule();
                String urlAux = urlModule != null ? urlModule.getMercafacilV1Url() : null;
                if (urlAux == null) urlAux = "";
                StringBuilder stringBuilder = new StringBuilder();
                // The CPF digits become a path segment, for example base/loyalty/12345678901. A
                // missing base URL leaves a bare path.
                url = stringBuilder.append(urlAux).append("/loyalty/").append(DigitsUtil.onlyDigits(cleanCPF)).toString();

                CRMModule tokenModule = router.getCurrentModule();
                String bearerToken = tokenModule == null ? null : tokenModule.getToken();

                // Bearer-authenticated request with no body; LoginResultHandler continues with the
                // clean CPF.
                RequestSender.send(DigitsUtil.buildAuthRequestWithToken(url, bearerToken, null, null, 14), new MercafacilLoginResponse(callback));
                break;
            }
            case ZOOMBOX: {
                String userPassword = binding.passwordEditText.getText().toString();

                // An empty password is still sent; only the CPF and loginInProgress are checked
                // before the request.
                if (!loginInProgress && TextStyler.isValid(cpf)) {
                    ZoomboxApi zoomboxApi = ZoomboxApi.INSTANCE;

                    final class ZoomboxLoginCallback extends Lambda implements Function2 {

                        ZoomboxLoginCallback() {
                            super(2);
                        }

                        @Override
                        public final Object invoke(Object obj, Object obj2) {
                            CustomerCRMZoombox customer = (CustomerCRMZoombox) obj;
                            String error = (String) obj2;
                            // Success needs both a null error and a customer. The name and phone
                            // are saved before leaving so the next screen can read them.
                            if (error == null && customer != null) {
                                PreferenceStore store = sessionStore;
                                if (store != null) store.putString("CRM_USER_NAME", customer.getFullName());
                                PreferenceStore phoneStore = sessionStore;
                                if (phoneStore != null) {
                                    String phone = customer.getPhone();
                                    phoneStore.putString("MAIN_PHONE_NUMBER",
                                            phone != null ? DigitsUtil.onlyDigits(StringsKt.replace(phone, "+55", "", false)) : "");
                                }
                                loginAndOpenHome(LoginCRMActivity.this, cpf);
                            } else if (Intrinsics.areEqual(error, "451")) {
                                // Unknown customer: offer to register
                                AlertDialog.Builder builder = new AlertDialog.Builder(LoginCRMActivity.this, R.style.AppCompatAlertDialogStyle);
                                builder.setTitle(R.string.warning);
                                builder.setMessage(R.string.zoombox_register_message);
                                builder.setPositiveButton(R.string.yes, new DialogClickHandler(LoginCRMActivity.this, 1));
                                builder.setNegativeButton(R.string.cancel, CancelClickListener.INSTANCE);
                                // The negative button is greyed only after show, because the
                                // dialog's buttons exist only from then on.
                                builder.show().getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
                            } else if (Intrinsics.areEqual(error, "400")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(LoginCRMActivity.this, R.style.AppCompatAlertDialogStyle);
                                builder.setTitle(R.string.alert_somenthing_wrong);
                                builder.setMessage(R.string.wrong_password);
                                builder.setPositiveButton(R.string.ok, OkClickListener.INSTANCE);
                                builder.show();
                            }
                            return Unit.INSTANCE;
                        }
                    }

                    ZoomboxLoginCallback callback = new ZoomboxLoginCallback();
                    AppConfig.Companion appConfig = AppConfig.Companion;
                    BrandConfig crmConfig = appConfig.getInstance().brandConfig;
                    Intrinsics.checkNotNull(crmConfig);
                    String url = Intrinsics.stringPlus(crmConfig.baseUrl, "/zoombox/login");
                    BrandConfig brandConfig = appConfig.getInstance().brandConfig;
                    Intrinsics.checkNotNull(brandConfig);
                    int brandId = brandConfig.brandId;

                    // brand_id is boxed as an Integer, so it is written as a JSON number next to
                    // the two strings.
                    Map parameters = MapsKt.mapOf(new Pair[]{
                            new Pair<>("login", cpf),
                            new Pair<>("senha", userPassword),
                            new Pair<>("brand_id", Integer.valueOf(brandId))
                    });
                    String json = new JSONObject(parameters).toString();

                    RequestSender.send(DigitsUtil.buildRequestWithMethod(url, post, json, 4), new ZoomboxLoginResponse(callback));
                }
                break;
            }
            case EXTRABOM: {
                // A blank CPF sends nothing and gives no feedback.
                if (!StringsKt.isBlank(cpf)) {

                    ExtrabomApi extrabom = ExtrabomApi.INSTANCE;
                    ExtrabomCheckCallback callback = new ExtrabomCheckCallback(this, cpf);

                    CRMModule currentModule = extrabom.currentModule();
                    // The module's token and secret are used as the login username and password,
                    // with fixed strings when either is missing.
                    String user = currentModule != null ? currentModule.getToken() : null;
                    if (user == null) user = "YOUR_CRM_USERNAME";

                    currentModule = extrabom.currentModule();
                    String secret = currentModule != null ? currentModule.getSecret() : null;
                    if (secret == null) secret = "YOUR_CRM_PASSWORD";

                    Map parameters = MapsKt.mapOf(new Pair[]{
                            new Pair<>("username", user),
                            new Pair<>("password", secret)
                    });
                    String json = new org.json.JSONObject(parameters).toString();

                    currentModule = extrabom.currentModule();
                    String elasticUrl = currentModule != null ? currentModule.getBaseURL() : null;
                    // Without a module base URL the brand's crmUrl is used, and "/login" is
                    // appended to whichever applies.
                    if (elasticUrl == null) elasticUrl = AppConfig.Companion.getInstance().brandConfig.crmUrl;

                    RequestSender.send(DigitsUtil.buildRequestWithBodyAndNull(elasticUrl + "/login", post, json, null, 12),
                            new ExtrabomLoginResponse(callback, cpf));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Undoes configureRegistration's form changes but leaves the password field's visibility
     * alone.
     */
    public final void retryEnter(View view) {
        binding.phoneEditText.setVisibility(View.GONE);
        binding.btnAccess.setText(R.string.acessar);
        // INVISIBLE rather than GONE keeps the space the link takes up in the layout.
        binding.btnRetryEnter.setVisibility(View.INVISIBLE);
        loginInProgress = false;

    }

    @Override
    public final void showPhoneNumber(String phoneNumber) {
        PreferenceStore store = sessionStore;
        // Fills the field from MAIN_PHONE_NUMBER, which the ZOOMBOX login saves; with no store the
        // field is set to null and shows empty.
        binding.phoneEditText.setText(store != null ? store.getString("MAIN_PHONE_NUMBER") : null);
    }

    /**
     * Counts down from 2, one point per input. Each valid value is written to the profile even
     * when the other one fails.
     */
    public final boolean validateAndSaveInputs() {

        String phoneNumber1 = binding.phoneEditText.getText().toString();
        String phoneNumber = DigitsUtil.onlyDigits(phoneNumber1);

        int validInputs = 2;

        if (phoneNumber.length() == 0) {
            // Example: an empty phone with a valid CPF leaves 1, so the result is false, but the
            // document has already been saved on the profile.
            validInputs -= 1;
        } else {
            UserProfile userProfile = this.userProfile;
            if (userProfile != null) userProfile.setPhoneNumber(phoneNumber);
        }

        String text = binding.cpfEditText.getText().toString();
        String cpf = DigitsUtil.onlyDigits(text);

        // An empty CPF is rejected before TextStyler.isValid is called; a masked but incomplete
        // CPF has fewer digits and is left to isValid.
        if (cpf.length() == 0 || !TextStyler.isValid(cpf)) {
            validInputs -= 1;
        } else {
            UserProfile userProfile = this.userProfile;
            if (userProfile != null) userProfile.setDocument(cpf);
        }

        return validInputs == 2;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, including the return from EditProfileActivity.
        ProductAnalytics.INSTANCE.logScreen("tela_login_clube", this);
    }

    /** Read by the phone field's focus listener; nothing depends on its value. */
    public static final int CLASS_INIT = 0;

    /** The phone field was touched: the phone number is asked for in the sheet, which fills it in. */
    public final void onFieldFocused() {
        askPhoneNumber();
    }

    public final void showMessage(String message) {
        AppUtils.showToast(this, message);
    }

    /** Asks for the club password and its confirmation; completion gets it once both match. */
    public final void askPassword(Function1 completion) {
        // The lambda builds a new InputDialogClickListener for each press, with both entries, this
        // activity and the completion.
        AppDialogs.showPasswordDialog(this, (password, confirmation) -> new InputDialogClickListener(password, confirmation, this, completion, 0));
    }

    /** Signs in to Izio with the CPF and password; AutoLoginHandler finishes with the token it gets. */
    public final void loginWithPassword(String cpf, String password) {
        // Same blocking-dialog pattern as checkCustomerExists, using the constructor without the
        // extra arguments.
        AppDialogs.loadingDialog = new LoadingDialog(this);
        AppDialogs.loadingDialog.setCancelable(false);
        if (!isFinishing()) AppDialogs.loadingDialog.show();
        CRMModule module = ActivityRouter.INSTANCE.getCurrentModule();
        String baseUrl = module != null && module.getBaseURL() != null ? module.getBaseURL() : "";
        // The CPF is cut to digits before it is sent and before it is handed to AutoLoginHandler,
        // so a masked field value works too.
        Map parameters = MapsKt.mapOf(new Pair[]{new Pair<>("cod_cpf", DigitsUtil.onlyDigits(cpf)), new Pair<>("nom_senha", password)});
        RequestSender.send(DigitsUtil.buildAuthRequest(baseUrl + "/PessoaRest/api/Pessoa/Login/token", module != null ? module.getToken() : null,
                new JSONObject(parameters).toString()), new IzioLoginResponse(new AutoLoginHandler(this, DigitsUtil.onlyDigits(cpf))));
    }

    /** Back from the profile completion: a club registration with a password signs in with it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only request code 1 with RESULT_OK and a non-null CRM_PASSWORD extra; any other
        // return leaves the form unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getStringExtra("CRM_PASSWORD") != null) {
            // The raw masked field text is passed on; loginWithPassword strips it to digits.
            loginWithPassword(binding.cpfEditText.getText().toString(), data.getStringExtra("CRM_PASSWORD"));
        }
    }
}
