/*
 * Request callback that ignores its result: it only checks that the request, response and result
 * are non-null and returns Unit. The single INSTANCE is shared, as ImpulseRecommendationsHandler
 * uses it for requests whose responses are not read.
 */
package app.callbacks;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoopTripleHandler extends Lambda implements Function3 {
    public static final NoopTripleHandler INSTANCE = new NoopTripleHandler();

    @Override // bf.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.fuel.core.Request) p1, "$noName_0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.fuel.core.Response) p2, "$noName_1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.result.Result) p3, "$noName_2");
        return Unit.INSTANCE;
    }

    public NoopTripleHandler() {
        super(3);
    }
}
