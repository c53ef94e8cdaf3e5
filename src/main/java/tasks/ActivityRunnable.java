/*
 * When run, treats the activity as a BarScannerActivity whatever kind holds, and calls
 * resumeCameraPreview on its scanner view with the activity itself. Any other activity makes the
 * cast throw ClassCastException.
 */
package tasks;

import android.app.Activity;

import com.caltanor.core.activities.BarScannerActivity;

/**
 * Work posted to run later on a screen, chosen by kind: 2 lets the barcode scanner read codes
 * again after a lookup.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        BarScannerActivity scanner = (BarScannerActivity) activity;
        scanner.mScannerView.resumeCameraPreview(scanner);
    }
}
