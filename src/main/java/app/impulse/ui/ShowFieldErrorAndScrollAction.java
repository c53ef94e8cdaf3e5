/*
 * Shows a validation failure on the address form. Called with the field and its ValidationError
 * list, it puts the first message on the fragment's inputLayout when the list is non-empty. It
 * then smoothly scrolls formScrollView to the top of inputContainer.
 */
package app.impulse.ui;

import android.widget.EditText;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import validation.ValidationError;

public final class ShowFieldErrorAndScrollAction extends Lambda implements Function2 {
    /**
     * Only the fragment's binding is used; the EditText argument is not read.
     */
    public final AddressFormFragment fragment;

    public ShowFieldErrorAndScrollAction(AddressFormFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        // An empty list means the check passed, so neither the error text nor the scroll position
        // changes.
        if (!errors.isEmpty()) {
            this.fragment.getBinding().inputLayout.setError(((ValidationError) CollectionsKt.first(errors)).message);
            // The scroll target is the container's top edge, so the field and its error text come
            // into view.
            this.fragment.getBinding().formScrollView.smoothScrollTo(0, this.fragment.getBinding().inputContainer.getTop());
        }
        return Unit.INSTANCE;
    }
}
