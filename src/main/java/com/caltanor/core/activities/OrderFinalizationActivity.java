/*
 * Runs the last checkout step on the shared CurrentOrder singleton, which the earlier steps filled
 * and which the pickers here change. onCreate starts three independent loads for the market:
 * delivery methods (for the pickup option), payment type groups and coupons. It also fetches the
 * items of an order being edited. refreshSummary() recomputes the schedule, payment, coupon,
 * discount and totals from CurrentOrder, and it runs after every choice. finalizeOrder() needs a
 * stored phone number, writes the payment into CurrentOrder, then updates the editing order or
 * creates a new one. On the UI thread it hands the answer to PaymentRedirectTask or
 * PaymentResultTask, which call back into the static payment helpers; these end in confirm(),
 * which opens ConfirmationActivity.
 */
package com.caltanor.core.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.caltanor.core.api.responses.OrderResponse;
import com.caltanor.core.model.Coupon;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.OperatingTime;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.orders.model.Order;
import com.caltanor.core.orders.model.OrderItem;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.singletons.CurrentOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.ApiClient;
import app.callbacks.ClickActionListener;
import app.callbacks.OrderItemsUpdater;
import app.callbacks.PaymentRedirectTask;
import app.callbacks.PaymentResultTask;
import app.cart.CartManager;
import app.impulse.ui.ConfirmDialogFragment;
import app.impulse.ui.LoadingDialog;
import app.impulse.ui.OperatingTimeSheet;
import app.impulse.ui.PaymentTypeGroupSheet;
import app.session.ActivityRouter;
import application.App;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import databinding.OrderFinalizationBinding;
import dialogs.AppDialogs;
import kotlin.Unit;
import utils.AppUtils;
import utils.DateFormatter;

/**
 * The last checkout step: delivery or pickup, the delivery time, the payment, the coupon and the
 * totals, then the order is placed. Its result (PaymentResultTask) leads to the payment or to the
 * confirmation, or back to the step a refusal points at.
 */
