/*
 * Exercises the finalization screen's choice between delivery and pickup, the sheet for picking a
 * day and time slot, and the coupon list, reached either from finalization or from the market
 * menu. Tests build a finalization screen through Checkout.finalization, act on its views and
 * sheets, and read the outcome back from CurrentOrder. Lists fed by TestBackend are polled until
 * their adapters fill. laidOut is called before a RecyclerView's children are read, since children
 * exist only after layout.
 */
package checkout;

import static checkout.Checkout.click;
import static checkout.Checkout.finalization;
import static checkout.Checkout.shown;
import static checkout.Checkout.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.find;
import static testing.Screens.laidOut;
import static testing.Screens.shows;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ConfirmationActivity;
import com.caltanor.core.activities.DiscountsActivity;
import com.caltanor.core.activities.MarketMenuActivity;
import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.OperatingTime;
import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.singletons.CurrentOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import app.adapters.OperatingTimeAdapter;

import app.impulse.ui.ConfirmDialogFragment;
import app.impulse.ui.OperatingTimeSheet;
import app.session.ActivityRouter;
import caltanor.fgl.com.queiroz.R;
import testing.TestBackend;
import utils.AppUtils;
import utils.DateFormatter;

/** The finalization screen's delivery choice and schedule, and the coupons. */
@RunWith(RobolectricTestRunner.class)
public class FinalizationStepTest {

    @Before
    public void setUp() throws Exception {
        Checkout.start(1, 2);
    }

    @Test
    public void pickupReplacesDelivery() throws Exception {
        // The market carries a 2.5 service fee, which the total text must show once pickup is
        // chosen.
        ActivityRouter.updateCurrentMarket(new Market("1", "Queiroz Centro", 2.5, true));
        OrderFinalizationActivity activity = finalization();
        assertTrue(activity.binding.deliveryRadio.isChecked());
        click(activity.binding.pickupButton);
        assertTrue(activity.binding.pickupRadio.isChecked());
        assertFalse(activity.binding.deliveryRadio.isChecked());
        assertTrue(shows(activity.findViewById(R.id.totalText), "Taxa de serviço: " + AppUtils.formatCurrency(2.5)));
        // Pickup is delivery method id 2 and delivery is id 1; switching back restores id 1.
        assertEquals(2, CurrentOrder.Companion.getInstance().getDeliveryMethod().getId());
        click(activity.binding.deliveryButton);
        assertEquals(1, CurrentOrder.Companion.getInstance().getDeliveryMethod().getId());
    }

    @Test
    public void aDeliveryDayAndTimeSlotArePicked() throws Exception {
        OrderFinalizationActivity activity = finalization();
        click(activity.findViewById(R.id.scheduleButton));
        OperatingTimeSheet sheet = shown(activity, "OPERATING TIMES BOTTOM SHEET");
        RecyclerView days = sheet.getView().findViewById(R.id.daysRecyclerView);
        // More than one day must load because the test picks the second day.
        assertTrue(TestBackend.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 1));
        View confirm = sheet.getView().findViewById(R.id.confirmTimeButton);
        // The confirm button stays disabled until a slot has been picked.
        assertFalse(confirm.isEnabled());
        RecyclerView times = sheet.getView().findViewById(R.id.timesRecyclerView);
        laidOut(days);
        click(days.getChildAt(1));
        laidOut(times);
        View slot = times.getChildAt(0);
        // The slot label reads "start às end", while the schedule text joins the same times with "
        // - ", so the expected text is rebuilt that way.
        String chosen = ((TextView) find(slot, " às ")).getText().toString().replace(" às ", " - ");
        click(slot);
        // The chosen slot's card, reused for a full slot, loses the chosen colour.
        OperatingTimeAdapter adapter = (OperatingTimeAdapter) times.getAdapter();
        OperatingTime first = adapter.times.get(0);
        // The list becomes the first slot followed by a copy with false as its last argument.
        // Position 1 is then bound into the holder showing position 0, as recycling would do.
        adapter.times = Arrays.asList(first, first.copy(first.getStartTime(), first.getEndTime(), first.getScheduleUntil(), false));
        RecyclerView.ViewHolder card = times.findViewHolderForAdapterPosition(0);
        adapter.bindViewHolder(card, 1);
        assertNull(card.itemView.getBackgroundTintList());
        click(confirm);
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        // The expected day comes from the order's stored start time, parsed with the backend
        // pattern and formatted the way the screen formats dates.
        String day = DateFormatter.formatDate(new SimpleDateFormat(DateFormatter.BACKEND_PATTERN).parse(order.getStartDTime()));
        assertTrue(shows(activity.findViewById(R.id.scheduleText), day + " " + chosen));

