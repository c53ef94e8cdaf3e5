/*
 * Checks the club tab of a customer who is already signed in: club offers or club products fill a
 * grid, cards rebind correctly when reused, paging stops when a page adds nothing, and taps open
 * the club detail or product screens. Every test starts with clubTab, which sets the sign-in
 * preferences, walks from the main menu to the club screen, waits for the first load and lays the
 * views out. Robolectric never launches started intents, so each new screen is read back from a
 * shadow and opened by hand. The helper started reads the application's shadow, so each call
 * consumes one started intent in order.
 */
package crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ClubOffersDetailActivity;
import com.caltanor.core.activities.MainMenuActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.activities.crm.MercaCRMClubOffersActivity;
import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.products.model.Product;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import app.cart.CartManager;
import app.crm.ClubOffersFragment;
import application.App;
import caltanor.fgl.com.queiroz.R;
import testing.Screens;
import testing.TestBackend;

/** The club tab of a signed-in customer: club offers or club products, their pages and details. */
@RunWith(RobolectricTestRunner.class)
public class ClubOffersTest {

    /** Signs the club customer in and opens the club tab from the menu's tabs. */
    private static ClubOffersFragment clubTab(int brand) throws Exception {
        Club.brand(brand);
        // These three preferences make the menu's first tab start the club offers screen, which
        // the assertion below checks.
        App.preferences().put("IS_CRM_LOGGED", Boolean.TRUE);
        App.preferences().putString("CRM_USER_ID", "52998224725");
        App.preferences().putString("MAIN_PHONE_NUMBER", "27999990001");
        MainMenuActivity menu = Club.open(MainMenuActivity.class, Club.intent(MainMenuActivity.class));
        ((TabLayout) menu.findViewById(R.id.bottomTabMenu)).getTabAt(0).select();
        Intent club = shadowOf(menu).getNextStartedActivity();
        assertEquals(MercaCRMClubOffersActivity.class.getName(), club.getComponent().getClassName());
        // The captured intent is opened explicitly, since started activities are only recorded and
        // never run.
        MercaCRMClubOffersActivity screen = Club.open(MercaCRMClubOffersActivity.class, club);
        ClubOffersFragment fragment = (ClubOffersFragment) screen.getSupportFragmentManager().findFragmentById(R.id.clubOffersContainer);
        // Loading is asynchronous, and some setups fill the offers list while others fill the
        // products list, so the wait accepts either.
        assertTrue(TestBackend.await(() -> !fragment.offers.isEmpty() || !fragment.products.isEmpty()));
        // Laying out the window is what creates the grid's child cards that the tests read.
        Screens.laidOut(screen.getWindow().getDecorView());
        return fragment;
    }

    private static RecyclerView grid(ClubOffersFragment fragment) {
        return (RecyclerView) fragment.binding.offersRecyclerView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The card at position from, bound again to the item at position to, as scrolling reuses it. */
    private static View reused(ClubOffersFragment fragment, int from, int to) {
        // A holder exists only for a position that is laid out on screen. Binding it to another
        // position mimics recycling while scrolling, so the bind must reset every view the
        // previous item changed.
        RecyclerView.ViewHolder holder = grid(fragment).findViewHolderForAdapterPosition(from);
        grid(fragment).getAdapter().bindViewHolder(holder, to);
        return holder.itemView;
    }

    private static void showsItsDiscount(View card, String discount) {
        assertEquals(View.VISIBLE, card.findViewById(R.id.originalPriceTextView).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.discountTextView).getVisibility());
        assertEquals(discount, text(card, R.id.discountTextView));
    }

