/*
 * A three-argument callback for a Fuel request, response and result that ignores all three and
 * returns Unit. It keeps no state, so the single INSTANCE can be shared.
 */
package app.callbacks;


public final class EmptyTripleCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public static final EmptyTripleCallback INSTANCE = new EmptyTripleCallback();

    public EmptyTripleCallback() {
        super(3);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Each argument is cast before the check. A wrongly typed argument throws
        // ClassCastException, and a null one makes the check throw.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.fuel.core.Request) first, "$noName_0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.fuel.core.Response) second, "$noName_1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.result.Result) third, "$noName_2");
        return kotlin.Unit.INSTANCE;
    }

}
