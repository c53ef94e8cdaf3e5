package app.callbacks;

import a7.k6_2;

/**
 * A shared stateless instance. c casts its three arguments and returns re.j.a with no other work.
 */
public final class EmptyTripleCallback extends cf.i_2 implements bf.q {

    public static final EmptyTripleCallback INSTANCE = new EmptyTripleCallback();

    public EmptyTripleCallback() {
        super(3);
    }

    @Override
    public final Object c(Object first, Object second, Object third) {
        // The arguments must be c5.w_2, c5.a0 and j5.a, or the casts throw ClassCastException.
        k6_2.q((c5.w_2) first, "$noName_0", (c5.a0) second, "$noName_1", (j5.a) third, "$noName_2");
        return re.j.a;
    }

}
