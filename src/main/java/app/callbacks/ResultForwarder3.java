/*
 * Three-argument callback that does nothing and returns Unit; CartSaveCallback passes it to each
 * impression request it sends.
 */
package app.callbacks;

public final class ResultForwarder3 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public static final ResultForwarder3 INSTANCE = new ResultForwarder3();

    public ResultForwarder3() {
        super(3);
    }

    // The request's response is not used.
    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        return kotlin.Unit.INSTANCE;
    }
}
