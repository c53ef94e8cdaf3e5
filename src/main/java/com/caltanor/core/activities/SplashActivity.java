/*
 * Starts the app: fetches the configured brand and stores it in ActivityRouter. If the brand
 * announces a newer version than the installed one, it shows a notice first. It then makes sure a
 * market is current before opening ActivityRouter's home activity. A failed fetch shows the error
 * and a retry button that repeats the whole sequence. The order is fixed: brand, then the update
 * notice, then the market, then home, and the splash finishes when home opens.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltanor.core.model.AppUpdate;

import api.ApiClient;
import app.impulse.ui.AppUpdateDialog;
import app.AppConfig;
import app.session.ActivityRouter;
import caltanor.fgl.com.queiroz.R;

/**
 * The launcher: loads the brand (its modules and club) and makes a market current, then opens the
 * home ActivityRouter names. A failed load shows the error and a retry; a newer version of the app
 * is announced first.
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
        // Retry repeats the whole load from the brand fetch.
        retryButton.setOnClickListener(v -> loadBrand());
        loadBrand();
    }

    private void loadBrand() {
        // Each attempt resets the message and hides retry until the answer comes.
        messageText.setText(R.string.splash_loading);
        retryButton.setVisibility(View.GONE);
        ApiClient.service().getBrand(AppConfig.getInstance().brandConfig.brandId, (brand, error) -> {
            // A null brand means failure: the error text fills the message and retry becomes
            // visible.
            if (brand == null) {
                messageText.setText(getString(R.string.splash_error, error));
                retryButton.setVisibility(View.VISIBLE);
                return kotlin.Unit.INSTANCE;
            }
            // The brand is stored before openStore(), which reads the market and the home class
            // from ActivityRouter.
            ActivityRouter.INSTANCE.setBrand(brand);
            AppUpdate update = brand.getAppUpdate();
            // Example: an update with versionCode 42 over installed 41 shows the notice; with 41
            // installed against 41 it does not.
            if (update != null && update.getVersionCode() > installedVersion()) {
                // The home opens once the notice is closed, unless its button closed the app.
                AppUpdateDialog notice = new AppUpdateDialog(this, update);
                notice.setOnDismissListener(dialog -> {
                    // If the notice's action finished this activity, the home is not opened.
                    if (!isFinishing()) {
                        openStore();
                    }
                });
                notice.show();
            } else {
                openStore();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    private void openStore() {
        // An existing market is reused; otherwise the configured market is selected and the home
        // opens in its callback.
        if (ActivityRouter.currentMarket() == null) {
            ActivityRouter.selectMarket(AppConfig.getInstance().brandConfig.marketId, () -> {
                openHome();
                return kotlin.Unit.INSTANCE;
            });
        } else {
            openHome();
        }
    }

    private int installedVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, 0 is used, so any update with a positive versionCode is
            // announced.
            return 0;
        }
    }

    private void openHome() {
        startActivity(new Intent(this, ActivityRouter.INSTANCE.getHomeActivityClass()));
        // Finishing the splash keeps Back from the home screen from returning to it.
        finish();
    }
}
