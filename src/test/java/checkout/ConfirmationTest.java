/*
 * Drives the checkout up to the placed-order screen and checks what follows: the Pix sheet and its
 * countdown, a payment check, the pickup reminder, and adding items to an order already placed.
 * Every test runs after Checkout.start has prepared the shared singletons. placed() walks the
 * finalization screen the way a user would, then builds the ConfirmationActivity the tests
 * inspect. Most state travels through CurrentOrder and CartManager rather than through intents, so
 * the order of calls matters: whatever is set on CurrentOrder before an activity is built is what
 * that activity shows. Replies come from TestBackend, so results are polled with TestBackend.await
 * instead of being read at once.
 */
package checkout;

import static checkout.Checkout.click;
import static checkout.Checkout.finalization;
import static checkout.Checkout.idle;
import static checkout.Checkout.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.shows;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caltanor.core.activities.ConfirmationActivity;
import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.activities.OrderEditingCheckoutActivity;
import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.singletons.CurrentOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.cart.CartManager;
import app.impulse.ui.ConfirmDialogFragment;
import app.impulse.ui.PixPaymentBottomSheet;
import application.App;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import testing.TestBackend;
import utils.AppUtils;

/** The confirmation after the order is placed: Pix, the countdown, the drive-thru reminder; products added to an order. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationTest {

    @Before
    public void setUp() throws Exception {
        Checkout.start(1, 2);
    }

    /** Places the order with the payment type of that id, the way the finalization screen does. */
    private static ConfirmationActivity placed(int deliveryMethodId, int paymentTypeId) throws Exception {
        // This first finalization screen only supplies its payment type groups. The order is
        // edited next, and a second screen is built so it starts from the updated order.
        OrderFinalizationActivity activity = finalization();
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        order.setDeliveryMethod(Checkout.method(deliveryMethodId));
        order.setDeliveryTimes("2030-03-15T08:00:00.000-03:00", "2030-03-15T10:00:00.000-03:00");
        // The payment type is searched by id across all groups; get() throws when no group offers
        // that id, which fails the test early.
        order.setPaymentType(activity.paymentTypeGroups.stream().flatMap(group -> group.getPaymentTypes().stream())
                .filter(type -> type.getId() == paymentTypeId).findFirst().get());
        activity = Robolectric.buildActivity(OrderFinalizationActivity.class).setup().get();
        click(activity.findViewById(R.id.finalizeButton));
        // Finalizing only opens a confirm dialog; the order is sent by that dialog's confirm
        // button.
        click(((ConfirmDialogFragment) ShadowDialog.getLatestDialog()).findViewById(R.id.confirmButton));
        // A lambda may only capture an effectively final local, and activity is reassigned above,
        // so the wait below reads this copy.
        OrderFinalizationActivity finalization = activity;
        assertTrue(TestBackend.await(() -> shadowOf(finalization).peekNextStartedActivity() != null));
        assertEquals(ConfirmationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Robolectric records the started intent without launching it, so the confirmation screen
        // is built here by hand.
        return Robolectric.buildActivity(ConfirmationActivity.class).setup().get();
    }

    @Test
    public void aPixOrderShowsItsCodeAndCountsDown() throws Exception {
        Checkout.addToCart(1);
        Checkout.addToCart(1);
        Checkout.addToCart(1);
        CurrentOrder.Companion.getInstance().setCouponCode("BEMVINDO10");
        // Worked expected total: 4 × 24.9 + 8.49 = 108.09; times 0.9 is 97.281; adding 7.0 and 2.5
        // gives 106.781. It is formatted the same way the screen formats currency.
        double total = (4 * 24.9 + 8.49) * 0.9 + 7.0 + 2.5;
        assertTrue(shows(finalization().findViewById(R.id.totalText), AppUtils.formatCurrency(total)));
        // Uses delivery method 1 with payment type 4, the id that PaymentTest maps to Pix.
        ConfirmationActivity confirmation = placed(1, 4);
        click(confirmation.findViewById(R.id.pixButton));
        PixPaymentBottomSheet sheet = shown(confirmation, "Pix bottom sheet");
        assertTrue(shows(sheet.binding.subtitleTextView, AppUtils.formatMoney(total)));
        assertTrue(shows(sheet.binding.timerText, "15 minutos"));
        assertEquals(CurrentOrder.Companion.getInstance().getPixInfo().getPixQrCode(), sheet.binding.copyCodeEditText.getText().toString());
        ProductsActivity home = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        // The home screen loads the pending Pix by itself, so its container is polled until shown
        // and must then carry the same code as the sheet.
        assertTrue(TestBackend.await(() -> home.findViewById(R.id.pixContainer).isShown()));
        assertEquals(sheet.binding.copyCodeEditText.getText().toString(), ((TextView) home.findViewById(R.id.pixCodeText)).getText().toString());
        click(sheet.binding.copyCodeButton);
        assertEquals("Código copiado para a área de transferência", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) confirmation.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the sheet's code, the same text the toast says was copied.
        assertEquals(sheet.code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Sixteen minutes of main-looper time runs past the 15-minute countdown checked above.
        // Both the screen and the sheet then switch to the not-concluded state, and the timer is
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertEquals(View.VISIBLE, confirmation.binding.paymentNotConcludedContainer.getVisibility());
        assertEquals(View.GONE, confirmation.binding.timer.getVisibility());
        assertEquals(View.VISIBLE, sheet.binding.paymentNotConcludedContainer.getVisibility());
    }

    @Test
    public void aPaidOrderStopsWaiting() throws Exception {
        ConfirmationActivity confirmation = placed(1, 4);
        // The status starts as waiting. The backend is then told the payment was made, and only
        // the check button fetches the new status.
        assertTrue(TestBackend.await(() -> shows(confirmation.findViewById(R.id.paymentStatusText), "Aguardando")));
        Checkout.post("/payments/" + CurrentOrder.Companion.getInstance().getId() + "/paid");
        click(confirmation.findViewById(R.id.checkPaymentButton));
        TextViewCheck.await(confirmation, R.id.paymentStatusText, "Pagamento confirmado!");
        // Once the payment is confirmed, the countdown is hidden.
        assertEquals(View.GONE, confirmation.binding.timer.getVisibility());
    }

    @Test
    public void aDriveThruOrderGetsTheMarketsReminder() throws Exception {
        // Delivery method 2 is pickup (pickupReplacesDelivery sees id 2 for pickup), and type 6 is
        // a pay-on-delivery type, so no payment block is shown.
        ConfirmationActivity confirmation = placed(2, 6);
        // The reminder comes after two line breaks, and the message itself begins with the order
        // number.
        TextViewCheck.await(confirmation, R.id.messageText, "\n\nAo chegar, estacione na vaga do drive-thru");
        assertTrue(confirmation.binding.messageText.getText().toString().startsWith("Pedido Nº " + CurrentOrder.Companion.getInstance().getOrderNumber()));
        assertEquals(View.GONE, confirmation.findViewById(R.id.paymentContainer).getVisibility());
    }

    @Test
    public void productsAddedToAPlacedOrderJoinIt() throws Exception {
        Intent intent = new Intent(App.Companion.getContext(), OrderDetailActivity.class).putExtra("order_id", 1);
        // Order 1 is opened on its detail screen; the model's order arrives from the backend
        // asynchronously, hence the wait.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        assertTrue(TestBackend.await(() -> detail.model.order != null));
        click(detail.findViewById(R.id.optionsButton));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.editOrderItem, 0);
        assertEquals(OrderEditingCheckoutActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Starting an edit empties the cart, so only products added from here on go with the
        // existing order.
        assertEquals(0, (int) CartManager.getInstance().getTotalItems());
        Checkout.addToCart(3);
        OrderEditingCheckoutActivity editing = Robolectric.buildActivity(OrderEditingCheckoutActivity.class).setup().get();
        click(editing.findViewById(R.id.checkoutButton));
        assertEquals(InformationActivity.class.getName(), shadowOf(editing).getNextStartedActivity().getComponent().getClassName());

        OrderFinalizationActivity activity = finalization();
        // The editing finalization screen waits until two order items have loaded; their listed
        // text is checked after idle() has run the main looper.
        assertTrue(TestBackend.await(() -> activity.orderItems.size() == 2));
        idle();
        assertTrue(shows(activity.findViewById(R.id.orderItemsText), "1,5 kg - Banana prata\n1 x Macarrão espaguete 500g"));
        // Placing with delivery 1 and payment 1 leaves the current order id at 1 instead of giving
        // a new one, and clears the editing marker.
        placed(1, 1);
        assertEquals(1, CurrentOrder.Companion.getInstance().getId());
        assertEquals(null, CartManager.getEditingOrder());
        List<Integer> items = new ArrayList<>();
        // The callback is a Kotlin function, so it must return Unit.INSTANCE. The size goes into a
        // list because the lambda cannot assign a local.
        ApiClient.service().getOrderItems(1, (orderItems, error) -> {
            items.add(orderItems.size());
            return Unit.INSTANCE;
        });
        // The backend's item count for order 1 must reach three once the added product has joined
        // it.
        assertTrue(TestBackend.await(() -> items.contains(3)));
    }
}
