/*
 * Watches the email field of EmailFragment and turns its action button on or off as the text
 * changes. After every edit it reads the input's length from the fragment's binding. With three or
 * more characters the button is enabled and tinted app_color; below that it is disabled and tinted
 * gray. If the binding is not yet set, each access throws UninitializedPropertyAccessException.
 */
package app.impulse.ui;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;
import colors.ContextColors;
import databinding.TextFieldBinding;
import caltanor.fgl.com.queiroz.R;

public final class MinLengthTextWatcher implements TextWatcher {
    /**
     * The fragment's binding is read on every callback instead of being cached, so the watcher
     * always acts on the fragment's current views.
     */
    public final EmailFragment fragment;

    public MinLengthTextWatcher(EmailFragment emailFragment) {
        this.fragment = emailFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextFieldBinding binding1 = this.fragment.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The threshold counts characters, spaces included: "ab" leaves the button off, "abc" or
        // "a b" turns it on.
        if (binding1.input.getText().length() >= 3) {
            TextFieldBinding binding2 = this.fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.actionButton.setEnabled(true);
            EmailFragment emailFragment = this.fragment;
            TextFieldBinding binding3 = emailFragment.binding;
            if (binding3 != null) {
                // The tint changes together with the enabled flag, so the button's color shows
                // whether it can be pressed.
                binding3.actionButton.setBackgroundTintList(ContextColors.getColorStateList(emailFragment.requireContext(), R.color.app_color));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        TextFieldBinding binding4 = this.fragment.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Shorter text, including empty text after clearing the field, disables the button again.
        binding4.actionButton.setEnabled(false);
        EmailFragment emailFragment2 = this.fragment;
        TextFieldBinding binding5 = emailFragment2.binding;
        if (binding5 != null) {
            binding5.actionButton.setBackgroundTintList(ContextColors.getColorStateList(emailFragment2.requireContext(), R.color.gray));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }
}
