package products.impulse;

import json.JsonUtils;

/**
 * Send callback for the impulse plain URL in openProductDetail; it passes its three arguments to
 * JsonUtils.logTracking.
 */
public final class ClickTrackerSetupB extends cf.i_2 implements bf.q {
  public static final ClickTrackerSetupB INSTANCE = new ClickTrackerSetupB();

  public ClickTrackerSetupB() {
    super(3);
  }

  @Override
  public final Object c(Object object, Object object2, Object object3) {
    JsonUtils.logTracking((c5.w_2) object, "$noName_0", (c5.a0) object2, "$noName_1", (j5.a) object3, "$noName_2");
    return re.j.a;
  }
}
