/*
 * Drives product search and the barcode scanner under Robolectric against the test backend. search
 * opens the search screen, submits words through the keyboard's search action and waits for
 * results, and results lays out the result list to reach its MixAdapter, whose click callbacks the
 * tests call directly. The tests check which activity starts and with what extras, what lands in
 * the shared cart, the result handed back to an order being changed, and how a scanned or unknown
 * barcode is handled.
 */
package shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.caltanor.core.activities.BarScannerActivity;
import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.OrderEditingCheckoutActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.activities.ProductsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.adapters.MixAdapter;
import app.cart.CartManager;
import caltanor.fgl.com.queiroz.R;
import helpers.GsonProvider;
import testing.TestBackend;

/** Product search, adding from it, the barcode scanner and the order being changed. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndScanTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
    }

    private static ProductsSearchActivity search(String words) throws Exception {
        // Searches from a screen started with no intent.
        return search(null, words);
    }

    private static ProductsSearchActivity search(Intent intent, String words) throws Exception {
        ProductsSearchActivity activity = Robolectric.buildActivity(ProductsSearchActivity.class, intent).setup().get();
        activity.searchEditText.setText(words);
        // Submits through the keyboard's search action, as pressing search would.
        activity.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results come from the backend, so the call waits until at least one mix has arrived.
        assertTrue(TestBackend.await(() -> !activity.mixes.isEmpty()));
        return activity;
    }

    private static MixAdapter results(ProductsSearchActivity activity) {
        // The adapter is read after the list is laid out at 1080 x 1920.
        return (MixAdapter) Shop.laidOut(activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void aFoundProductOpensItsScreen() throws Exception {
        ProductsSearchActivity activity = search("feijão");
        // One mix matches the search for feijão.
        assertEquals(1, activity.mixes.size());
        Mix found = activity.mixes.get(0);
        // A mix click at position 0 opens the product screen with that mix and searching as its
        // origin.
        results(activity).onMixClick.invoke(found, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(OrderItemOrigin.SEARCHING, opened.getSerializableExtra("origin"));
        assertEquals(found, opened.getSerializableExtra("mix"));
    }

    @Test
    public void theStoreSearchPutsAFoundProductIntoTheCart() throws Exception {
        ProductsActivity store = Robolectric.buildActivity(ProductsActivity.class).setup().get();
        store.findViewById(R.id.searchButton).performClick();
        // The intent the store started is reused, so the search runs as opened from the store.
        ProductsSearchActivity activity = search(shadowOf(store).getNextStartedActivity(), "leite");
        // A product click adds it straight to the cart: one item, and R$ 5,49 on the cart button.
        results(activity).onProductClick.invoke(activity.mixes.get(0).getProducts().get(0));
        assertEquals(1, (int) CartManager.getInstance().getTotalItems());
        assertEquals("R$ 5,49", activity.cartButton.getText().toString());
        activity.cartButton.performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOrderBeingChangedSearchesAndTakesTheChosenProduct() throws Exception {
        CartManager.updateEditingOrder(GsonProvider.gson().fromJson("{\"id\":7,\"number\":\"100231\"}", Order.class));
        OrderEditingCheckoutActivity editing = Robolectric.buildActivity(OrderEditingCheckoutActivity.class).setup().get();
        // Focusing the order's search field starts the search screen instead and gives up the
        // focus.
        editing.editText.requestFocus();
        assertEquals(ProductsSearchActivity.class.getName(), shadowOf(editing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!editing.editText.hasFocus());

        ProductsSearchActivity activity = search("arroz");
        // While an order is being changed, choosing a product puts it in the cart and closes the
        // search with RESULT_OK.
        results(activity).onProductClick.invoke(activity.mixes.get(0).getProducts().get(0));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, (int) CartManager.getInstance().getTotalItems());
    }

    @Test
    public void aScannedBarcodeOpensItsProduct() throws Exception {
        BarScannerActivity scanner = Robolectric.buildActivity(BarScannerActivity.class).setup().get();
        // Scanning a known barcode looks it up and opens its product with the found mix.
        scanner.mScannerView.scan("7890000000011");
        // peek leaves the intent in place, so it can still be taken below.
        assertTrue(TestBackend.await(() -> shadowOf(scanner).peekNextStartedActivity() != null));
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        Mix mix = (Mix) opened.getSerializableExtra("mix");
        assertEquals("Arroz branco tipo 1 5kg", mix.getProducts().get(0).getDescription());
    }

    @Test
    public void anUnknownBarcodeIsReportedToTheSearch() throws Exception {
        ProductsSearchActivity search = Robolectric.buildActivity(ProductsSearchActivity.class).setup().get();
        search.findViewById(R.id.scanButton).performClick();
        Intent scan = shadowOf(search).getNextStartedActivity();
        BarScannerActivity scanner = Robolectric.buildActivity(BarScannerActivity.class, scan).setup().get();
        // An unknown code finishes the scanner, whose result is handed back to the search by hand
        // with receiveResult.
        scanner.mScannerView.scan("123");
        assertTrue(TestBackend.await(scanner::isFinishing));
        shadowOf(search).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The search reports the code it could not find.
        assertEquals("Não encontramos o produto de código 123", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFlashlightSwitch() throws Exception {
        BarScannerActivity scanner = Robolectric.buildActivity(BarScannerActivity.class).setup().get();
        // The flash switch turns the scanner view's flash on.
        scanner.findViewById(R.id.flashSwitch).performClick();
        assertTrue(scanner.mScannerView.getFlash());
    }
}
