/*
 * Predicate used by AddressFragment validation that answers whether its number field holds
 * anything other than spaces. It reads the field through the fragment's binding, strips every
 * space and returns true when characters remain.
 */
package app.impulse.ui;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import databinding.NumberFieldBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NonBlankFieldPredicate extends Lambda implements Function1 {
    /**
     * Only the fragment's binding is used; the EditText passed to invoke is checked for null and
     * otherwise ignored.
     */
    public final AddressFragment fragment;

    public NonBlankFieldPredicate(AddressFragment addressFragment) {
        super(1);
        this.fragment = addressFragment;
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((EditText) o, "it");
        NumberFieldBinding numberFieldBinding = this.fragment.binding;
        if (numberFieldBinding != null) {
            // Only the plain space character is removed, case-insensitivity is off, and tabs or
            // newlines count as content: "  " gives false, " 12 " gives true.
            return Boolean.valueOf(StringsKt.replace(((EditText) numberFieldBinding.textField).getText().toString(), " ", "", false).length() > 0);
        }
        // Reached when the binding has not been set yet, for example before the fragment's view
        // exists.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
