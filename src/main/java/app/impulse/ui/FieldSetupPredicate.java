/*
 * A shared, stateless configurator that adds one check to the postal code input.
 */
package app.impulse.ui;

import android.widget.EditText;

import inputs.InputBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The postal code checks: a complete "00000-000" code.
 */
public final class FieldSetupPredicate extends Lambda<Unit> implements Function1<InputBuilder, Unit> {
    public static final FieldSetupPredicate INSTANCE = new FieldSetupPredicate();

    public FieldSetupPredicate() {
        super(1);
    }

    @Override
    public Unit invoke(InputBuilder input) {
        // Only the length counts here. Exactly 9 characters, as in 12345-678 with its hyphen,
        // passes; 8 or 10 characters fail.
        input.addCheck("Digite um CEP válido", (Function1<EditText, Boolean>) field -> field.getText().length() == 9);
        return Unit.INSTANCE;
    }
}
