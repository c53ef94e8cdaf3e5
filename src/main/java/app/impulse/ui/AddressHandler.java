/*
 * Receives the postal code lookup's result for AddressFormFragment. It closes the shared loading
 * dialog, then either marks the postal code field as unknown or clears that error and fills the
 * billing street. It reaches the street field through the form's AddressInfoFragment, so those
 * child fragments must already exist.
 */
package app.impulse.ui;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import dialogs.AppDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The postal code lookup's answer for the card form: the street found is filled in; an unknown
 * code is said on the postal code field.
 */
public final class AddressHandler extends Lambda<Unit> implements Function2<JSONObject, String, Unit> {
    public final AddressFormFragment fragment;

    public AddressHandler(AddressFormFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(JSONObject address, String error) {
        // The loading dialog is shared static state; it is closed here whatever the result, so it
        // never stays up after the lookup ends.
        if (AppDialogs.loadingDialog != null && AppDialogs.loadingDialog.isShowing()) {
            AppDialogs.loadingDialog.dismiss();
        }
        TextInputLayout cepLayout = fragment.getBinding().cepLayout;
        // Only a null address counts as not found; the error string is not read.
        if (address == null) {
            cepLayout.setError("CEP não encontrado");
            return Unit.INSTANCE;
        }
        // Clears an error left by an earlier failed lookup.
        cepLayout.setError(null);
        AddressFragment addressFragment = fragment.addressInfoFragment.addressFragment;
        // optString gives an empty string when "logradouro" is missing, so the street is then
        // cleared; the number is never filled.
        addressFragment.streetEditText.setText(address.optString("logradouro"));
        return Unit.INSTANCE;
    }
}
