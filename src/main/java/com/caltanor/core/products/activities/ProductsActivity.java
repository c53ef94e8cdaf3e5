/*
 * Hosts the store screen around one fragment container, driven by AcceptOrderModel, which holds
 * the view mode, the categories, the selected category and load errors. onCreate wires the header
 * buttons and observers and builds the category and bottom tabs. On a fresh start it also shows
 * the home fragment and loads the home and the last order. Picking a category tab swaps in the
 * home or a category fragment through showFragment, which also points the cart button's drop
 * target at the new fragment. The cart button's label is refreshed through onCartUpdated and on
 * every resume.
 */
package com.caltanor.core.products.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.brand.Module;
import com.caltanor.core.products.model.Category;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.AppConfig;
import app.adapters.ViewMode;
import app.callbacks.ClickActionListener;
import app.cart.CartManager;
import app.session.ActivityRouter;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import home.CategoryProductsFragment;
import host.CartUpdateListener;
import products.impulse.HomeFragment;
import products.impulse.ImpulseDragListener;
import products.impulse.ProductFragmentBase;
import ui.tabs.MainTabs;
import utils.AppUtils;
import viewmodel.AcceptOrderModel;

/**
 * The store: the current market's home or one of its categories, the search, the display switch,
 * the cart button (also a drop target for dragged products) and the bottom tabs. The market's
 * name opens the store choice.
 */
public class ProductsActivity extends BaseActivity implements CartUpdateListener {
    /** Position of the store tab when the club tab comes first (see MainTabs). */
    private static final int STORE_TAB_AFTER_CLUB = 3;

    private AcceptOrderModel model;
    private TextView cartButton;
    private TabLayout categoryTabs;
    /**
     * Categories in tab order with home first, so a tab's position indexes this list;
     * showCategoryTabs rebuilds it.
     */
    private final List<Category> shownCategories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.products_activity);
        model = new ViewModelProvider(this).get(AcceptOrderModel.class);

        TextView storeName = findViewById(R.id.storeNameText);
        Market market = ActivityRouter.currentMarket();
        // With no current market, the label asks the customer to choose a store.
        storeName.setText(market == null ? getString(R.string.choose_store) : market.getName());
        storeName.setOnClickListener(new ClickActionListener(this, 5));

        findViewById(R.id.searchButton).setOnClickListener(v -> startActivity(new Intent(this, ProductsSearchActivity.class)));

        TextView viewModeButton = findViewById(R.id.viewModeButton);
        viewModeButton.setOnClickListener(v -> model.toggleViewMode());
        // The label names the mode that a tap switches to: in grid mode it offers the list.
        model.getViewMode().observe(this, mode -> viewModeButton.setText(mode == ViewMode.GRID ? R.string.show_list : R.string.show_grid));

        cartButton = findViewById(R.id.cartButton);
        cartButton.setOnClickListener(v -> startActivity(new Intent(this, CartActivity.class)));

        categoryTabs = findViewById(R.id.categoryTabs);
        model.getCategories().observe(this, this::showCategoryTabs);
        categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Category category = shownCategories.get(tab.getPosition());
                Category shown = model.getSelectedCategory().getValue();
                // Rebuilding the tabs selects the current category again. When the id matches and
                // a fragment is already shown, nothing is replaced, so the shown fragment keeps
                // its state.
                if (shown != null && shown.getId() == category.getId() && getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null) {
                    return;
                }
                model.selectCategory(category);
                // Id 0 is the home section, shown by HomeFragment; every other id is shown by
                // CategoryProductsFragment. selectCategory runs first, so the model already holds
                // the category when the fragment is created.
                showFragment(category.getId() == 0 ? new HomeFragment() : new CategoryProductsFragment());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        model.getErrors().observe(this, error -> {
            AppUtils.showToast(this, getString(R.string.home_load_error, error));
        });

        // This screen only ever sets the flag to true, and it does so before the tabs are set up.
        if (ActivityRouter.INSTANCE.hasModule(Module.FLIPBOOKS)) MainTabs.showFlipbooks = true;
        TabLayout tabs = findViewById(R.id.bottomTabMenu);
        MainTabs.setupTabs(this, tabs);
        // With CRM on, except for brand id 96, the club tab comes first and the store tab sits at
        // STORE_TAB_AFTER_CLUB.
        boolean clubFirst = ActivityRouter.INSTANCE.isCrmEnabled() && AppConfig.getInstance().brandConfig.id != 96;
        MainTabs.selectTab(this, clubFirst ? STORE_TAB_AFTER_CLUB : 0, tabs);

        // On recreation the fragment manager restores the shown fragment and the ViewModel keeps
        // its data, so nothing is shown or loaded again.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
            model.loadHome();
            model.loadLastOrder();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the product or the cart screens, the amounts may have changed.
        onCartUpdated();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Only a fragment whose view exists is told that the cart changed.
        if (fragment instanceof ProductFragmentBase && fragment.getView() != null) {
            ((ProductFragmentBase) fragment).onCartChanged();
        }
    }

    /** Home first, then the market's categories. */
    private void showCategoryTabs(List<Category> categories) {
        shownCategories.clear();
        // The home tab comes from defaultCategory, with id 0. Its display name is empty, so it is
        // labelled with home_tab.
        shownCategories.add(Category.Companion.defaultCategory());
        shownCategories.addAll(categories);
        categoryTabs.removeAllTabs();
        Category shown = model.getSelectedCategory().getValue();
        for (Category category : shownCategories) {
            // A tab is added selected only when it matches the category the model holds, so on a
            // first load with nothing selected, no tab is marked.
            categoryTabs.addTab(categoryTabs.newTab().setText(category.getId() == 0 ? getString(R.string.home_tab) : category.getDisplayName()),
                    shown != null && shown.getId() == category.getId());
        }
    }

    private void showFragment(ProductFragmentBase fragment) {
        // commitNow attaches the fragment before returning, so the drag listener and later
        // findFragmentById calls see it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow();
        // Drops on the cart button go to the fragment shown now; the listener is replaced with
        // every swap.
        cartButton.setOnDragListener(new ImpulseDragListener(fragment));
    }

    /** Shows what the cart holds now. */
    @Override
    public void onCartUpdated() {
        CartManager cart = CartManager.getInstance();
        // The item total is cast to int for the label.
        cartButton.setText(getString(R.string.cart_button, (int) cart.getTotalItems(), AppUtils.formatPrice(cart.total())));
    }
}
