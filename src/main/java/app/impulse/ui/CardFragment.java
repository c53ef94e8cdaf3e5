/*
 * Holds the new-card form. The number field comes from a ScrollFormBinding, while the expiry and
 * CVV fields are looked up directly. onCreateView must run before cardNumber or addFields, since
 * both read views set there. addFields registers three inputs on the caller's form, each with its
 * own check and message.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.afollestad.vvalidator.form.Form;

import app.network.DigitsUtil;
import caltanor.fgl.com.queiroz.R;
import databinding.ScrollFormBinding;
import inputs.InputBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A new card's number, expiry and security code. A typed number must be a valid card number; its
 * error shows on the number field itself.
 */
public final class CardFragment extends Fragment {
    public ScrollFormBinding binding;
    public EditText expiryEditText;
    public EditText cvvEditText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.card_fragment, container, false);
        binding = new ScrollFormBinding(root, root.findViewById(R.id.inputField));
        expiryEditText = root.findViewById(R.id.expiryEditText);
        cvvEditText = root.findViewById(R.id.cvvEditText);
        return root;
    }

    /** The card's digits as typed. */
    public String cardNumber() {
        // Reads the field at call time and passes the text through DigitsUtil.onlyDigits.
        return DigitsUtil.onlyDigits(((EditText) binding.inputField).getText().toString());
    }

    /** Adds the card's fields to the form. */
    public void addFields(Form form) {
        EditText numberField = (EditText) binding.inputField;
        form.input(numberField, "card_number", false, (Function1<InputBuilder, Unit>) input -> {
            input.hint().text = "Digite o número do cartão";
            // The rule passes whenever the number field holds at least one character.
            // InvalidCardNumberConfigurator is passed alongside the rule, and a
            // ShowTextInputErrorAction holding this fragment handles how the error is shown.
            input.addRule(() -> numberField.getText().length() > 0, InvalidCardNumberConfigurator.INSTANCE);
            input.errorHandler = new ShowTextInputErrorAction(this);
            return Unit.INSTANCE;
        });
        form.input(expiryEditText, "expiry", false, (Function1<InputBuilder, Unit>) input -> {
            // The whole text must match a month from 01 to 12, a slash and two digits. So "09/27"
            // passes, while "9/27" and "13/27" fail.
            input.addCheck("Digite a validade no formato MM/AA", (Function1<EditText, Boolean>) field ->
                    field.getText().toString().matches("(0[1-9]|1[0-2])/\\d{2}"));
            return Unit.INSTANCE;
        });
        form.input(cvvEditText, "cvv", false, (Function1<InputBuilder, Unit>) input -> {
            // The text must be exactly 3 or 4 digits and nothing else: "123" and "1234" pass,
            // while "12" and "12a" fail.
            input.addCheck("Digite o código de 3 ou 4 dígitos", (Function1<EditText, Boolean>) field ->
                    field.getText().toString().matches("\\d{3,4}"));
            return Unit.INSTANCE;
        });
    }
}
