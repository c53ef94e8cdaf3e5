/*
 * Covers the launcher and the store screen: the splash's routing, the home sections and banners,
 * product tiles and cart buttons, drag-and-drop onto the cart, grid and list modes, category tabs,
 * the last order's payment and capture panels, and store switching. Store.reset runs before each
 * test, and Store.open supplies a fresh store activity. Tiles are located by their texts, and
 * started screens are read back from shadows. drop builds a hidden DragEvent through reflection,
 * and a Fuel request interceptor records the tracking calls the home sends.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caltanor.core.activities.FlipbookVizualizationActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.activities.SplashActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.caltanor.core.products.model.Mix;
import com.github.kittinunf.fuel.core.FuelManager;
import com.github.kittinunf.fuel.core.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.adapters.MixViewPagerAdapter;
import app.cart.CartManager;
import app.impulse.ui.BannerDialog;
import app.impulse.ui.PixPaymentBottomSheet;
import app.impulse.ui.ResultDialog;
import app.session.ActivityRouter;
import application.App;
import caltanor.fgl.com.queiroz.R;
import common.CategoryCache;
import kotlin.jvm.functions.Function1;
import shopping.Shop;
import testing.Screens;
import testing.TestBackend;

/** The launcher and the store: home, product tiles, banners, categories and the last order's panels. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        // Resets the store state before each test, so carts, preferences and caches from one test
        // do not leak into the next.
        Store.reset();
    }

    @Test
    public void theLauncherLoadsBrandAndMarketThenTheHomeShowsBannersSectionsAndProducts() throws Exception {
        // The splash routes asynchronously after loading brand and market, hence the wait for its
        // next started activity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(ActivityRouter.INSTANCE.isCrmEnabled());
        // The first market loaded has id 1.
        assertEquals("1", ActivityRouter.currentMarket().getId());

        ProductsActivity store = Store.open();
        assertEquals(2, ((ViewPager2) store.findViewById(R.id.bannerPager)).getAdapter().getItemCount());
        assertTrue(store.findViewById(R.id.topContainer).isShown());
        // Visible texts are joined with a bar, so each contains check matches tiles in order:
        // section title, plus button, description, then price.
        String shown = String.join("|", Store.texts(store.findViewById(R.id.productsRecycler)));
        assertTrue(shown, shown.contains("Frios e laticínios|+|Leite integral 1l|R$ 5,49/un"));
        assertTrue(shown, shown.contains("Limpeza|+|Detergente líquido 500ml|R$ 2,79/un"));
        assertEquals("Queiroz Centro", ((TextView) store.findViewById(R.id.storeNameText)).getText().toString());
    }

    @Test
    public void theHomeShowsTheSponsoredAndHighlightedSectionsAndTracksThemOpenedOrDropped() throws Exception {
        ProductsActivity store = Store.open();
        // Sponsored recommendations load after the screen opens; the sections are only read once
        // the cache fills.
        assertTrue(TestBackend.await(() -> !CategoryCache.impulseRecommendations.isEmpty()));
        String shown = String.join("|", Store.texts(store.findViewById(R.id.productsRecycler)));
        assertTrue(shown, shown.contains("Patrocinados|+|Café torrado e moído 500g|R$ 18,90/un|+|Queijo muçarela fatiado 200g"));
        assertTrue(shown, shown.contains("Destaques|+|Arroz branco tipo 1 5kg|R$ 24,90/un|+|Banana prata"));
        List<String> sent = new ArrayList<>();
        // A Fuel interceptor receives the next handler and returns a handler that records the URL
        // and then passes the request on unchanged.
        Function1<Function1<? super Request, ? extends Request>, Function1<Request, Request>> recorder =
                next -> request -> {
                    sent.add(request.getUrl().toString());
                    return next.invoke(request);
                };
        FuelManager.Companion.getInstance().addRequestInterceptor(recorder);
        try {
            Store.tile(store.getWindow().getDecorView(), "Arroz branco").performClick();
            // Tapping a highlighted tile sends a click event for its product id.
            assertTrue(TestBackend.await(() -> sent.stream().anyMatch(url -> url.endsWith("/v0/events?type=click&product_id=501"))));
            Store.tile(store.getWindow().getDecorView(), "Café torrado").performClick();
            // Dropping a product on the cart after tapping the sponsored tile is expected to
            // produce click and view events for two sponsored ids.
            drop(store, productJson(10));
            for (String event : new String[]{"click&product_id=511", "view&product_id=511", "click&product_id=510", "view&product_id=510"}) {
                assertTrue(event, TestBackend.await(() -> sent.stream().anyMatch(url -> url.endsWith("/v0/events?type=" + event))));
            }
        } finally {
            // The interceptor is removed in finally, so later tests never record into this list.
            FuelManager.Companion.getInstance().removeRequestInterceptor(recorder);
        }
    }

    @Test
    public void aProductTapOpensItsDetail() throws Exception {
        ProductsActivity store = Store.open();
        Store.tile(store.getWindow().getDecorView(), "Leite integral 1l").performClick();
        Intent detail = shadowOf(store).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole mix and the tapped product's position within it.
        assertEquals("Leite integral 1l", ((Mix) detail.getSerializableExtra("mix")).getProducts().get(0).getDescription());
        assertEquals(0, detail.getIntExtra("position", -1));
    }

    @Test
    public void plusAndMinusChangeTheCart() throws Exception {
        ProductsActivity store = Store.open();
        View tile = Store.tile(store.getWindow().getDecorView(), "Leite integral 1l");
        tile.findViewById(R.id.addButton).performClick();
        // Once the product is in the cart, actionButton adds a second unit.
        tile.findViewById(R.id.actionButton).performClick();
        assertEquals(2.0, CartManager.getInstance().getTotalItems(), 0);
        assertEquals("2", ((TextView) tile.findViewById(R.id.amountTextView)).getText().toString());
        tile.findViewById(R.id.deleteButton).performClick();
        assertEquals(1.0, CartManager.getInstance().getTotalItems(), 0);
        // The cart button's label starts with the current item count.
        assertTrue(((TextView) store.findViewById(R.id.cartButton)).getText().toString().startsWith("Carrinho (1)"));
        tile.findViewById(R.id.deleteButton).performClick();
        assertEquals(0.0, CartManager.getInstance().getTotalItems(), 0);
        // Removing the last unit brings the add button back on the tile.
        assertTrue(tile.findViewById(R.id.addButton).isShown());
    }

    @Test
    public void aProductDroppedOnTheCartGoesIntoItsTile() throws Exception {
        ProductsActivity store = Store.open();
        // A product dropped on the cart counts as one item and shows in its tile, whose action
        // button then adds more.
        drop(store, productJson(12));
        assertEquals(1.0, CartManager.getInstance().getTotalItems(), 0);
        assertEquals("Detergente líquido 500ml", CartManager.getInstance().getItems().get(0).getDescription());
        View tile = Store.tile(store.getWindow().getDecorView(), "Detergente líquido 500ml");
        assertEquals("1", ((TextView) tile.findViewById(R.id.amountTextView)).getText().toString());
        tile.findViewById(R.id.actionButton).performClick();
        assertEquals(2.0, CartManager.getInstance().getTotalItems(), 0);
    }

    /** Drops the product of this JSON on the store's cart button. */
    private static void drop(ProductsActivity store, String json) throws Exception {
        // The DragEvent obtain overloads are hidden. The loop keeps whichever overload has the
        // most parameters, so its ClipData argument can carry the product JSON.
        Method obtain = null;
        for (Method method : DragEvent.class.getDeclaredMethods()) {
            if (method.getName().equals("obtain") && (obtain == null || method.getParameterCount() > obtain.getParameterCount())) {
                obtain = method;
            }
        }
        Object[] args = new Object[obtain.getParameterCount()];
        Class<?>[] types = obtain.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            // Parameters are filled with neutral defaults: 0 for int and float, false for boolean,
            // null for objects.
            args[i] = types[i] == int.class ? 0 : types[i] == float.class ? 0f : types[i] == boolean.class ? false : null;
            if (types[i] == ClipData.class) args[i] = ClipData.newPlainText("product", json);
        }
        // The action is expected as the first parameter; it is set to ACTION_DROP.
        args[0] = DragEvent.ACTION_DROP;
        obtain.setAccessible(true);
        // The event goes straight to the cart button, as if the product were released over it.
        store.findViewById(R.id.cartButton).dispatchDragEvent((DragEvent) obtain.invoke(null, args));
    }

    private static String productJson(int id) throws Exception {
        // The JSON comes from the first product of the shop fixture with the given id.
        return Shop.products(id).get(0).toJson();
    }

    @Test
    public void theDisplaySwitchesBetweenGridAndList() throws Exception {
        ProductsActivity store = Store.open();
        RecyclerView list = store.findViewById(R.id.productsRecycler);
        // The store starts in grid mode; the button switches to a list, and its label then names
        // the grid mode to return to.
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        store.findViewById(R.id.viewModeButton).performClick();
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("Grade", ((TextView) store.findViewById(R.id.viewModeButton)).getText().toString());
        View tile = Store.tile(list, "Leite integral 1l");
        assertTrue(tile.findViewById(R.id.listLayout).isShown());
        // A tile reused from Macarrão (two promotion labels) for Óleo (one) shows Óleo's label alone.
        assertEquals(View.GONE, reusedForOleo(list).findViewById(R.id.tvDoisL).getVisibility());
        // After switching back to grid, a reused tile must show only one label for the second
        // product.
        store.findViewById(R.id.viewModeButton).performClick();
        View gridTile = reusedForOleo(list);
        assertEquals("Leve 3 pague 2", ((TextView) gridTile.findViewById(R.id.tvUm)).getText().toString());
        assertEquals(View.GONE, gridTile.findViewById(R.id.tvDois).getVisibility());
    }

    /** The grocery mix's shown tile, bound to Macarrão, then to Óleo, as paging through the mix reuses it. */
    private static View reusedForOleo(RecyclerView list) {
        // The product list holds nested RecyclerViews, one per mix; the one with five entries is
        // the grocery mix.
        for (View view : Store.all(Screens.laidOut(list))) {
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MixViewPagerAdapter
                    && ((RecyclerView) view).getAdapter().getItemCount() == 5) {
                RecyclerView mix = (RecyclerView) view;
                RecyclerView.ViewHolder tile = mix.getChildViewHolder(mix.getChildAt(0));
                // Binding one holder to position 2 and then to 3 mimics paging through the mix, so
                // the second bind must clear the extra promotion label the first one set.
                mix.getAdapter().bindViewHolder(tile, 2);
                mix.getAdapter().bindViewHolder(tile, 3);
                return tile.itemView;
            }
        }
        // Fails outright if the layout holds no such mix, so a bad setup cannot pass silently.
        throw new AssertionError("no grocery mix");
    }

    @Test
    public void bannerTapsOpenTheirFlipbookOrDialog() throws Exception {
        ProductsActivity store = Store.open();
        ViewPager2 pager = store.findViewById(R.id.bannerPager);
        Screens.laidOut(pager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The first banner opens the flipbook screen with the chosen entry as an extra.
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bannerImageView).performClick();
        assertTrue(TestBackend.await(() -> shadowOf(store).peekNextStartedActivity() != null));
        Intent flipbook = shadowOf(store).getNextStartedActivity();
        assertEquals(FlipbookVizualizationActivity.class.getName(), flipbook.getComponent().getClassName());
        assertNotNull(flipbook.getSerializableExtra("chosen"));

        // Jumping without animation and laying out again creates the holder for page 1 before it
        // is looked up.
        pager.setCurrentItem(1, false);
        Screens.laidOut(pager);
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bannerImageView).performClick();
        // Idling the main looper commits the fragment transaction that shows the banner dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(store.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BannerDialog));
    }

    @Test
    public void aCategoryTabListsItsMixes() throws Exception {
        ProductsActivity store = Store.open();
        com.google.android.material.tabs.TabLayout tabs = store.findViewById(R.id.categoryTabs);
        assertEquals("Início", tabs.getTabAt(0).getText().toString());
        // Tab 0 is the start tab; tab 2 lists its category's single mix, and the empty text stays
        // hidden.
        assertEquals("Hortifrúti", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        RecyclerView list = store.findViewById(R.id.productsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(Store.find(list, "Banana prata"));
        assertFalse(store.findViewById(R.id.emptyText).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theLastOrderWaitingForPixShowsItsPaymentPanel() throws Exception {
        // A stored last order id makes the store check that order and show its panel once the
        // answer arrives.
        App.preferences().put("LAST_ORDER_ID_V2", 3);
        ProductsActivity store = Store.open();
        assertTrue(TestBackend.await(() -> store.findViewById(R.id.pixContainer).isShown()));
        Screens.laidOut(store.findViewById(R.id.pixContainer));
        // The native graphics mode and the fixed screen qualifiers make text really measured, so
        // the timer's line count of two is meaningful.
        assertEquals(2, ((TextView) store.findViewById(R.id.timerText)).getLineCount());
        assertEquals("Pedido Nº 100245", ((TextView) store.findViewById(R.id.orderNumberText)).getText().toString());
        assertTrue(((TextView) store.findViewById(R.id.timerText)).getText().toString().contains("15 minutos"));
        assertEquals("00020126580014br.gov.bcb.pix0136queiroz-pix-100245", ((TextView) store.findViewById(R.id.pixCodeText)).getText().toString());
        // The action button opens the payment bottom sheet, found by its tag after the looper is
        // idled.
        store.findViewById(R.id.pixActionButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(store.getSupportFragmentManager().findFragmentByTag("Pix bottom sheet") instanceof PixPaymentBottomSheet);
    }

    @Test
    public void theHigherValueOfTheLastOrderIsAcceptedOrRefused() throws Exception {
        App.preferences().put("LAST_ORDER_ID_V2", 1);
        App.preferences().putString("LAST_ORDER_NUMBER_V2", "100231");
        ProductsActivity store = Store.open();
        assertTrue(TestBackend.await(() -> store.findViewById(R.id.captureUpContainer).isShown()));
        assertTrue(((TextView) store.findViewById(R.id.captureUpPriceText)).getText().toString().contains("158,70"));
        // The secondary button refuses the higher value and ends in a result dialog.
        store.findViewById(R.id.captureUpSecondaryButton).performClick();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog));
        Object[] pending = {null, null};
        // Queries the pending capture directly; the Kotlin callback must return Unit, and its null
        // answer shows that the refusal left nothing pending.
        ApiClient.service().getPendingCapture(1, (capture, error) -> {
            pending[0] = "answered";
            pending[1] = capture;
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(TestBackend.await(() -> pending[0] != null));
        assertEquals(null, pending[1]);

        // The store is reset and reopened with the same order id, and the panel shows again for
        // the accept path.
        Store.reset();
        App.preferences().put("LAST_ORDER_ID_V2", 1);
        ProductsActivity again = Store.open();
        assertTrue(TestBackend.await(() -> again.findViewById(R.id.captureUpContainer).isShown()));
        // Clearing the recorded dialogs keeps the earlier ResultDialog from satisfying the next
        // wait.
        ShadowDialog.reset();
        again.findViewById(R.id.captureUpPrimaryButton).performClick();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog));
    }

    @Test
    public void theStoreNameLetsTheCustomerChooseAnotherStore() throws Exception {
        ProductsActivity store = Store.open();
        store.findViewById(R.id.storeNameText).performClick();
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        // The store-name dialog's change button opens a list of stores asynchronously.
        choice.findViewById(R.id.changeStoreButton).performClick();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog stores = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Queiroz Bairro Novo", stores.getListView().getAdapter().getItem(1).toString());
        shadowOf(stores.getListView()).performItemClick(1);
        // Picking the second store switches the current market to id 2.
        assertEquals("2", ActivityRouter.currentMarket().getId());
        Intent restarted = shadowOf(store).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), restarted.getComponent().getClassName());
        // The store restarts with FLAG_ACTIVITY_CLEAR_TASK, so no screen of the previous market
        // stays behind.
        assertTrue((restarted.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
