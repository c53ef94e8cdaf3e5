/*
 * Holds the checkout state of the current order in a single shared instance, writes it as Gson
 * JSON to preferences from most setters, and turns it into the request body for order submission.
 * The fee getters read the order's own values and fall back to the market cached on
 * ActivityRouter, or parse the market stored in preferences when nothing is cached. toJson()
 * combines these values with cart items from CartManager, tracker attributes and a device id kept
 * in preferences, then wraps them next to AuthSession.cpf. clear() empties the stored order and
 * replaces the shared instance, keeping only the delivery method.
 */
package com.caltanor.core.singletons;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.model.CustomBag;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.PaymentType;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import caltanor.fgl.com.queiroz.R;

import org.json.JSONObject;

import codec.JsonMapper;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import analytics.Analytics;
import app.cart.CartManager;

import application.App;

import app.session.ActivityRouter;
import app.session.AuthSession;
import app.session.PreferenceStore;

import utils.DateFormatter;

@Keep
public final class Order {
    public static final Order.Companion Companion = new Order.Companion();
    /**
     * Read and written only through the access$ accessors and clear(); as a static field, Gson
     * leaves it out of the saved JSON.
     */
    private static Order singleton;
    private String clientId;
    private String orderNumber;
    /**
     * Both time bounds are set to null by setDeliveryMethod() and overwritten by toJson() when the
     * delivery method has a preparation time.
     */
    private String startDTime;
    private String endDTime;
    private String antifraudSessionId;
    /**
     * A boxed Integer that starts at 0, so the setter can also store null, and the field is sent
     * as missing_items_preference.
     */
    private Integer missingItemsPreference = 0;
    private int id;
    private String missingItemsOption;
    private Integer missingItemsOptionId;
    private String appGeneratedToken;
    private String friendCode;
    private Integer friendCampaignId;
    private double friendCampaignDiscount;
    private DeliveryMethod deliveryMethod;
    private PaymentType paymentType;
    private double cash;
    private double totalPrice;
    private double totalDiscounts;
    /**
     * A null value means "not set on the order": getServiceTax() then falls back to the market's
     * service tax.
     */
    private Double serviceTax;
    /**
     * Starts at 1 and is sent as installment_number_of_parcels.
     */
    private int numberOfParcels = 1;
    private String couponCode;
    private CustomBag customBag;

    public static final class Companion {
    }

    /**
     * Picks the label resource for the fee line. When the market sums service and delivery taxes
     * and the delivery tax is non-positive with a positive service tax, the label is service_fee.
     * For example, delivery 0.0 and service 2.5 give a sum of 2.5 > 0, so the result is
     * service_fee. Otherwise a drive-thru method gives drivethru_fee and every other case gives
     * delivery_fee.
     */
    public final String getDeliveryTaxLabel() {
        // Falls back to the market stored in preferences when none is cached yet
        Market market = ActivityRouter.Instance.currentMarket;
        if (market == null) {
            try {
                PreferenceStore preferences = App.Companion.getPreferences();
                // The stored market JSON is parsed only when the stored string is non-empty, so a
                // missing market leaves market null.
                if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                    String marketJson = preferences.getString("CURRENT_MARKET_V7");
                    market = new JsonMapper().getGson().fromJson(marketJson, Market.class);
                    // Caches the parsed market so later calls skip reading and parsing
                    // preferences.
                    ActivityRouter.Instance.currentMarket = market;
                }
            } catch (Exception e) {
                // Any read or parse failure clears the cache, so the next call tries preferences
                // again.
                ActivityRouter.Instance.currentMarket = null;
                market = null;
            }
        }

        // Without a market the summing rule is off, and the label depends only on the delivery
        // method.
        boolean sumServiceWithDeliveryTax = market == null ? false : market.getShouldSumServiceWithDeliveryTax();

