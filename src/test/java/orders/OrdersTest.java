/*
 * Robolectric tests of the orders list, an order's detail screen with its reschedule and cancel
 * options, the Pix payment sheet and countdown, and the order chat, all run against TestBackend.
 * The stored main phone number decides which orders the list loads. The detail helper opens an
 * order by id and waits until the order and its items are loaded. chooseOption walks the options
 * button, the popup menu and the confirmation dialog, and the button it is given decides whether
 * the reschedule flow or the cancel flow follows. Asynchronous results are polled with
 * TestBackend.await, and posted work is run by idling the main looper.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.laidOut;
import static testing.Screens.shows;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.activities.OrderChatActivity;
import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.orders.activities.OrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.adapters.OperatingTimeAdapter;
import app.impulse.ui.PixPaymentBottomSheet;
import application.App;
import caltanor.fgl.com.queiroz.R;
import orders.ui.TimerCallback;
import shopping.Shop;
import testing.TestBackend;

/** My orders, an order's detail with its options, its Pix payment and its chat. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // The orders list is loaded for this stored phone number. withoutOrdersTheSnackbarSaysSo
        // switches to a number that has no orders.
        App.preferences().putString("MAIN_PHONE_NUMBER", "(27) 99999-0001");
    }

    /**
     * The helper waits for both the order model and the items adapter, so callers can read
     * model.order and the item rows right away.
     */
    private static OrderDetailActivity detail(int orderId) throws Exception {
        Intent intent = new Intent(App.Companion.getContext(), OrderDetailActivity.class).putExtra("order_id", orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        assertTrue(TestBackend.await(() -> activity.model.order != null && activity.binding.orderItemsRecyclerView.getAdapter() != null));
        return activity;
    }

    /**
     * The decor view is the root that Screens.shows searches for a dialog's text.
     */
    private static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Options menu of the detail screen, then one of the two choices of its dialog. */
    private static void chooseOption(OrderDetailActivity activity, int button) {
        activity.findViewById(R.id.optionsButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never really shown under Robolectric, so the first item's click is sent
        // straight to the menu's listener.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first menu item opens the dialog with the cancel-order text. BUTTON_POSITIVE leads
        // to reschedule and BUTTON_NEGATIVE to the cancel reason.
        assertTrue(shows(root(options), activity.getString(R.string.cancel_order_dialog_text)));
        options.getButton(button).performClick();
        // Idling runs the work the button click posts, so the next dialog exists when the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myOrdersListsTheOrdersOfThePhone() throws Exception {
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ordersRecyclerView);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null));
        // The stored phone has two orders. The first row's order number and the pickup label are
        // shown.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Pedido Nº 100231"));
        assertTrue(shows(list, "Retirada em loja"));
    }

    @Test
    public void withoutOrdersTheSnackbarSaysSo() throws Exception {
        App.preferences().putString("MAIN_PHONE_NUMBER", "27999990002");
        OrdersActivity activity = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        View screen = activity.findViewById(R.id.containerPedidos);
        assertTrue(TestBackend.await(() -> shows(screen, activity.getString(R.string.naoFezPedidos))));
    }

    @Test
    public void tappingAnOrderOpensItsItems() throws Exception {
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.ordersRecyclerView);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null));
        laidOut(list);
        // Tapping the first card starts the detail screen with order_id 1, which the test then
        // builds from that same intent.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        Intent opened = shadowOf(orders).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("order_id", 0));

        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        assertTrue(TestBackend.await(() -> activity.binding.orderItemsRecyclerView.getAdapter() != null));
        assertEquals(2, activity.binding.orderItemsRecyclerView.getAdapter().getItemCount());
        assertTrue(shows(activity.binding.orderItemsRecyclerView, "Banana prata"));
        // The loading view is hidden once the items have arrived.
        assertEquals(View.GONE, activity.binding.loadingView.getVisibility());
        // The weighed banana's row, reused for the rice, shows no portion label.
        RecyclerView items = activity.binding.orderItemsRecyclerView;
        // Position 1 holds the banana sold by weight, which shows a portion label. Calling
        // bindViewHolder with position 0 acts like a scroll that reuses the row.
        RecyclerView.ViewHolder banana = items.findViewHolderForAdapterPosition(1);
        assertEquals("Porção", ((TextView) banana.itemView.findViewById(R.id.unitTextView)).getText().toString());
        items.getAdapter().bindViewHolder(banana, 0);
        assertEquals("", ((TextView) banana.itemView.findViewById(R.id.unitTextView)).getText().toString());
    }

    @Test
    public void rescheduleMovesTheDelivery() throws Exception {
        OrderDetailActivity activity = detail(1);
        chooseOption(activity, DialogInterface.BUTTON_POSITIVE);
        Dialog reschedule = ShadowDialog.getLatestDialog();
        RecyclerView times = reschedule.findViewById(R.id.timesRecyclerView);
        assertTrue(TestBackend.await(() -> times.getAdapter() != null));
        OperatingTimeAdapter adapter = (OperatingTimeAdapter) times.getAdapter();
        // Calling the adapter's onClick directly picks the first time slot without laying out the
        // list. After the success toast, the order's delivery start equals that slot's start.
        adapter.onClick.invoke(adapter.times.get(0));
        assertTrue(TestBackend.await(() -> "Pedido alterado com sucesso".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(adapter.times.get(0).getStartTime(), activity.model.order.getDeliverStartTime());
    }

    @Test
    public void cancelSendsTheReason() throws Exception {
        OrderDetailActivity activity = detail(1);
        chooseOption(activity, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty reason only shows the warning toast, and no cancellation is
        // sent.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Por favor, digite um motivo de cancelamento.", ShadowToast.getTextOfLatestToast());

        // The options flow is run again because the first attempt ended, and the reason dialog is
        // opened anew.
        chooseOption(activity, DialogInterface.BUTTON_NEGATIVE);
        input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The reason is the first EditText found in the dialog's view tree.
        EditText reason = Shop.fields(root(input)).get(0);
        reason.setText("Comprei em outro lugar");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String sent = activity.getString(R.string.cancelamentoEnviado);
        // Success shows a new dialog with the cancelamentoEnviado text, so the check waits for a
        // latest dialog that shows it.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && shows(root(ShadowDialog.getLatestDialog()), sent)));
    }

    @Test
    public void unpaidPixOrderOpensThePixSheet() throws Exception {
        OrderDetailActivity activity = detail(1);
        // Order 1 is an unpaid Pix order, so the Pix container is visible.
        assertEquals(View.VISIBLE, activity.binding.pixContainer.getVisibility());
        activity.findViewById(R.id.pixPayButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PixPaymentBottomSheet sheet = (PixPaymentBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("Pix bottom sheet");
        // The sheet's timeoutMinutes should match the time left until expiry. For example,
        // 1,800,000 ms left gives 30.0 minutes, and a value from 29 to 31 passes the one-minute
        // tolerance.
        long left = activity.model.order.getPix().getExpiresAt().getTime() - System.currentTimeMillis();
        assertEquals(left / 60_000.0, sheet.timeoutMinutes, 1);

        TimerCallback countdown = new TimerCallback(activity);
        // formatTime turns 65,000 ms into 1 minute and 5 seconds, with the seconds padded to two
        // digits.
        assertEquals("1:05", countdown.formatTime(65_000));
        // When the countdown ends, the Pix container is hidden and the payment-not-concluded
        // container takes its place.
        countdown.onFinish();
        assertEquals(View.GONE, activity.binding.pixContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.paymentNotConcludedContainer.getVisibility());
    }

    @Test
    public void chatShowsTheMessagesAndSendsOne() throws Exception {
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.ordersRecyclerView);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null));
        laidOut(list);
        // The chat button of the first row starts the chat screen for that order.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chatButton).performClick();
        Intent opened = shadowOf(orders).getNextStartedActivity();

        OrderChatActivity chat = Robolectric.buildActivity(OrderChatActivity.class, opened).setup().get();
        View screen = chat.findViewById(R.id.chatRecyclerView);
        assertTrue(TestBackend.await(() -> shows(screen, "Olá! Seu pedido está sendo separado.")));
        // Existing messages are grouped under their date.
        assertTrue(shows(screen, "15/03/2030"));
        ((EditText) chat.findViewById(R.id.messageEditText)).setText("Pode trocar a banana?");
        chat.findViewById(R.id.sendButton).performClick();
        assertTrue(TestBackend.await(() -> shows(screen, "Pode trocar a banana?")));
        // The message just sent is listed under the "Hoje" heading.
        assertTrue(shows(screen, "Hoje"));
    }
}
