/*
 * Exercises the product screen under Robolectric against the test backend, each test starting from
 * Shop.reset with market 1 and an empty cart. Most tests open the screen through Shop.detail with
 * products fetched from the backend, then drive its pager, amount field, buttons and dialogs and
 * check the shared cart, analytics events, toasts and started activities. Dialog buttons go
 * through Shop.press, which idles the main looper, and backend answers are awaited with
 * TestBackend.await. Other tests build the screen from a deeplink or barcode intent, or set the
 * brand or the order being changed, which the screen reads.
 */
package shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopping.Shop.latestDialog;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.OrderEditingCheckoutActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.activities.ProductListsActivity;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.products.model.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.ProductAnalytics;
import app.impulse.ui.PhoneInputSheet;
import app.cart.CartManager;
import app.session.ActivityRouter;
import application.App;
import caltanor.fgl.com.queiroz.R;
import helpers.GsonProvider;
import lists.ListsTest;
import testing.Bars;
import testing.TestBackend;

/** The product screen: paging, the cart, related products, lists, deeplinks and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
    }

    @Test
    public void theMixIsPagedFromTheChosenProduct() throws Exception {
        List<Product> products = new ArrayList<>(Shop.products(1, 2));
        // A third product built from JSON, with id 4 apart from product_id 504 and five promotion
        // labels, the fourth of them Clube.
        products.add(GsonProvider.gson().fromJson("{\"id\":4,\"product_id\":504,\"description\":\"Óleo de soja 900ml\",\"price\":7.9,"
                + "\"promotion_id\":7,\"promotion_labels\":[\"Leve 3\",\"Pague 2\",\"Oferta\",\"Clube\",\"Último dia\"]}", Product.class));
        // Opened on position 1, so the pager must start on the second product.
        ProductDetailActivity activity = Shop.detail(products, 1);
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabLayout).getVisibility());
        // Jumping to page 2 without smooth scrolling records a content view event for the product
        // now shown.
        activity.binding.viewPager.setCurrentItem(2, false);
        ProductAnalytics.Event seen = ProductAnalytics.events.get(ProductAnalytics.events.size() - 1);
        assertEquals("af_content_view", seen.name);
        // The event carries the product's id, 4, not its product_id.
        assertEquals(4, seen.params.get("af_content_id"));

        // The pager's first child is its RecyclerView; laying it out binds the pages so their
        // holders can be looked up.
        RecyclerView pages = Shop.laidOut((RecyclerView) activity.binding.viewPager.getChildAt(0));
        View page = pages.findViewHolderForAdapterPosition(2).itemView;
        // tvQuatro shows the fourth promotion label.
        assertEquals("Clube", ((TextView) page.findViewById(R.id.tvQuatro)).getText().toString());
        // Tapping the product picture opens a dialog.
        page.findViewById(R.id.imageView).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onlyAUnitProductTakesATypedAmount() throws Exception {
        // Product 7 at position 0 is weighed and product 8 is sold by unit, so the field is
        // enabled only on page 1 and turns off again on paging back.
        ProductDetailActivity activity = Shop.detail(Shop.products(7, 8), 0);
        assertFalse(activity.binding.amountEditText.isEnabled());
        activity.binding.viewPager.setCurrentItem(1, false);
        assertTrue(activity.binding.amountEditText.isEnabled());
        activity.binding.viewPager.setCurrentItem(0, false);
        assertFalse(activity.binding.amountEditText.isEnabled());

        // A page bound to the unit product, then reused for the weighed one, shows its "?" again.
        RecyclerView pages = Shop.laidOut((RecyclerView) activity.binding.viewPager.getChildAt(0));
        // Page 0's holder is rebound to position 1 and back, as happens when a page's view is
        // reused for another product.
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(0);
        pages.getAdapter().bindViewHolder(page, 1);
        // Bound to the unit product, the question mark is hidden.
        assertEquals(View.GONE, page.itemView.findViewById(R.id.questionMark).getVisibility());
        pages.getAdapter().bindViewHolder(page, 0);
        assertEquals(View.VISIBLE, page.itemView.findViewById(R.id.questionMark).getVisibility());
    }

    @Test
    public void addingAndRemovingTheShownProduct() throws Exception {
        ProductDetailActivity activity = Shop.detail(Shop.products(2), 0);
        // Two taps on add make an amount of 2; at R$ 8,49 each the cart button shows 16,98.
        activity.findViewById(R.id.addButton).performClick();
        activity.findViewById(R.id.addButton).performClick();
        assertEquals("2", activity.binding.amountEditText.getText().toString());
        assertEquals("R$ 16,98", activity.binding.cartButton.getText().toString());
        // One tap on remove leaves one unit, and the total label falls to 8,49.
        activity.findViewById(R.id.removeButton).performClick();
        assertEquals(1, CartManager.getInstance().amountOf(activity.products.get(0)));
        assertEquals("R$ 8,49", activity.binding.totalPriceLabel.getText().toString());
    }

    @Test
    public void aTypedAmountGoesIntoTheCart() throws Exception {
        ProductDetailActivity activity = Shop.detail(Shop.products(2), 0);
        // A typed amount reaches the cart as it is typed, without the done action.
        activity.binding.amountEditText.setText("4");
        assertEquals(4, CartManager.getInstance().amountOf(activity.products.get(0)));
        activity.binding.amountEditText.setText("6");
        // The done action keeps the amount at 6, which at 8,49 makes 50,94 on the cart button.
        activity.binding.amountEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(6, CartManager.getInstance().amountOf(activity.products.get(0)));
        assertEquals("R$ 50,94", activity.binding.cartButton.getText().toString());
    }

    @Test
    public void relatedThenRecommendedProducts() throws Exception {
        ProductDetailActivity related = Shop.detail(Shop.products(1), 0);
        // With no brand set, the backend's related products load into mixes, four of them, all
        // shown by the related list.
        assertTrue(TestBackend.await(() -> related.mixes.size() == 4));
        assertEquals(4, related.binding.relatedProductsRecyclerView.getAdapter().getItemCount());

        // A brand listing the ADS module makes the screen load recommendations and ads instead.
        ActivityRouter.INSTANCE.setBrand(GsonProvider.gson().fromJson("{\"modules\":[\"ADS\"]}", Brand.class));
        ProductDetailActivity recommended = Shop.detail(Shop.products(1), 0);
        assertTrue(TestBackend.await(() -> recommended.ads != null && !recommended.mixes.isEmpty()));
        // Two ads are mixed in, so mixes counts every recommendation plus those two.
        assertEquals(2, recommended.ads.size());
        assertEquals(recommended.recommendations.size() + 2, recommended.mixes.size());
    }

    @Test
    public void theInformationTabShowsTheDescription() throws Exception {
        ProductDetailActivity activity = Shop.detail(Shop.products(1), 0);
        // Two information tabs; selecting the second hides the related list and shows the
        // description text.
        assertEquals(2, activity.binding.infoTabLayout.getTabCount());
        activity.binding.infoTabLayout.getTabAt(1).select();
        assertEquals(View.VISIBLE, activity.binding.infoTabScrollView.getVisibility());
        assertEquals(View.GONE, activity.binding.relatedProductsRecyclerView.getVisibility());
        assertEquals("Descrição: Grãos longos e finos.", activity.binding.additionalInfoTextView.getText().toString());
    }

    /** Who changed each row of the list, as its screen shows. */
    private static List<String> authors(int id) throws Exception {
        // Opens the list's screen through ListsTest.detail and reads the author line of each row,
        // in row order.
        ProductListDetailActivity list = ListsTest.detail(id, "");
        List<String> authors = new ArrayList<>();
        for (int i = 0; i < list.getItems().size(); i++) {
            authors.add(((TextView) ListsTest.row(list, i).findViewById(R.id.authorTextView)).getText().toString());
        }
        return authors;
    }

    @Test
    public void theProductGoesIntoAListOrANewOne() throws Exception {
        ProductDetailActivity activity = Shop.detail(Shop.products(3), 0);
        // The lists menu waits on the backend, so the test waits until an alert is the latest
        // dialog.
        activity.showProductLists();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog lists = latestDialog();
        // Picks the second entry; list 2 is then expected to hold three rows, all credited to the
        // same customer.
        shadowOf(lists.getListView()).performItemClick(1);
        assertTrue(TestBackend.await(() -> "Produto adicionado à lista!".equals(ShadowToast.getTextOfLatestToast())));
        // The backend credits each item to the customer of the phone, or to a number it doesn't know.
        assertEquals(Collections.nCopies(3, "Alterado por: Maria Souza"), authors(2));

        // On a fresh install the menu first asks for the phone the lists are kept under.
        App.preferences().putString("MAIN_PHONE_NUMBER", "");
        // With no phone stored, the phone sheet shows instead of the menu, its fragment committed
        // once the main looper is idled.
        activity.showProductLists();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PhoneInputSheet phone = (PhoneInputSheet) activity.getSupportFragmentManager().findFragmentByTag("PHONE INPUT BOTTOM SHEET");
        // The phone is typed formatted; the backend later credits it as digits only.
        phone.binding.phoneEditText.setText("(27) 98888-7777");
        phone.getView().findViewById(R.id.confirmPhoneButton).performClick();
        // The new lists menu must be a different dialog from the one shown before the phone was
        // cleared.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && latestDialog() != lists));
        // The neutral button leads to a dialog for naming a new list.
        Shop.press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        AlertDialog create = latestDialog();
        Shop.fields(create.getWindow().getDecorView()).get(0).setText("Massas");
        // The first addition left a toast with the same text, so it is cleared before waiting for
        // the second.
        ShadowToast.reset();
        Shop.press(create, DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.await(() -> "Produto adicionado à lista!".equals(ShadowToast.getTextOfLatestToast())));
        // The new phone owns exactly one list, the one just created.
        ProductListsActivity saved = Robolectric.buildActivity(ProductListsActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> saved.lists.size() == 1));
        assertEquals("Massas", saved.lists.get(0).getName());
        // Its one row is credited to the digits of the phone typed above.
        assertEquals(Collections.singletonList("Alterado por: 27988887777"), authors(saved.lists.get(0).getId()));
    }

    @Test
    public void theCartButtonOpensTheCartOrTheOrderBeingChanged() throws Exception {
        ProductDetailActivity activity = Shop.detail(Shop.products(1), 0);
        // With no order being changed, the cart button opens the cart.
        activity.binding.cartButton.performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Once an order is being changed, the same button opens that order's checkout instead.
        CartManager.updateEditingOrder(GsonProvider.gson().fromJson("{\"id\":7,\"number\":\"100231\"}", Order.class));
        activity.binding.cartButton.performClick();
        assertEquals(OrderEditingCheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProductDroppedOnTheCartButtonGoesIntoTheCart() throws Exception {
        ProductDetailActivity activity = Shop.detail(Shop.products(1), 0);
        Product dragged = Shop.products(8).get(0);
        // A drop event whose clip holds the dragged product's JSON as plain text, in the form the
        // cart button reads.
        DragEvent drop = DragEvent.obtain(DragEvent.ACTION_DROP, 0f, 0f, 0f, 0f, 0, null, null,
                ClipData.newPlainText("product", dragged.toJson()), null, null, false);
        activity.binding.cartButton.dispatchDragEvent(drop);
        assertEquals(1, (int) CartManager.getInstance().getTotalItems());
        // Product 8 costs 5,49, now the whole cart total.
        assertEquals("R$ 5,49", activity.binding.cartButton.getText().toString());
    }

    @Test
    public void aDeeplinkedProductIsLoadedAndBackOpensTheStore() throws Exception {
        // A view intent whose query carries loja=1 and produto=2, sent to the product screen.
        Intent byId = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/produto?loja=1&produto=2"))
                .setClass(App.Companion.getContext(), ProductDetailActivity.class);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, byId).setup().get();
        // The screen fetches the product itself, so the test waits for it.
        assertTrue(TestBackend.await(() -> activity.products.size() == 1));
        assertEquals("Feijão carioca 1kg", activity.products.get(0).getDescription());

        // Going back launches the store with the new task and clear task flags, so the store
        // replaces this task's activities instead of leaving nothing behind.
        activity.onBackPressed();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, store.getFlags());
    }

    @Test
    public void aBarcodeDeeplinkOfAnotherMarketSwitchesMarket() throws Exception {
        // The stored market becomes 2, and currentMarket is nulled as reset does after storing a
        // market.
        App.preferences().putString("CURRENT_MARKET_V7", "{\"id\":\"2\",\"name\":\"Queiroz Bairro Novo\"}");
        ActivityRouter.currentMarket = null;
        // A product in the cart, which the market switch must empty.
        CartManager.addProduct(CartManager.getInstance(), Shop.products(8).get(0));
        Intent byBarcode = new Intent(App.Companion.getContext(), ProductDetailActivity.class)
                .putExtra("deeplink_market_id", "1")
                .putExtra("deeplink_barcode", "7890000000080");
        // A barcode deeplink for market 1 first shows a warning; accepting it switches market,
        // empties the cart and loads the product with that barcode.
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, byBarcode).setup().get();
        AlertDialog warning = latestDialog();
        Shop.press(warning, DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.await(() -> activity.products.size() == 1));
        assertEquals("Leite integral 1l", activity.products.get(0).getDescription());
        assertTrue(CartManager.getInstance().getItems().isEmpty());
        assertEquals("1", ActivityRouter.currentMarket().getId());
    }

    @Test
    public void feedbackAboutTheProductIsSent() throws Exception {
        ProductDetailActivity activity = Shop.detail(Shop.products(1), 0);
        // The toolbar's feedback action is checked by Bars.assertReadable against that label.
        Bars.assertReadable(activity.findViewById(R.id.toolbarLayout), "Enviar comentário");
        activity.findViewById(R.id.feedbackButton).performClick();
        AlertDialog feedback = latestDialog();
        // The comment goes into the first text field of the feedback dialog.
        Shop.fields(feedback.getWindow().getDecorView()).get(0).setText("Veio com a embalagem rasgada");
        Shop.press(feedback, DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.await(() -> "Comentário enviado, obrigado!".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theQuestionMarkExplainsAWeighedPrice() throws Exception {
        // A weighed product: 250 g at R$ 6,40 per kilogram gives the unit price 1,60, the two
        // prices the tooltip must show.
        Product tomato = GsonProvider.gson().fromJson("{\"id\":7,\"product_id\":507,\"description\":\"Tomate\",\"price\":1.6,"
                + "\"kilogram_price\":6.4,\"amount_in_kilo\":0.25,\"amount_in_kilo_string\":\"250g\",\"sold_in_kg\":0}", Product.class);
        ProductDetailActivity activity = Shop.detail(Collections.singletonList(tomato), 0);
        RecyclerView pages = (RecyclerView) activity.binding.viewPager.getChildAt(0);
        // The page is laid out so its holder exists; the question mark must be shown for this
        // product.
        View questionMark = Shop.laidOut(pages).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.questionMark);
        assertTrue(questionMark.isShown());
        questionMark.performClick();
        // The tooltip is the latest popup window of the application.
        PopupWindow tooltip = shadowOf(App.app).getLatestPopupWindow();
        String text = ((TextView) tooltip.getContentView()).getText().toString();
        assertTrue(text, text.contains("R$ 6,40/kg") && text.contains("R$ 1,60/un"));
    }
}
