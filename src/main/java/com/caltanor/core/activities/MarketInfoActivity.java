/*
 * Sends two independent requests for the current market: the payment types to PaymentTypesHandler
 * and the operating days to OperatingDaysHandler. Both handlers receive this activity. The binding
 * holds the content root, the operating-days text and the payment list. The two replies can arrive
 * in either order.
 */
package com.caltanor.core.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import app.callbacks.OperatingDaysHandler;
import app.callbacks.PaymentTypesHandler;
import app.session.ActivityRouter;
import base.BaseActivity;
import bindings.MarketInfoBinding;
import caltanor.fgl.com.queiroz.R;
import network.ApiService;

/**
 * The current market's opening times and payment methods.
 */
public class MarketInfoActivity extends BaseActivity {
    public MarketInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_info_activity);
        // The layout manager is set before the list goes into the binding, so an adapter the
        // handler sets can draw at once.
        RecyclerView payments = findViewById(R.id.paymentTypesList);
        payments.setLayoutManager(new LinearLayoutManager(this));
        binding = new MarketInfoBinding(findViewById(android.R.id.content), findViewById(R.id.operatingDaysText), payments);
        String marketId = ActivityRouter.currentMarketId();
        ApiService service = ApiClient.service();
        // Both requests use the same market id, which is read once.
        service.getPaymentTypes(marketId, new PaymentTypesHandler(this));
        // No delivery method, date or day count: the next days from today, whatever the delivery method.
        service.getOperatingDays(null, null, null, marketId, new OperatingDaysHandler(this));
    }
}
