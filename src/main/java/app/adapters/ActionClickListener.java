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
import home.model.AcceptOrderModel;
import network.ApiService;
import orders.detail.OrderDenyCallback;
import orders.detail.OrderDetailModel;
import orders.ui.DeniedCaptureAction;

// Shared click listener; actionType selects which handler runs.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * This is the item handed to the callback. In case 1 the roles swap: argument is the
     * CouponViewHolder and target is the callback itself.
     */
    public final Object argument;
    public final int actionType;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // actionType must agree with the runtime classes of target and argument. A mismatch only
        // shows up on tap, as a ClassCastException. Values 0 to 11 have their own cases; any other
        // value falls to default, which expects a HomeFragment and a CaptureUpResponse.
        switch (this.actionType) {
            case 0: {
                ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) this.target;
                Product product = (Product) this.argument;
                n8.e_2.m(productCardViewHolder, "this$0");
                n8.e_2.m(product, "$product");
                bf.l_2<Product, re.j> function1 = productCardViewHolder.onProductClick;
                // A holder without a callback ignores the tap. The same holds in every case below
                // that checks for null.
                if (function1 != null) {
                    function1.g(product);
                    return;
                }
                return;
            }
            case 1: {
                bf.l_2 function1 = (bf.l_2) this.target;
                RecyclerView.ViewHolder viewHolder = (CouponViewHolder) this.argument;
                int defaultValue = CouponViewHolder.DEFAULT_VALUE;
                n8.e_2.m(function1, "$onExpandCallback");
                n8.e_2.m(viewHolder, "this$0");
                // The callback receives the holder's f() result, not a coupon.
                function1.g(viewHolder.f());
                return;
            }
            case 2: {
                FlipbookViewHolder flipbookViewHolder = (FlipbookViewHolder) this.target;
                Flipbook flipbook = (Flipbook) this.argument;
                int viewType = FlipbookViewHolder.VIEW_TYPE;
                n8.e_2.m(flipbookViewHolder, "this$0");
                n8.e_2.m(flipbook, "$flipbook");
                bf.l_2<Flipbook, re.j> function12 = flipbookViewHolder.onClick;
                if (function12 != null) {
                    function12.g(flipbook);
                    return;
                }
                return;
            }
            case 3: {
                MainMenuAdapter mainMenuAdapter = (MainMenuAdapter) this.target;
                MainMenuItem mainMenuItem = (MainMenuItem) this.argument;
                int viewType = MainMenuAdapter.VIEW_TYPE;
                n8.e_2.m(mainMenuAdapter, "this$0");
                n8.e_2.m(mainMenuItem, "$mainMenuItem");
                bf.l_2<MainMenuItem, re.j> function13 = mainMenuAdapter.onItemClick;
                if (function13 != null) {
                    function13.g(mainMenuItem);
                    return;
                }
                return;
            }
            // ProductAdapter uses this case for card taps. It calls the holder's onItemClick,
            // which holds the adapter's onProductClick.
            case 4: {
                ProductViewHolder productViewHolder = (ProductViewHolder) this.target;
                Product product = (Product) this.argument;
                int itemType = ProductViewHolder.ITEM_TYPE;
                n8.e_2.m(productViewHolder, "this$0");
                n8.e_2.m(product, "$product");
                bf.l_2<Product, re.j> function14 = productViewHolder.onItemClick;
                if (function14 != null) {
                    function14.g(product);
                    return;
                }
                return;
            }
            case 5: {
                MissingItemViewHolder missingItemViewHolder = (MissingItemViewHolder) this.target;
                MissingItemOption missingItemOption = (MissingItemOption) this.argument;
                int viewType = MissingItemViewHolder.defaultViewType;
                n8.e_2.m(missingItemViewHolder, "this$0");
                n8.e_2.m(missingItemOption, "$missingItemOption");
                bf.l_2<MissingItemOption, re.j> function15 = missingItemViewHolder.onOptionClick;
                if (function15 != null) {
                    function15.g(missingItemOption);
                    return;
                }
                return;
            }
            case 6: {
                PaymentTypeViewHolder2 paymentTypeViewHolder2 = (PaymentTypeViewHolder2) this.target;
                PaymentType paymentType = (PaymentType) this.argument;
                int defaultValue = PaymentTypeViewHolder2.DEFAULT_VALUE;
                n8.e_2.m(paymentTypeViewHolder2, "this$0");
                n8.e_2.m(paymentType, "$paymentType");
                bf.l_2<PaymentType, re.j> function16 = paymentTypeViewHolder2.onClick;
                if (function16 != null) {
                    function16.g(paymentType);
                    return;
                }
                return;
            }
            case 7: {
                DeliveryTimeViewHolder deliveryTimeViewHolder = (DeliveryTimeViewHolder) this.target;
                OperatingTime operatingTime = (OperatingTime) this.argument;
                int viewType = DeliveryTimeViewHolder.VIEW_TYPE;
                n8.e_2.m(deliveryTimeViewHolder, "this$0");
                n8.e_2.m(operatingTime, "$operatingTime");
                bf.l_2<OperatingTime, re.j> function17 = deliveryTimeViewHolder.onClick;
                if (function17 != null) {
                    function17.g(operatingTime);
                    return;
                }
                return;
            }
            case 8: {
                OrderViewHolder orderViewHolder = (OrderViewHolder) this.target;
                Order order = (Order) this.argument;
                int viewType = OrderViewHolder.defaultViewType;
                n8.e_2.m(orderViewHolder, "this$0");
                n8.e_2.m(order, "$order");
                bf.l_2<Order, re.j> function18 = orderViewHolder.onDetailsClick;
                if (function18 != null) {
                    function18.g(order);
                    return;
                }
                return;
            }
            case 9: {
                PaymentTypeGroupViewHolder paymentTypeGroupViewHolder = (PaymentTypeGroupViewHolder) this.target;
                PaymentTypeGroup paymentTypeGroup = (PaymentTypeGroup) this.argument;
                int viewType = PaymentTypeGroupViewHolder.VIEW_TYPE;
                n8.e_2.m(paymentTypeGroupViewHolder, "this$0");
                n8.e_2.m(paymentTypeGroup, "$paymentGroup");
                bf.l_2<PaymentTypeGroup, re.j> function19 = paymentTypeGroupViewHolder.onGroupClick;
                if (function19 != null) {
                    function19.g(paymentTypeGroup);
                    return;
                }
                return;
            }
            case 10: {
                ProductListViewHolder productListViewHolder = (ProductListViewHolder) this.target;
                ProductList productList = (ProductList) this.argument;
                int defaultValue = ProductListViewHolder.DEFAULT_VALUE;
                n8.e_2.m(productListViewHolder, "this$0");
                n8.e_2.m(productList, "$list");
                bf.l_2<ProductList, re.j> function110 = productListViewHolder.onLongClick;
                if (function110 != null) {
                    function110.g(productList);
                    return;
                }
                return;
            }
            case 11: {
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) this.target;
                CaptureUpResponse captureUpResponse = (CaptureUpResponse) this.argument;
                int defaultValue = OrderDetailActivity.DEFAULT_VALUE;
                n8.e_2.m(orderDetailActivity, "this$0");
                OrderDetailModel orderDetailModel = orderDetailActivity.model;
                // With no model, the branch ends by throwing instead of sending anything.
                if (orderDetailModel != null) {
                    DeniedCaptureAction deniedCaptureAction = new DeniedCaptureAction(captureUpResponse);
                    try {
                        ApiService apiService = ApiClient.ReminderServiceLocator.getService();
                        // The order id comes from the stored LAST_ORDER_ID_V2 preference, not from
                        // the capture response. The capture id is 0 when the model holds no
                        // response. This case sends "denied"; the default case sends "accepted".
                        int lastOrderId = App.contextProvider.getPreferences().getInt("LAST_ORDER_ID_V2");
                        CaptureUpResponse response = ((CaptureUpResponse) orderDetailModel.getCaptureResponse().d());
                        apiService.updateCaptureStatus("denied", lastOrderId, response != null ? response.getId() : 0, new OrderDenyCallback(deniedCaptureAction));
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                n8.e_2.J("model");
                throw null;
            }
            default: {
                // This serves HomeFragment with the same request shape as case 11. It reads the
                // model from getAcceptOrderModel and reports through AcceptOrderCallback.
                HomeFragment homeFragment = (HomeFragment) this.target;
                CaptureUpResponse captureUpResponse2 = (CaptureUpResponse) this.argument;
                int defaultValue = HomeFragment.DEFAULT_VALUE;
                n8.e_2.m(homeFragment, "this$0");
                AcceptOrderModel acceptOrderModel = homeFragment.getAcceptOrderModel();
                OrderAcceptedAction orderAcceptedAction = new OrderAcceptedAction(homeFragment, captureUpResponse2);
                try {
                    ApiService apiService = ApiClient.ReminderServiceLocator.getService();
                    int lastOrderId = App.contextProvider.getPreferences().getInt("LAST_ORDER_ID_V2");
                    CaptureUpResponse response2 = ((CaptureUpResponse) acceptOrderModel.getCaptureResponse().d());
                    apiService.updateCaptureStatus("accepted", lastOrderId, response2 != null ? response2.getId() : 0, new AcceptOrderCallback(orderAcceptedAction));
                    return;
                } catch (Exception unused2) {
                    return;
                }
            }
        }
    }

    /**
     * The argument order is target, argument, type. ProductAdapter passes (holder, product, 4),
     * which matches case 4.
     */
    public ActionClickListener(Object obj, Object obj2, int i) {
        this.actionType = i;
        this.target = obj;
        this.argument = obj2;
    }
}
