/*
 * Adds the invalid-card-number check to a conditional block of the input builder. The check is
 * given its Portuguese error message and DigitsOnlyMapper, which supplies the value to test from
 * the field's text.
 */
package app.impulse.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import inputs.InputBuilder;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class InvalidCardNumberConfigurator extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance configures every conditional block it is passed to.
     */
    public static final InvalidCardNumberConfigurator INSTANCE = new InvalidCardNumberConfigurator();

    public InvalidCardNumberConfigurator() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        InputBuilder conditional = (InputBuilder) o;
        Intrinsics.checkNotNullParameter(conditional, "$this$conditional");
        // Nothing is added beyond this single check; any condition around it belongs to the
        // enclosing conditional.
        conditional.addCheck("O n\u00famero do cart\u00e3o \u00e9 inv\u00e1lido", DigitsOnlyMapper.INSTANCE);
        return Unit.INSTANCE;
    }
}
