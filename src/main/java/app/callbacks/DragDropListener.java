/*
 * Handles product drops on two kinds of target: kind 0 is the product detail screen, and any other
 * value is the recommended products sheet. In both, a drop parses the product from the first clip
 * item's text, finds the matching entries in the target's recommendation and ad lists, and adds
 * the product to the cart with those entries attached. Other known drag events are accepted
 * without action, and unknown ones return false.
 */
package app.callbacks;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Product;

import java.util.List;

import app.cart.CartManager;
import utils.AppUtils;
import analytics.ProductAnalytics;
import app.impulse.ui.RecommendedProductsSheet;

/**
 * kind must match the type of target, because each branch casts target without checking.
 */
public final class DragDropListener implements View.OnDragListener {
    public final int kind;
    public final Object target;

    public DragDropListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        // Starts true, so every known drag event, including those that do nothing, keeps the drag
        // session alive; only unknown actions set it to false.
        boolean handled = true;
        switch (this.kind) {
            case 0: {
                ProductDetailActivity activity = (ProductDetailActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                switch (event.getAction()) {
                    // Started, location, ended, entered and exited (1, 2, 4, 5, 6) need no work
                    // but must return true, because returning false from the start event stops
                    // this view from getting later events, the drop included.
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    // Action 3 is the drop; the text of the clip's first item must be a serialized
                    // product that Product.Companion.parse can read.
                    case 3: {
                        ClipData.Item item = event.getClipData().getItemAt(0);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "event.clipData.getItemAt(0)");
                        CharSequence text = item.getText();
                        Product product = Product.Companion.parse(text.toString());
                        // Looks up the dropped product in both recommendation lists
                        ImpulseRecommendation recommendation = null;
                        Iterable recommendations = activity.recommendations;
                        if (recommendations != null) {
                            for (Object candidate : recommendations) {
                                // Recommendation ids are strings parsed for each candidate, so a
                                // non-numeric id throws NumberFormatException. The first match
                                // wins, and a missing list or no match leaves the value null.
                                if (Integer.parseInt(((ImpulseRecommendation) candidate).getProductId()) == product.getProductId()) {
                                    recommendation = (ImpulseRecommendation) candidate;
                                    break;
                                }
                            }
                        }
                        ImpulseRecommendation adRecommendation = null;
                        Iterable ads = activity.ads;
                        if (ads != null) {
                            for (Object candidate : ads) {
                                if (Integer.parseInt(((ImpulseRecommendation) candidate).getProductId()) == product.getProductId()) {
                                    adRecommendation = (ImpulseRecommendation) candidate;
                                    break;
                                }
                            }
                        }
                        // Always a two-element list in fixed order, recommendation then ad, and
                        // either may be null; e.g. a product found only among the ads gives [null,
                        // ad].
                        List trackingData = kotlin.collections.CollectionsKt.listOf(new ImpulseRecommendation[]{recommendation, adRecommendation});
                        CartManager.addToCart$default(CartManager.Companion.getInstance(), product, activity,
                                OrderItemOrigin.SEE_MORE, trackingData, null, new DropFeedbackCallback(view, activity), 40);
                        break;
                    }
                    default:
                        handled = false;
                        break;
                }
                return handled;
            }
            default: {
                RecommendedProductsSheet sheet = (RecommendedProductsSheet) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheet, "this$0");
                switch (event.getAction()) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        break;
                    case 3: {
                        ClipData.Item item = event.getClipData().getItemAt(0);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, "event.clipData.getItemAt(0)");
                        CharSequence text = item.getText();
                        Product product = Product.Companion.parse(text.toString());
                        ImpulseRecommendation recommendation = null;
                        // Unlike the activity branch, these lists are iterated with no null check,
                        // so both must be non-null here.
                        for (ImpulseRecommendation candidate : sheet.recommendations) {
                            if (Integer.parseInt(candidate.getProductId()) == product.getProductId()) {
                                recommendation = candidate;
                                break;
                            }
                        }
                        ImpulseRecommendation adRecommendation = null;
                        for (ImpulseRecommendation candidate : sheet.ads) {
                            if (Integer.parseInt(candidate.getProductId()) == product.getProductId()) {
                                adRecommendation = candidate;
                                break;
                            }
                        }
                        // The sheet adds the product to the cart itself; after that the add is
                        // tracked and the drop view is redrawn.
                        sheet.addToCart(product, recommendation, adRecommendation);
                        ProductAnalytics.trackAddToCart(sheet.requireActivity(), product);
                        view.invalidate();
                        break;
                    }
                    default:
                        handled = false;
                        break;
                }
                return handled;
            }
        }
    }
}
