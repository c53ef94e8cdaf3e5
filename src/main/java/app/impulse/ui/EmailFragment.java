/*
 * Fragment for the e-mail field of the card form. The action button starts disabled and gray, and
 * a MinLengthTextWatcher holding this fragment watches the field's text. A tap on the button calls
 * submit on the parent fragment, and addFields registers the field as "email" with its error
 * message.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.vvalidator.form.Form;

import caltanor.fgl.com.queiroz.R;
import databinding.TextFieldBinding;
import inputs.InputBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The e-mail step, the last of the card form (AddressFormFragment): its button, which sends the
 * form, is enabled once the e-mail has 3 characters.
 */
public final class EmailFragment extends Fragment {
    public TextFieldBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.email_fragment, container, false);
        binding = new TextFieldBinding(root, root.findViewById(R.id.emailEditText), root.findViewById(R.id.actionButton));
        // The button is disabled and tinted gray from the start, so an empty field cannot submit.
        binding.actionButton.setEnabled(false);
        binding.actionButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray));
        binding.input.addTextChangedListener(new MinLengthTextWatcher(this));
        // The parent is read at click time and cast to AddressFormFragment, so this fragment must
        // be hosted as that fragment's child.
        binding.actionButton.setOnClickListener(v -> ((AddressFormFragment) getParentFragment()).submit());
        return root;
    }

    /** Adds the e-mail field to the form. */
    public void addFields(Form form) {
        form.input(binding.input, "email", false, (Function1<InputBuilder, Unit>) input -> {
            input.errorField().message = "Digite um e-mail válido";
            return Unit.INSTANCE;
        });
    }
}
