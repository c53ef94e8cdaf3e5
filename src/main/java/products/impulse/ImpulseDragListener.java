/*
 * Handles drag events on a product drop target. On a drop, the first ClipData item carries a
 * serialized Product, which is parsed and, for category ids -5 and 0, matched against
 * recommendation lists held in CategoryCache. It is then added to the cart through the owning
 * fragment. A match fires a tracking request tagged with an x-user-id header and a plain request
 * to the recommendation's url, each with a callback that ignores the reply. The device id used in
 * that header is read from preferences once, or generated and stored, and is kept in the static
 * App.uniqueDeviceId, which ProductFragmentBase also uses.
 */
package products.impulse;

import analytics.ProductAnalytics;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;

import application.App;

import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Product;

import common.CategoryCache;
import app.session.PreferenceStore;

import java.util.Iterator;
import java.util.UUID;

import app.network.RequestSender;

import utils.AppUtils;
import com.github.kittinunf.fuel.core.Request;

public final class ImpulseDragListener implements View.OnDragListener {
  /**
   * The fragment whose view model supplies the selected category, and whose addToCart and activity
   * complete the drop.
   */
  public final ProductFragmentBase fragment;

  @Override
  public final boolean onDrag(View view, DragEvent event) {
    ProductFragmentBase baseFragment = fragment;

    int defaultIndex = ProductFragmentBase.DEFAULT_INDEX;

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseFragment, "this$0");

    // Every drag phase is accepted; only a drop adds the dragged product
    if (event.getAction() != DragEvent.ACTION_DROP)
      return (event.getAction() == DragEvent.ACTION_DRAG_EXITED ||
              event.getAction() == DragEvent.ACTION_DRAG_ENDED ||
              event.getAction() == DragEvent.ACTION_DRAG_STARTED ||
              event.getAction() == DragEvent.ACTION_DRAG_ENTERED ||
              event.getAction() == DragEvent.ACTION_DRAG_LOCATION);


