package app.impulse.ui;

import android.widget.EditText;

import java.util.List;

import collections.ListUtils;
import functions.TwoArgFunction;
import helpers.StringHelpers;
import lambdas.FunctionBase;
import results.Done;
import validation.ValidationError;

public final class ShowFieldErrorAndScrollAction extends FunctionBase implements TwoArgFunction {
    public final AddressFormFragment fragment;

    public ShowFieldErrorAndScrollAction(AddressFormFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        // Only the first error is shown on inputLayout. The scroll then brings inputContainer's
        // top edge to the top of formScrollView.
        if (!StringHelpers.checkedIsEmpty(editText, "$noName_0", errors, "errors")) {
            this.fragment.getBinding().inputLayout.setError(((ValidationError) ListUtils.first(errors)).message);
            this.fragment.getBinding().formScrollView.smoothScrollTo(0, this.fragment.getBinding().inputContainer.getTop());
        }
        return Done.INSTANCE;
    }
}
