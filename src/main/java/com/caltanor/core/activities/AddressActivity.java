/*
 * onCreate wires the two buttons, selects the store tab and asks the API for the brand's CRM
 * settings, handing the reply to BrandCrmHandler; showBrand draws the club line from those
 * settings. chooseDeliveryMethod opens a dialog whose choice goes to DeliveryMethodHandler.
 * openFullAddress serves methods that need an address and openDefault serves pickups, and both end
 * by redrawing through showDeliveryMethod. The delivery method lives in the CurrentOrder singleton
 * and the market in ActivityRouter; they are read each time rather than copied into fields.
 * Submitting sends the document digits and the person type to DocumentSubmitCallback, and
 * saveDocument routes onward once the document is kept.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.enums.PersonType;
import com.caltanor.core.model.BrandCRM;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.SimplifiedMarket;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.model.brand.Module;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;
import com.google.android.material.tabs.TabLayout;

import api.ApiClient;
import app.AppConfig;
import app.callbacks.BrandCrmHandler;
import app.callbacks.DeliveryMethodHandler;
import app.callbacks.DocumentSubmitCallback;
import app.callbacks.PickupMarketsHandler;
import app.cart.CartManager;
import app.impulse.ui.AddressDialog;
import app.impulse.ui.DeliveryMethodDialog;
import app.impulse.ui.LoadingDialog;
import app.network.DigitsUtil;
import app.session.ActivityRouter;
import app.session.AuthSession;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import dialogs.AppDialogs;
import kotlin.Unit;
import ui.tabs.MainTabs;

/**
 * The online store tab, and the checkout step after the information step: how the order is
 * received (delivery to an address or pickup at a store) and the CPF/CNPJ for the invoice. With
 * items in the cart it goes on to the order finalization, otherwise to the store.
 */
