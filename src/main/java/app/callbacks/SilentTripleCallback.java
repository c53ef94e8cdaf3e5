package app.callbacks;


/**
 * A shared stateless instance. c casts its three arguments and returns re.j.a with no other work.
 */
public final class SilentTripleCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3, android.content.DialogInterface.OnClickListener {

    public static final SilentTripleCallback INSTANCE = new SilentTripleCallback();

    /** The screen the dialog button closes; null for the shared instance. */
    public final android.app.Activity activity;

    public SilentTripleCallback() {
        super(3);
        this.activity = null;
    }

    /**
     * "Continue on the same market" of the product screen's deeplink warning: the cart stays as it
     * is and the deeplinked product is not opened.
     */
    public SilentTripleCallback(android.app.Activity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        activity.finish();
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // The arguments must be c5.w_2, c5.a0 and j5.a, or the casts throw ClassCastException.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.fuel.core.Request) first, "$noName_0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.fuel.core.Response) second, "$noName_1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.result.Result) third, "$noName_2");
        return kotlin.Unit.INSTANCE;
    }

}
