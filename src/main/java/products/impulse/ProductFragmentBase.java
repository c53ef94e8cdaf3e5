/*
 * The shared base for product-list fragments. It holds an activity-scoped AcceptOrderModel and
 * implements the cart and product-detail actions that the click lambdas and the drag listener
 * call. Each action first reads the model's cartLoaded value, treating null as false; until that
 * value is true, the action only replaces any current toast with a long wait message. Opening the
 * detail screen also matches the chosen product against the CategoryCache recommendation lists and
 * sends the same tracking requests as a drop. Subclasses supply onCartChanged, which the add
 * callback runs.
 */
package products.impulse;

import android.content.Intent;
import android.widget.Toast;

import application.App;

import app.cart.CartManager;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import common.BaseFragment;
import common.CategoryCache;

import host.CartUpdateListener;

import java.util.Iterator;
import java.util.UUID;

import app.network.RequestSender;

import utils.AppUtils;

import viewmodel.AcceptOrderModel;
import com.github.kittinunf.fuel.core.Request;

public abstract class ProductFragmentBase extends BaseFragment {
    /**
     * A constant 0, set in the static initializer below.
     */
    public static final int DEFAULT_INDEX;

    /**
     * Fetched lazily from the activity's ViewModelStore with the activity's default factory, so
     * every fragment of the same activity shares one AcceptOrderModel. First access requires the
     * fragment to be attached.
     */
    public final androidx.lifecycle.ViewModelLazy viewModel = new androidx.lifecycle.ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AcceptOrderModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Labels where a product was ordered from: HIGHLIGHT only when the selected category is the
     * home (id 0) and the product is a highlight. A null category, any other id, or a
     * non-highlight product gives CATEGORIES.
     */
    public final OrderItemOrigin originFor(Product product) {
        Category category = (Category) getViewModel().getSelectedCategory().getValue();
        if (category == null || category.getId() != 0 || !product.isHighlight()) {
            return OrderItemOrigin.CATEGORIES;
        }
        return OrderItemOrigin.HIGHLIGHT;
    }


