/*
 * Configures the street input of AddressFragment when the form's builder calls it with that input
 * as receiver. It sets the hint text, adds one check that uses StreetChangeAction with the same
 * prompt string as its message, and sets StreetErrorAction to handle failures.
 */
package app.impulse.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import inputs.InputBuilder;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class StreetInputConfigurator extends Lambda implements Function1 {
    /**
     * The fragment is passed to both the check and the error handler so they can reach its views.
     */
    public final AddressFragment fragment;

    public StreetInputConfigurator(AddressFragment addressFragment) {
        super(1);
        this.fragment = addressFragment;
    }

    @Override
    public final Object invoke(Object o) {
        InputBuilder input = (InputBuilder) o;
        Intrinsics.checkNotNullParameter(input, "$this$input");
        // hint() gives the hint object, and its text is set to the same prompt string that the
        // check below uses as its message.
        input.hint().text = "Digite sua rua";
        // The message comes first and StreetChangeAction second, the same argument order as the
        // card-number check.
        input.addCheck("Digite sua rua", new StreetChangeAction(this.fragment));
        // Replaces any error handler set earlier on this input, so only StreetErrorAction reacts
        // to failures.
        input.errorHandler = new StreetErrorAction(this.fragment);
        return Unit.INSTANCE;
    }
}
