/*
 * Holds the order being built in the app as one process-wide object, and mirrors it as Gson JSON
 * in the preference store so it survives restarts. Companion.getInstance restores that object from
 * the stored JSON on first use, or starts an empty one. Most setters then write the whole object
 * back through save, so their changes are stored at once. Fee getters combine the delivery method,
 * the payment type and the current market, which comes from a shared cache in ActivityRouter or is
 * restored from preferences. toJson gathers this state with cart items and client attributes into
 * one request body, and clear resets everything except the delivery method.
 */
package com.caltanor.core.singletons;

import androidx.annotation.Keep;

import com.caltanor.core.model.CardInfo;
import com.caltanor.core.model.CustomBag;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.model.PixInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import caltanor.fgl.com.queiroz.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import com.google.gson.GsonBuilder;

import kotlin.collections.MapsKt;

import app.cart.CartManager;
import managers.ClientAttributesManager;

import application.App;

import app.session.AuthSession;
import app.session.PreferenceStore;
import app.session.ActivityRouter;

import utils.DateFormatter;

@Keep
public final class CurrentOrder {

    public final static CurrentOrder.Companion Companion = new CurrentOrder.Companion();

    /**
     * Companion.getInstance() for Kotlin callers, where CurrentOrder.Companion names the holder
     * class rather than this field.
     */
    public static CurrentOrder instance() {
        return Companion.getInstance();
    }

    public static final class Companion {

        /**
         * Synchronized so that two threads cannot both find singleton null and each restore a
         * separate copy. The first call reads the stored JSON: a non-empty string is parsed into
         * the order, an empty string gives a fresh order, and any exception while reading or
         * parsing also gives a fresh order instead of propagating. Later calls return the cached
         * object without reading preferences until clear replaces it.
         */
        public final synchronized CurrentOrder getInstance() {
            if (CurrentOrder.singleton == null) {
                CurrentOrder order;
                try {
                    PreferenceStore store = App.ContextProvider.getPreferenceStore();
                    String json = store.getString("CURRENT_ORDER_JSON_V7");
                    if (json.length() > 0) {
                        // Fields missing from the stored JSON keep their Java defaults, so
                        // pagarMeCardCvv is null after every restore because save never writes it.
                        order = new GsonBuilder().create().fromJson(json, CurrentOrder.class);
                    } else {
                        order = new CurrentOrder((kotlin.jvm.internal.DefaultConstructorMarker) null);
                    }
                } catch (Exception e) {
                    order = new CurrentOrder((kotlin.jvm.internal.DefaultConstructorMarker) null);
                }

                CurrentOrder.singleton = order;
            }

            return CurrentOrder.singleton;
        }

    }

    /**
     * The shared order: null until the first getInstance call, and replaced by a new instance in
     * clear.
     */
    private static CurrentOrder singleton;
    private String clientId;
    private DeliveryMethod deliveryMethod;
    private String startDTime;
    private String endDTime;
    private double totalPrice;
    private int id;
    private PixInfo pixInfo;
    /**
     * Null means no explicit tax was set, and getServiceTax then falls back to the current
     * market's tax.
     */
    @Nullable
    private Double serviceTax;
    private PagarMeCard pagarMeCard;
    private CardInfo cardInfo;
    private PaymentType paymentType;
    private PaymentTypeGroup paymentTypeGroup;
    private String couponCode;
    private double cash;
    // The card's security code stays in memory: transient keeps it out of the stored order.
    private transient String pagarMeCardCvv;
    private String orderNumber;
    private List<String> picPayUserInfo;
    private String missingItemsOption;
    private Integer missingItemsOptionId;
    private double totalDiscounts;
    private String friendCode;
    private double friendCampaignDiscount;
    private Integer friendCampaignId;
    @Nullable
    private Integer numberOfParcels;
    /**
     * Sent as app_generated_token by toJson. updateAppGeneratedToken replaces it with a random
     * UUID.
     */
    private String appGeneratedToken;
    @Nullable
    private String antifraudSessionId;
    @Nullable
    private CustomBag customBag;

    @Nullable
    public final String getAntifraudSessionId() {
        return this.antifraudSessionId;
    }

    /**
     * Like most setters here, this writes the whole order to preferences right after the change,
     * and save silently ignores any failure of that write.
     */
    public final void setAntifraudSessionId(@Nullable String value) {
        this.antifraudSessionId = value;
        this.save();
    }