        // Once a payment type is set, a fresh screen picks up the chosen schedule and can place
        // the order.
        order.setPaymentType(activity.paymentTypeGroups.get(0).getPaymentTypes().get(0));
        OrderFinalizationActivity again = Robolectric.buildActivity(OrderFinalizationActivity.class).setup().get();
        click(again.findViewById(R.id.finalizeButton));
        click(((ConfirmDialogFragment) ShadowDialog.getLatestDialog()).findViewById(R.id.confirmButton));
        assertTrue(TestBackend.await(() -> shadowOf(again).peekNextStartedActivity() != null));
        assertEquals(ConfirmationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        RecyclerView orders = Robolectric.buildActivity(OrdersActivity.class).setup().get().findViewById(R.id.ordersRecyclerView);
        // The orders list must then hold three orders, the one just placed included.
        assertTrue(TestBackend.await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 3));
    }

    /**
     * Opens the coupon screen from the finalization screen. The coupon adapter is attached only
     * after the backend replies, so the helper waits for it before returning.
     */
    private static DiscountsActivity coupons() throws Exception {
        OrderFinalizationActivity activity = finalization();
        click(activity.findViewById(R.id.couponButton));
        assertEquals(DiscountsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        DiscountsActivity discounts = Robolectric.buildActivity(DiscountsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) discounts.binding.promotionReciclerview;
        assertTrue(TestBackend.await(() -> list.getAdapter() != null));
        return discounts;
    }

    @Test
    public void theCouponsAreListedAndOneIsPicked() throws Exception {
        DiscountsActivity discounts = coupons();
        View list = discounts.binding.promotionReciclerview;
        assertTrue(shows(list, "10% de desconto"));
        assertTrue(shows(list, "Frete grátis"));
        // Before any tap, the order still carries the BEMVINDO10 coupon; tapping the free-delivery
        // row replaces it with FRETEGRATIS.
        assertEquals("BEMVINDO10", CurrentOrder.Companion.getInstance().getCouponCode());
        tapRow(list, "Entrega grátis acima");
        assertEquals("FRETEGRATIS", CurrentOrder.Companion.getInstance().getCouponCode());
    }

    @Test
    public void aCouponsRulesOpenAndClose() throws Exception {
        DiscountsActivity discounts = coupons();
        RecyclerView list = (RecyclerView) discounts.binding.promotionReciclerview;
        laidOut(list);
        // The detail title toggles the first coupon's isExpanded flag; while the coupon is
        // expanded, its row shows the minimum-value rule.
        click(list.getChildAt(0).findViewById(R.id.title_detail));
        assertTrue(discounts.coupons.get(0).isExpanded);
        assertTrue(shows(list.getChildAt(0), "- Valor mínimo"));
        click(list.getChildAt(0).findViewById(R.id.title_detail));
        assertFalse(discounts.coupons.get(0).isExpanded);
    }

    @Test
    public void theMarketMenuOpensThePromotions() throws Exception {
        MarketMenuActivity menu = Robolectric.buildActivity(MarketMenuActivity.class).setup().get();
        // The promotions row is found by the string resource's text, so the lookup follows the
        // app's locale.
        tapRow(menu.findViewById(R.id.menuRecyclerView), menu.getString(R.string.market_menu_promotions));
        // The row starts the next screen asynchronously, hence the wait.
        assertTrue(TestBackend.await(() -> shadowOf(menu).peekNextStartedActivity() != null));
        assertEquals(DiscountsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
