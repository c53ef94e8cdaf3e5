/*
 * Checks how a payment is chosen on the finalization screen and how the order is then placed or
 * refused. choose() walks the two sheets every payment goes through: the payment groups, then the
 * types of the picked group. Some types then open a follow-up sheet for cash change, installments,
 * a saved card and its code, or PicPay details. finalizeOrder() confirms the order, refusal()
 * reads the alert shown when the backend refuses it, and scheduled() gives the order a delivery
 * window. Each outcome is read from CurrentOrder, CartManager or the stored preferences.
 */
package checkout;

import static checkout.Checkout.click;
import static checkout.Checkout.finalization;
import static checkout.Checkout.idle;
import static checkout.Checkout.shown;
import static checkout.Checkout.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.shows;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.ConfirmationActivity;
import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.singletons.CurrentOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cart.CartManager;
import app.impulse.ui.CardPaymentSheet;
import app.impulse.ui.ConfirmDialogFragment;
import app.impulse.ui.CvvSheet;
import app.impulse.ui.InstallmentsSheet;
import app.impulse.ui.MoneyFormSheet;
import app.impulse.ui.PaymentTypeFragment;
import app.impulse.ui.PaymentTypeGroupSheet;
import app.impulse.ui.PhoneInputSheet;
import app.impulse.ui.PicPaySheet;
import app.services.CartValidation;
import application.App;
import caltanor.fgl.com.queiroz.R;
import testing.TestBackend;

