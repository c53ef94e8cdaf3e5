package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;
import app.AppConfig;
import app.session.ActivityRouter;
import caltanor.fgl.com.queiroz.R;

/**
 * The launcher: loads the brand (its modules and club) and makes a market current, then opens the
 * home ActivityRouter names. A failed load shows the error and a retry.
 */
public class SplashActivity extends AppCompatActivity {
    private TextView messageText;
    private View retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        messageText = findViewById(R.id.splashMessageText);
        retryButton = findViewById(R.id.retryButton);
        retryButton.setOnClickListener(v -> loadBrand());
        loadBrand();
    }

    private void loadBrand() {
        messageText.setText(R.string.splash_loading);
        retryButton.setVisibility(View.GONE);
        ApiClient.service().getBrand(AppConfig.getInstance().brandConfig.brandId, (brand, error) -> {
            if (brand == null) {
                messageText.setText(getString(R.string.splash_error, error));
                retryButton.setVisibility(View.VISIBLE);
                return kotlin.Unit.INSTANCE;
            }
            ActivityRouter.INSTANCE.setBrand(brand);
            if (ActivityRouter.currentMarket() == null) {
                ActivityRouter.selectMarket(AppConfig.getInstance().brandConfig.marketId, () -> {
                    openHome();
                    return kotlin.Unit.INSTANCE;
                });
            } else {
                openHome();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    private void openHome() {
        startActivity(new Intent(this, ActivityRouter.INSTANCE.getHomeActivityClass()));
        finish();
    }
}
