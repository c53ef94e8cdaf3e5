/*
 * Shows the street and number inputs and adds both to the parent's form through addFields. The
 * number field lives in a NumberFieldBinding, read back through number().
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.afollestad.vvalidator.form.Form;
import com.google.android.material.textfield.TextInputLayout;

import caltanor.fgl.com.queiroz.R;
import databinding.NumberFieldBinding;
import inputs.InputBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The billing address's street and number; both must be typed.
 */
public final class AddressFragment extends Fragment {
    public NumberFieldBinding binding;
    public EditText streetEditText;
    public TextInputLayout streetLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.address_fragment, container, false);
        // The number field is held as the binding's textField and cast back to EditText wherever
        // it is used.
        binding = new NumberFieldBinding(root, root.findViewById(R.id.numberEditText));
        streetEditText = root.findViewById(R.id.streetEditText);
        streetLayout = root.findViewById(R.id.streetLayout);
        return root;
    }

    public String number() {
        // Valid only after onCreateView; before that, binding is null.
        return ((EditText) binding.textField).getText().toString();
    }

    /** Adds the street and number to the form. */
    public void addFields(Form form) {
        // The street's checks come from StreetInputConfigurator, which is given this fragment.
        form.input(streetEditText, "street", false, new StreetInputConfigurator(this));
        form.input((EditText) binding.textField, "number", false, (Function1<InputBuilder, Unit>) input -> {
            // The number field gets one check, with this message, run through
            // NonBlankFieldPredicate.
            input.addCheck("Digite o número", new NonBlankFieldPredicate(this));
            return Unit.INSTANCE;
        });
    }
}
