/*
 * Covers the information step after the cart, then the address step where the way of receiving the
 * order is chosen. Each choice made in a row, sheet or dialog is read back from CurrentOrder,
 * ClientAddresss, CustomerSession or CartManager, the singletons the later screens use.
 * information() and address() build the screens. methods() opens the delivery methods sheet, which
 * appears only after a round trip to TestBackend. Dialog buttons and list rows are clicked
 * directly, and the main looper is idled wherever a change is posted rather than applied at once.
 */
package checkout;

import static checkout.Checkout.click;
import static checkout.Checkout.idle;
import static checkout.Checkout.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.find;
import static testing.Screens.shows;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.cart.CartManager;
import app.impulse.ui.AddressDialog;
import app.impulse.ui.DeliveryInfoBottomSheet;
import app.impulse.ui.DeliveryMethodDialog;
import app.impulse.ui.InformationBottomSheet;
import app.session.ActivityRouter;
import application.App;
import caltanor.fgl.com.queiroz.R;
import managers.CustomerSession;
import testing.TestBackend;

/** The information step after the cart, then how the order is received (AddressActivity). */
@RunWith(RobolectricTestRunner.class)
public class InformationStepTest {

    @Before
    public void setUp() throws Exception {
        Checkout.start(1, 2);
    }

    private static InformationActivity information() throws Exception {
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        // Both custom bags must load from the backend before any row can be found.
        assertTrue(TestBackend.await(() -> activity.customBags.size() == 2));
        return activity;
    }

    @Test
    public void pickingABagChoosesItAndPickingItAgainClearsIt() throws Exception {
        InformationActivity activity = information();
        // find returns the text view holding the label; its parent is the row, and the row holds
        // the radio button.
        View row = find(activity.binding.recyclerView, "Sacola retornável");
        assertTrue(shows(row, "Sacola retornável - R$"));
        View radio = ((View) row.getParent()).findViewById(R.id.radioButton);
        click(radio);
        // Picking the returnable bag makes bag id 2 the order's bag.
        assertEquals(2, CurrentOrder.Companion.getInstance().getCustomBag().getId());
        // The row is looked up afresh, so the second tap reaches whichever view shows the bag
        // after the first tap. Tapping the chosen bag again clears the order's bag to null.
        click(((View) find(activity.binding.recyclerView, "Sacola retornável").getParent()).findViewById(R.id.radioButton));
        assertNull(CurrentOrder.Companion.getInstance().getCustomBag());
    }

    @Test
    public void pickingWhatToDoIfAnItemIsMissing() throws Exception {
        InformationActivity activity = information();
        RecyclerView options = activity.findViewById(R.id.missingItemsRecyclerView);
        click(((View) find(options, "Ligar para mim").getParent()).findViewById(R.id.radioButton));
        // Both the option's id, 3, and its label are stored on the order.
        assertEquals(Integer.valueOf(3), CurrentOrder.Companion.getInstance().getMissingItemsOptionId());
        assertEquals("Ligar para mim", CurrentOrder.Companion.getInstance().getMissingItemsOption());
    }

