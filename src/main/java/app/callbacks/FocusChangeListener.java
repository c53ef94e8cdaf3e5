/*
 * Both branches act only when a field loses focus. The target is cast by kind, so the object
 * passed must match that kind. The CEP branch sends a lookup through RequestSender and fills the
 * fields from AddressRequestCallback's result on the UI thread.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;

import app.AppConfig;
import app.api.AddressRequestCallback;
import app.network.DigitsUtil;
import app.network.RequestSender;
import app.validation.TextStyler;
import utils.AppUtils;

/**
 * Focus listener of two fields, by kind. 1: the club login's CPF field, which on losing focus marks
 * a complete CPF that is not valid. 2: the registration's CEP field, which on losing focus looks a
 * complete CEP up and fills the address fields with what it finds.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing, so checks wait until the user leaves the field.
        if (hasFocus) {
            return;
        }
        switch (kind) {
            case 1: {
                LoginCRMActivity activity = (LoginCRMActivity) target;
                String cpf = DigitsUtil.onlyDigits(activity.binding.cpfEditText.getText().toString());
                // Only an 11-digit entry is judged. Shorter input sets the error to null, so a
                // half-typed CPF is not flagged: for example, "123.456" strips to six digits and
                // clears any error.
                activity.binding.cpfEditText.setError(cpf.length() == 11 && !TextStyler.isValid(cpf) ? "CPF inválido." : null);
                return;
            }
            default: {
                ZoomboxUserRegistrationActivity activity = (ZoomboxUserRegistrationActivity) target;
                String cep = DigitsUtil.onlyDigits(String.valueOf(activity.binding.postalCodeEditText.getText()));
                // A lookup is sent only for exactly 8 digits. For example, "12345-678" becomes
                // "12345678" and is sent, while "1234" is skipped.
                if (cep.length() != 8) {
                    return;
                }
                // The URL is the configured prefix with the digits and "/json/" appended, so the
                // prefix must end where the digits belong.
                RequestSender.send(AppUtils.createRequest(AppConfig.getInstance().brandConfig.postcodeUrl + cep + "/json/", null),
                        new AddressRequestCallback((address, error) -> {
                            // A failed or unknown lookup leaves the fields as typed, and no error
                            // is shown.
                            if (address != null) {
                                // The callback may run off the main thread, so the fields are
                                // written on the UI thread.
                                activity.runOnUiThread(() -> {
                                    fill(activity.binding.streetEditText, address.optString("logradouro"));
                                    fill(activity.binding.neighborhoodEditText, address.optString("bairro"));
                                    fill(activity.binding.cityEditText, address.optString("localidade"));
                                    fill(activity.binding.stateEditText, address.optString("uf"));
                                });
                            }
                            return kotlin.Unit.INSTANCE;
                        }));
            }
        }
    }

    private static void fill(EditText field, String value) {
        // optString gives an empty string for a missing key. Such a value leaves the field's
        // current text in place.
        if (!value.isEmpty()) {
            field.setText(value);
        }
    }
}