public final class OrderFinalizationActivity extends BaseActivity {
    /**
     * Holds the root view, the delivery and pickup radios, and the pickup and delivery option
     * buttons, in that constructor order.
     */
    public OrderFinalizationBinding binding;
    /** The pickup method once the customer chose pickup on this screen. */
    public DeliveryMethod selectedDelivery;
    /** The market's pickup method, applied when the customer chooses pickup. */
    public DeliveryMethod pendingDelivery;
    /** The delivery method the order had when the screen opened. */
    private DeliveryMethod deliveryOption;
    /** The items of the order being edited, when there is one. */
    public final List<OrderItem> orderItems = new ArrayList<>();
    /**
     * Set just before the order request goes out; while it is true, another confirm or phone
     * confirmation returns without sending a second request.
     */
    public boolean isFinalizing;
    /**
     * The payment choice is kept here until finalizeOrder() writes it into CurrentOrder;
     * refreshSummary() shows this value, not CurrentOrder's.
     */
    private PaymentType paymentType;
    private PaymentTypeGroup paymentTypeGroup;
    /**
     * Stays null until getPaymentTypeGroups answers, and also after a failed load; while it is
     * null, choosePayment() only shows a toast.
     */
    public List<PaymentTypeGroup> paymentTypeGroups;
    /** The market's coupons, once loaded: what the order's coupon takes off is read from them. */
    public List<Coupon> coupons;
    /**
     * The summary views that refreshSummary() and refreshOrderItems() rewrite.
     */
    private TextView scheduleText;
    private TextView paymentText;
    private TextView couponText;
    private TextView totalText;
    private TextView orderItemsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_finalization_activity);
        binding = new OrderFinalizationBinding(findViewById(R.id.finalizationRoot), findViewById(R.id.deliveryRadio),
                findViewById(R.id.pickupRadio), findViewById(R.id.pickupButton), findViewById(R.id.deliveryButton));
        scheduleText = findViewById(R.id.scheduleText);
        paymentText = findViewById(R.id.paymentText);
        couponText = findViewById(R.id.couponText);
        totalText = findViewById(R.id.totalText);
        orderItemsText = findViewById(R.id.orderItemsText);

        CurrentOrder order = CurrentOrder.Companion.getInstance();
        deliveryOption = order.getDeliveryMethod();
        paymentType = order.getPaymentType();
        paymentTypeGroup = order.getPaymentTypeGroup();
        // Pickup means a method exists and needs no full address; with no method at all, the
        // delivery radio starts checked.
        boolean pickup = deliveryOption != null && !deliveryOption.getNeedsFullAdress();
        binding.deliveryRadio.setChecked(!pickup);
        binding.pickupRadio.setChecked(pickup);
        if (pickup) {
            selectedDelivery = deliveryOption;
        }
        binding.pickupButton.setOnClickListener(new ClickActionListener(this, 2));
        binding.deliveryButton.setOnClickListener(v -> selectDelivery());
        findViewById(R.id.scheduleButton).setOnClickListener(v -> chooseSchedule());
        findViewById(R.id.paymentButton).setOnClickListener(v -> choosePayment());
        findViewById(R.id.couponButton).setOnClickListener(v -> startActivity(new Intent(this, DiscountsActivity.class)));
        // The total in the message is formatted when the button is tapped; the order is placed
        // only if the dialog is confirmed.
        findViewById(R.id.finalizeButton).setOnClickListener(v -> new ConfirmDialogFragment(this,
                getString(R.string.confirm_order_message, AppUtils.formatCurrency(CurrentOrder.Companion.getInstance().getCalculatedTotalPrice())),
                () -> {
                    finalizeOrder();
                    return Unit.INSTANCE;
                }).show());

        String marketId = ActivityRouter.currentMarketId();
        // Keeps the first method that needs no full address and is not explicitly unavailable; a
        // null availability counts as available. Example: [delivery, pickup A (available null),
        // pickup B] gives pickup A.
        ApiClient.service().getDeliveryMethods(marketId, (methods, error) -> {
            if (methods != null) {
                for (DeliveryMethod method : methods) {
                    if (pendingDelivery == null && !method.getNeedsFullAdress() && !Boolean.FALSE.equals(method.getAvailable())) {
                        pendingDelivery = method;
                    }
                }
            }
            return Unit.INSTANCE;
        });
        ApiClient.service().getPaymentTypeGroups(marketId, (groups, error) -> {
            // A failed load stores null, so choosePayment() keeps refusing.
            paymentTypeGroups = groups;
            return Unit.INSTANCE;
        });
        ApiClient.service().getCoupons(marketId, (list, error) -> {
            // The summary is redrawn once coupons arrive, so the discount is computed with them; a
            // null list leaves the discount as it was.
            coupons = list;
            refreshSummary();
            return Unit.INSTANCE;
        });
        Order editingOrder = CartManager.Companion.getEditingOrder();
        if (editingOrder != null) {
            // Only an order being changed has earlier items; the answer goes to OrderItemsUpdater
            // with this activity.
            ApiClient.service().getOrderItems(editingOrder.getId(), new OrderItemsUpdater(this));
        }
        // At this point orderItems is still empty, so only the cart's products show until the
        // edited order's items arrive.
        refreshOrderItems();
        refreshSummary();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on resume shows CurrentOrder as it stands after another screen, such as the
        // coupon screen opened from couponButton.
        refreshSummary();
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public PaymentTypeGroup getPaymentTypeGroup() {
        return paymentTypeGroup;
    }

    /** Shows the items: those of the order being edited, then the cart's. */
    public void refreshOrderItems() {
        // Each earlier item becomes "amountText - description" and each cart product "amount x
        // description"; trim drops the last newline, and with nothing the text is empty.
        StringBuilder text = new StringBuilder();
        for (OrderItem item : orderItems) {
            text.append(item.getAmountText()).append(" - ").append(item.getDescription()).append('\n');
        }
        CartManager cart = CartManager.Companion.getInstance();
        for (Product product : cart.getItems()) {
            text.append(cart.amountOf(product)).append(" x ").append(product.getDescription()).append('\n');
        }
        orderItemsText.setText(text.toString().trim());
    }

    /** Shows the schedule, payment, coupon and total as the current order has them. */
    public void refreshSummary() {
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        DeliveryMethod method = order.getDeliveryMethod();
        // A preparation time takes precedence: the express text shows even when a slot is set.
        // Without one, a missing start means no schedule.
        if (method != null && method.getPreparationTime() != null) {
            scheduleText.setText(R.string.express_schedule);
        } else if (order.getStartDTime() == null) {
            scheduleText.setText(R.string.no_schedule);
        } else {
            scheduleText.setText(slot(order.getStartDTime(), order.getEndDTime()));
        }
        paymentText.setText(paymentType == null ? getString(R.string.no_payment_type) : paymentType.getDisplayName());
        couponText.setText(order.getCouponCode() == null ? getString(R.string.no_coupon) : order.getCouponCode());
        // Until coupons load, the order keeps whatever totalDiscounts it had.
        if (coupons != null) {
            order.setTotalDiscounts(discount(order));
        }
        Market market = ActivityRouter.currentMarket();
        // Markets that sum service and delivery show the combined charge; all others show the
        // delivery tax alone.
        double fee = market != null && market.getShouldSumServiceWithDeliveryTax() ? order.getServicePlusDeliveryTaxes() : order.getDeliveryTax();
        totalText.setText(order.getDeliveryTaxLabel() + ": " + AppUtils.formatCurrency(fee)
                + "\n" + getString(R.string.total_label) + ": " + AppUtils.formatCurrency(order.getCalculatedTotalPrice()));
    }

    /** What the order's coupon takes off its items and delivery; nothing below its minimum purchase. */
    private double discount(CurrentOrder order) {
        // Only the cart's total counts, not the items of an edited order. The first coupon whose
        // code matches and whose minimum is met decides. Example: items 80, a 10 PERCENTAGE coupon
        // with minimum 50 gives 8.0; with items 40 it gives 0.
        double items = CartManager.getInstance().total();
        for (Coupon coupon : coupons) {
            // With no coupon code, equals(null) is false for every coupon, so the result is 0.
            if (!coupon.getCode().equals(order.getCouponCode()) || items < coupon.getMinPurchaseValue()) continue;
            switch (coupon.getDiscountType()) {
                // An ABSOLUTE discount is returned as it is, even when it is larger than the
                // items' total.
                case ABSOLUTE: return coupon.getDiscountValue();
                case PERCENTAGE: return items * coupon.getDiscountValue() / 100;
                case FREE_DELIVERY: return order.getDeliveryTax();
                default: return order.getDeliveryTax() + items * coupon.getDiscountValue() / 100;
            }
        }
        return 0;
    }

    /** The slot as the order keeps it (the backend's date form), e.g. 15/03/2030 08:00 - 10:00. */
    private static String slot(String start, String end) {
        // Locale.US keeps parsing independent of the device language; a new formatter is built on
        // each call.
        SimpleDateFormat backend = new SimpleDateFormat(DateFormatter.BACKEND_PATTERN, Locale.US);
        try {
            Date from = backend.parse(start);
            // If either start or end fails to parse, the catch joins the two raw strings instead.
            return DateFormatter.formatDate(from) + " " + DateFormatter.formatTime(from) + " - " + DateFormatter.formatTime(backend.parse(end));
        } catch (ParseException e) {
            return start + " - " + end;
        }
    }

    /** Delivery to the address chosen before: the delivery radio and outline are shown as chosen. */
    private void selectDelivery() {
        binding.deliveryRadio.setChecked(true);
        binding.pickupRadio.setChecked(false);
        binding.deliveryButton.setBackgroundResource(R.drawable.button_outline);
        binding.pickupButton.setBackgroundResource(R.drawable.button_gray_outline);
        // Clearing it records that pickup is no longer chosen; refreshSummary() later reads
        // CurrentOrder, not this field.
        selectedDelivery = null;
        // Only a method captured when the screen opened that needs a full address is put back;
        // otherwise CurrentOrder's method is left as it is.
        if (deliveryOption != null && deliveryOption.getNeedsFullAdress()) {
            CurrentOrder.Companion.getInstance().setDeliveryMethod(deliveryOption);
        }
        refreshSummary();
    }

    /** Pickup at the market: its pickup method becomes the order's. */
    public void selectPickup(DeliveryMethod pickup) {
        // A market without a usable pickup method passes null: a toast shows and nothing changes.
        if (pickup == null) {
            Toast.makeText(this, R.string.no_pickup, Toast.LENGTH_LONG).show();
            return;
        }
        CurrentOrder.Companion.getInstance().setDeliveryMethod(pickup);
        selectedDelivery = pickup;
        refreshSummary();
    }

    /** Sets (or with null clears) the round trip charged on the order's delivery method, keeping its time. */
    public void updateRoundTrip(Double roundTrip) {
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        DeliveryMethod m = order.getDeliveryMethod();
        // With no delivery method, there is nothing to charge the round trip on.
        if (m == null) {
            return;
        }
        // The slot is read before the method is replaced and written back afterwards, and only
        // when both ends exist.
        String start = order.getStartDTime();
        String end = order.getEndDTime();
        // The copy keeps every field of the method except the round trip, which goes in the eighth
        // position.
        order.setDeliveryMethod(m.copy(m.getId(), m.getDisplayName(), m.getType(), m.getAvailable(), m.isDrivethru(),
                m.getNeedsFullAdress(), m.getTax(), roundTrip, m.getCalculationMethod(), m.getPreparationTime(), m.getNextTime()));
        if (start != null && end != null) {
            order.setDeliveryTimes(start, end);
        }
        refreshSummary();
    }

    private void chooseSchedule() {
        DeliveryMethod method = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        // With no delivery method, the sheet gets a null method id.
        OperatingTimeSheet sheet = new OperatingTimeSheet(method == null ? null : method.getId(), ActivityRouter.currentMarketId(), (OperatingTime time) -> {
            // The times are stored through DateFormatter.format, which is the form slot() parses
            // back for display.
            CurrentOrder.Companion.getInstance().setDeliveryTimes(DateFormatter.format(time.getStartTime()), DateFormatter.format(time.getEndTime()));
            refreshSummary();
            return Unit.INSTANCE;
        });
        sheet.show(getSupportFragmentManager(), "OPERATING TIMES BOTTOM SHEET");
    }

    private void choosePayment() {
        if (paymentTypeGroups == null) {
            Toast.makeText(this, R.string.payment_types_error, Toast.LENGTH_LONG).show();
            return;
        }
        // Group and type are replaced together and reach CurrentOrder only at finalizeOrder().
        new PaymentTypeGroupSheet(paymentTypeGroups, getSupportFragmentManager(), (group, type) -> {
            paymentTypeGroup = group;
            paymentType = type;
            refreshSummary();
            return Unit.INSTANCE;
        }).show(getSupportFragmentManager(), "PAYMENT TYPES BOTTOM SHEET");
    }

    @Override
    public void onPhoneNumberConfirmed(String phoneNumber) {
        // Called after askPhoneNumber() succeeds; finalizeOrder() then reads the stored number
        // again.
        finalizeOrder();
    }

    /** Places the order (or adds to the order being edited), once the customer's phone number is known. */
    private void finalizeOrder() {
        if (isFinalizing) {
            return;
        }
        // An empty stored number sends the customer to askPhoneNumber(), and finalizing resumes in
        // onPhoneNumberConfirmed.
        String phone = App.Companion.getPreferences().getString("MAIN_PHONE_NUMBER");
        if (phone.isEmpty()) {
            askPhoneNumber();
            return;
        }
        // The flag is set before the loading dialog and the request, so a second tap during either
        // is ignored.
        isFinalizing = true;
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The type is captured so the result task gets the payment this request was sent with,
        // even if the field changes later.
        PaymentType type = paymentType;
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        // Written before toJson() so the request body carries the chosen payment.
        order.setPaymentType(paymentType);
        order.setPaymentTypeGroup(paymentTypeGroup);
        Order editingOrder = CartManager.Companion.getEditingOrder();
        if (editingOrder != null) {
            // The cart's products join the order being edited; a refusal only closes the dialog.
            ApiClient.service().updateOrder(ActivityRouter.currentMarketId(), editingOrder.getId(), phone, order.toJson(), (updated, message) -> {
                // The updated order's id, number, total and Pix data replace CurrentOrder's before
                // the redirect task runs.
                keepPlacedOrder(updated);
                // The result task runs on the UI thread because it works with this activity and
                // its views.
                runOnUiThread(new PaymentRedirectTask(message, this, type));
                return Unit.INSTANCE;
            });
            return;
        }
        // Creation also reports a code and field errors, which PaymentResultTask uses to choose
        // the next step.
        ApiClient.service().createOrder(ActivityRouter.currentMarketId(), phone, order.toJson(), (created, message, code, errors) -> {
            keepPlacedOrder(created);
            runOnUiThread(new PaymentResultTask(message, this, type, code, errors));
            return Unit.INSTANCE;
        });
    }

    /**
     * A null response leaves CurrentOrder untouched; otherwise the server's id, number, total and
     * Pix data are copied, and pay() later uses the id.
     */
    private static void keepPlacedOrder(OrderResponse placed) {
        if (placed != null) {
            CurrentOrder order = CurrentOrder.Companion.getInstance();
            order.setId(placed.getId());
            order.setOrderNumber(placed.getNumber());
            order.setTotalPrice(placed.getTotalPrice());
            order.setPixInfo(placed.getPixInfo());
        }
    }

    /** The order is placed: the cart starts empty and the order, its market and customer are kept as the last one. */
    public static void onOrderFinished(OrderFinalizationActivity activity) {
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        // The cart is emptied and the editing order cleared first, so the next visit starts a
        // fresh cart.
        CartManager.Companion.getInstance().clear();
        CartManager.updateEditingOrder(null);
        // The order id and customer id are stored with put, the number and market with putString.
        App.Companion.getPreferences().put("LAST_ORDER_ID_V2", order.getId());
        App.Companion.getPreferences().putString("LAST_ORDER_NUMBER_V2", order.getOrderNumber());
        App.Companion.getPreferences().putString("LAST_ORDER_MARKET_ID_V2", ActivityRouter.currentMarketId());
        App.Companion.getPreferences().put("LAST_ORDER_CUSTOMER_ID_V2", MarketMenuActivity.userId());
        // Runs last, after the finished order's values have been saved.
        order.updateAppGeneratedToken();
    }

    /** Asks PicPay for the payment of the order placed, for the customer given, then confirms. */
    public static void openPicPay(OrderFinalizationActivity activity, String firstName, String lastName, String document, String email, String phone) {
        // These keys form the request body that payOrder sends for this method.
        Map<String, Object> payment = new HashMap<>();
        payment.put("method", "picpay");
        payment.put("first_name", firstName);
        payment.put("last_name", lastName);
        payment.put("document", document);
        payment.put("email", email);
        payment.put("phone", phone);
        pay(activity, payment);
    }

    /** A Pix order is paid with the code the confirmation shows. */
    public static void openPix(OrderFinalizationActivity activity) {
        // Pix sends no pay request; the app goes straight to the confirmation.
        confirm(activity);
    }

    /** Charges the order placed to the card chosen (saved or new). */
    public static void openOnlinePayment(OrderFinalizationActivity activity) {
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        PagarMeCard card = order.getPagarMeCard();
        Map<String, Object> payment = new HashMap<>();
        payment.put("method", "card");
        // A saved card's id takes precedence, then the card info's id, and null when there is
        // neither.
        payment.put("card_id", card != null ? card.getId() : order.getCardInfo() == null ? null : order.getCardInfo().getCardId());
        payment.put("cvv", order.getPagarMeCardCvv());
        payment.put("parcels", order.getNumberOfParcels());
        pay(activity, payment);
    }

    private static void pay(OrderFinalizationActivity activity, Map<String, Object> payment) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Pays CurrentOrder's id, set by keepPlacedOrder(). On error a toast shows, but the app
        // still goes on to the confirmation.
        ApiClient.service().payOrder(CurrentOrder.Companion.getInstance().getId(), payment, error -> {
            if (AppDialogs.loadingDialog != null && AppDialogs.loadingDialog.isShowing()) {
                AppDialogs.loadingDialog.dismiss();
            }
            if (error != null) {
                Toast.makeText(activity, R.string.payment_error, Toast.LENGTH_LONG).show();
            }
            confirm(activity);
            return Unit.INSTANCE;
        });
    }

    private static void confirm(Activity activity) {
        // Finishing this activity keeps Back from returning to an order that is already placed.
        activity.startActivity(new Intent(activity, ConfirmationActivity.class));
        activity.finish();
    }
}
