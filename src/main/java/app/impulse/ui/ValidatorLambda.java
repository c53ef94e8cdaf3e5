/*
 * A no-argument Kotlin function that reads the ContactFragment's binding on every call, so the
 * result follows the field container's current visibility.
 */
package app.impulse.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The condition of the contact field's checks: they apply while the field is shown.
 */
public final class ValidatorLambda extends Lambda<Boolean> implements Function0<Boolean> {
    public final ContactFragment fragment;

    public ValidatorLambda(ContactFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke() {
        // INVISIBLE counts as hidden, the same as GONE.
        return fragment.getBinding().fieldContainer.getVisibility() == View.VISIBLE;
    }
}
