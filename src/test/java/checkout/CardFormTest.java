/*
 * Drives the checkout's new-card form under Robolectric against the test backend, from the
 * finalization screen through to the card saved in CurrentOrder. Each test starts from setUp,
 * which resets the checkout with products 1 and 2, stores a user profile and opens the
 * finalization screen once its data has loaded. choose walks the payment sheets, and form reaches
 * the card form through them. The tests then type into fields, submit, and read errors, visibility
 * and the current order. Every click and sheet lookup idles the main looper, so fragment
 * transactions and posted work have run before anything is asserted.
 */
package checkout;

import static checkout.Checkout.click;
import static checkout.Checkout.finalization;
import static checkout.Checkout.idle;
import static checkout.Checkout.shown;
import static checkout.Checkout.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.singletons.CurrentOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.impulse.ui.AddressFormFragment;
import app.impulse.ui.CardPaymentSheet;
import app.impulse.ui.PaymentTypeFragment;
import app.impulse.ui.PaymentTypeGroupSheet;
import app.impulse.ui.TermsFragment;
import caltanor.fgl.com.queiroz.R;
import dialogs.AppDialogs;
import testing.TestBackend;

/** The new card form of an online card payment (AddressFormFragment and its steps). */
@RunWith(RobolectricTestRunner.class)
public class CardFormTest {
    private OrderFinalizationActivity activity;

    @Before
    public void setUp() throws Exception {
        Checkout.start(1, 2);
        // The profile is written to storage before the screen is built, so it is already in place
        // when the screen opens.
        new UserProfile(1, "Maria Souza", "52998224725", "27999990001", "maria@example.com", null, null).createOrUpdateStorage();
        activity = finalization();
    }

    private void choose(String type) {
        click(activity.findViewById(R.id.paymentButton));
        // Each sheet is looked up by tag only after the click that opens it, because shown idles
        // the looper and lets the transaction commit.
        PaymentTypeGroupSheet groups = shown(activity, "PAYMENT TYPES BOTTOM SHEET");
        tapRow(groups.getView(), "Pagar pelo app");
        PaymentTypeFragment types = shown(activity, "PAYMENT TYPE BOTTOM SHEET");
        tapRow(types.getView(), type);
        // click asserts that continueButton is enabled, so the tap on the type row must have
        // selected something.
        click(types.binding.continueButton);
    }

    private AddressFormFragment form() {
        choose("Novo cartão de crédito");
        // The form is read from the activity's fragment manager under this tag after the continue
        // click.
        return shown(activity, "PAYMENT GROUPS BOTTOM SHEET");
    }

    /**
     * setText writes the whole text in one step without key events, so only the field's text
     * watchers see it.
     */
    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    /** Leaves the field: focus moves to the next one. */
    private static void leave(EditText field, EditText next) {
        // The field gets focus first so that moving focus to next makes it lose focus; idle then
        // runs whatever that loss posts.
        field.requestFocus();
        next.requestFocus();
        idle();
    }