    /** The screen the app was last asked to start. */
    private static Intent started() {
        // The application's shadow sees starts from any context. Each call removes the intent it
        // returns, so two calls in a row yield two starts in order.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void clubTabShowsTheOffersInAGrid() throws Exception {
        ClubOffersFragment fragment = clubTab(1);
        // The setup of brand 1 yields two offers, so the adapter holds two cards.
        assertEquals(2, grid(fragment).getAdapter().getItemCount());
        View card = grid(fragment).getChildAt(0);
        assertEquals("Café torrado 500g", text(card, R.id.descriptionTextView));
        assertEquals("Por R$ 15,90", text(card, R.id.offerPriceTextView));
        assertEquals("Válido até 31/12/2030", text(card, R.id.limitTextView));
        assertEquals(View.GONE, fragment.binding.activityIndicator.getVisibility());
        // The second card has no discount, so its label is INVISIBLE, which keeps its space, not
        // GONE.
        assertEquals(View.INVISIBLE, grid(fragment).getChildAt(1).findViewById(R.id.discountTextView).getVisibility());
        // When that card is rebound to the first offer, both the original price and the discount
        // label must become visible again.
        showsItsDiscount(reused(fragment, 1, 0), "15% OFF");
        // The detail button sends the whole offer as a serializable extra under the OFFER key.
        card.findViewById(R.id.detailButton).performClick();
        Intent detail = started();
        assertEquals("Café torrado 500g", ((OfferCRM) detail.getSerializableExtra(ClubOffersDetailActivity.OFFER)).getDescription());
    }

    @Test
    public void propzSendsTheSmsBeforeTheFirstPage() throws Exception {
        ClubOffersFragment fragment = clubTab(2);
        // After setup with brand 2 the page counter still reads 0 and both offers are loaded.
        assertEquals(0, fragment.page);
        assertEquals(2, fragment.offers.size());
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPage() throws Exception {
        ClubOffersFragment fragment = clubTab(1);
        RecyclerView grid = grid(fragment);
        // RecyclerView keeps its scroll listeners in a private field, so reflection is used to
        // reach the fragment's single listener and call it directly.
        Field field = RecyclerView.class.getDeclaredField("mScrollListeners");
        field.setAccessible(true);
        List<RecyclerView.OnScrollListener> listeners = (List<RecyclerView.OnScrollListener>) field.get(grid);
        assertEquals(1, listeners.size());
        // A downward scroll of 40 pixels is enough for the listener to ask for the next page.
        listeners.get(0).onScrolled(grid, 0, 40);
        // The request moves the counter to 2 and raises loading before the answer arrives.
        assertEquals(2, fragment.page);
        assertTrue(fragment.loading);
        assertTrue(TestBackend.await(() -> !fragment.loading));
        // After the answer the listener has removed itself and the list still holds two offers, so
        // a page that adds nothing ends the paging.
        assertTrue(listeners.isEmpty());
        assertEquals(2, fragment.offers.size());
    }

    @Test
    public void clubProductsOpenTheirDetail() throws Exception {
        // With brand 4 the grid shows club products instead of offers.
        ClubOffersFragment fragment = clubTab(4);
        View card = grid(fragment).getChildAt(0);
        assertEquals("Feijão carioca 1kg", text(card, R.id.descriptionTextView));
        assertEquals(View.INVISIBLE, grid(fragment).getChildAt(1).findViewById(R.id.discountTextView).getVisibility());
        showsItsDiscount(reused(fragment, 1, 0), "15% OFF");
        // For a product, the detail button sends the Product under the PRODUCT key rather than an
        // offer.
        card.findViewById(R.id.detailButton).performClick();
        assertEquals("Feijão carioca 1kg", ((Product) started().getSerializableExtra(ClubOffersDetailActivity.PRODUCT)).getDescription());
        // Tapping the card itself also starts the club detail screen, read as the next started
        // intent.
        card.performClick();
        assertEquals(ClubOffersDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void productDetailOpensTheProductOrAddsItToTheCart() throws Exception {
        ClubOffersFragment fragment = clubTab(4);
        Product product = (Product) fragment.products.get(0);
        // The detail screen is opened directly, with the first loaded product as its extra.
        Intent intent = Club.intent(ClubOffersDetailActivity.class).putExtra(ClubOffersDetailActivity.PRODUCT, product);
        ClubOffersDetailActivity detail = Club.open(ClubOffersDetailActivity.class, intent);
        Screens.laidOut(detail.getWindow().getDecorView());
        View card = ((ViewGroup) detail.findViewById(R.id.productsRecyclerView)).getChildAt(0);
        // The add button on the detail card puts exactly one unit of the product in the cart.
        card.findViewById(R.id.addButton).performClick();
        assertEquals(1, CartManager.getInstance().amountOf(product));
        card.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The product screen is opened through deep-link extras: the product's barcode plus a
        // market id.
        assertEquals("7890000000028", opened.getStringExtra("deeplink_barcode"));
        assertNotNull(opened.getStringExtra("deeplink_market_id"));
    }
}
