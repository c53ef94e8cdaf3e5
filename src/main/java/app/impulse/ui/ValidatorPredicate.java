/*
 * Sets up a phone field for InputBuilder: a hint and one check that counts the digits left after
 * DigitsUtil.onlyDigits strips everything else.
 */
package app.impulse.ui;

import android.widget.EditText;

import app.network.DigitsUtil;
import inputs.InputBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The contact phone checks: typed, and 10 or 11 digits with the area code.
 */
public final class ValidatorPredicate extends Lambda<Unit> implements Function1<InputBuilder, Unit> {
    public static final ValidatorPredicate INSTANCE = new ValidatorPredicate();

    public ValidatorPredicate() {
        super(1);
    }

    @Override
    public Unit invoke(InputBuilder input) {
        input.hint().text = "Digite seu telefone";
        input.addCheck("Digite um telefone válido, com DDD", (Function1<EditText, Boolean>) field -> {
            // "(11) 2345-6789" keeps 10 digits and passes; a number typed without the area code,
            // with 8 or 9 digits, fails.
            int digits = DigitsUtil.onlyDigits(field.getText().toString()).length();
            return digits == 10 || digits == 11;
        });
        return Unit.INSTANCE;
    }
}