    @Nullable
    public final Integer getNumberOfParcels() {
        return this.numberOfParcels;
    }

    public final void setNumberOfParcels(@Nullable Integer value) {
        this.numberOfParcels = value;
        this.save();
    }

    /**
     * An explicitly set serviceTax wins, even when it is 0.0, and only null triggers the market
     * lookup. The market comes first from ActivityRouter.currentMarket, otherwise from the stored
     * market JSON, which is then cached there. An empty store or any read or parse error yields
     * null, and an error also clears the shared cache. Example: with serviceTax null and a market
     * tax of 2.5, the result is 2.5.
     */
    public final Double getServiceTax() {
        if (this.serviceTax == null) {
            // Without an explicit tax, fall back to the current market, loading it from preferences if not cached
            Market cachedMarket = ActivityRouter.currentMarket;
            if (cachedMarket == null) {
                try {
                    PreferenceStore store = App.ContextProvider.getPreferenceStore();
                    boolean isEmpty = store.getString("CURRENT_MARKET_V7").length() == 0;
                    if (isEmpty) {
                        cachedMarket = null;
                    } else {
                        String marketJson = store.getString("CURRENT_MARKET_V7");
                        cachedMarket = new GsonBuilder().create().fromJson(marketJson, Market.class);
                        ActivityRouter.currentMarket = cachedMarket;
                    }
                } catch (Exception e) {
                    cachedMarket = null;
                    ActivityRouter.currentMarket = null;
                }
            }

            return cachedMarket != null ? Double.valueOf(cachedMarket.getServiceTax()) : null;
        } else {
            return this.serviceTax;
        }
    }

    public final void setServiceTax(@Nullable Double value) {
        this.serviceTax = value;
        this.save();
    }

    @Nullable
    public final PixInfo getPixInfo() {
        return this.pixInfo;
    }

    public final void setPixInfo(@Nullable PixInfo value) {
        this.pixInfo = value;
        this.save();
    }

    /**
     * Private, so instances come only from getInstance, Gson, clear or the marker overload below.
     */
    private CurrentOrder() { }

    @Nullable
    public final PaymentType getPaymentType() {
        return this.paymentType;
    }

    public final void setPaymentType(@Nullable PaymentType value) {
        this.paymentType = value;
        this.save();
    }

    @Nullable
    public final PaymentTypeGroup getPaymentTypeGroup() {
        return this.paymentTypeGroup;
    }

    public final void setPaymentTypeGroup(@Nullable PaymentTypeGroup value) {
        this.paymentTypeGroup = value;
        this.save();
    }

    @Nullable
    public final DeliveryMethod getDeliveryMethod() {
        return this.deliveryMethod;
    }

    @Nullable
    public final String getClientId() {
        return this.clientId;
    }

