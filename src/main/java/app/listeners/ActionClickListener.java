/*
 * Routes clicks from many list rows and screens through one View.OnClickListener whose integer
 * kind picks the action, with owner and payload supplying that action's objects. Kinds 0 to 11
 * each cast owner and payload to a fixed pair of types, so a mismatched pair fails with
 * ClassCastException on click. Most kinds forward the payload to an optional Kotlin function
 * stored on the owning view holder. Others start an activity, toggle the bag held by the
 * CurrentOrder singleton, show a price tooltip or report a capture as denied to the backend, the
 * last being the default for any other kind.
 */
package app.listeners;

import app.adapters.CardViewHolder;
import app.adapters.CustomBagViewHolder;
import app.adapters.InstallmentViewHolder;
import app.adapters.OfferCardViewHolder;
import app.adapters.OperatingTimeScheduleViewHolder;
import adapters.ProductAmountViewHolder;
import app.adapters.ProductCardViewHolder;
import app.adapters.ProductItemViewHolder;
import adapters.SimpleProductViewHolder;
import adapters.WeightProductViewHolder;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;
import com.caltanor.core.activities.ClubOffersDetailActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.api.responses.CaptureUpResponse;
import com.caltanor.core.model.CustomBag;
import com.caltanor.core.model.OperatingTime;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.ProductListItem;
import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.singletons.CurrentOrder;

import caltanor.fgl.com.queiroz.R;

import me.tooltip.TooltipBuilder;

import kotlin.jvm.internal.Intrinsics;

import viewmodels.HomeViewModel;
import viewmodels.ResponseCallback;

import application.App;
import app.AppConfig;
import app.BrandConfig;

import api.ApiClient;
import network.ApiService;
import products.impulse.HomeFragment;
import products.impulse.OrderDeniedAction;
import utils.AppUtils;
import text.HtmlBuilder;
import v4.CarouselHelper;

