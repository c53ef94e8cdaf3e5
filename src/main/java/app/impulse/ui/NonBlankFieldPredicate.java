package app.impulse.ui;

import android.widget.EditText;

import checks.NullChecks;
import databinding.NumberFieldBinding;
import functions.OneArgFunction;
import lambdas.FunctionBase;
import text.StringOps;

public final class NonBlankFieldPredicate extends FunctionBase implements OneArgFunction {
    public final AddressFragment fragment;

    public NonBlankFieldPredicate(AddressFragment addressFragment) {
        super(1);
        this.fragment = addressFragment;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is only null-checked. The value tested comes from the fragment's own
        // textField.
        NullChecks.checkParameter((EditText) o, "it");
        NumberFieldBinding numberFieldBinding = this.fragment.binding;
        if (numberFieldBinding != null) {
            // Only plain spaces are removed: "   " gives false, while a tab or other whitespace
            // still counts as content.
            return Boolean.valueOf(StringOps.replace(((EditText) numberFieldBinding.textField).getText().toString(), " ", "").length() > 0);
        }
        NullChecks.throwUninitialized("binding");
        throw null;
    }
}