    // A drop must carry at least one ClipData item, and its text is the serialized product.
    ClipData.Item item = event.getClipData().getItemAt(0);

    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "event.clipData.getItemAt(0)");

    // Product.Companion.parse rebuilds the product from that text; below, it is compared by
    // numeric productId.
    Product product = Product.Companion.parse(item.getText().toString());
    // The selected category is read at drop time, so a category change during the drag changes
    // which lists are searched.
    Category category = (Category) baseFragment.getViewModel().getSelectedCategory().getValue();

    // Id -5 and the home (0), which shows the sponsored section, read impulseRecommendations and
    // id 0 reads otherRecommendations too; a null category runs neither.
    boolean impulseCategory = (category != null && (category.getId() == -5 || category.getId() == 0));

    if (impulseCategory) {
      CategoryCache categoryCache = CategoryCache.instance;
      // A linear search that returns the first recommendation whose string productId parses to the
      // dropped product's id. For example, "42" matches product 42. A non-numeric id throws
      // NumberFormatException and aborts the drop before the cart add.
      Iterator it = CategoryCache.impulseRecommendations.iterator();
      Object match;

      while (true) {
        if (!it.hasNext()) {
          match = null;
          break;
        }
        Object next = it.next();

        if (Integer.parseInt(((ImpulseRecommendation) next).getProductId()) == product.getProductId()) {
          match = next;
          break;
        }
      }

      ImpulseRecommendation recommendation = (ImpulseRecommendation) match;

      if (recommendation != null) {
        String trackingUrl = recommendation.getTrackingUrl();

        if (trackingUrl != null) {
          // The tracking request is built here, but it is sent only after the x-user-id header is
          // attached.
          Request request = AppUtils.parseUrl(trackingUrl, null);


          App.ContextHolder contextHolder = App.contextProvider;
          // The device id is resolved once per process; later drops reuse the static value.
          if (App.uniqueDeviceId == null) {
            App.uniqueDeviceId = App.contextProvider.getPreferences().getString("UNIQUE_DEVICE_ID");
            boolean emptyId = false;
            if (App.uniqueDeviceId.length() == 0) {
              emptyId = true;
            }
            // Generate and persist a device id when none is stored
            if (emptyId) {
              App.uniqueDeviceId = UUID.randomUUID().toString();


              PreferenceStore preferenceStore = contextHolder.getPreferences();
              String str = App.uniqueDeviceId;
              if (str == null) {
                str = "";
              }
              preferenceStore.putString("UNIQUE_DEVICE_ID", str);
            }
          }

          // A null device id becomes an empty header value; the header is still sent.
          String userId = App.uniqueDeviceId;
          if (userId == null) {
            userId = "";
          }

          Request requestWithHeader = request.header("x-user-id", userId);

          if (requestWithHeader != null) {
            RequestSender.send(requestWithHeader, NoOpTrackingCallbackA.INSTANCE);
          }
        }
      }

      // The url request is sent whenever the recommendation has a url, whether or not a tracking
      // url existed, and it carries no x-user-id header.
      if (recommendation != null) {
        String url = recommendation.getUrl();

        if (url != null) {
          Request urlRequest = AppUtils.parseUrl(url, null);
          RequestSender.send(urlRequest, NoOpTrackingCallbackB.INSTANCE);
        }
      }
    }


    // Only the home category (id 0) also searches otherRecommendations. For example, dropping
    // product 42 on the home when it is in both lists sends up to four requests; on category -5 it
    // sends at most two.
    boolean highlightCategory = (category != null && category.getId() == 0) ?  true:  false;
    if (highlightCategory) {
      CategoryCache categoryCache = CategoryCache.instance;
      Iterator it = CategoryCache.otherRecommendations.iterator();
      Object match;
      while (true) {
        if (!it.hasNext()) {
          match = null;
          break;
        }
        Object next = it.next();

        if (Integer.parseInt(((ImpulseRecommendation) next).getProductId()) == product.getProductId()) {
          match = next;
          break;
        }
      }

      ImpulseRecommendation recommendation = (ImpulseRecommendation) match;

      if (recommendation != null) {
        String trackingUrl2 = recommendation.getTrackingUrl();

        if (trackingUrl2 != null) {

          Request request2 = AppUtils.parseUrl(trackingUrl2, null);

          App.ContextHolder contextHolder = App.contextProvider;
          if (App.uniqueDeviceId == null) {


            App.uniqueDeviceId = App.contextProvider.getPreferences().getString("UNIQUE_DEVICE_ID");
            boolean emptyId = false;
            if (App.uniqueDeviceId.length() == 0) {
              emptyId = true;
            }
            if (emptyId) {
              App.uniqueDeviceId = UUID.randomUUID().toString();

              PreferenceStore preferenceStore = contextHolder.getPreferences();
              String str = App.uniqueDeviceId;
              if (str == null) {
                str = "";
              }
              preferenceStore.putString("UNIQUE_DEVICE_ID", str);
            }
          }

          String str = App.uniqueDeviceId;
          if (str == null) {
            str = "";
          }

          Request requestWithHeader = request2.header("x-user-id", str);

          if (requestWithHeader != null) {
            RequestSender.send(requestWithHeader, NoOpTrackingCallbackC.INSTANCE);
          }
        }
      }

      if (recommendation != null) {
        String url = recommendation.getUrl();


        if (url != null) {
          Request request2 = AppUtils.parseUrl(url, null);
          RequestSender.send(request2, NoOpTrackingCallbackD.INSTANCE);
        }
      }
    }

    // The cart add and the analytics call run for every drop, matched or not; addToCart itself
    // checks whether the cart is loaded.
    baseFragment.addToCart(product);


    ProductAnalytics.trackAddToCart(baseFragment.requireActivity(), product);
    // Redraws the drop target, then reports the drop as consumed.
    view.invalidate();

    return true;
  }



  /**
   * Keeps the fragment reference for every later drag event.
   */
  public ImpulseDragListener(ProductFragmentBase productFragmentBase) {
    super();
    this.fragment = productFragmentBase;
  }
}
