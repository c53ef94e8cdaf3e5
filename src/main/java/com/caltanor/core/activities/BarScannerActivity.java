/*
 * The camera runs only while the screen is in front: onResume registers this activity as the
 * result handler and starts the camera, and onPause stops it. Each decoded code opens a loading
 * dialog that can't be cancelled and asks the API for the product in the current market.
 * BarcodeScanResultHandler receives the activity and the code so it can act on the reply.
 */
package com.caltanor.core.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.google.zxing.Result;

import api.ApiClient;
import app.callbacks.BarcodeScanResultHandler;
import app.callbacks.ToggleSwitchListener;
import app.impulse.ui.LoadingDialog;
import app.session.ActivityRouter;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Reads a product's barcode and opens the product. Started for a result: a code the market does
 * not sell comes back under "failed_barcode" with RESULT_CANCELED.
 */
public final class BarScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    /**
     * Callers compare the request code in onActivityResult against this value, so it has to differ
     * from their other request codes.
     */
    public static final int SCAN_REQUEST_CODE = 7;

    public ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bar_scanner_activity);
        mScannerView = findViewById(R.id.scannerView);
        CompoundButton flashSwitch = findViewById(R.id.flashSwitch);
        flashSwitch.setOnCheckedChangeListener(new ToggleSwitchListener(this, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set again on every resume, before startCamera, so codes read after a
        // pause still reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    /** Looks the code up in the current market while a loading dialog shows. */
    @Override
    public void handleResult(Result rawResult) {
        String code = rawResult.getText();
        // The dialog is not kept in a field, and the user can't cancel it while the lookup runs.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        ApiClient.service().getProductByBarcode(ActivityRouter.currentMarketId(), code, new BarcodeScanResultHandler(this, code));
    }

    public void back(View view) {
        onBackPressed();
    }
}
