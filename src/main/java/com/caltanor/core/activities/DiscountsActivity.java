/*
 * Loads the current market's coupons. onCreate wraps the root and the recycler view in a
 * CustomBagItemBinding of the promotions kind, then shows a loading dialog. It then requests the
 * coupons. CouponsLoadedCallback receives the activity, which exposes the public binding and
 * coupons fields.
 */
package com.caltanor.core.activities;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.adapters.CouponAdapterItem;
import app.callbacks.CouponsLoadedCallback;
import app.impulse.ui.LoadingDialog;
import app.session.ActivityRouter;
import base.BaseActivity;
import bindings.CustomBagItemBinding;
import caltanor.fgl.com.queiroz.R;

/**
 * The market's coupons. Tapping one makes it the order's coupon; each one's rules open under it.
 */
public final class DiscountsActivity extends BaseActivity {
    public CustomBagItemBinding binding;
    public final List<CouponAdapterItem> coupons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discounts_activity);
        binding = new CustomBagItemBinding(findViewById(R.id.discountsRoot), findViewById(R.id.promotionReciclerview),
                null, null, null, CustomBagItemBinding.KIND_PROMOTIONS);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        LoadingDialog loadingDialog = new LoadingDialog(this);
        // The dialog cannot be cancelled, so back does not close it while the request runs. It is
        // not kept in a field here.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        ApiClient.service().getCoupons(ActivityRouter.currentMarketId(), new CouponsLoadedCallback(this));
    }
}
