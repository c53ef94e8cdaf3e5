/*
 * Checks that Order writes itself to preferences on every setter, and that its request body fills
 * in defaults and a visitor identifier. The stored JSON is read back with JsonMapper's Gson, and
 * the toJson of that copy is inspected.
 */
package com.caltanor.core.singletons;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import application.App;
import codec.JsonMapper;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** Order, the order singleton that saves itself on each change. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Test
    public void savesEachChangeAndSendsItsDefaultsAndTheVisitor() throws Exception {
        // Cleared so the visitor identifier has to come from the device id in preferences, not
        // from a value left by an earlier test.
        App.uniqueDeviceId = null;
        // The constructor that takes a DefaultConstructorMarker is called with null to build an
        // Order directly from Java.
        Order order = new Order((DefaultConstructorMarker) null);
        order.setDeliveryMethod(CurrentOrderTest.method("{\"id\":5,\"round_trip\":7.0}"));
        order.setCouponCode("FRETE");

        // Reading the stored JSON shows the coupon was saved by its setter alone.
        Order reloaded = new JsonMapper().getGson()
                .fromJson(App.preferences().getString("CURRENT_ORDER_JSON_V7"), Order.class);
        assertEquals("FRETE", reloaded.getCouponCode());
        JSONObject fields = reloaded.toJson().getJSONObject("order");
        assertEquals(0, fields.getInt("missing_items_preference"));
        assertEquals(1, fields.getInt("installment_number_of_parcels"));
        // With no payment type, delivery_tax is the method's round_trip of 7. The missing-items
        // preference defaults to 0 and the installments to 1.
        assertEquals(7.0, fields.getDouble("delivery_tax"), 0.0);
        assertEquals(App.preferences().getString("UNIQUE_DEVICE_ID"), fields.getString("visitor_identifier"));
        assertEquals(36, fields.getString("visitor_identifier").length());
    }
}
