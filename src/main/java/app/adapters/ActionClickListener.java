/*
 * Routes taps from many list rows and screens through one View.OnClickListener. The constructor
 * stores a target object, an argument and an actionType, and onClick casts target and argument to
 * the types that actionType's case expects. Most cases pass the argument to a nullable callback
 * held by the target and do nothing when that callback is null. Case 11 and the default case
 * instead post a denied or accepted capture status to the API. They use the last order id from
 * preferences and the id of the model's current capture response.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.api.responses.CaptureUpResponse;
import com.caltanor.core.enums.MainMenuItem;
import com.caltanor.core.model.Flipbook;
import com.caltanor.core.model.MissingItemOption;
import com.caltanor.core.model.OperatingTime;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.model.ProductList;
import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.model.Product;

import api.ApiClient;
import application.App;
import products.impulse.HomeFragment;
import products.impulse.OrderAcceptedAction;
import home.model.AcceptOrderCallback;
import viewmodel.AcceptOrderModel;
import network.ApiService;
import viewmodels.ResponseCallback;
import viewmodels.OrderDetailModel;
import orders.ui.DeniedCaptureAction;

// Shared click listener; actionType selects which handler runs.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Value handed to the handler, such as the row's Product, Flipbook or Order. Case 1 stores the
     * CouponViewHolder here instead, and case 11 and the default case store the CaptureUpResponse
     * that is wrapped into the result action.
     */
    public final Object argument;
    /**
     * Selects the switch case. Values 0 to 11 have their own cases, and any other value runs the
     * default branch, which expects a HomeFragment target and a CaptureUpResponse argument.
     */
    public final int actionType;
    /**
     * Object that owns the callback or model, usually a view holder, adapter, activity or
     * fragment; for case 1 it is the callback itself. A mismatch between actionType and the stored
     * types only fails, with ClassCastException, when the view is clicked, not at construction.
     */
    public final Object target;

    /**
     * Each case casts its objects and checks the captured ones with Kotlin's Intrinsics, which
     * throw on null, before dispatching. Every case ends in a return, so no case falls through
     * into the next.
     */
    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) this.target;
                Product product = (Product) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productCardViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "$product");
                // The holder's onItemClick may be unset; a null callback makes the tap a no-op
                // rather than an error.
                kotlin.jvm.functions.Function1<Product, kotlin.Unit> function1 = productCardViewHolder.onItemClick;
                if (function1 != null) {
                    function1.invoke(product);
                    return;
                }
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.target;
                // Roles are swapped relative to most cases: target holds the expand callback and
                // argument holds the CouponViewHolder.
                RecyclerView.ViewHolder viewHolder = (CouponViewHolder) this.argument;
                int defaultValue = CouponViewHolder.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$onExpandCallback");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                // The holder's adapter position is read at click time and boxed to Integer, so a
                // row that has moved reports its current position. It can be
                // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                function1.invoke(viewHolder.getAdapterPosition());
                return;
            }
            case 2: {
                FlipbookViewHolder flipbookViewHolder = (FlipbookViewHolder) this.target;
                Flipbook flipbook = (Flipbook) this.argument;
                int viewType = FlipbookViewHolder.VIEW_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flipbookViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flipbook, "$flipbook");
                // A null onClick leaves the flipbook tap unhandled.
                kotlin.jvm.functions.Function1<Flipbook, kotlin.Unit> function12 = flipbookViewHolder.onClick;
                if (function12 != null) {
                    function12.invoke(flipbook);
                    return;
                }
                return;
            }
            case 3: {
                MainMenuAdapter mainMenuAdapter = (MainMenuAdapter) this.target;
                MainMenuItem mainMenuItem = (MainMenuItem) this.argument;
                int viewType = MainMenuAdapter.VIEW_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainMenuAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainMenuItem, "$mainMenuItem");
                // The callback lives on the adapter, so all menu rows share one handler, and each
                // row passes its own MainMenuItem.
                kotlin.jvm.functions.Function1<MainMenuItem, kotlin.Unit> function13 = mainMenuAdapter.onItemClick;
                if (function13 != null) {
                    function13.invoke(mainMenuItem);
                    return;
                }
                return;
            }
            case 4: {
                // ProductAdapter builds this listener with actionType 4, the holder as target and
                // the bound Product as argument.
                ProductViewHolder productViewHolder = (ProductViewHolder) this.target;
                Product product = (Product) this.argument;
                int itemType = ProductViewHolder.ITEM_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "$product");
                // onItemClick is the adapter's onProductClick, passed in when the holder was
                // created, so this delivers the product to the adapter's owner.
                kotlin.jvm.functions.Function1<Product, kotlin.Unit> function14 = productViewHolder.onItemClick;
                if (function14 != null) {
                    function14.invoke(product);
                    return;
                }
                return;
            }
            case 5: {
                MissingItemViewHolder missingItemViewHolder = (MissingItemViewHolder) this.target;
                MissingItemOption missingItemOption = (MissingItemOption) this.argument;
                int viewType = MissingItemViewHolder.defaultViewType;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(missingItemViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(missingItemOption, "$missingItemOption");
                // The tapped missing-item option goes to the holder's onOptionClick; if that is
                // null, the tap does nothing.
                kotlin.jvm.functions.Function1<MissingItemOption, kotlin.Unit> function15 = missingItemViewHolder.onOptionClick;
                if (function15 != null) {
                    function15.invoke(missingItemOption);
                    return;
                }
                return;
            }
            case 6: {
                PaymentTypeViewHolder2 paymentTypeViewHolder2 = (PaymentTypeViewHolder2) this.target;
                PaymentType paymentType = (PaymentType) this.argument;
                int defaultValue = PaymentTypeViewHolder2.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentTypeViewHolder2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentType, "$paymentType");
                // A null onClick leaves the tap unhandled. CheckoutClickListener case 4 serves the
                // item clicks of the separate PaymentTypeViewHolder class.
                kotlin.jvm.functions.Function1<PaymentType, kotlin.Unit> function16 = paymentTypeViewHolder2.onClick;
                if (function16 != null) {
                    function16.invoke(paymentType);
                    return;
                }
                return;
            }
            case 7: {
                DeliveryTimeViewHolder deliveryTimeViewHolder = (DeliveryTimeViewHolder) this.target;
                OperatingTime operatingTime = (OperatingTime) this.argument;
                int viewType = DeliveryTimeViewHolder.VIEW_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryTimeViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operatingTime, "$operatingTime");
                kotlin.jvm.functions.Function1<OperatingTime, kotlin.Unit> function17 = deliveryTimeViewHolder.onClick;
                if (function17 != null) {
                    function17.invoke(operatingTime);
                    return;
                }
                return;
            }
            case 8: {
                OrderViewHolder orderViewHolder = (OrderViewHolder) this.target;
                Order order = (Order) this.argument;
                int viewType = OrderViewHolder.defaultViewType;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(order, "$order");
                // Delivers the order to the details callback. CheckoutClickListener case 3 uses
                // the same holder's onCancelClick instead.
                kotlin.jvm.functions.Function1<Order, kotlin.Unit> function18 = orderViewHolder.onDetailsClick;
                if (function18 != null) {
                    function18.invoke(order);
                    return;
                }
                return;
            }
            case 9: {
                PaymentTypeGroupViewHolder paymentTypeGroupViewHolder = (PaymentTypeGroupViewHolder) this.target;
                PaymentTypeGroup paymentTypeGroup = (PaymentTypeGroup) this.argument;
                int viewType = PaymentTypeGroupViewHolder.VIEW_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentTypeGroupViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentTypeGroup, "$paymentGroup");
                // Group taps pass the PaymentTypeGroup to the holder's onGroupClick.
                kotlin.jvm.functions.Function1<PaymentTypeGroup, kotlin.Unit> function19 = paymentTypeGroupViewHolder.onGroupClick;
                if (function19 != null) {
                    function19.invoke(paymentTypeGroup);
                    return;
                }
                return;
            }
            case 10: {
                ProductListViewHolder productListViewHolder = (ProductListViewHolder) this.target;
                ProductList productList = (ProductList) this.argument;
                int defaultValue = ProductListViewHolder.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productListViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productList, "$list");
                // This case invokes the holder's onLongClick callback, but it is reached through
                // onClick.
                kotlin.jvm.functions.Function1<ProductList, kotlin.Unit> function110 = productListViewHolder.onLongClick;
                if (function110 != null) {
                    function110.invoke(productList);
                    return;
                }
                return;
            }
            case 11: {
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) this.target;
                CaptureUpResponse captureUpResponse = (CaptureUpResponse) this.argument;
                int defaultValue = OrderDetailActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailActivity, "this$0");
                // model is a late-initialised property. If it is still null, the code after this
                // block throws an uninitialized-property exception instead of posting anything.
                OrderDetailModel orderDetailModel = orderDetailActivity.model;
                if (orderDetailModel != null) {
                    // The action wraps the tapped CaptureUpResponse and is handed to
                    // ResponseCallback, which receives the API result.
                    DeniedCaptureAction deniedCaptureAction = new DeniedCaptureAction(captureUpResponse);
                    try {
                        ApiService apiService = ApiClient.ReminderServiceLocator.getService();
                        // The order id comes from the preference key LAST_ORDER_ID_V2, not from
                        // the clicked response.
                        int lastOrderId = App.contextProvider.getPreferences().getInt("LAST_ORDER_ID_V2");
                        // The capture id is read from the model's current capture value at click
                        // time. When that value is null, 0 is sent as the id.
                        CaptureUpResponse response = ((CaptureUpResponse) orderDetailModel.getCaptureResponse().getValue());
                        apiService.updateCaptureStatus("denied", lastOrderId, response != null ? response.getId() : 0, new ResponseCallback(deniedCaptureAction));
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            }
            // Reached for any actionType other than 0 to 11; it posts the accepted status from the
            // home screen.
            default: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                CaptureUpResponse captureUpResponse2 = (CaptureUpResponse) this.argument;
                int defaultValue = HomeFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // For the accepted path, the capture id comes from the fragment's AcceptOrderModel
                // rather than an OrderDetailModel.
                AcceptOrderModel acceptOrderModel = homeFragment.getAcceptOrderModel();
                // OrderAcceptedAction gets both the fragment and the tapped response.
                // AcceptOrderCallback receives it along with the API result.
                OrderAcceptedAction orderAcceptedAction = new OrderAcceptedAction(homeFragment, captureUpResponse2);
                try {
                    ApiService apiService = ApiClient.ReminderServiceLocator.getService();
                    int lastOrderId = App.contextProvider.getPreferences().getInt("LAST_ORDER_ID_V2");
                    CaptureUpResponse response2 = ((CaptureUpResponse) acceptOrderModel.getCaptureResponse().getValue());
                    // This sends the same arguments as case 11 except for the status text, and 0
                    // is again used as the id when the model holds no response.
                    apiService.updateCaptureStatus("accepted", lastOrderId, response2 != null ? response2.getId() : 0, new AcceptOrderCallback(orderAcceptedAction));
                    return;
                } catch (Exception unused2) {
                    return;
                }
            }
        }
    }

    /**
     * Parameters arrive in the order target, argument, actionType, which differs from the field
     * order. Callers such as ProductAdapter pass the holder first and the Product second.
     */
    public ActionClickListener(Object obj, Object obj2, int i) {
        this.actionType = i;
        this.target = obj;
        this.argument = obj2;
    }
}