    @Test
    public void aNewCardIsSavedInTheVault() throws Exception {
        choose("Cartão de crédito pelo app");
        // The card sheet appears only after an asynchronous load, so the test waits for its tag
        // before reading it.
        assertTrue(TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("CARD PAYMENT BOTTOM SHEET") != null));
        CardPaymentSheet cards = shown(activity, "CARD PAYMENT BOTTOM SHEET");
        tapRow(cards.getView(), "Adicionar novo cartão");
        // After the add-new row is tapped no saved card is chosen, so continuing leads to an empty
        // form.
        assertNull(cards.card);
        click(cards.getView().findViewById(R.id.continueButton));
        AddressFormFragment form = shown(activity, "CARD CHOOSE BOTTOM SHEET");
        View view = form.getView();
        type(view, R.id.inputField, "4111 1111 1111 1111");
        type(view, R.id.expiryEditText, "12/30");
        type(view, R.id.cvvEditText, "123");
        type(view, R.id.holderNameEditText, "MARIA SOUZA");
        type(view, R.id.contactEditText, "(27) 99999-0001");
        // One click turns the same-address switch on, as the later getSameAddress check shows,
        // which is why the billing fields are left blank.
        click(view.findViewById(R.id.sameAddressSwitch));
        type(view, R.id.emailEditText, "maria@example.com");
        click(view.findViewById(R.id.actionButton));
        // Saving is asynchronous, so the test polls until CurrentOrder holds card info.
        assertTrue(TestBackend.await(() -> CurrentOrder.Companion.getInstance().getCardInfo() != null));
        assertEquals("1111", CurrentOrder.Companion.getInstance().getCardInfo().getLastFourDigits());
        assertTrue(CurrentOrder.Companion.getInstance().getCardInfo().getSameAddress());
        assertEquals(5, CurrentOrder.Companion.getInstance().getPaymentType().getId());
    }

    @Test
    public void theEmailStepsButtonWaitsForThreeCharacters() {
        AddressFormFragment form = form();
        // The button belongs to the email step's own binding, not to the outer form.
        View button = form.emailFragment.binding.actionButton;
        // The button state follows each setText with no submit in between, so the check reacts to
        // text changes alone.
        form.emailFragment.binding.input.setText("ab");
        assertFalse(button.isEnabled());
        form.emailFragment.binding.input.setText("abc");
        assertTrue(button.isEnabled());
    }

    @Test
    public void anInvalidCardNumberIsSaidOnTheNumber() {
        AddressFormFragment form = form();
        // Only the last digit differs from the valid number used elsewhere, which changes the Luhn
        // sum from 30 to 31.
        type(form.getView(), R.id.inputField, "4111 1111 1111 1112");
        form.submit();
        assertEquals("O número do cartão é inválido", ((EditText) form.cardFragment.binding.inputField).getError().toString());
        // A failed check leaves no card info in CurrentOrder.
        assertNull(CurrentOrder.Companion.getInstance().getCardInfo());
    }

    @Test
    public void theHolderAndContactAreChecked() {
        AddressFormFragment form = form();
        // The holder name stays empty and the phone has only four digits, so one submit must show
        // both errors, each on its own layout.
        type(form.getView(), R.id.contactEditText, "2799");
        form.submit();
        assertEquals("Digite o nome impresso no cartão", form.getBinding().inputLayout.getError().toString());
        assertEquals("Digite um telefone válido, com DDD", form.contactFragment.getBinding().fieldLayout.getError().toString());
    }

    @Test
    public void aStreetAndANumberAreNeeded() {
        AddressFormFragment form = form();
        // A number made only of spaces must count as missing; the street is never typed at all.
        type(form.getView(), R.id.numberEditText, "   ");
        form.submit();
        assertEquals("Digite sua rua", form.addressInfoFragment.addressFragment.streetLayout.getError().toString());
        assertEquals("Digite o número", ((EditText) form.getView().findViewById(R.id.numberEditText)).getError().toString());
    }

    @Test
    public void aCompletePostalCodeIsLookedUp() throws Exception {
        AddressFormFragment form = form();
        EditText cep = form.getBinding().cepEditText;
        EditText holder = form.getBinding().holderNameEditText;
        // Four digits are too few for a lookup, so leaving the field shows no loading dialog.
        cep.setText("0100");
        leave(cep, holder);
        assertFalse(AppDialogs.loadingDialog != null && AppDialogs.loadingDialog.isShowing());
        // An eight-digit code the backend does not know comes back as an error on the CEP layout,
        // which the test awaits because the lookup is asynchronous.
        cep.setText("99999999");
        leave(cep, holder);
        assertTrue(TestBackend.await(() -> form.getBinding().cepLayout.getError() != null));
        assertEquals("CEP não encontrado", form.getBinding().cepLayout.getError().toString());
        // The field formats eight digits as they are typed, putting a hyphen after the fifth,
        // before the field is even left.
        cep.setText("01001000");
        assertEquals("01001-000", cep.getText().toString());
        leave(cep, holder);
        EditText street = form.addressInfoFragment.addressFragment.streetEditText;
        // A known code fills in the street of the billing address part and clears the earlier
        // error.
        assertTrue(TestBackend.await(() -> street.getText().toString().equals("Praça da Sé")));
        assertNull(form.getBinding().cepLayout.getError());
    }

    @Test
    public void theSameAddressSwitchHidesTheBillingAddress() {
        AddressFormFragment form = form();
        // Hiding covers both the billing address block and the CEP layout.
        click(form.getView().findViewById(R.id.sameAddressSwitch));
        assertEquals(View.GONE, form.addressInfoFragment.getBinding().addressInfoLayout.getVisibility());
        assertEquals(View.GONE, form.getBinding().cepLayout.getVisibility());
        click(form.getView().findViewById(R.id.sameAddressSwitch));
        assertEquals(View.VISIBLE, form.addressInfoFragment.getBinding().addressInfoLayout.getVisibility());
        // A second click shows the block again and leaves sameAddress false, so the switch toggles
        // rather than only setting.
        assertFalse(form.sameAddress);
    }

    @Test
    public void theTermsAreAcceptedOnlyAfterReadingThem() {
        AddressFormFragment form = form();
        // Before the terms are accepted, the terms button text is not white.
        assertNotEquals(Color.WHITE, ((Button) form.getView().findViewById(R.id.termsButton)).getCurrentTextColor());
        click(form.getView().findViewById(R.id.termsButton));
        TermsFragment terms = (TermsFragment) form.getChildFragmentManager().findFragmentByTag("TERMS BOTTOM SHEET");
        View accept = terms.binding.acceptButton;
        // Accepting stays disabled until the text has been scrolled to its end.
        assertFalse(accept.isEnabled());
        ScrollView scroll = (ScrollView) terms.binding.scrollView;
        View root = terms.getView().getRootView();
        // The tree is measured and laid out at 1080 wide and up to 1920 high so that the scroll
        // view's child has a real bottom to scroll to.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom());
        // dispatchOnScrollChanged is not public API, so it is called by reflection to tell the
        // observer's scroll listeners about the scroll.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertTrue(accept.isEnabled());
        click(accept);
        // Accepting removes the terms sheet from the form's child fragment manager.
        assertNull(form.getChildFragmentManager().findFragmentByTag("TERMS BOTTOM SHEET"));
    }
}
