/*
 * Error handler for the postal code field that writes to cepLayout on the fragment's binding.
 */
package app.impulse.ui;

import android.widget.EditText;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import validation.ValidationError;

/**
 * Shows the first error of the card form's postal code on its layout, or clears it.
 */
public final class FieldErrorAction extends Lambda<Unit> implements Function2<EditText, List<ValidationError>, Unit> {
    public final AddressFormFragment fragment;

    public FieldErrorAction(AddressFormFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(EditText field, List<ValidationError> errors) {
        // An empty list sets null, which clears the error. Otherwise only the first message shows,
        // so a field with two errors shows just the first.
        fragment.getBinding().cepLayout.setError(errors.isEmpty() ? null : errors.get(0).message);
        return Unit.INSTANCE;
    }
}
