/*
 * Robolectric tests of the bottom tab bar and the main menu grid. Each test builds a screen, reads
 * the tab custom views or the menu RecyclerView, selects a tab or clicks a card, and then checks
 * which activity the shadow recorded as started next. The flipbook flag on MainTabs is a static
 * field, so it is set to false before every test, and a value left by another test cannot change
 * the number and order of the tabs.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.MainMenuActivity;
import com.caltanor.core.orders.activities.OrdersActivity;
import com.caltanor.core.products.activities.ProductsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import caltanor.fgl.com.queiroz.R;
import app.session.ActivityRouter;
import testing.TestBackend;
import ui.tabs.MainTabs;

/** The bottom tabs and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndTabsTest {

    @Before
    public void setUp() throws Exception {
        // Store.reset starts the test backend and sets the router's brand to null, so brand 1 is
        // loaded only after that.
        Store.reset();
        MainTabs.showFlipbooks = false;
        TestBackend.loadBrand(1);
    }

    /**
     * The tabs use custom views. This reads the title TextView inside the custom view at the given
     * position, and it throws a NullPointerException if there is no tab at that position or the
     * tab has no custom view.
     */
    private static String title(TabLayout tabs, int position) {
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void theTabsShowTheCurrentSectionAndSwitchToAnother() throws Exception {
        ProductsActivity store = Store.open();
        TabLayout tabs = store.findViewById(R.id.bottomTabMenu);
        // With flipbooks off, brand 1 gives four tabs, and the store tab at index 3 is both the
        // last tab and the selected one while the store screen is showing.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Clube Queiroz", title(tabs, 0));
        assertEquals("Loja online", title(tabs, 3));
        assertEquals(3, tabs.getSelectedTabPosition());

        tabs.getTabAt(1).select();
        Intent menu = shadowOf(store).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        // Switching section finishes the store screen instead of leaving it under the menu.
        assertTrue(store.isFinishing());

        // The recorded intent is used to build the menu screen, so that screen receives the same
        // extras, and it comes up with tab 1 selected.
        MainMenuActivity menuScreen = Robolectric.buildActivity(MainMenuActivity.class, menu).setup().get();
        TabLayout menuTabs = menuScreen.findViewById(R.id.bottomTabMenu);
        assertEquals(1, menuTabs.getSelectedTabPosition());
        menuTabs.getTabAt(3).select();
        assertEquals(AddressActivity.class.getName(), shadowOf(menuScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutFlipbooksTheStoreTabIsLastAndTheOthersStillOpen() throws Exception {
        // setUp already loaded brand 1, so the router's brand is cleared before brand 2 is loaded.
        ActivityRouter.INSTANCE.setBrand(null);
        TestBackend.loadBrand(2);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        TabLayout tabs = menu.findViewById(R.id.bottomTabMenu);
        // Brand 2 gives three tabs, and the store tab moves to index 2 as the last one.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Loja online", title(tabs, 2));
        tabs.getTabAt(2).select();
        assertEquals(AddressActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        tabs.getTabAt(1).select();
        assertEquals(MainMenuActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMainMenuCardOpensItsScreen() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The card is checked first so that a missing card fails here with a plain assertion, not
        // with a NullPointerException inside Store.tile.
        assertTrue(Store.texts(menu.findViewById(R.id.menuRecyclerView)).contains("Meus pedidos"));
        Store.tile(menu.findViewById(R.id.menuRecyclerView), "Meus pedidos").performClick();
        assertEquals(OrdersActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