    /**
     * Opens ProductDetailActivity for the product at index in the mix, after sending any matching
     * recommendation tracking requests. index must be valid for mix.getProducts(), or get throws
     * before the activity starts.
     */
    public final void openProductDetail(Mix mix, int index) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mix, "mix");
        // cartLoaded may not be set yet; null counts as not loaded.
        Boolean bool = (Boolean) getViewModel().getCartLoaded().getValue();
        if (bool == null) {
            bool = Boolean.FALSE;
        }
        Category category = (Category) getViewModel().getSelectedCategory().getValue();
        // When the cart is loaded but the fragment has no host activity, nothing happens,
        // including tracking.
        if (Boolean.valueOf(bool.booleanValue()).booleanValue()) {
            androidx.fragment.app.FragmentActivity activity = getHostActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("mix", mix);
                intent.putExtra("position", index);
                intent.putExtra("category", category);
                // The extras carry the mix, the position, the selected category (which may be
                // null), and the origin that originFor computes for the entry at that position.
                intent.putExtra("origin", originFor((Product) mix.getProducts().get(index)));

                boolean impulseCategory = false;
                // Same lookup as the drag-and-drop path: id -5 and the home (0) check impulse recommendations and
                // id 0 checks otherRecommendations, matched by numeric product id. A non-numeric
                // id throws NumberFormatException.
                if (category != null && (category.getId() == -5 || category.getId() == 0)) {
                    impulseCategory = true;
                }
                if (impulseCategory) {
                    CategoryCache categoryCache = CategoryCache.instance;
                    Iterator it = CategoryCache.impulseRecommendations.iterator();
                    ImpulseRecommendation impulseRecommendation = null;
                    while (true) {
                        if (!it.hasNext()) break;
                        Object next = it.next();
                        // The first match wins. For example, with recommendations for "7" and
                        // "42", choosing product 42 stops at the second entry.
                        if (Integer.parseInt(((ImpulseRecommendation) next).getProductId()) == ((Product) mix.getProducts().get(index)).getProductId()) {
                            impulseRecommendation = (ImpulseRecommendation) next;
                            break;
                        }
                    }
                    ImpulseRecommendation impulseRecommendation2 = impulseRecommendation;
                    if (impulseRecommendation2 != null) {
                        String trackingUrl = impulseRecommendation2.getTrackingUrl();
                        if (trackingUrl != null) {
                            Request request = AppUtils.parseUrl(trackingUrl, null);

                            // This path shares the static device id with the drag listener, so
                            // whichever path runs first loads or creates it.
                            if (App.uniqueDeviceId == null) {
                                App.uniqueDeviceId = App.contextProvider.getPreferences().getString("UNIQUE_DEVICE_ID");
                                // Generate and persist a device id when none is stored
                                if (App.uniqueDeviceId.length() == 0) {
                                    String uuid = UUID.randomUUID().toString();
                                    App.uniqueDeviceId = uuid;
                                    App.contextProvider.getPreferences().putString("UNIQUE_DEVICE_ID", uuid != null ? uuid : "");
                                }
                            }
                            String userId = App.uniqueDeviceId != null ? App.uniqueDeviceId : "";
                            // The tracking request is sent with x-user-id set to the device id, or
                            // to an empty value if none was resolved.
                            Request reqModify = request.header("x-user-id", userId);
                            if (reqModify != null) {
                                RequestSender.send(reqModify, ClickTrackerSetupA.INSTANCE);
                            }
                        }
                    }
                    if (impulseRecommendation2 != null) {
                        // The url request does not depend on the tracking url and carries no
                        // x-user-id header.
                        String url2 = impulseRecommendation2.getUrl();
                        if (url2 != null) {

                            ClickTrackerSetupB clickTrackerSetup1 = ClickTrackerSetupB.INSTANCE;
                            RequestSender.send(AppUtils.parseUrl(url2, null), clickTrackerSetup1);
                        }
                    }
                }


                boolean highlightCategory = false;
                // The home (id 0) also searches otherRecommendations, so a product in both lists
                // triggers both sets of requests.
                if (category != null && category.getId() == 0) {
                    highlightCategory = true;
                }
                if (highlightCategory) {
                    CategoryCache categoryCache2 = CategoryCache.instance;
                    Iterator it2 = CategoryCache.otherRecommendations.iterator();
                    ImpulseRecommendation impulseRecommendation3 = null;
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Object next2 = it2.next();
                        if (Integer.parseInt(((ImpulseRecommendation) next2).getProductId()) == ((Product) mix.getProducts().get(index)).getProductId()) {
                            impulseRecommendation3 = (ImpulseRecommendation) next2;
                            break;
                        }
                    }
                    ImpulseRecommendation impulseRecommendation4 = impulseRecommendation3;
                    if (impulseRecommendation4 != null) {
                        String trackingUrl2 = impulseRecommendation4.getTrackingUrl();
                        if (trackingUrl2 != null) {
                            Request request2 = AppUtils.parseUrl(trackingUrl2, null);
                            if (App.uniqueDeviceId == null) {
                                App.uniqueDeviceId = App.contextProvider.getPreferences().getString("UNIQUE_DEVICE_ID");
                                if (App.uniqueDeviceId.length() == 0) {
                                    String uuid2 = UUID.randomUUID().toString();
                                    App.uniqueDeviceId = uuid2;
                                    App.contextProvider.getPreferences().putString("UNIQUE_DEVICE_ID", uuid2 != null ? uuid2 : "");
                                }
                            }
                            String userId2 = App.uniqueDeviceId != null ? App.uniqueDeviceId : "";
                            Request requestWithHeader = request2.header("x-user-id", userId2);
                            if (requestWithHeader != null) {
                                RequestSender.send(requestWithHeader, ClickTrackerSetupC.INSTANCE);
                            }
                        }
                    }
                    if (impulseRecommendation4 != null) {
                        String url3 = impulseRecommendation4.getUrl();
                        if (url3 != null) {
                            Request urlRequest = AppUtils.parseUrl(url3, null);
                            ClickTrackerSetupD urlCallback = ClickTrackerSetupD.INSTANCE;
                            RequestSender.send(urlRequest, urlCallback);
                        }
                    }
                }
                // The requests are handed to RequestSender before the detail screen starts, and
                // their callbacks ignore the replies.
                startActivity(intent);

            }
        } else {
            androidx.fragment.app.FragmentActivity activity2 = getHostActivity();
            if (activity2 != null) {
                // AppUtils.currentToast is a shared slot: the previous toast is cancelled, so only
                // the newest message stays on screen.
                Toast toast = AppUtils.currentToast;
                if (toast != null) {
                    toast.cancel();
                }
                AppUtils.currentToast = null;
                // Duration 1 is Toast.LENGTH_LONG; the text asks the user to wait while the cart
                // is being retrieved.
                Toast toast2 = Toast.makeText(activity2, "Aguarde um momento enquanto recuperamos seu carrinho!", 1);
                AppUtils.currentToast = toast2;
                if (toast2 != null) {
                    toast2.show();
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Detaches this view's observers from the model's seven LiveData streams, because the
        // activity-scoped model outlives the view, before the base class tears the view down.
        AcceptOrderModel viewModel = getViewModel();
        androidx.lifecycle.LifecycleOwner owner = getViewLifecycleOwner();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        viewModel.getMixes().removeObservers(owner);
        viewModel.getTotals().removeObservers(owner);
        viewModel.getLoading().removeObservers(owner);
        viewModel.getErrors().removeObservers(owner);
        viewModel.getSelectedCategory().removeObservers(owner);
        ((androidx.lifecycle.LiveData) viewModel.statusLazy.getValue()).removeObservers(owner);
        viewModel.getRecommendations().removeObservers(owner);
        super.onDestroyView();
    }

    /**
     * Invoked from AddToCartCallback, the callback handed to CartManager on each add.
     */
    public abstract void onCartChanged();

    /**
     * Adds the product through the shared CartManager, with the origin from originFor, only once
     * the cart is loaded. Otherwise it shows the wait toast and adds nothing.
     */
    public final void addToCart(Product product) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        Boolean bool = (Boolean) getViewModel().getCartLoaded().getValue();
        if (bool == null) {
            bool = Boolean.FALSE;
        }
        if (Boolean.valueOf(bool.booleanValue()).booleanValue()) {
            // AddToCartCallback is passed in so that the subclass and the host activity are told
            // when CartManager runs it.
            CartManager.addToCart$default(CartManager.Companion.getInstance(), product, requireContext(), originFor(product), null, null, new AddToCartCallback(), 56);
            return;
        }
        // Without a host activity, the unloaded case is dropped without any message.
        androidx.fragment.app.FragmentActivity activity = getHostActivity();
        if (activity != null) {
            Toast toast = AppUtils.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            AppUtils.currentToast = null;
            Toast toast2 = Toast.makeText(activity, "Aguarde um momento enquanto recuperamos seu carrinho!", 1);
            AppUtils.currentToast = toast2;
            if (toast2 != null) {
                toast2.show();
            }
        }
    }

    /**
     * The first call resolves the lazy, which fetches or creates the model; later calls return the
     * same instance.
     */
    public final AcceptOrderModel getViewModel() {
        return (AcceptOrderModel) viewModel.getValue();
    }

    /**
     * Removes the product when the cart is loaded and notifies a CartUpdateListener host directly;
     * unlike addToCart, it does not call onCartChanged.
     */
    public final void removeFromCart(Product product) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        Boolean bool = (Boolean) getViewModel().getCartLoaded().getValue();
        if (bool == null) {
            bool = Boolean.FALSE;
        }
        if (Boolean.valueOf(bool.booleanValue()).booleanValue()) {
            // The host is notified right after remove returns, with no callback.
            CartManager.remove(CartManager.Companion.getInstance(), product);

            androidx.fragment.app.FragmentActivity activity = getHostActivity();
            if (activity != null && (activity instanceof CartUpdateListener)) {
                ((CartUpdateListener) activity).onCartUpdated();
            }

        } else {
            androidx.fragment.app.FragmentActivity activity2 = getHostActivity();
            if (activity2 != null) {
                Toast toast = AppUtils.currentToast;
                if (toast != null) {
                    toast.cancel();
                }
                AppUtils.currentToast = null;
                Toast toast2 = Toast.makeText(activity2, "Aguarde um momento enquanto recuperamos seu carrinho!", 1);
                AppUtils.currentToast = toast2;
                if (toast2 != null) {
                    toast2.show();
                }
            }
        }
    }

    /**
     * The completion callback for addToCart. It is an inner class so that it can call the
     * fragment's onCartChanged and getHostActivity.
     */
    private final class AddToCartCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        AddToCartCallback() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The subclass hook runs before the host activity is notified, and the host is
            // notified only if it implements CartUpdateListener.
            onCartChanged();
            androidx.fragment.app.FragmentActivity activity = getHostActivity();
            if (activity != null && (activity instanceof CartUpdateListener)) {
                ((CartUpdateListener) activity).onCartUpdated();
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
