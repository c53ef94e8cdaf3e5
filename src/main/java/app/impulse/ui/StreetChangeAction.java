/*
 * A one-argument Kotlin function that says whether the street field holds text.
 */
package app.impulse.ui;

import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The street check: a street is typed.
 */
public final class StreetChangeAction extends Lambda<Boolean> implements Function1<EditText, Boolean> {
    public final AddressFragment fragment;

    public StreetChangeAction(AddressFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke(EditText street) {
        // Whitespace counts as empty, so "  " gives false.
        return !street.getText().toString().trim().isEmpty();
    }
}
