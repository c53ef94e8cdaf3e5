/*
 * Drives the cart screen under Robolectric against the test backend, with two products put in the
 * shared cart before each test. The tests change a card's amount, remove a card, save the cart as
 * a named list and read it back, and follow checkout through the recommended products sheet,
 * including the sheet's return after the screen is recreated. Cards are read from RecyclerViews
 * measured and laid out by hand, so their view holders exist to be found.
 */
package shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.model.ProductList;
import com.caltanor.core.products.model.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiClient;
import app.cart.CartManager;
import app.impulse.ui.RecommendedProductsSheet;
import caltanor.fgl.com.queiroz.R;
import testing.Screens;
import testing.TestBackend;

/** The cart's product cards, saving the cart as a list and the recommendations before checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        // Products 1 and 8 go in in that order, and the first test expects the second of them on
        // the card at position 1.
        for (Product product : Shop.products(1, 8)) {
            CartManager.addProduct(CartManager.getInstance(), product);
        }
    }

    /**
     * Lays the cart list out at 1080 x 1920 before asking for a holder; a position with no holder
     * gives null, and reading itemView from it throws.
     */
    private static View card(CartActivity activity, int position) {
        RecyclerView cards = Shop.laidOut(activity.findViewById(R.id.cartRecyclerView));
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cardsChangeAmountsAndOpenTheirProduct() throws Exception {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        View leite = card(activity, 1);
        assertEquals("Leite integral 1l", ((TextView) leite.findViewById(R.id.descriptionTextView)).getText().toString());
        ((EditText) leite.findViewById(R.id.amountEditText)).setText("3");
        // The total is read after a pass through TestBackend.await whose condition already holds.
        TestBackend.await(() -> true);
        // Three units of the milk at R$ 5,49 make 16,47; with one unit of the other product the
        // total is 41,37, which leaves 24,90 for that product.
        assertEquals("R$ 41,37", activity.totalTextView.getText().toString());
        // Removing the first card leaves only the milk card, now at position 0, which the next
        // click opens.
        card(activity, 0).findViewById(R.id.removeButton).performClick();
        assertEquals(1, activity.items.size());
        card(activity, 0).performClick();
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCartIsSavedAsAList() throws Exception {
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        activity.findViewById(R.id.saveAsListButton).performClick();
        // Save as list asks for the list's name in an alert, the newest dialog shown.
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        Shop.fields(name.getWindow().getDecorView()).get(0).setText("Semana");
        // press idles the main looper, so the dialog's handling of the click has run before the
        // toast is awaited.
        Shop.press(name, DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.await(() -> "Lista salva com sucesso!".equals(ShadowToast.getTextOfLatestToast())));
        AtomicReference<List<ProductList>> lists = new AtomicReference<>();
        // Reads back the lists of the phone that reset stores, given here as digits only; the
        // callback returns Unit because it is a Kotlin function.
        ApiClient.service().getLists("1", "27999990001", (found, error) -> {
            lists.set(found);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(TestBackend.await(() -> lists.get() != null));
        // The saved list is expected at index 2, after the lists the backend already keeps for
        // that phone.
        assertEquals("Semana", lists.get().get(2).getName());
    }

    /** The recommended card of this product, with the sheet laid out on a 1080 x 1920 screen. */
    private static View recommendedCard(RecommendedProductsSheet sheet, String name) {
        // The sheet's window is laid out again on every call, so cards bound since the last call
        // are searched too.
        Screens.laidOut(sheet.getDialog().getWindow().getDecorView());
        RecyclerView recommended = sheet.getDialog().findViewById(R.id.productsRecyclerView);
        for (int i = 0; i < recommended.getChildCount(); i++) {
            View card = recommended.getChildAt(i);
            if (name.equals(((TextView) card.findViewById(R.id.gridNameTextView)).getText().toString())) {
                return card;
            }
        }
        // Null when no attached card carries that name.
        return null;
    }

    @Test
    public void checkoutOffersTheRecommendedProductsFirst() throws Exception {
        // The brand names the offer badge picture that Feijão's card loads.
        TestBackend.loadBrand(1);
        ActivityController<CartActivity> screen = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity activity = screen.get();
        activity.findViewById(R.id.checkoutButton).performClick();
        // The sheet appears only after the backend answers, so the test waits for its fragment
        // tag.
        assertTrue(TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("RECOMMENDED PRODUCTS") != null));
        RecommendedProductsSheet sheet = (RecommendedProductsSheet) activity.getSupportFragmentManager().findFragmentByTag("RECOMMENDED PRODUCTS");
        // The condition lays the sheet out on each check and passes once Feijão's offer badge has
        // a drawable.
        assertTrue(TestBackend.await(() -> ((ImageView) recommendedCard(sheet, "Feijão carioca 1kg").findViewById(R.id.offerBadgeImageView)).getDrawable() != null));
        View feijao = recommendedCard(sheet, "Feijão carioca 1kg");
        assertTrue(feijao.findViewById(R.id.offerBadgeImageView).getHeight() <= feijao.findViewById(R.id.productImageView).getHeight());
        View iogurte = recommendedCard(sheet, "Iogurte natural 170g");
        // The yogurt card must end inside its list's height, so it is fully visible on the laid
        // out screen.
        assertTrue(iogurte.getBottom() <= ((View) iogurte.getParent()).getHeight());
        iogurte.findViewById(R.id.addButton).performClick();
        // Product 9 is the yogurt; adding it from the sheet puts one unit in the shared cart.
        assertEquals(1, CartManager.getInstance().amountOf(Shop.products(9).get(0)));
        sheet.getDialog().findViewById(R.id.cartButton).performClick();
        assertEquals(InformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A screen rotated while the sheet shows comes back with the sheet.
        activity.findViewById(R.id.checkoutButton).performClick();
        assertTrue(TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("RECOMMENDED PRODUCTS") != null));
        // recreate rebuilds the activity as a configuration change does, and the fragment manager
        // must bring the sheet back under the same tag.
        CartActivity rotated = screen.recreate().get();
        TestBackend.await(() -> true);
        assertTrue(rotated.getSupportFragmentManager().findFragmentByTag("RECOMMENDED PRODUCTS") instanceof RecommendedProductsSheet);
    }
}
