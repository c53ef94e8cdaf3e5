/*
 * onCreate builds the binding from the content view and three of its children, gives the payment
 * list a vertical layout manager and asks for the brand's markets. The reply goes to
 * MarketsLoadHandler with this activity. showMarket is the per-market step: it swaps the photo
 * pager's adapter at once, then shows a loading dialog that can't be cancelled and requests the
 * market's payment types. PaymentTypesCallback receives the activity and the same market id. The
 * markets list is public and final, so handlers fill it in place rather than replacing it.
 */
package com.caltanor.core.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.caltanor.core.model.SimplifiedMarket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ApiClient;
import app.AppConfig;
import app.adapters.ContentAdapter;
import app.callbacks.MarketsLoadHandler;
import app.callbacks.PaymentTypesCallback;
import app.databinding.BrandInfoBinding;
import app.impulse.ui.LoadingDialog;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;

/**
 * The brand's markets: choosing one shows its photos, its payment methods and its next opening
 * times.
 */
public class BrandInfoActivity extends BaseActivity {
    public BrandInfoBinding binding;
    public final ArrayList<SimplifiedMarket> markets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_info_activity);
        binding = new BrandInfoBinding(findViewById(android.R.id.content), findViewById(R.id.marketSpinner),
                findViewById(R.id.operatingDaysText), findViewById(R.id.paymentTypesList));
        binding.paymentTypesList.setLayoutManager(new LinearLayoutManager(this));
        ApiClient.service().getMarkets(AppConfig.getInstance().brandConfig.brandId, new MarketsLoadHandler(this));
    }

    /** Shows a market: its photos at once, then its payment methods and opening times. */
    public void showMarket(SimplifiedMarket market) {
        // A market without photos gets an empty list, so ContentAdapter always receives a list.
        // The fallback image is built from the brand's base url: a base B gives
        // B/images/market-default.png.
        List<String> photos = market.getPhotos() == null ? Collections.emptyList() : market.getPhotos();
        String defaultPhoto = AppConfig.getInstance().brandConfig.baseUrl + "/images/market-default.png";
        ((ViewPager2) findViewById(R.id.photoPager)).setAdapter(new ContentAdapter(photos, defaultPhoto));
        LoadingDialog loading = new LoadingDialog(this);
        loading.setCancelable(false);
        loading.show();
        // The id is turned into text once and used for both the request and the callback, so the
        // two always match.
        String marketId = String.valueOf(market.getId());
        ApiClient.service().getPaymentTypes(marketId, new PaymentTypesCallback(this, marketId));
    }
}