/** Choosing the payment on the finalization screen, and placing the order. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() throws Exception {
        Checkout.start(1, 2);
        // The stored profile gives the PicPay test a payer surname and e-mail to check against.
        new UserProfile(1, "Maria Souza", "52998224725", "27999990001", "maria@example.com", null, null).createOrUpdateStorage();
    }

    /** Opens the payment groups, then the group's types, and continues with the type. */
    private static void choose(OrderFinalizationActivity activity, String group, String type) {
        click(activity.findViewById(R.id.paymentButton));
        PaymentTypeGroupSheet groups = shown(activity, "PAYMENT TYPES BOTTOM SHEET");
        tapRow(groups.getView(), group);
        PaymentTypeFragment types = shown(activity, "PAYMENT TYPE BOTTOM SHEET");
        // The continue button stays disabled until a type is tapped, and the tapped type must be
        // the one the sheet then holds.
        assertFalse(types.binding.continueButton.isEnabled());
        tapRow(types.getView(), type);
        assertEquals(type, types.selectedType.getDisplayName());
        click(types.binding.continueButton);
    }

    @Test
    public void aGroupThenATypeIsTheOrdersPayment() throws Exception {
        OrderFinalizationActivity activity = finalization();
        choose(activity, "Pagar na entrega", "Vale-alimentação");
        // The pay-on-delivery meal voucher is type 6 in group 1, and Pix from the app group is
        // type 4. Each choice replaces the previous one, both on the order and on the screen.
        assertEquals(6, CurrentOrder.Companion.getInstance().getPaymentType().getId());
        assertEquals(1, CurrentOrder.Companion.getInstance().getPaymentTypeGroup().getId());
        assertTrue(shows(activity.findViewById(R.id.paymentText), "Vale-alimentação"));
        choose(activity, "Pagar pelo app", "Pix");
        assertEquals(4, CurrentOrder.Companion.getInstance().getPaymentType().getId());
        assertTrue(shows(activity.findViewById(R.id.paymentText), "Pix"));
    }

    /** Rows reused for another group or type, as scrolling does, show that one's picture and limit. */
    @Test
    public void reusedRowsShowTheirOwnPictureAndLimit() throws Exception {
        OrderFinalizationActivity activity = finalization();
        click(activity.findViewById(R.id.paymentButton));
        PaymentTypeGroupSheet groups = shown(activity, "PAYMENT TYPES BOTTOM SHEET");
        RecyclerView groupRows = (RecyclerView) groups.getView();
        // The group at position 1 shows a picture and the one at position 0 does not. Binding
        // position 0 into the holder of position 1 must therefore hide the picture rather than
        // keep the old one.
        RecyclerView.ViewHolder group = groupRows.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, group.itemView.findViewById(R.id.paymentTypeImageView).getVisibility());
        groupRows.getAdapter().bindViewHolder(group, 0);
        assertEquals(View.GONE, group.itemView.findViewById(R.id.paymentTypeImageView).getVisibility());

        tapRow(groups.getView(), "Pagar pelo app");
        PaymentTypeFragment types = shown(activity, "PAYMENT TYPE BOTTOM SHEET");
        RecyclerView typeRows = (RecyclerView) types.binding.paymentTypeList;
        RecyclerView.ViewHolder pix = typeRows.findViewHolderForAdapterPosition(0);
        assertTrue(shows(pix.itemView, "Pix"));
        // Pix at position 0 shows a picture and a minimum order value, and the type at position 1
        // shows neither. Binding back to 0 must show both again.
        typeRows.getAdapter().bindViewHolder(pix, 1);
        assertEquals(View.GONE, pix.itemView.findViewById(R.id.paymentTypeImageView).getVisibility());
        assertEquals(View.GONE, pix.itemView.findViewById(R.id.minOrderValueTextView).getVisibility());
        typeRows.getAdapter().bindViewHolder(pix, 0);
        assertEquals(View.VISIBLE, pix.itemView.findViewById(R.id.paymentTypeImageView).getVisibility());
        assertEquals(View.VISIBLE, pix.itemView.findViewById(R.id.minOrderValueTextView).getVisibility());
    }

    @Test
    public void cashAsksTheChange() throws Exception {
        OrderFinalizationActivity activity = finalization();
        choose(activity, "Pagar na entrega", "Dinheiro");
        MoneyFormSheet sheet = shown(activity, "MONEY FORM");
        // The amount is typed with a comma as the decimal separator and stored as 50.0.
        sheet.binding.amountEditText.setText("50,00");
        click(sheet.getView().findViewById(R.id.confirmButton));
        assertEquals(50.0, CurrentOrder.Companion.getInstance().getCash(), 0.001);
        assertTrue(shows(activity.findViewById(R.id.paymentText), "Dinheiro"));
    }

    @Test
    public void aCreditOnDeliveryIsSplitInInstallments() throws Exception {
        OrderFinalizationActivity activity = finalization();
        choose(activity, "Pagar na entrega", "Mastercard crédito");
        InstallmentsSheet sheet = shown(activity, "Installments Bottom Sheet");
        // Tapping the two-instalment row stores 2 parcels, and the payment type stays id 2.
        tapRow(sheet.getView(), "2x de");
        assertEquals(Integer.valueOf(2), CurrentOrder.Companion.getInstance().getNumberOfParcels());
        assertEquals(2, CurrentOrder.Companion.getInstance().getPaymentType().getId());
    }

    @Test
    public void aSavedCardAsksItsCodeOrAnotherPayment() throws Exception {
        OrderFinalizationActivity activity = finalization();
        choose(activity, "Pagar pelo app", "Cartão de crédito pelo app");
        // Saved cards come from the backend, so the card sheet is awaited by its tag.
        assertTrue(TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("CARD PAYMENT BOTTOM SHEET") != null));
        CardPaymentSheet cards = shown(activity, "CARD PAYMENT BOTTOM SHEET");
        assertTrue(shows(cards.getView(), "•••• 5454"));
        // The row of a card of an unknown brand, reused for a Visa, shows the Visa's picture.
        RecyclerView cardRows = cards.getView().findViewById(R.id.cardsRecyclerView);
        // Row 2 holds a card of unknown brand, so it shows the placeholder image.
        RecyclerView.ViewHolder row = cardRows.findViewHolderForAdapterPosition(2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.noCardImageView).getVisibility());
        cardRows.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.paymentTypeImageView).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.noCardImageView).getVisibility());
        // Tapping the card ending in 5454 selects card_2, and continuing asks for its security
        // code.
        tapRow(cards.getView(), "•••• 5454");
        assertEquals("card_2", cards.card.getId());
        click(cards.getView().findViewById(R.id.continueButton));
        CvvSheet cvv = shown(activity, "CVV BOTTOM SHEET");
        // Changing payment from the code sheet closes that sheet and reopens the groups sheet, yet
        // the picked card stays on the order.
        click(cvv.getView().findViewById(R.id.changePaymentButton));
        assertNotNull(shown(activity, "PAYMENT TYPES BOTTOM SHEET"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CVV BOTTOM SHEET"));
        assertEquals("card_2", CurrentOrder.Companion.getInstance().getPagarMeCard().getId());

        // The code typed for the card goes with the payment, and is not stored with the order.
        choose(activity, "Pagar pelo app", "Cartão de crédito pelo app");
        assertTrue(TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("CARD PAYMENT BOTTOM SHEET") != null));
        CardPaymentSheet again = shown(activity, "CARD PAYMENT BOTTOM SHEET");
        tapRow(again.getView(), "•••• 5454");
        click(again.getView().findViewById(R.id.continueButton));
        CvvSheet code = shown(activity, "CVV BOTTOM SHEET");
        ((EditText) code.getView().findViewById(R.id.cvvEditText)).setText("123");
        // Confirming stores the typed code on the current order.
        click(code.getView().findViewById(R.id.confirmCvvButton));
        assertEquals("123", CurrentOrder.Companion.getInstance().getPagarMeCardCvv());
        // The order saved in preferences under CURRENT_ORDER_JSON_V7 must not contain the code's
        // field.
        assertFalse(App.preferences().getString("CURRENT_ORDER_JSON_V7").contains("pagarMeCardCvv"));
    }

    /** Confirms the order in the confirm dialog. */
    private static void finalizeOrder(OrderFinalizationActivity activity) {
        click(activity.findViewById(R.id.finalizeButton));
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.confirmButton));
        // The dialog must close on confirm whatever follows: the order is placed, the phone is
        // asked for, or the order is refused.
        assertFalse(confirm.isShowing());
    }

    private static void scheduled() {
        // A fixed delivery window gives the order a schedule before it is placed.
        CurrentOrder.Companion.getInstance().setDeliveryTimes("2030-03-15T08:00:00.000-03:00", "2030-03-15T10:00:00.000-03:00");
    }

    @Test
    public void theOrderIsPlacedOnceConfirmedAndThePhoneKnown() throws Exception {
        // With no main phone stored, confirming asks for a phone before the order is sent.
        App.preferences().putString("MAIN_PHONE_NUMBER", "");
        OrderFinalizationActivity activity = finalization();
        scheduled();
        choose(activity, "Pagar na entrega", "Vale-alimentação");
        click(activity.findViewById(R.id.finalizeButton));
        // Dismissing the confirm dialog sends nothing and starts no screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dismissButton));
        assertNull(shadowOf(activity).getNextStartedActivity());
        finalizeOrder(activity);
        PhoneInputSheet phone = shown(activity, "PHONE INPUT BOTTOM SHEET");
        // A seven-digit number is refused with a toast; the full number with area code passes, and
        // the order is placed.
        phone.binding.phoneEditText.setText("2799999");
        click(phone.getView().findViewById(R.id.confirmPhoneButton));
        assertEquals("Por favor, digite um telefone válido", ShadowToast.getTextOfLatestToast());
        finalizeOrder(activity);
        phone = shown(activity, "PHONE INPUT BOTTOM SHEET");
        phone.binding.phoneEditText.setText("(27) 99999-0001");
        click(phone.getView().findViewById(R.id.confirmPhoneButton));
        assertTrue(TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(ConfirmationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After placing, the cart is empty and the finalizing flag is cleared. The last order's
        // number, market id "1" and customer id 1 are kept in preferences.
        assertEquals(0.0, CartManager.getInstance().getTotalItems(), 0);
        assertFalse(App.preferences().getString("LAST_ORDER_NUMBER_V2").isEmpty());
        assertEquals("1", App.preferences().getString("LAST_ORDER_MARKET_ID_V2"));
        assertEquals(1, App.preferences().getInt("LAST_ORDER_CUSTOMER_ID_V2"));
        assertFalse(activity.isFinalizing);
    }

    /** The alert of a refused order; its OK opens the screen the refusal points at. */
    private static String refusal(OrderFinalizationActivity activity, Class<?> next) throws Exception {
        finalizeOrder(activity);
        // The refusal alert comes after the backend reply, so it is awaited; its message is
        // returned for the caller to check.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString();
        assertEquals(activity.getColor(R.color.app_color), alert.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle() lets the button's action start the screen the refusal points at.
        idle();
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return message;
    }

    @Test
    public void withoutTheMissingItemChoiceTheInformationStepOpensAgain() throws Exception {
        OrderFinalizationActivity activity = finalization();
        // With the missing-item choice cleared, the order is refused and the user is sent back to
        // the information step.
        CurrentOrder.Companion.getInstance().setMissingItemsOption(null);
        String message = refusal(activity, InformationActivity.class);
        assertTrue(message.contains("faltar algum item"));
    }

    @Test
    public void anItemOutOfStockSendsBackToTheCart() throws Exception {
        // Checkout is restarted so that this order is refused because an item is out of stock.
        Checkout.start(1, 7);
        OrderFinalizationActivity activity = finalization();
        // The verified flag is set beforehand, so the check after the refusal shows that the
        // refusal clears it.
        CartValidation.verified = true;
        String message = refusal(activity, CartActivity.class);
        assertTrue(message.startsWith("Tomate está sem estoque."));
        assertTrue(message.endsWith("tente concluir seu pedido novamente."));
        assertFalse(CartValidation.verified);
    }

    @Test
    public void picPayChargesThePayerOfTheProfile() throws Exception {
        OrderFinalizationActivity activity = finalization();
        scheduled();
        choose(activity, "Pagar pelo app", "PicPay");
        PicPaySheet sheet = shown(activity, "PicPay Bottom Sheet");
        // The last-name field is filled from the stored profile's surname, and confirming stores
        // the payer details with the e-mail at index 3.
        assertEquals("Souza", ((EditText) sheet.getView().findViewById(R.id.lastNameEditText)).getText().toString());
        click(sheet.getView().findViewById(R.id.confirmButton));
        assertEquals("maria@example.com", CurrentOrder.Companion.getInstance().getPicPayUserInfo().get(3));
        finalizeOrder(activity);
        assertTrue(TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(ConfirmationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Placing the order starts the confirmation screen and finishes this one.
        assertTrue(activity.isFinishing());
    }
}
