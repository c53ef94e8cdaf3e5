/*
 * Collects the registration screen's fields into the activity's shared pendingFields map and sends
 * them to the brand's Zoombox register endpoint. Checks and writes are interleaved, so values
 * accepted before a failure stay in the map. For example, nome, cpfcnpj, nascimento and email
 * remain after a password mismatch. Because put replaces by key, the next attempt overwrites them
 * while keeping their first insertion order. The reply goes to ZoomboxRegisterResultHandler
 * through ZoomboxRegisterCallback.
 */
package app.crm;

import android.text.Editable;
import android.widget.Toast;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ZoomboxRegisterCallback;
import app.AppConfig;
import app.BrandConfig;
import databinding.RegistrationBinding;
import com.github.kittinunf.fuel.core.Method;
import app.network.DigitsUtil;
import app.network.RequestSender;
import utils.AppUtils;
import app.validation.TextStyler;
import com.afollestad.vvalidator.form.FormResult;

public final class RegistrationSubmitter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ZoomboxUserRegistrationActivity activity;
    public RegistrationSubmitter(ZoomboxUserRegistrationActivity activity) { super(1); this.activity = activity; }

    // Validates the form step by step; the first failing step shows a toast, otherwise the "cliente" payload is posted
    @Override
    public Object invoke(Object obj) {
        FormResult scope = (FormResult) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "it");
        ZoomboxUserRegistrationActivity activity = this.activity;
        // The binding must already be set; otherwise the submit throws before anything is written.
        RegistrationBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Editable fullName = binding.fullNameEditText.getText();
        // Name and birth date are optional. Blank values are skipped rather than sent as empty
        // strings, so any earlier value for that key stays in the map.
        if (!(fullName == null || kotlin.text.StringsKt.isBlank(fullName))) {
            activity.pendingFields.put("nome", String.valueOf(binding.fullNameEditText.getText()));
        }
        String cpf = String.valueOf(binding.documentCpfEditText.getText());
        // The CPF is validated and stored in the form that DigitsUtil.onlyDigits returns, never as
        // the raw text of the field.
        if (!TextStyler.isValidCpf(DigitsUtil.onlyDigits(cpf))) {
            // Each failure cancels the shared toast before showing its own, so repeated taps
            // replace the message instead of queuing toasts.
            Toast toast = AppUtils.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            AppUtils.currentToast = null;
            Toast toast1 = Toast.makeText(activity, "CPF inválido.", 1);
            AppUtils.currentToast = toast1;
            if (toast1 != null) {
                toast1.show();
            }
        } else {
            // cpfcnpj is written only after the CPF passes, so a rejected CPF leaves any earlier
            // value untouched.
            activity.pendingFields.put("cpfcnpj", DigitsUtil.onlyDigits(cpf));
            Editable birthDate = binding.birthDateEditText.getText();
            if (!(birthDate == null || kotlin.text.StringsKt.isBlank(birthDate))) {
                activity.pendingFields.put("nascimento", String.valueOf(binding.birthDateEditText.getText()));
            }
            Editable email = binding.emailEditText.getText();
            if (email == null || kotlin.text.StringsKt.isBlank(email) || !kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(binding.emailEditText.getText()), String.valueOf(binding.confirmEmailEditText.getText()))) {
                Toast toast2 = AppUtils.currentToast;
                if (toast2 != null) {
                    toast2.cancel();
                }
                AppUtils.currentToast = null;
                Toast toast3 = Toast.makeText(activity, "Os emails devem ser iguais.", 1);
                AppUtils.currentToast = toast3;
                if (toast3 != null) {
                    toast3.show();
                }
            } else {
                activity.pendingFields.put("email", String.valueOf(binding.emailEditText.getText()));
                // length() counts the characters of the text. With minPasswordLength 4, "abc" (3)
                // is rejected and "abcd" passes.
                if (binding.passwordEditText.length() < activity.minPasswordLength) {
                    Toast toast4 = AppUtils.currentToast;
                    if (toast4 != null) {
                        toast4.cancel();
                    }
                    AppUtils.currentToast = null;
                    Toast toast5 = Toast.makeText(activity, "A senha deve ter no mínimo 4 dígitos.", 1);
                    AppUtils.currentToast = toast5;
                    if (toast5 != null) {
                        toast5.show();
                    }
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(binding.passwordEditText.getText()), String.valueOf(binding.passwordConfirmEditText.getText()))) {
                    Toast toast6 = AppUtils.currentToast;
                    if (toast6 != null) {
                        toast6.cancel();
                    }
                    AppUtils.currentToast = null;
                    Toast toast7 = Toast.makeText(activity, "As senhas devem ser iguais.", 1);
                    AppUtils.currentToast = toast7;
                    if (toast7 != null) {
                        toast7.show();
                    }
                } else {
                    Editable password = binding.passwordEditText.getText();
                    // A password made only of spaces can pass the checks above, but it is blank,
                    // so senha is then not written.
                    if (!(password == null || kotlin.text.StringsKt.isBlank(password))) {
                        activity.pendingFields.put("senha", String.valueOf(binding.passwordEditText.getText()));
                    }
                    Editable mobile = binding.phoneNumberEditText.getText();
                    if (!(mobile == null || kotlin.text.StringsKt.isBlank(mobile))) {
                        // Only the phone's digits are sent, while the telefone field below is sent
                        // as typed.
                        activity.pendingFields.put("celular", DigitsUtil.onlyDigits(String.valueOf(binding.phoneNumberEditText.getText())));
                    }
                    // These address and contact fields are written unconditionally; an empty field
                    // is sent as an empty string, not left out.
                    activity.pendingFields.put("rg", String.valueOf(binding.rgEditText.getText()));
                    activity.pendingFields.put("telefone", String.valueOf(binding.telephoneEditText.getText()));
                    activity.pendingFields.put("cep", String.valueOf(binding.cepEditText.getText()));
                    activity.pendingFields.put("estado", String.valueOf(binding.stateEditText.getText()));
                    activity.pendingFields.put("cidade", String.valueOf(binding.cityEditText.getText()));
                    activity.pendingFields.put("bairro", String.valueOf(binding.neighborhoodEditText.getText()));
                    activity.pendingFields.put("rua", String.valueOf(binding.streetEditText.getText()));
                    activity.pendingFields.put("number", String.valueOf(binding.numberEditText.getText()));
                    activity.pendingFields.put("complemento", String.valueOf(binding.complementEditText.getText()));
                    // The four consent boxes are checked in a fixed order. Each must be ticked, so
                    // the value stored for each is always true.
                    if (!binding.notificationsCheckBox.isChecked()) {
                        Toast toast8 = AppUtils.currentToast;
                        if (toast8 != null) {
                            toast8.cancel();
                        }
                        AppUtils.currentToast = null;
                        Toast toast9 = Toast.makeText(activity, "É necessário aceitar receber notificações!", 1);
                        AppUtils.currentToast = toast9;
                        if (toast9 != null) {
                            toast9.show();
                        }
                    } else {
                        // A boolean is stored as a Boolean object, so it serialises as a JSON true
                        // rather than as a string.
                        activity.pendingFields.put("recebernotificacao", binding.notificationsCheckBox.isChecked());
                        if (!binding.offersCheckBox.isChecked()) {
                            Toast toast10 = AppUtils.currentToast;
                            if (toast10 != null) {
                                toast10.cancel();
                            }
                            AppUtils.currentToast = null;
                            Toast toast11 = Toast.makeText(activity, "É necessário aceitar receber e-mails de ofertas!", 1);
                            AppUtils.currentToast = toast11;
                            if (toast11 != null) {
                                toast11.show();
                            }
                        } else {
                            activity.pendingFields.put("receberoferta", binding.offersCheckBox.isChecked());
                            if (!binding.termsCheckBox.isChecked()) {
                                Toast toast12 = AppUtils.currentToast;
                                if (toast12 != null) {
                                    toast12.cancel();
                                }
                                AppUtils.currentToast = null;
                                Toast toast13 = Toast.makeText(activity, "É necessário aceitar a campanha e os termos do regulamento!", 1);
                                AppUtils.currentToast = toast13;
                                if (toast13 != null) {
                                    toast13.show();
                                }
                            } else {
                                activity.pendingFields.put("aceite", binding.termsCheckBox.isChecked());
                                if (!binding.privacyPolicyCheckBox.isChecked()) {
                                    Toast toast14 = AppUtils.currentToast;
                                    if (toast14 != null) {
                                        toast14.cancel();
                                    }
                                    AppUtils.currentToast = null;
                                    Toast toast15 = Toast.makeText(activity, "É necessário aceitar a política de privacidade!", 1);
                                    AppUtils.currentToast = toast15;
                                    if (toast15 != null) {
                                        toast15.show();
                                    }
                                } else {
                                    activity.pendingFields.put("politicaprivacidade", binding.privacyPolicyCheckBox.isChecked());
                                    // The activity's own map is sent, so it also carries profissao
                                    // and idprofissao if the profession spinner set them.
                                    LinkedHashMap userMap = activity.pendingFields;
                                    // The body has a single key, giving JSON of the form
                                    // {"cliente": {...}} with the collected fields nested inside.
                                    Map requestMap = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("cliente", userMap));
                                    ZoomboxRegisterResultHandler handler = new ZoomboxRegisterResultHandler(activity);
                                    AppConfig.AppConfigHolder holder = AppConfig.HOLDER;
                                    BrandConfig brand = holder.getInstance().brand;
                                    // checkNotNull throws if the brand configuration is unset,
                                    // before any request is built.
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(brand);
                                    int brandId = brand.brandId;
                                    BrandConfig brand2 = holder.getInstance().brand;
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(brand2);
                                    // Example: with brandId 7, the URL is baseUrl followed by
                                    // "/zoombox/register?brand_id=7".
                                    String url = brand2.baseUrl + "/zoombox/register?brand_id=" + brandId;
                                    String userJson = new org.json.JSONObject(requestMap).toString();
                                    // The JSON string is the POST body, and the reply reaches
                                    // ZoomboxRegisterResultHandler, which holds the activity.
                                    RequestSender.send(DigitsUtil.request(url, Method.POST, userJson), new ZoomboxRegisterCallback(handler));
                                }
                            }
                        }
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