/**
 * Click handler shared by several screens; {@code kind} selects which action runs.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 11 have their own cases and every other value runs the
     * default capture-denied report.
     */
    public final int kind;
    /**
     * The object the action works on, usually the view holder or screen that built this listener;
     * its type depends on kind, and in kind 3 it is the bag itself.
     */
    public final Object owner;
    /**
     * Data attached to the clicked item, cast per kind; in kind 3 it holds the view holder
     * instead, the reverse of the other kinds.
     */
    public final Object payload;

    @Override
    public void onClick(View view) {
        // Each numbered case returns right after its work, so none falls through into the next.
        switch (this.kind) {
            case 0: {
                WelcomeBackIdpPrompt prompt = (WelcomeBackIdpPrompt) this.owner;
                String providerId = (String) this.payload;
                // Hands the provider id carried in payload, together with the prompt, to the start
                // method of the launcher stored on the prompt.
                CarouselHelper launcher = prompt.I;
                launcher.start(prompt.S(), prompt, providerId);
                return;
            }
            case 1: {
                ClubOffersDetailActivity activity = (ClubOffersDetailActivity) this.owner;
                Product product = (Product) this.payload;
                final int defaultValue = ClubOffersDetailActivity.DEFAULT_VALUE;
                // These checks throw if owner or payload is null, before any navigation happens.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                // Opens the product detail screen, identifying the product only through the market
                // id and barcode extras.
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                BrandConfig brandConfig = AppConfig.holder.getInstance().brandConfig;
                // The brand configuration must already be loaded; a null value throws here and no
                // activity is started.
                Intrinsics.checkNotNull(brandConfig);
                intent.putExtra("deeplink_market_id", String.valueOf(brandConfig.marketId));
                intent.putExtra("deeplink_barcode", product.getBarcode());
                // The activity is started from the clicked view's context.
                Context context = view.getContext();
                context.startActivity(intent);
                return;
            }
            case 2: {
                ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) this.owner;
                Product product = (Product) this.payload;
                int defaultViewType = ProductCardViewHolder.defaultViewType;
                Intrinsics.checkNotNullParameter(productCardViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                // The holder's click function is optional; when it is null the click is dropped
                // without effect.
                kotlin.jvm.functions.Function1<Product, kotlin.Unit> listener = productCardViewHolder.onItemClick;
                if (listener != null) {
                    listener.invoke(product);
                }
                return;
            }
            case 3: {
                CustomBag customBag = (CustomBag) this.owner;
                CustomBagViewHolder customBagViewHolder = (CustomBagViewHolder) this.payload;
                int defaultViewType = CustomBagViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(customBag, "$customBag");
                Intrinsics.checkNotNullParameter(customBagViewHolder, "this$0");
                CurrentOrder.Companion companion = CurrentOrder.Companion;
                // Selection is read from and written to the CurrentOrder singleton, not kept in
                // the view holder.
                CustomBag currentBag = companion.getInstance().getCustomBag();
                // Clicking the bag that is already selected clears the selection
                boolean isSelected = currentBag != null && customBag.getId() == currentBag.getId();
                // Bags are matched by id. Example: with bag 7 selected, clicking bag 7 sets the
                // order's bag to null, while clicking bag 9 replaces it with bag 9.
                if (isSelected) {
                    companion.getInstance().setCustomBag(null);
                } else {
                    companion.getInstance().setCustomBag(customBag);
                }
                // The holder's callback runs after the singleton is updated and receives the
                // clicked bag in both branches, even when it has just been deselected.
                kotlin.jvm.functions.Function1<CustomBag, kotlin.Unit> callback = customBagViewHolder.onClick;
                if (callback != null) {
                    callback.invoke(customBag);
                }
                return;
            }
            case 4: {
                InstallmentViewHolder installmentViewHolder = (InstallmentViewHolder) this.owner;
                PaymentType.Installment installment = (PaymentType.Installment) this.payload;
                int viewType = InstallmentViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(installmentViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(installment, "$installment");
                // Installment rows do nothing beyond passing the installment to the holder's
                // optional onClick function.
                kotlin.jvm.functions.Function1<PaymentType.Installment, kotlin.Unit> function1 = installmentViewHolder.onClick;
                if (function1 != null) {
                    function1.invoke(installment);
                }
                return;
            }
            case 5: {
                SimpleProductViewHolder simpleProductViewHolder = (SimpleProductViewHolder) this.owner;
                Product product = (Product) this.payload;
                final int defaultConst = SimpleProductViewHolder.defaultViewType;
                Intrinsics.checkNotNullParameter(simpleProductViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                kotlin.jvm.functions.Function1<Product, kotlin.Unit> listener = simpleProductViewHolder.onProductClick;
                if (listener != null) {
                    listener.invoke(product);
                }
                return;
            }
            case 6: {
                ProductAmountViewHolder productAmountViewHolder = (ProductAmountViewHolder) this.owner;
                Product product = (Product) this.payload;
                int defaultViewType = ProductAmountViewHolder.NO_FLAGS;
                Intrinsics.checkNotNullParameter(productAmountViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                // The listener is told about the product before the amount state is refreshed.
                kotlin.jvm.functions.Function1<Product, kotlin.Unit> listener = productAmountViewHolder.onProductClick;
                if (listener != null) {
                    listener.invoke(product);
                }

                // Runs whether or not a listener is set, and only after the listener has returned.
                ProductAmountViewHolder.updateAmountState(productAmountViewHolder, product);
                return;
            }
            case 7: {
                OfferCardViewHolder offerCardViewHolder = (OfferCardViewHolder) this.owner;
                OfferCRM offerCRM = (OfferCRM) this.payload;
                int viewType = OfferCardViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(offerCardViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(offerCRM, "$offerCRM");
                // Forwards the offer to the holder's optional onOfferClick function; a null
                // function makes the click a no-op.
                kotlin.jvm.functions.Function1<OfferCRM, kotlin.Unit> function1 = offerCardViewHolder.onOfferClick;
                if (function1 != null) {
                    function1.invoke(offerCRM);
                }
                return;
            }
            case 8: {
                OperatingTimeScheduleViewHolder operatingTimeScheduleViewHolder = (OperatingTimeScheduleViewHolder)this.owner;
                OperatingTime operatingTime = (OperatingTime)this.payload;
                int viewType = OperatingTimeScheduleViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(operatingTimeScheduleViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(operatingTime, "$operatingTime");
                // Same forwarding as the other holders: the operating time goes to the optional
                // onClick function.
                kotlin.jvm.functions.Function1<OperatingTime, kotlin.Unit> function1 = operatingTimeScheduleViewHolder.onClick;
                if (function1 != null) {
                    function1.invoke(operatingTime);
                }
                return;
            }
            case 9: {
                CardViewHolder cardViewHolder = (CardViewHolder)this.owner;
                PagarMeCard pagarMeCard = (PagarMeCard)this.payload;
                int viewType = CardViewHolder.defaultViewType;
                Intrinsics.checkNotNullParameter(cardViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(pagarMeCard, "$card");
                // The saved card is passed to the optional onCardClick function of the card
                // holder.
                kotlin.jvm.functions.Function1<PagarMeCard, kotlin.Unit> function1 = cardViewHolder.onCardClick;
                if (function1 != null) {
                    function1.invoke(pagarMeCard);
                }
                return;
            }
            case 10: {
                WeightProductViewHolder weightProductViewHolder = (WeightProductViewHolder)this.owner;
                Product product = (Product)this.payload;
                int defaultViewType = WeightProductViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(weightProductViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");

                // Fills the weight_product_unit string resource with four arguments in order: the
                // amount in kilos wrapped in bold tags, the kilogram price followed by /kg, the
                // plain amount in kilos, and the unit price followed by a small /un; Html.fromHtml
                // then turns the tags into styled spans.
                Spanned text = Html.fromHtml(weightProductViewHolder.binding.root.getContext().getString(
                        R.string.weight_product_unit,
                        HtmlBuilder.builderOf("<b>").append(product.getAmountInKiloString()).append("</b>").toString(),
                        Intrinsics.stringPlus(AppUtils.formatPrice(Double.valueOf(product.getKilogramPrice())), "/kg"),
                        product.getAmountInKiloString(),
                        Intrinsics.stringPlus(AppUtils.formatPrice(Double.valueOf(product.getPrice())), "<small>/un</small>")));

                // The tooltip is anchored to the clicked view, and its fields are all set before
                // show() is called.
                TooltipBuilder helper = new TooltipBuilder(view);
                helper.text = text;
                helper.textColor = ColorStateList.valueOf(-1);
                // The background colour is looked up from the holder's own resources.
                helper.backgroundColor = weightProductViewHolder.binding.root.getResources().getColor(R.color.strong_dark);
                helper.gravity = 8388611;
                helper.maxWidth = 850;
                helper.textSize = 15.0F;
                helper.cancelable = true;
                helper.show();
                return;

            }
            case 11: {
                ProductItemViewHolder productItemViewHolder = (ProductItemViewHolder) this.owner;
                ProductListItem item = (ProductListItem) this.payload;
                int defaultViewType = ProductItemViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(productItemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Calls the holder's onRemoveClick function, not a general item click, with the
                // list item.
                kotlin.jvm.functions.Function1<ProductListItem, kotlin.Unit> callback = productItemViewHolder.onRemoveClick;
                if (callback != null) {
                    callback.invoke(item);
                }
                return;
            }
            default: {
                // Reached for every kind other than 0 to 11, so owner must be a HomeFragment and
                // payload a CaptureUpResponse.
                HomeFragment homeFragment = (HomeFragment) this.owner;
                CaptureUpResponse response = (CaptureUpResponse) this.payload;
                int homeConstant = HomeFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HomeViewModel model = homeFragment.getViewModel();
                // The action to run on the backend's answer is built from the fragment and the
                // clicked response, then wrapped in the ResponseCallback handed to the request.
                OrderDeniedAction action = new OrderDeniedAction(homeFragment, response);
                try {
                    ApiService service = ApiClient.ReminderServiceLocator.getService();
                    // The order id comes from stored preferences under LAST_ORDER_ID_V2, not from
                    // the response.
                    int lastOrderId = App.ContextProvider.getPreferences().getInt("LAST_ORDER_ID_V2");
                    String notEmpty = "denied";
                    // The capture id is taken from the view model's current value, which may
                    // differ from the clicked payload; when the view model holds no response, 0 is
                    // sent.
                    CaptureUpResponse current = (CaptureUpResponse) model.getCaptureUpResponse().getValue();
                    int responseId = current != null ? current.getId() : 0;
                    ResponseCallback callback = new ResponseCallback(action);
                    // Reports the capture with the status string denied, the stored order id and
                    // the capture id; any answer reaches OrderDeniedAction only through the
                    // callback.
                    service.updateCaptureStatus(notEmpty, lastOrderId, responseId, callback);
                } catch (Exception e) {
                    // request failures are ignored
                }
            }
        }

    }

    /**
     * Arguments come in the order owner, payload, kind, which differs from the field order; the
     * pair passed must match the types that kind casts them to.
     */
    public ActionClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

}
