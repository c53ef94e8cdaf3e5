/*
 * Wraps a no-argument action as a one-argument Kotlin function that takes an error. A non-null
 * error returns without running the action, so a failed answer produces nothing here.
 */
package viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result of answering the market's charge change of an order (accepted or denied): once the answer
 * is saved, runs the action, which shows the result.
 */
public class ResponseCallback extends Lambda implements Function1 {
    public final Function0 action;

    public ResponseCallback(Function0 action) {
        super(1);
        this.action = action;
    }

    @Override
    public final Object invoke(Object error) {
        if (error == null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