    @Test
    public void theInformationSheetDimsTheScreenWhileItShows() throws Exception {
        InformationActivity activity = information();
        click(activity.findViewById(R.id.infoButton));
        InformationBottomSheet sheet = shown(activity, "InformationBottomSheet");
        // While the sheet is shown, the activity sets its flag and shows an overlay that dims the
        // screen.
        assertTrue(activity.isShowingInformation);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.informationOverlay).getVisibility());
        sheet.dismiss();
        // Dismissal callbacks run on the main looper, so it is idled before the flag and overlay
        // are checked.
        idle();
        assertEquals(false, activity.isShowingInformation);
        assertEquals(View.GONE, activity.findViewById(R.id.informationOverlay).getVisibility());
    }

    @Test
    public void theDeliverySheetKeepsTheAddressWhenAFieldIsLeft() throws Exception {
        InformationActivity activity = information();
        click(activity.findViewById(R.id.deliveryInfoButton));
        DeliveryInfoBottomSheet sheet = shown(activity, "Delivery Information Bottom Sheet");
        EditText street = sheet.getView().findViewById(R.id.streetEditText);
        // Focus moves from the street field to the number field. Leaving the street field saves
        // the street into ClientAddresss and updates the address line on the screen.
        street.requestFocus();
        street.setText("Rua das Flores");
        ((EditText) sheet.getView().findViewById(R.id.numberEditText)).setText("10");
        sheet.getView().findViewById(R.id.numberEditText).requestFocus();
        assertEquals("Rua das Flores", ClientAddresss.Companion.getInstance().getStreet());
        assertTrue(shows(activity.findViewById(R.id.deliveryAddressText), "Rua das Flores, 10"));
        // The back button closes the information step.
        click(activity.findViewById(R.id.backButton));
        assertTrue(activity.isFinishing());
    }

    private static AddressActivity address() {
        InformationActivity information = Robolectric.buildActivity(InformationActivity.class).setup().get();
        click(information.findViewById(R.id.continueButton));
        // Continue leads to AddressActivity, which is built directly here because the intent is
        // only recorded.
        assertEquals(AddressActivity.class.getName(), shadowOf(information).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(AddressActivity.class).setup().get();
    }

    private static DeliveryMethodDialog methods(AddressActivity activity) throws Exception {
        click(activity.findViewById(R.id.deliveryMethodButton));
        // The sheet is added only once the delivery methods arrive, so its tag is polled before
        // shown() reads it.
        assertTrue(TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("DELIVERY METHODS BOTTOM SHEET") != null));
        return shown(activity, "DELIVERY METHODS BOTTOM SHEET");
    }

    @Test
    public void anUnavailableDeliveryMethodIsRefused() throws Exception {
        AddressActivity activity = address();
        DeliveryMethodDialog dialog = methods(activity);
        click(find(dialog.getView(), "Entrega expressa"));
        // An unavailable method only shows a toast and leaves the order without a delivery method.
        assertEquals("Indiponível no momento.", ShadowToast.getTextOfLatestToast());
        assertNull(CurrentOrder.Companion.getInstance().getDeliveryMethod());
    }

    @Test
    public void deliveryAsksTheAddressAndARefusedNeighborhoodIsSaid() throws Exception {
        AddressActivity activity = address();
        click(find(methods(activity).getView(), "Entrega em casa"));
        // Home delivery sets method id 1 and then opens the address dialog.
        assertEquals(1, CurrentOrder.Companion.getInstance().getDeliveryMethod().getId());
        AddressDialog dialog = (AddressDialog) ShadowDialog.getLatestDialog();
        Spinner neighborhoods = dialog.findViewById(R.id.neighborhoodSpinner);
        assertTrue(TestBackend.await(() -> neighborhoods.getAdapter() != null));
        // Neighborhood index 3 is one the backend refuses; idle() lets the selection callback run.
        neighborhoods.setSelection(3);
        idle();
        // The dialog's negative button uses the app colour.
        assertEquals(activity.getColor(R.color.app_color), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        dialog.binding.postalCodeEditText.setText("29100-010");
        ((EditText) dialog.findViewById(R.id.streetEditText)).setText("Rua das Flores");
        ((EditText) dialog.findViewById(R.id.numberEditText)).setText("10");
        // Saving with the refused neighborhood shows the save-error toast and keeps the dialog
        // open, so the address can be changed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(activity.getString(R.string.address_save_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Index 0 is accepted: the address line appears on the screen and neighborhood id 1 is
        // stored.
        neighborhoods.setSelection(0);
        idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextViewCheck.await(activity, R.id.deliveryMethodText, "Rua das Flores, 10");
        assertEquals(1, ClientAddresss.Companion.getInstance().getNeighborhoodId());
    }

    @Test
    public void pickupAsksTheStore() throws Exception {
        AddressActivity activity = address();
        click(find(methods(activity).getView(), "Retirar na loja (drive-thru)"));
        // Choosing pickup asks for the store in an AlertDialog once the stores arrive.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog stores = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = stores.getListView();
        assertTrue(shows(list, "Queiroz Centro"));
        // Tapping the first store shows its name on the screen and makes it the current market,
        // with id "1".
        list.performItemClick(list.getChildAt(0), 0, 0);
        TextViewCheck.await(activity, R.id.deliveryMethodText, "Queiroz Centro");
        assertEquals("1", ActivityRouter.currentMarket().getId());
    }

    @Test
    public void theDocumentIsKeptAndTheOrderGoesToFinalization() throws Exception {
        AddressActivity activity = address();
        click(find(methods(activity).getView(), "Retirar na loja (drive-thru)"));
        ((EditText) activity.findViewById(R.id.documentEditText)).setText("11.222.333/0001-81");
        // The juridical radio marks the cart as juridical, and submitting moves on to
        // finalization.
        click(activity.findViewById(R.id.juridicalRadio));
        click(activity.findViewById(R.id.submitDocumentButton));
        assertEquals("11222333000181", CustomerSession.Companion.getInstance().document);
        assertEquals("11222333000181", CurrentOrder.Companion.getInstance().toJson().getString("cpf"));
        assertTrue(CartManager.getInstance().juridical);
        assertEquals(OrderFinalizationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBrandsClubIsShownOnceItsSettingsAreIn() throws Exception {
        // Once the brand's settings load, the address screen shows the club's name, and the same
        // settings are kept in preferences under "BRAND CRM".
        TestBackend.loadBrand(1);
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        TextViewCheck.await(activity, R.id.clubText, "Clube Queiroz");
        assertTrue(App.preferences().getString("BRAND CRM").contains("Clube Queiroz"));
    }
}