public final class AddressActivity extends BaseActivity {
    /**
     * These views are looked up once in onCreate, and every other method assumes onCreate has
     * already run.
     */
    private TextView deliveryMethodText;
    private TextView clubText;
    private EditText documentEditText;
    private RadioButton juridicalRadio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_activity);
        deliveryMethodText = findViewById(R.id.deliveryMethodText);
        clubText = findViewById(R.id.clubText);
        documentEditText = findViewById(R.id.documentEditText);
        juridicalRadio = findViewById(R.id.juridicalRadio);
        findViewById(R.id.deliveryMethodButton).setOnClickListener(v -> chooseDeliveryMethod());
        findViewById(R.id.submitDocumentButton).setOnClickListener(v -> submitDocument());

        TabLayout tabs = findViewById(R.id.tabLayout);
        MainTabs.setupTabs(this, tabs);
        // The store tab is last when the club tab comes first (positions count the flipbooks tab).
        boolean clubFirst = ActivityRouter.Instance.isCrmEnabled() && AppConfig.Companion.getInstance().brandConfig.id != 96;
        // Example: with CRM enabled and a brand config id of 5, position 3 is selected; with CRM
        // disabled, or with id 96 even when CRM is on, position 0 is selected.
        MainTabs.selectTab(this, clubFirst ? 3 : 0, tabs);

        // Draws whatever method CurrentOrder already holds before any reply arrives, so the text
        // is filled even if no request returns.
        showDeliveryMethod();
        Brand brand = ActivityRouter.Instance.getBrand();
        // The brand is read before the request and handed to BrandCrmHandler together with this
        // activity.
        ApiClient.service().getBrandCrm(AppConfig.Companion.getInstance().brandConfig.brandId, new BrandCrmHandler(this, brand));
    }

    /** Shows the brand's loyalty club, once its settings are in. */
    public void showBrand(Brand brand) {
        BrandCRM brandCrm = ActivityRouter.Instance.getBrandCrm();
        // All of these must hold to show the club: a brand, a module list that is not null and
        // contains CRM, and stored CRM settings with a name. Any null hides the line instead of
        // throwing.
        boolean hasClub = brand != null && brand.getModules() != null && brand.getModules().contains(Module.CRM)
                && brandCrm != null && brandCrm.getName() != null;
        clubText.setVisibility(hasClub ? View.VISIBLE : View.GONE);
        if (hasClub) {
            clubText.setText(getString(R.string.club_member_text, brandCrm.getName()));
        }
    }

    private void showLoading() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Acts on whatever AppDialogs.loadingDialog holds and does nothing when it is null or already
     * hidden, so calling it twice does no harm.
     */
    private static void hideLoading() {
        if (AppDialogs.loadingDialog != null && AppDialogs.loadingDialog.isShowing()) {
            AppDialogs.loadingDialog.dismiss();
        }
    }

    /** Lists the market's delivery methods to choose from. */
    public void chooseDeliveryMethod() {
        // The id is read once and passed to both the request and the dialog, so both refer to the
        // same market even if the current market changes while the request runs.
        String marketId = ActivityRouter.currentMarketId();
        showLoading();
        ApiClient.service().getDeliveryMethods(marketId, (methods, error) -> {
            hideLoading();
            // A null list without an error also counts as a failure, so the dialog never opens
            // with no methods to list.
            if (error != null || methods == null) {
                Toast.makeText(this, R.string.delivery_methods_error, Toast.LENGTH_LONG).show();
            } else if (!isFinishing()) {
                new DeliveryMethodDialog(methods, new DeliveryMethodHandler(this), marketId)
                        .show(getSupportFragmentManager(), "DELIVERY METHODS BOTTOM SHEET");
            }
            // The Kotlin callback type returns Unit, hence the explicit Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /** The chosen method delivers to an address: asks for it. */
    public void openFullAddress() {
        // When the address dialog completes, the text is redrawn from the address now stored in
        // ClientAddresss.
        new AddressDialog(this, ActivityRouter.currentMarket(), () -> {
            showDeliveryMethod();
            return Unit.INSTANCE;
        }).show();
    }

    /** The chosen method is a pickup: asks at which of the brand's stores. */
    public static void openDefault(AddressActivity activity) {
        // This is a static entry point, so it reaches the instance's showLoading through the
        // activity passed in; PickupMarketsHandler gets the same activity.
        activity.showLoading();
        ApiClient.service().getPickupMarkets(AppConfig.Companion.getInstance().brandConfig.brandId, new PickupMarketsHandler(activity));
    }

    /** Makes the pickup store the current market. */
    public void selectPickupMarket(SimplifiedMarket market) {
        // Market ids come in as strings; parseInt throws NumberFormatException on a non-numeric
        // id. The text is redrawn only when selectMarket runs its callback.
        ActivityRouter.selectMarket(Integer.parseInt(market.getId()), () -> {
            showDeliveryMethod();
            return Unit.INSTANCE;
        });
    }

    /** Shows how the order is received: the method and the address or the store. */
    public void showDeliveryMethod() {
        DeliveryMethod method = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        if (method == null) {
            deliveryMethodText.setText(R.string.no_delivery_method);
            return;
        }
        String place;
        // Address methods show the street and number, other methods the current market's name.
        // Example: street S and number 10 give "S, 10"; a null street gives an empty place.
        if (method.getNeedsFullAdress()) {
            ClientAddresss address = ClientAddresss.Companion.getInstance();
            place = address.getStreet() == null ? "" : address.getStreet() + ", " + address.getNumber();
        } else {
            // With no current market the place is empty.
            place = ActivityRouter.currentMarket() == null ? "" : ActivityRouter.currentMarket().getName();
        }
        // Always two lines, the method's display name and then the place, and the second line may
        // be empty.
        deliveryMethodText.setText(method.getDisplayName() + "\n" + place);
    }

    private void submitDocument() {
        DeliveryMethod method = CurrentOrder.Companion.getInstance().getDeliveryMethod();
        // Without a method there is no delivery type to pass on, so the user is told and nothing
        // is submitted.
        if (method == null) {
            Toast.makeText(this, R.string.no_delivery_method, Toast.LENGTH_LONG).show();
            return;
        }
        // Physical person is the default whenever the juridical radio is not checked.
        PersonType personType = juridicalRadio.isChecked() ? PersonType.JURIDICAL : PersonType.PHYSICAL;
        // Only the digits are sent, so dots, slashes or dashes typed in a CPF or CNPJ are stripped
        // first.
        new DocumentSubmitCallback(this, method.getType()).invoke(DigitsUtil.onlyDigits(documentEditText.getText().toString()), personType);
    }

    /** The document is kept: the next step is the order finalization, or the store for an empty cart. */
    public void saveDocument(DeliveryType deliveryType, String document, PersonType personType) {
        // The order is placed under this document (the "cpf" of the order request).
        AuthSession.cpf = document;
        // deliveryType and personType are not read here; only the document is kept. A cart with at
        // least one item moves to finalization; an empty cart opens the home class if the router
        // has one, and otherwise the screen stays as it is.
        if (CartManager.Companion.getInstance().getTotalItems() > 0) {
            startActivity(new Intent(this, OrderFinalizationActivity.class));
        } else if (ActivityRouter.Instance.getHomeActivityClass() != null) {
            startActivity(new Intent(this, ActivityRouter.Instance.getHomeActivityClass()));
        }
    }
}
