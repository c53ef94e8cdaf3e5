package app.impulse.ui;

import android.widget.EditText;

import java.util.List;

import collections.ListUtils;
import functions.TwoArgFunction;
import helpers.StringHelpers;
import lambdas.FunctionBase;
import results.Done;
import validation.ValidationError;

public final class ShowFieldErrorAction extends FunctionBase implements TwoArgFunction {
    public final ContactFragment fragment;

    public ShowFieldErrorAction(ContactFragment contactFragment) {
        super(2);
        this.fragment = contactFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        // Only the first error in the list is shown. The scroll then brings the field container's
        // top edge to the top of the scroll view.
        if (!StringHelpers.checkedIsEmpty(editText, "$noName_0", errors, "errors")) {
            this.fragment.getBinding().fieldLayout.setError(((ValidationError) ListUtils.first(errors)).message);
            this.fragment.getBinding().scrollView.smoothScrollTo(0, this.fragment.getBinding().fieldContainer.getTop());
        }
        return Done.INSTANCE;
    }
}
