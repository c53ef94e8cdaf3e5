/*
 * Shows a validation failure on the contact form. It is called with the validated field and its
 * list of ValidationError. When the list is non-empty, it sets the first error's message on the
 * fragment's fieldLayout and smoothly scrolls the form so the field container is in view.
 */
package app.impulse.ui;

import android.widget.EditText;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import validation.ValidationError;

public final class ShowFieldErrorAction extends Lambda implements Function2 {
    /**
     * Views come from the fragment's getBinding(), so the target layouts are fixed whatever field
     * is passed in.
     */
    public final ContactFragment fragment;

    public ShowFieldErrorAction(ContactFragment contactFragment) {
        super(2);
        this.fragment = contactFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        // An empty list means the field passed, and nothing changes; any error already shown stays
        // in place.
        if (!errors.isEmpty()) {
            // Only the first message is shown, even when several rules failed.
            this.fragment.getBinding().fieldLayout.setError(((ValidationError) CollectionsKt.first(errors)).message);
            // Scrolls to the container's top edge on the x = 0 axis so the field with the error
            // comes into view.
            this.fragment.getBinding().scrollView.smoothScrollTo(0, this.fragment.getBinding().fieldContainer.getTop());
        }
        return Unit.INSTANCE;
    }
}
