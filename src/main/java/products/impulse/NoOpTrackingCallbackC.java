/*
 * A three-argument completion callback that checks the Fuel Request, Response and Result it
 * receives are non-null, then returns Unit. The drag listener passes its shared INSTANCE to
 * RequestSender.send for an otherRecommendations tracking-URL request, so the reply is ignored.
 */
package products.impulse;


public final class NoOpTrackingCallbackC extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
  public static final NoOpTrackingCallbackC INSTANCE = new NoOpTrackingCallbackC();

  public NoOpTrackingCallbackC() {
    super(3);
  }

  @Override
  public final Object invoke(Object object, Object object2, Object object3) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.fuel.core.Request) object, "$noName_0"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.fuel.core.Response) object2, "$noName_1"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter((com.github.kittinunf.result.Result) object3, "$noName_2");
    return kotlin.Unit.INSTANCE;
  }
}
