/*
 * A Kotlin function object that returns true while the address form's sameAddress flag is false.
 * It reads the flag at each call, so a change to the flag takes effect at the next validation.
 */
package app.impulse.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The condition of the card form's postal code checks: they apply while the billing address is
 * not the delivery address.
 */
public final class FieldChangeAction extends Lambda<Boolean> implements Function0<Boolean> {
    public final AddressFormFragment fragment;

    public FieldChangeAction(AddressFormFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke() {
        return !fragment.sameAddress;
    }
}
