/*
 * Finishes a profile save on the edit-profile screen and, for one CRM setup, forwards the profile
 * to the CRM. On a save error it shows a toast with the message. On success the CRM module picks
 * the path: registering enabled or unset with company MERCAFACIL only clears the loading state;
 * registering enabled or unset with company IZIO builds a map of CRM fields from the profile and
 * form, then either opens CRM registration or updates the known customer; any other setup shows a
 * confirmation toast and closes the screen.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.enums.CRMCompany;
import com.caltanor.core.enums.Gender;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.IzioCRMCustomer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import crm.CrmService;
import dialogs.AppDialogs;
import app.network.DigitsUtil;
import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

public final class ProfileSaveCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final CRMModule crmModule;
    public final EditProfileActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
            UserProfile result = (UserProfile)p1;
            String errorMessage = (String)p2;
            // A null result with no error still counts as success; the result itself is never
            // read.
            if(errorMessage == null) {
                // Registering counts as enabled unless the module says otherwise
                CRMModule module = this.crmModule;
                Boolean enableRegistering = module == null ? null : module.getEnableRegistering();
                // The condition is false only when registering is enabled or unset and the company
                // is MERCAFACIL. A null module gives a null company, so it takes this branch.
                if((enableRegistering != null && !enableRegistering) || (module == null ? null : module.getCompany()) != CRMCompany.MERCAFACIL) {
                    CRMModule izioModule = this.crmModule;
                    Boolean izioRegistering = izioModule == null ? null : izioModule.getEnableRegistering();
                    // The same test for IZIO: the toast-and-finish path runs unless registering is
                    // enabled or unset and the company is IZIO, so a null module ends up here.
                    if(!((izioRegistering == null || izioRegistering) && (izioModule == null ? null : izioModule.getCompany()) == CRMCompany.IZIO)) {
                        Context context = this.activity.getApplicationContext();
                        String message = this.activity.getString(R.string.perfilAtualizado);
                        // Replace any toast still on screen
                        Toast currentToast = AppUtils.currentToast;
                        if(currentToast != null) {
                            currentToast.cancel();
                        }

                        AppUtils.currentToast = null;
                        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                        AppUtils.currentToast = toast;
                        if(toast != null) {
                            toast.show();
                        }
                        // The activity closes right after the toast. The toast uses the
                        // application context, so it can stay on screen after finish.
                        this.activity.finish();
                    }
                    else {
                        EditProfileActivity editProfileActivity = this.activity;
                        // The zip code keeps digits only; the other address fields are sent as
                        // typed.
                        String zipCode = DigitsUtil.digitsOnly(((EditText) editProfileActivity.binding.zipCodeInput).getText().toString());
                        String add = ((EditText) editProfileActivity.binding.addressInput).getText().toString();
                        String neighbor = ((EditText) editProfileActivity.binding.neighborhoodInput).getText().toString();
                        String number = ((EditText) editProfileActivity.binding.numberInput).getText().toString();
                        String complete = ((EditText) editProfileActivity.binding.complementInput).getText().toString();
                        String city = ((EditText) editProfileActivity.binding.cityInput).getText().toString();
                        String state = ((EditText) editProfileActivity.binding.stateInput).getText().toString();
                        // Name, document, phone, birth date, e-mail and gender come from the
                        // activity's profile object, while the address fields come from the form
                        // inputs.
                        Gender gender = editProfileActivity.profile.getGender();
                        // Gender is sent as its IZIO value or as an empty string, the landline is
                        // always null, the active, CRM-use and e-mail flags are fixed at 1, and
                        // the push id is read from preferences under PUSH_USER_ID_KEY.
                        Map params = kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair[]{new kotlin.Pair("nom_pessoa", editProfileActivity.profile.getName()), new kotlin.Pair("cod_cpf", DigitsUtil.digitsOnly(editProfileActivity.profile.getDocument())), new kotlin.Pair("des_endereco", add), new kotlin.Pair("des_nro_endereco", number), new kotlin.Pair("des_complemento", complete), new kotlin.Pair("des_nro_celular", DigitsUtil.digitsOnly(editProfileActivity.profile.getPhoneNumber())), new kotlin.Pair("dat_aniversario", editProfileActivity.profile.parseBirthDate()), new kotlin.Pair("des_sexo", gender == null ? "" : Integer.valueOf(gender.getIzioValue())), new kotlin.Pair("bol_ativo", Integer.valueOf(1)), new kotlin.Pair("bol_utiliza_crm", Integer.valueOf(1)), new kotlin.Pair("des_cep", zipCode), new kotlin.Pair("des_cidade", city), new kotlin.Pair("des_estado", state), new kotlin.Pair("des_telefone_fixo", null), new kotlin.Pair("des_bairro", neighbor), new kotlin.Pair("des_email", editProfileActivity.profile.getEmail()), new kotlin.Pair("bol_email_cadastrado", Integer.valueOf(1)), new kotlin.Pair("bol_email_valido", Integer.valueOf(1)), new kotlin.Pair("des_device_id_push", editProfileActivity.preferences.getString("PUSH_USER_ID_KEY"))});
                        String birthDate;
                        try {
                            // An empty or unparseable birth date parses to null: the birthday
                            // fields are left out, and the registration or the update still goes
                            // on.
                            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "br"));
                            birthDate = editProfileActivity.profile.getBirthDate();
                            if(birthDate == null) {
                                birthDate = "";
                            }
                            // parse with a ParsePosition returns null on failure instead of
                            // throwing, and it accepts a leading valid date even when text follows
                            // it.
                            Date date = df.parse(birthDate, new java.text.ParsePosition(0));
                            if(date != null) {
                                // Example: "15/03/1990" gives dia_aniversario 15 and
                                // mes_aniversario 3.
                                Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                                cal.setTime(date);
                                // DAY_OF_MONTH and MONTH (zero-based, so one is added)
                                params.put("dia_aniversario", Integer.valueOf(cal.get(5)));
                                params.put("mes_aniversario", Integer.valueOf(cal.get(2) + 1));
                            }

                            // With no customer on the activity, the open dialog is closed and
                            // showCrmRegistration gets the prepared fields through
                            // CrmRegistrationCallback. With a customer, its id is added as
                            // cod_pessoa and the map goes straight to CrmService.client.register.
                            IzioCRMCustomer customer = editProfileActivity.customer;
                            if(customer == null) {
                                Dialog dialog = AppDialogs.currentDialog;
                                if(dialog != null && dialog.isShowing()) {
                                    Dialog current = AppDialogs.currentDialog;
                                    if(current != null) {
                                        current.dismiss();
                                    }
                                }
                                editProfileActivity.showCrmRegistration(new CrmRegistrationCallback(editProfileActivity, params));
                            }
                            else {
                                params.put("cod_pessoa", customer.getId());
                                CrmService.client.register(params, new ProfileSaveCallback2(editProfileActivity, null));
                            }
                        }
                        catch(Exception e) {
                            // Any failure here skips the CRM update
                        }
                    }
                }
                else {
                    EditProfileActivity editProfileActivity = this.activity;
                    // Only the loading state is cleared here; the screen stays open and no toast
                    // is shown.
                    editProfileActivity.setLoading(false);
                }
            }
            else {
                Context context = this.activity.getApplicationContext();
                // Example: error "timeout" gives "Ocorreram erros ao salvar seus dados (timeout)".
                String message = "Ocorreram erros ao salvar seus dados (" + errorMessage + ')';
                // Cancels any toast still showing and keeps the new one in AppUtils.currentToast,
                // so the next toast anywhere can replace it.
                Toast currentToast = AppUtils.currentToast;
                if(currentToast != null) {
                    currentToast.cancel();
                }

                AppUtils.currentToast = null;
                Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                AppUtils.currentToast = toast;
                if(toast != null) {
                    toast.show();
                }
            }

            return kotlin.Unit.INSTANCE;
    }

    public ProfileSaveCallback(CRMModule crmModule, EditProfileActivity activity) {
            super(2);
            this.crmModule = crmModule;
            this.activity = activity;
    }
}
