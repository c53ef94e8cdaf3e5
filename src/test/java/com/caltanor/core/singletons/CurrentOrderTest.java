/*
 * Exercises the order in progress, which the process holds as one CurrentOrder. restart clears the
 * private static singleton field, so the next getInstance builds the order again from what was
 * stored, and the tests can check what was saved. Each test starts with an empty cart and no
 * current market. Fees, totals and the request body are then worked out from the delivery method,
 * payment type, market and cart that the test sets.
 */
package com.caltanor.core.singletons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caltanor.core.model.CustomBag;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.products.model.Product;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cart.CartManager;
import app.session.ActivityRouter;
import app.session.AuthSession;
import application.App;
import caltanor.fgl.com.queiroz.R;
import utils.DateFormatter;

/** The order in progress, with the app started from its manifest. */
@RunWith(RobolectricTestRunner.class)
public class CurrentOrderTest {

    /** The process-wide order as a new process would build it: read back from the preferences. */
    static CurrentOrder restart() throws Exception {
        // Reflection reaches the private static field. Nulling it makes getInstance build a new
        // order instead of returning the one already in memory.
        Field singleton = CurrentOrder.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        return CurrentOrder.Companion.getInstance();
    }

    /**
     * A plain Gson builds the method from JSON, so a test names only the fields it needs.
     */
    static DeliveryMethod method(String json) {
        return new Gson().fromJson(json, DeliveryMethod.class);
    }

    @Before
    public void freshSession() {
        // Both are process-wide. Resetting them stops a market or cart items from one test leaking
        // into the next.
        ActivityRouter.currentMarket = null;
        CartManager.getInstance().clear();
    }

    @Test
    public void keepsTheOrderInProgressAcrossARestart() throws Exception {
        // Confirms the manifest's application class is running, since the order's storage goes
        // through App.preferences.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        CurrentOrder order = restart();
        order.setDeliveryMethod(method("{\"id\":7,\"display_name\":\"Entrega\"}"));
        order.setDeliveryTimes("2024-05-01T10:00", "2024-05-01T11:00");
        order.setCouponCode("PROMO10");

        // The rebuilt order sees the values written by the setters with no explicit save, so each
        // setter persists at once.
        CurrentOrder reloaded = restart();
        assertEquals("PROMO10", reloaded.getCouponCode());
        assertEquals("2024-05-01T10:00", reloaded.getStartDTime());
        assertEquals(7, reloaded.getDeliveryMethod().getId());

        // clear drops the coupon and the delivery times but keeps the delivery method, as the
        // reload below shows.
        reloaded.clear();
        CurrentOrder cleared = restart();
        assertNull(cleared.getCouponCode());
        assertNull(cleared.getStartDTime());
        assertEquals(7, cleared.getDeliveryMethod().getId());
    }

    @Test
    public void anUnreadableStoredOrderStartsAnEmptyOne() throws Exception {
        // Unreadable stored JSON does not make getInstance throw; the order comes back with no
        // delivery method.
        App.preferences().putString("CURRENT_ORDER_JSON_V7", "{not json");
        assertNull(restart().getDeliveryMethod());
    }

    @Test
    public void feesAndTotalFollowTheMethodTheMarketAndTheCart() throws Exception {
        // Stored before restart, so the rebuilt order finds a market with a service tax of 2.5.
        App.preferences().putString("CURRENT_MARKET_V7",
                "{\"id\":\"1\",\"service_tax\":2.5,\"should_sum_service_with_delivery_tax\":true}");
        // The same product is added twice, giving the 100 of products used in the expected total
        // below.
        CartManager.addProduct(CartManager.getInstance(), Product.Companion.parse("{\"id\":1,\"price\":50.0}"));
        CartManager.addProduct(CartManager.getInstance(), Product.Companion.parse("{\"id\":1,\"price\":50.0}"));
        CurrentOrder order = restart();
        order.setDeliveryMethod(method("{\"id\":1,\"tax\":6.0,\"round_trip\":10.0}"));
        order.setTotalDiscounts(5.0);
        order.setCustomBag(new CustomBag(2, "Sacola retornável", 0.5, 1.0));

        // With no payment type chosen yet, the delivery tax is the method's round_trip of 10, not
        // its tax of 6.
        assertEquals(10.0, order.getDeliveryTax(), 0.0);
        order.setPaymentType(new Gson().fromJson("{\"id\":2,\"is_online_payment\":true}", PaymentType.class));
        // An online payment switches the fee to the plain tax of 6.
        assertEquals(6.0, order.getDeliveryTax(), 0.0);
        assertEquals(2.5, order.getServiceTax(), 0.0);
        // Worked total: 100 of products, plus 1 for two bags at 0.5, plus 6 delivery and 2.5
        // service, minus 5 of discounts, comes to 104.5.
        assertEquals(100.0 + 2 * 0.5 + 6.0 + 2.5 - 5.0, order.getCalculatedTotalPrice(), 0.001);
        // A non-zero delivery fee is labelled with the delivery fee text.
        assertEquals(App.Companion.getContext().getString(R.string.delivery_fee), order.getDeliveryTaxLabel());

        // A method whose tax is 0 switches the label to the service fee text.
        order.setDeliveryMethod(method("{\"id\":1,\"tax\":0.0}"));
        assertEquals(App.Companion.getContext().getString(R.string.service_fee), order.getDeliveryTaxLabel());
    }

    @Test
    public void withoutAMarketThereIsNoServiceTax() throws Exception {
        CurrentOrder order = restart();
        order.setDeliveryMethod(method("{\"id\":1,\"tax\":8.0}"));
        // With no market set, the service tax is null rather than 0, and the combined fee is the
        // delivery tax of 8 alone.
        assertNull(order.getServiceTax());
        assertEquals(8.0, order.getServicePlusDeliveryTaxes(), 0.0);
    }

    @Test
    public void buildsTheOrderRequestBody() throws Exception {
        // AuthSession.cpf is static; the body copies it unchanged as its top-level cpf.
        AuthSession.cpf = "52998224725";
        Product product = Product.Companion.parse("{\"id\":3,\"price\":4.0}");
        // Two units of product 3 go into the cart; the body's item list is built from this cart.
        CartManager.getInstance().changeAmount(product, 2, true, null, null, null);
        Date next = new Date(1714568400000L);
        CurrentOrder order = restart();
        // No delivery times are chosen, only a method with a next_time. The body then marks the
        // order express and uses next_time, formatted by DateFormatter, as both its start and its
        // end.
        order.setDeliveryMethod(method("{\"id\":4,\"preparation_time\":30,\"next_time\":"
                + new Gson().toJson(next) + "}"));

        JSONObject body = order.toJson();
        assertEquals("52998224725", body.getString("cpf"));
        JSONObject fields = body.getJSONObject("order");
        assertTrue(fields.getBoolean("express"));
        assertEquals(DateFormatter.format(next), fields.getString("deliver_start_time"));
        assertEquals(fields.getString("deliver_start_time"), fields.getString("deliver_end_time"));
        assertEquals(4, fields.getInt("delivery_method_id"));
        // originator 1 and the android platform appear in the body although the test sets neither.
        assertEquals(1, fields.getInt("originator"));
        JSONObject item = fields.getJSONArray("order_items_attributes").getJSONObject(0);
        assertEquals(3, item.getInt("product_id"));
        assertEquals(2, item.getInt("amount"));
        assertEquals("android", fields.getJSONObject("client_attributes").getString("platform"));
    }
}
