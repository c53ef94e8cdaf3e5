/*
 * Shows a card-form validation failure directly on the text input. With a non-empty
 * ValidationError list it sets the first message as the error of the binding's inputField. No
 * scrolling is done.
 */
package app.impulse.ui;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import databinding.ScrollFormBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import validation.ValidationError;

public final class ShowTextInputErrorAction extends Lambda implements Function2 {
    /**
     * The fragment's binding is read on each call, so the error goes to the fragment's current
     * view.
     */
    public final CardFragment fragment;

    public ShowTextInputErrorAction(CardFragment cardFragment) {
        super(2);
        this.fragment = cardFragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        EditText editText = (EditText) o;
        List errors = (List) o1;
        // The binding is checked only when there is an error; an empty list returns without
        // touching the views.
        if (!errors.isEmpty()) {
            ScrollFormBinding scrollFormBinding = this.fragment.binding;
            if (scrollFormBinding != null) {
                ((TextInputEditText) scrollFormBinding.inputField).setError(((ValidationError) CollectionsKt.first(errors)).message);
            } else {
                // Reached when there are errors but the fragment's binding is not yet set.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
