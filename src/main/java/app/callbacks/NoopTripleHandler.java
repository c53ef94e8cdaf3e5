package app.callbacks;

import bf.Function3;
import cf.Lambda;
import common.JsonUtils;
import http.ApiResponse;
import http.RequestBuilder;
import re.Unit;
import results.ApiError;

/**
 * Stateless three-argument callback that discards its arguments. One shared instance serves
 * requests whose result is not used.
 */
public final class NoopTripleHandler extends Lambda implements Function3 {
    public static final NoopTripleHandler INSTANCE = new NoopTripleHandler();

    @Override // bf.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        JsonUtils.checkParameters((RequestBuilder) p1, "$noName_0", (ApiResponse) p2, "$noName_1", (ApiError) p3, "$noName_2");
        return Unit.INSTANCE;
    }

    public NoopTripleHandler() {
        super(3);
    }
}
