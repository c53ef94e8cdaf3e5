/*
 * Lets the customer choose the bag and the missing-item option, and shows the delivery address,
 * before moving on to AddressActivity. The bag and option lists start empty and are drawn at once.
 * When the checkout options arrive, both lists are refilled in place and drawn again. A
 * missing-item choice is written straight into CurrentOrder. The overlay and address methods are
 * public so other code can dim the screen and refresh the address.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.CustomBag;
import com.caltanor.core.model.MissingItemOption;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.adapters.CustomBagAdapter;
import app.adapters.MultiTypeAdapter;
import app.callbacks.ClickActionListener;
import app.callbacks.CustomBagChangedCallback;
import app.callbacks.InformationClickListener;
import app.databinding.InformationBinding;
import app.session.ActivityRouter;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;

/**
 * The checkout's information step, after the cart: the bag the order is packed in, what to do if
 * an item is missing, and the delivery address. Its info button opens InformationBottomSheet,
 * which dims the screen while it shows.
 */
public final class InformationActivity extends BaseActivity {
    public InformationBinding binding;
    public boolean isShowingInformation;
    /**
     * Both lists are refilled in place and never replaced, since the adapters are built on them.
     */
    public final List<CustomBag> customBags = new ArrayList<>();
    public final List<MissingItemOption> missingItemOptions = new ArrayList<>();
    private RecyclerView missingItemsList;
    private View informationOverlay;
    private TextView deliveryAddressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_activity);
        binding = new InformationBinding(findViewById(R.id.informationRoot), findViewById(R.id.recyclerView));
        missingItemsList = findViewById(R.id.missingItemsRecyclerView);
        informationOverlay = findViewById(R.id.informationOverlay);
        deliveryAddressText = findViewById(R.id.deliveryAddressText);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        missingItemsList.setLayoutManager(new LinearLayoutManager(this));
        // The first call draws empty lists, so both lists have adapters before the request
        // returns.
        showOptions();

        // The back and delivery-info buttons share InformationClickListener and are told apart by
        // the mode number.
        findViewById(R.id.backButton).setOnClickListener(new InformationClickListener(this, 0));
        findViewById(R.id.deliveryInfoButton).setOnClickListener(new InformationClickListener(this, 1));
        findViewById(R.id.infoButton).setOnClickListener(new ClickActionListener(this, 1));
        // Continue opens AddressActivity without checking any choice here.
        findViewById(R.id.continueButton).setOnClickListener(v -> startActivity(new Intent(this, AddressActivity.class)));
        // The address is shown at once from the ClientAddresss singleton.
        refreshDeliveryInfo();

        ApiClient.service().getCheckoutOptions(ActivityRouter.currentMarketId(), (bags, options, error) -> {
            // On an error the lists keep what they held, which is empty on the first load, and a
            // toast is shown.
            if (error != null) {
                Toast.makeText(this, R.string.checkout_options_error, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            }
            // Clearing and refilling keeps the same list objects, and showOptions then builds new
            // adapters over them.
            customBags.clear();
            customBags.addAll(bags);
            missingItemOptions.clear();
            missingItemOptions.addAll(options);
            showOptions();
            return Unit.INSTANCE;
        });
    }

    /**
     * Puts the bags and the missing-item choices in their lists. The adapters are made anew
     * because each row keeps the list size it was made with, to hide the last divider.
     */
    private void showOptions() {
        binding.recyclerView.setAdapter(new CustomBagAdapter(customBags, new CustomBagChangedCallback(this)));
        missingItemsList.setAdapter(new MultiTypeAdapter(missingItemOptions, chosen -> {
            MissingItemOption option = (MissingItemOption) chosen;
            // Both the option's id and its description are stored on the current order.
            CurrentOrder.Companion.getInstance().setMissingItemsOptionId(option.getId());
            CurrentOrder.Companion.getInstance().setMissingItemsOption(option.getDescription());
            // getAdapter returns the adapter set by the latest showOptions. Every row is rebound
            // so the rows reflect the new choice.
            missingItemsList.getAdapter().notifyDataSetChanged();
            return Unit.INSTANCE;
        }, 3));
    }

    /** Dims the screen under the information sheet. */
    public void showInformation() {
        informationOverlay.setVisibility(View.VISIBLE);
    }

    public void hideInformation() {
        informationOverlay.setVisibility(View.GONE);
    }

    /** Shows the delivery address the delivery information sheet keeps. */
    public void refreshDeliveryInfo() {
        ClientAddresss address = ClientAddresss.Companion.getInstance();
        // Null parts become empty. For example, a null street shows the no-address text, and
        // street "Main St" with a null number shows "Main St, ".
        String street = address.getStreet() == null ? "" : address.getStreet();
        String number = address.getNumber() == null ? "" : address.getNumber();
        deliveryAddressText.setText(street.isEmpty() ? getString(R.string.no_delivery_address) : street + ", " + number);
    }
}