    public final void setClientId(@Nullable String value) {
        this.clientId = value;
        this.save();
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int value) {
        this.id = value;
        this.save();
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final void setTotalPrice(double value) {
        this.totalPrice = value;
        this.save();
    }

    @Nullable
    public final String getStartDTime() {
        return this.startDTime;
    }

    /**
     * Does not call save, so the new value reaches preferences only when a later setter or save
     * runs. setDeliveryTimes sets both ends and saves.
     */
    public final void setStartDTime(@Nullable String value) {
        this.startDTime = value;
    }

    @Nullable
    public final String getEndDTime() {
        return this.endDTime;
    }

    public final void setEndDTime(@Nullable String value) {
        this.endDTime = value;
    }

    @Nullable
    public final String getCouponCode() {
        return this.couponCode;
    }

    public final void setCouponCode(@Nullable String value ) {
        this.couponCode = value;
        this.save();
    }

    public final double getCash() {
        return this.cash;
    }

    public final void setCash(double value) {
        this.cash = value;
        this.save();
    }

    @Nullable
    public final PagarMeCard getPagarMeCard() {
        return this.pagarMeCard;
    }

    public final void setPagarMeCard(@Nullable PagarMeCard value) {
        this.pagarMeCard = value;
        this.save();
    }

    @Nullable
    public final String getPagarMeCardCvv() {
        return this.pagarMeCardCvv;
    }

    public final void setPagarMeCardCvv(@Nullable String value) {
        this.pagarMeCardCvv = value;
        this.save();
    }

    @Nullable
    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final void setOrderNumber(@Nullable String value) {
        this.orderNumber = value;
        this.save();
    }

    @Nullable
    public final List<String> getPicPayUserInfo() {
        return this.picPayUserInfo;
    }

    public final void setPicPayUserInfo(@Nullable List<String> value) {
        this.picPayUserInfo = value;
        this.save();
    }

    @Nullable
    public final String getMissingItemsOption() {
        return this.missingItemsOption;
    }

    public final void setMissingItemsOption(@Nullable String value) {
        this.missingItemsOption = value;
        this.save();
    }

    @Nullable
    public final Integer getMissingItemsOptionId() {
        return this.missingItemsOptionId;
    }

    public final void setMissingItemsOptionId(@Nullable Integer value) {
        this.missingItemsOptionId = value;
        this.save();
    }

    public final double getTotalDiscounts() {
        return this.totalDiscounts;
    }

    public final void setTotalDiscounts(double value) {
        this.totalDiscounts = value;
        this.save();
    }

    @Nullable
    public final String getFriendCode() {
        return this.friendCode;
    }

    public final void setFriendCode(@Nullable String value) {
        this.friendCode = value;
        this.save();
    }

    public final double getFriendCampaignDiscount() {
        return this.friendCampaignDiscount;
    }

    public final void setFriendCampaignDiscount(double value) {
        this.friendCampaignDiscount = value;
        this.save();
    }

    @Nullable
    public final Integer getFriendCampaignId() {
        return this.friendCampaignId;
    }

    public final void setFriendCampaignId(@Nullable Integer value) {
        this.friendCampaignId = value;
        this.save();
    }

    @Nullable
    public final CardInfo getCardInfo() {
        return this.cardInfo;
    }

    public final void setCardInfo(@Nullable CardInfo value) {
        this.cardInfo = value;
        this.save();
    }

    /**
     * Gives the order a new random UUID without saving, so the stored copy keeps the previous
     * token until the next save.
     */
    public final void updateAppGeneratedToken() {
        this.appGeneratedToken = UUID.randomUUID().toString();
    }

    /**
     * The stored JSON is blanked and a fresh order replaces the singleton. Setting the delivery
     * method on the fresh order then saves it, so the store ends up holding an order that has only
     * the delivery method. A caller that kept a reference to the old instance still sees its old
     * data and must re-read through getInstance.
     */
    public final void clear() {
        // Captured before the singleton is replaced, because the new instance starts with every
        // field unset.
        DeliveryMethod deliveryMethod = this.deliveryMethod;
        App.ContextProvider.getPreferenceStore().putString("CURRENT_ORDER_JSON_V7", "");
        CurrentOrder.singleton = new CurrentOrder();
        CurrentOrder.singleton.setDeliveryMethod(deliveryMethod);
    }

    /**
     * A new method always starts without a delivery window, so call setDeliveryTimes after this
     * setter, not before it.
     */
    public final void setDeliveryMethod(@Nullable DeliveryMethod value) {
        this.deliveryMethod = value;
        this.startDTime = null;
        this.endDTime = null;
        this.save();
    }

    @Nullable
    public final CustomBag getCustomBag() {
        return this.customBag;
    }

    public final void setCustomBag(@Nullable CustomBag value) {
        this.customBag = value;
        this.save();
    }

    /**
     * With an online payment type only the method's tax is used and roundTrip is ignored.
     * Otherwise roundTrip takes precedence over tax, and a null paymentType counts as not online.
     * Example: roundTrip 12.0 and tax 8.0 give 8.0 for an online payment and 12.0 otherwise. With
     * no delivery method, or with both values null, the result is 0.0.
     */
    public final double getDeliveryTax() {
        if (this.paymentType != null && this.paymentType.isOnlinePayment()) {
            Double tax = this.deliveryMethod == null ? null : this.deliveryMethod.getTax();
            return tax == null ? 0.0D : tax;
        } else if (this.deliveryMethod == null) {
            return 0.0D;
        } else {
            Double roundTrip = this.deliveryMethod.getRoundTrip();
            if (roundTrip != null) {
                return roundTrip;
            }
            Double tax = this.deliveryMethod.getTax();
            return tax == null ? 0.0D : tax;
        }
    }

    /**
     * Picks the string resource for the fee row, resolving the market the same way as
     * getServiceTax, including caching it in ActivityRouter. Only a market that sums service with
     * delivery tax can produce the service-fee label. Otherwise drive-thru methods get the
     * drive-thru label, and everything else, including a null method, gets the delivery label.
     */
    public final String getDeliveryTaxLabel() {
        Market cachedMarket = ActivityRouter.currentMarket;
        if (cachedMarket == null) {
            try {
                PreferenceStore store = App.ContextProvider.getPreferenceStore();
                boolean isEmpty = store.getString("CURRENT_MARKET_V7").length() == 0;
                if (isEmpty) {
                    cachedMarket = null;
                } else {
                    String marketJson = store.getString("CURRENT_MARKET_V7");
                    cachedMarket = new GsonBuilder().create().fromJson(marketJson, Market.class);
                    ActivityRouter.currentMarket = cachedMarket;
                }
            } catch (Exception e) {
                cachedMarket = null;
                ActivityRouter.currentMarket = null;
            }
        }
        String label;
        if (cachedMarket != null ? cachedMarket.getShouldSumServiceWithDeliveryTax() : false) {
            // Only the service fee applies when there is no delivery tax
            boolean showServiceFee = false;
            // Example: delivery tax 0.0 and service tax 3.5 give a sum of 3.5, so the service-fee
            // label is shown. With delivery tax 5.0 this check is skipped, and the method decides
            // between the drive-thru and delivery labels.
            if (this.getDeliveryTax() <= 0.0D) {
                Double serviceTax = this.getServiceTax();
                showServiceFee = (serviceTax != null ? serviceTax : 0.0D) > 0.0D && this.getServicePlusDeliveryTaxes() > 0.0D;
            }

            if (showServiceFee) {
                label = App.ContextProvider.getContext().getString(R.string.service_fee);
            } else if (this.deliveryMethod != null && this.deliveryMethod.isDrivethru()) {
                label = App.ContextProvider.getContext().getString(R.string.drivethru_fee);
            } else {
                label = App.ContextProvider.getContext().getString(R.string.delivery_fee);
            }
        } else {
            if (this.deliveryMethod != null && this.deliveryMethod.isDrivethru()) {
                label = App.ContextProvider.getContext().getString(R.string.drivethru_fee);
            } else {
                label = App.ContextProvider.getContext().getString(R.string.delivery_fee);
            }
        }

        return label;
    }

    @Nullable
    public final String getAppGeneratedToken() {
        return this.appGeneratedToken;
    }

    public final void setAppGeneratedToken(@Nullable String value) {
        this.appGeneratedToken = value;
    }

    /**
     * A null service tax counts as 0.0, so a delivery tax of 8.0 with no tax gives 8.0.
     */
    public final double getServicePlusDeliveryTaxes() {
        Double currentServiceTax = this.getServiceTax();
        double serviceTax = currentServiceTax != null ? (double) currentServiceTax : 0.0D;
        return this.getDeliveryTax() + serviceTax;
    }

    /**
     * Gson leaves out transient and static fields, so neither the CVV nor the singleton reference
     * is written. Any exception while serialising or storing is swallowed, and callers get no
     * signal that the write failed.
     */
    public final void save() {
        try {
            String json = new GsonBuilder().create().toJson(this);
            PreferenceStore store = App.ContextProvider.getPreferenceStore();
            store.putString("CURRENT_ORDER_JSON_V7", json);
        } catch (Exception ignored) {
        }

    }

    /**
     * Sets both ends of the window and saves once, whereas the single-end setters do not save at
     * all.
     */
    public final void setDeliveryTimes(@NotNull String startDTime, @NotNull String endDTime) {
        this.startDTime = startDTime;
        this.endDTime = endDTime;
        this.save();
    }

    /**
     * Cart total plus custom bag value, plus delivery and service fees, minus totalDiscounts.
     * Example: cart 100.0, bags 2.0, delivery 8.0, service 3.0 and discounts 10.0 give 103.0. The
     * cart is read on each call, so the result follows cart changes rather than the stored
     * totalPrice.
     */
    public final double getCalculatedTotalPrice() {
        double subtotal = CartManager.SettingsCompanion.getInstance()
                .total() + (this.customBag != null ? this.customBag.getCustomBagsValue() : 0.0D);
        return this.getServicePlusDeliveryTaxes() + subtotal - this.totalDiscounts;
    }

    public final JSONObject toJson() {
        List jsonItems = CartManager.SettingsCompanion.getInstance()
                .getOrderItemsAttributes();
        Map deviceInfo = ClientAttributesManager.Companion.getInstance()
                .getAttributes();
        DeliveryMethod currentMethod = this.deliveryMethod;
        Integer preparationTime = currentMethod == null ? null : currentMethod.getPreparationTime();
        // An order counts as express when its method has a preparation time. For such an order,
        // the lines below overwrite startDTime and endDTime with the formatted next time, or with
        // an empty string when there is none. The overwritten values stay only in memory until
        // something calls save.
        boolean isExpress = preparationTime != null;
        if (isExpress) {
            Date startTime = this.deliveryMethod == null ? null : this.deliveryMethod.getNextTime();
            this.startDTime = startTime != null ? DateFormatter.format(startTime) : "";
            Date endTime = this.deliveryMethod == null ? null : this.deliveryMethod.getNextTime();
            this.endDTime = endTime != null ? DateFormatter.format(endTime) : "";
        }

        // delivery_tax and service_tax come from the getters, so they include the online-payment
        // rule and the market fallback. delivery_tax_calculation_method becomes an empty string
        // when absent, while delivery_method_id, delivery_type, payment_type_id and the custom bag
        // entries become null.
        kotlin.Pair[] pairs = new kotlin.Pair[]{(new kotlin.Pair("cpf", AuthSession.cpf)), (new kotlin.Pair(
                "order", MapsKt.mapOf(new kotlin.Pair[]{(new kotlin.Pair("antifraud_session_id", this.antifraudSessionId)), (new kotlin.Pair("client_attributes", deviceInfo)), (new kotlin.Pair(
                "deliver_start_time", this.startDTime)), (new kotlin.Pair("deliver_end_time",
                this.endDTime)), (new kotlin.Pair("missing_items_option", this.missingItemsOption)), (new kotlin.Pair(
                "installment_number_of_parcels", this.numberOfParcels)), (new kotlin.Pair("originator", 1)), (new kotlin.Pair(
                "delivery_tax_calculation_method", this.deliveryMethod == null || this.deliveryMethod.getCalculationMethod() == null ? "" : this.deliveryMethod.getCalculationMethod())), (new kotlin.Pair(
                "app_generated_token", this.appGeneratedToken)), (new kotlin.Pair("express",
                isExpress)), (new kotlin.Pair("friend_campaign_id", this.friendCampaignId)), (new kotlin.Pair("delivery_tax",
                this.getDeliveryTax())), (new kotlin.Pair("friend_campaign_discount", this.friendCampaignDiscount)), (new kotlin.Pair(
                "friend_code", this.friendCode)), (new kotlin.Pair("delivery_method_id", this.deliveryMethod == null ? null : Integer.valueOf(this.deliveryMethod.getId()))), (new kotlin.Pair(
                "delivery_type", this.deliveryMethod == null || this.deliveryMethod.getType() == null ? null : this.deliveryMethod.getType().getCodename())), (new kotlin.Pair(
                "payment_type_id", this.paymentType == null ? null : Integer.valueOf(this.paymentType.getId()))), (new kotlin.Pair("cash",
                this.cash)), (new kotlin.Pair("service_tax", this.getServiceTax())), (new kotlin.Pair(
                "order_items_attributes", jsonItems)), (new kotlin.Pair("coupon_code", this.couponCode)), (new kotlin.Pair(
                "custom_bag_id", this.customBag == null ? null : Integer.valueOf(this.customBag.getId()))), (new kotlin.Pair("custom_bag_value", this.customBag == null ? null : Double.valueOf(this.customBag.getCustomBagsValue()))), (new kotlin.Pair(
                "custom_bag_amount", this.customBag == null ? null : Double.valueOf(this.customBag.getBagsQuantity())))})))};
        return new JSONObject(MapsKt.mapOf(pairs));
    }

    // Overload taking the Kotlin default-constructor marker
    public CurrentOrder(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
        // Ignores the marker and delegates to the private constructor; getInstance uses this for
        // its fresh-order cases.
        this();
    }

}
