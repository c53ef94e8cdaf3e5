package app.impulse.ui;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import checks.NullChecks;
import collections.ListUtils;
import databinding.ScrollFormBinding;
import functions.TwoArgFunction;
import helpers.StringHelpers;
import lambdas.FunctionBase;
import results.Done;
import validation.ValidationError;

public final class ShowTextInputErrorAction extends FunctionBase implements TwoArgFunction {
    public final CardFragment fragment;

    public ShowTextInputErrorAction(CardFragment cardFragment) {
        super(2);
        this.fragment = cardFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        // Only the first error is shown, and it is set on the input field itself, not on a
        // surrounding layout. A null fragment binding throws instead of being skipped.
        if (!StringHelpers.checkedIsEmpty(editText, "$noName_0", errors, "errors")) {
            ScrollFormBinding scrollFormBinding = this.fragment.binding;
            if (scrollFormBinding != null) {
                ((TextInputEditText) scrollFormBinding.inputField).setError(((ValidationError) ListUtils.first(errors)).message);
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        }
        return Done.INSTANCE;
    }
}
