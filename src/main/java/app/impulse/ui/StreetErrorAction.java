/*
 * A two-argument Kotlin function that puts street validation errors on the fragment's
 * streetLayout.
 */
package app.impulse.ui;

import android.widget.EditText;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import validation.ValidationError;

/**
 * Shows the first street error on the street's layout, or clears it.
 */
public final class StreetErrorAction extends Lambda<Unit> implements Function2<EditText, List<ValidationError>, Unit> {
    public final AddressFragment fragment;

    public StreetErrorAction(AddressFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(EditText street, List<ValidationError> errors) {
        // Only the first error's message is shown. An empty list passes null, which removes any
        // error shown before.
        fragment.streetLayout.setError(errors.isEmpty() ? null : errors.get(0).message);
        return Unit.INSTANCE;
    }
}