        String label;
        if (sumServiceWithDeliveryTax) {
            boolean serviceFeeOnly = false;
            // A positive delivery tax always keeps the delivery or drive-thru label, even when a
            // service tax exists.
            if (this.getDeliveryTax() <= 0.0) {
                Double serviceTax = this.getServiceTax();
                serviceFeeOnly = (serviceTax == null ? 0.0 : serviceTax.doubleValue()) > 0.0
                        && this.getServicePlusDeliveryTaxes() > 0.0;
            }

            if (serviceFeeOnly) {
                label = App.Companion.getContext().getString(R.string.service_fee);
            } else {
                DeliveryMethod deliveryMethod = this.deliveryMethod;
                if (deliveryMethod != null && deliveryMethod.isDrivethru()) {
                    label = App.Companion.getContext().getString(R.string.drivethru_fee);
                } else {
                    label = App.Companion.getContext().getString(R.string.delivery_fee);
                }
            }
        } else {
            DeliveryMethod deliveryMethod = this.deliveryMethod;
            if (deliveryMethod != null && deliveryMethod.isDrivethru()) {
                label = App.Companion.getContext().getString(R.string.drivethru_fee);
            } else {
                label = App.Companion.getContext().getString(R.string.delivery_fee);
            }
        }

        return label;
    }

    /**
     * An explicit serviceTax set on the order overrides the market's value. The result is null
     * only when neither the order nor any cached or stored market gives one, so callers must
     * handle null.
     */
    public final Double getServiceTax() {
        if (this.serviceTax == null) {
            // Falls back to the market stored in preferences when none is cached yet
            Market market = ActivityRouter.Instance.currentMarket;
            if (market == null) {
                try {
                    PreferenceStore preferences = App.Companion.getPreferences();
                    if (preferences.getString("CURRENT_MARKET_V7").length() != 0) {
                        String marketJson = preferences.getString("CURRENT_MARKET_V7");
                        market = new JsonMapper().getGson().fromJson(marketJson, Market.class);
                        ActivityRouter.Instance.currentMarket = market;
                    }
                } catch (Exception e) {
                    ActivityRouter.Instance.currentMarket = null;
                    market = null;
                }
            }

            return market != null ? Double.valueOf(market.getServiceTax()) : null;
        }

        return this.serviceTax;
    }

    public final void save() {
        // Serializes every instance field, so each saving setter rewrites the whole stored order
        // under CURRENT_ORDER_JSON_V7.
        String json = new JsonMapper().getGson().toJson(this);
        App.Companion.getPreferences().putString("CURRENT_ORDER_JSON_V7", json);
    }

    /**
     * Builds the submission body { cpf, order } from this order, the cart and analytics
     * attributes. It has a side effect: when the delivery method has a preparation time, it
     * overwrites startDTime and endDTime, does not call save(), and sends express = true.
     */
    public final JSONObject toJson() {
        List orderItems = CartManager.getInstance().getOrderItemsAttributes();
        Map clientAttributes = Analytics.instance.getTracker().getAttributes();

        DeliveryMethod deliveryMethod = this.deliveryMethod;
        Integer preparationTime = deliveryMethod == null ? null : deliveryMethod.getPreparationTime();
        boolean express;
        if (preparationTime != null) {
            Date nextTime = this.deliveryMethod != null ? this.deliveryMethod.getNextTime() : null;
            // Start and end both come from getNextTime(), so here they hold the same formatted
            // instant. A null next time gives an empty string instead of null.
            this.startDTime = nextTime != null ? DateFormatter.format(nextTime) : "";

            Date nextEndTime = this.deliveryMethod != null ? this.deliveryMethod.getNextTime() : null;
            this.endDTime = nextEndTime != null ? DateFormatter.format(nextEndTime) : "";
            express = true;
        } else {
            express = false;
        }

        // The array has exactly 26 slots, indices 0 to 25, and each one is filled before hashMapOf
        // reads it. Adding a field means growing the array as well.
        Pair[] orderFields = new Pair[26];
        orderFields[0] = new Pair<>("antifraud_session_id", this.antifraudSessionId);
        orderFields[1] = new Pair<>("client_attributes", clientAttributes);
        orderFields[2] = new Pair<>("deliver_start_time", this.startDTime);
        orderFields[3] = new Pair<>("deliver_end_time", this.endDTime);
        orderFields[4] = new Pair<>("missing_items_option", this.missingItemsOption);
        orderFields[5] = new Pair<>("missing_items_preference", this.missingItemsPreference);
        orderFields[6] = new Pair<>("installment_number_of_parcels", Integer.valueOf(this.numberOfParcels));
        orderFields[7] = new Pair<>("originator", Integer.valueOf(1));

        String calculationMethod = this.deliveryMethod != null ? this.deliveryMethod.getCalculationMethod() : null;
        // A missing calculation method is sent as an empty string, while most other missing
        // values, such as delivery_method_id, are sent as null.
        orderFields[8] = new Pair<>("delivery_tax_calculation_method", calculationMethod != null ? calculationMethod : "");
        orderFields[9] = new Pair<>("app_generated_token", this.appGeneratedToken);
        orderFields[10] = new Pair<>("express", Boolean.valueOf(express));
        orderFields[11] = new Pair<>("friend_campaign_id", this.friendCampaignId);
        // Uses the same payment-dependent rule as getDeliveryTax(), so the amount sent matches
        // what the fee getters show.
        orderFields[12] = new Pair<>("delivery_tax", Double.valueOf(this.getDeliveryTax()));
        orderFields[13] = new Pair<>("friend_campaign_discount", Double.valueOf(this.friendCampaignDiscount));
        orderFields[14] = new Pair<>("friend_code", this.friendCode);
        orderFields[15] = new Pair<>("delivery_method_id",
                this.deliveryMethod == null ? null : Integer.valueOf(this.deliveryMethod.getId()));

        String deliveryTypeCodename = null;
        DeliveryType deliveryType;
        if (this.deliveryMethod != null && (deliveryType = this.deliveryMethod.getType()) != null) {
            deliveryTypeCodename = deliveryType.getCodename();
        }
        orderFields[16] = new Pair<>("delivery_type", deliveryTypeCodename);
        orderFields[17] = new Pair<>("payment_type_id",
                this.paymentType == null ? null : Integer.valueOf(this.paymentType.getId()));
        orderFields[18] = new Pair<>("cash", Double.valueOf(this.cash));
        // May be null when no service tax is set and no market is available.
        orderFields[19] = new Pair<>("service_tax", this.getServiceTax());
        orderFields[20] = new Pair<>("order_items_attributes", orderItems);
        orderFields[21] = new Pair<>("coupon_code", this.couponCode);
        orderFields[22] = new Pair<>("custom_bag_id",
                this.customBag == null ? null : Integer.valueOf(this.customBag.getId()));
        orderFields[23] = new Pair<>("custom_bag_value",
                this.customBag == null ? null : Double.valueOf(this.customBag.getCustomBagsValue()));
        // The bag quantity is sent as a Double, not an integer.
        orderFields[24] = new Pair<>("custom_bag_amount",
                this.customBag == null ? null : Double.valueOf(this.customBag.getBagsQuantity()));

        // Loads the stored device id, creating and storing a new one when none exists
        App.Companion app = App.Companion;
        // The device id is loaded from preferences once per process. When none is stored, a random
        // UUID is created and persisted, so the same visitor_identifier is sent on later calls and
        // after restarts.
        if (App.uniqueDeviceId == null) {
            App.uniqueDeviceId = app.getPreferences().getString("UNIQUE_DEVICE_ID");
            if (App.uniqueDeviceId.length() == 0) {
                App.uniqueDeviceId = UUID.randomUUID().toString();
                PreferenceStore preferences = app.getPreferences();
                String deviceId = App.uniqueDeviceId;
                preferences.putString("UNIQUE_DEVICE_ID", deviceId == null ? "" : deviceId);
            }
        }
        String visitorIdentifier = App.uniqueDeviceId != null ? App.uniqueDeviceId : "";
        orderFields[25] = new Pair<>("visitor_identifier", visitorIdentifier);

        // hashMapOf keeps no key order, so the JSON field order is not fixed.
        Map orderMap = MapsKt.hashMapOf(orderFields);
        Map json = MapsKt.hashMapOf(new Pair[]{
                new Pair<>("cpf", AuthSession.cpf),
                new Pair<>("order", orderMap)
        });
        // The top-level object has two keys: cpf from AuthSession and the order map built above.
        return new JSONObject(json);
    }

    public final String getAntifraudSessionId() {
        return this.antifraudSessionId;
    }

    /**
     * Persists at once, like most setters. Each call serializes and writes the whole order again.
     */
    public final void setAntifraudSessionId(String antifraudSessionId) {
        this.antifraudSessionId = antifraudSessionId;
        this.save();
    }

    public final String getStartDTime() {
        return this.startDTime;
    }

    /**
     * Does not call save(). Use setDeliveryTimes() to change both bounds and persist them.
     */
    public final void setStartDTime(String startDTime) {
        this.startDTime = startDTime;
    }

    public final String getEndDTime() {
        return this.endDTime;
    }

    public final void setEndDTime(String endDTime) {
        this.endDTime = endDTime;
    }

    /**
     * Sets both bounds and then writes a single save(), instead of one write per field.
     */
    public final void setDeliveryTimes(String startDTime, String endDTime) {
        this.startDTime = startDTime;
        this.endDTime = endDTime;
        this.save();
    }

    public final String getMissingItemsOption() {
        return this.missingItemsOption;
    }

    public final void setMissingItemsOption(String missingItemsOption) {
        this.missingItemsOption = missingItemsOption;
        this.save();
    }

    public final Integer getMissingItemsPreference() {
        return this.missingItemsPreference;
    }

    public static void getMissingItemsPreference$annotations() {
    }

    public final void setMissingItemsPreference(Integer missingItemsPreference) {
        this.missingItemsPreference = missingItemsPreference;
        this.save();
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
        this.save();
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        this.save();
    }

    public final String getAppGeneratedToken() {
        return this.appGeneratedToken;
    }

    /**
     * Unlike most setters, this does not persist, so the token survives only in memory until
     * another setter calls save().
     */
    public final void setAppGeneratedToken(String appGeneratedToken) {
        this.appGeneratedToken = appGeneratedToken;
    }

    public final String getFriendCode() {
        return this.friendCode;
    }

    public final void setFriendCode(String friendCode) {
        this.friendCode = friendCode;
        this.save();
    }

    public final Integer getFriendCampaignId() {
        return this.friendCampaignId;
    }

    public final void setFriendCampaignId(Integer friendCampaignId) {
        this.friendCampaignId = friendCampaignId;
        this.save();
    }

    public final double getFriendCampaignDiscount() {
        return this.friendCampaignDiscount;
    }

    public final void setFriendCampaignDiscount(double friendCampaignDiscount) {
        this.friendCampaignDiscount = friendCampaignDiscount;
        this.save();
    }

    public final Integer getMissingItemsOptionId() {
        return this.missingItemsOptionId;
    }

    public final void setMissingItemsOptionId(Integer missingItemsOptionId) {
        this.missingItemsOptionId = missingItemsOptionId;
        this.save();
    }

    public final DeliveryMethod getDeliveryMethod() {
        return this.deliveryMethod;
    }

    /**
     * Clears the time window so that times chosen for the previous delivery method are neither
     * kept nor saved. toJson() fills them again only if the new method has a preparation time.
     */
    public final void setDeliveryMethod(DeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
        this.startDTime = null;
        this.endDTime = null;
        this.save();
    }

    public final PaymentType getPaymentType() {
        return this.paymentType;
    }

    public final void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        this.save();
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
        this.save();
    }

    public final double getCash() {
        return this.cash;
    }

    public final void setCash(double cash) {
        this.cash = cash;
        this.save();
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        this.save();
    }

    public final double getTotalDiscounts() {
        return this.totalDiscounts;
    }

    public final void setTotalDiscounts(double totalDiscounts) {
        this.totalDiscounts = totalDiscounts;
        this.save();
    }

    public final void setServiceTax(Double serviceTax) {
        this.serviceTax = serviceTax;
        this.save();
    }

    public final int getNumberOfParcels() {
        return this.numberOfParcels;
    }

    public final void setNumberOfParcels(int numberOfParcels) {
        this.numberOfParcels = numberOfParcels;
        this.save();
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        this.save();
    }

    public final CustomBag getCustomBag() {
        return this.customBag;
    }

    public final void setCustomBag(CustomBag customBag) {
        this.customBag = customBag;
        this.save();
    }

    /**
     * Private, so new instances come only from clear() or the marker constructor below.
     */
    private Order() {
    }

    public Order(DefaultConstructorMarker marker) {
        this();
    }

    public static final Order access$getSingleton$cp() {
        return singleton;
    }

    public static final void access$setSingleton$cp(Order singleton) {
        Order.singleton = singleton;
    }

    /**
     * Chooses the delivery tax by payment kind. Online payment uses the method's tax, or 0.0 when
     * it is missing. Other payments use roundTrip first, then tax, then 0.0. For example, with tax
     * 5.0 and roundTrip 8.0, online payment returns 5.0 and offline payment returns 8.0. Offline
     * payment with no roundTrip returns 5.0.
     */
    public final double getDeliveryTax() {
        PaymentType paymentType = this.paymentType;
        boolean onlinePayment = paymentType != null && paymentType.isOnlinePayment();
        DeliveryMethod deliveryMethod = this.deliveryMethod;

        if (onlinePayment) {
            if (deliveryMethod != null) {
                Double tax = deliveryMethod.getTax();
                if (tax != null) {
                    return tax;
                }
            }
            return 0.0D;
        }

        Double roundTrip = deliveryMethod == null ? null : deliveryMethod.getRoundTrip();
        if (roundTrip != null) {
            return roundTrip;
        }

        DeliveryMethod currentDeliveryMethod = this.deliveryMethod;
        if (currentDeliveryMethod == null) {
            return 0.0D;
        }
        Double tax = currentDeliveryMethod.getTax();
        if (tax == null) {
            return 0.0D;
        }
        return tax;
    }

    /**
     * A null service tax counts as 0. For example, delivery 5.0 plus service 2.5 gives 7.5, and
     * delivery 5.0 with no service tax gives 5.0.
     */
    public final double getServicePlusDeliveryTaxes() {
        Double serviceTax = this.getServiceTax();
        double serviceValue = serviceTax == null ? 0.0D : serviceTax.doubleValue();
        return this.getDeliveryTax() + serviceValue;
    }

    /**
     * Replaces the token with a new random UUID without saving. It is sent as app_generated_token
     * on the next toJson().
     */
    public final void updateAppGeneratedToken() {
        this.appGeneratedToken = UUID.randomUUID().toString();
    }

    /**
     * Empties the stored order JSON and installs a fresh instance that keeps only the old delivery
     * method. The receiver itself is not reset, so code holding the old reference still sees the
     * old values.
     */
    public final void clear() {
        DeliveryMethod deliveryMethod = this.deliveryMethod;
        App.Companion.getPreferences().putString("CURRENT_ORDER_JSON_V7", "");
        singleton = new Order();
        // setDeliveryMethod() saves, so the stored JSON ends up holding the fresh defaults plus
        // this delivery method, not an empty string.
        singleton.setDeliveryMethod(deliveryMethod);
    }
}
