/*
 * Shows the offer and the product that the starting intent carries, either of which may be absent.
 * Both arrive as serializable extras read under the OFFER and PRODUCT keys. The offer block is
 * filled from the OfferCRM, or hidden when none came. The product list holds the one Product, or
 * nothing, and a tapped row is handed to ActionClickListener with mode 1.
 */
package com.caltanor.core.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ProductAdapter;
import app.listeners.ActionClickListener;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

/**
 * The detail of a club offer (OFFER: its image, description, club price and validity) or of a
 * club-priced product (PRODUCT: its offer card, which opens the product in the store or puts it in
 * the cart).
 */
public final class ClubOffersDetailActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Intent extra keys. Callers must put an OfferCRM under OFFER and a Product under PRODUCT, or
     * the casts below throw ClassCastException.
     */
    public static final String OFFER = "OFFER";
    public static final String PRODUCT = "PRODUCT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_offers_detail_activity);
        View offerContainer = findViewById(R.id.offerContainer);
        RecyclerView productsRecyclerView = findViewById(R.id.productsRecyclerView);
        OfferCRM offer = (OfferCRM) getIntent().getSerializableExtra(OFFER);
        Product product = (Product) getIntent().getSerializableExtra(PRODUCT);
        // Visibility follows whether an offer arrived, so a start with only a product shows just
        // the list.
        offerContainer.setVisibility(offer != null ? View.VISIBLE : View.GONE);
        if (offer != null) {
            Glide.with(this).load(offer.getImageCMR()).into((ImageView) findViewById(R.id.offerImageView));
            ((TextView) findViewById(R.id.offerDescriptionTextView)).setText(offer.getDescription());
            // The price is the first offer product's final price when the offer has propz data
            // with a first product, and the CRM price otherwise. For example, a final price of
            // 9.90 beside a CRM price of 12.00 shows 9.90, and with no propz data it shows 12.00.
            double price = offer.getOfferCRMPropz() != null && offer.getOfferCRMPropz().getOfferProduct1() != null
                    ? offer.getOfferCRMPropz().getOfferProduct1().getFinalPrice() : offer.getPriceCRM();
            ((TextView) findViewById(R.id.offerPriceTextView)).setText(getString(R.string.for_y, AppUtils.formatPrice(price)));
            ((TextView) findViewById(R.id.offerLimitTextView)).setText(getString(R.string.crmOfferInfoLimit, offer.getEndDate()));
        }
        // The list holds at most one item. With no product the adapter gets an empty list and
        // shows no rows.
        List<Product> products = new ArrayList<>();
        if (product != null) {
            products.add(product);
        }
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productsRecyclerView.setAdapter(new ProductAdapter(products, tapped -> {
            // The recycler view itself is passed as the clicked view. Unit is returned because the
            // adapter takes a Kotlin function.
            new ActionClickListener(this, tapped, 1).onClick(productsRecyclerView);
            return kotlin.Unit.INSTANCE;
        }));
    }
}
