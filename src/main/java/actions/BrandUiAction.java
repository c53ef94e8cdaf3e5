/*
 * Runs on the UI as a Runnable. Every kind takes the same branch, which hands the stored brand to
 * the address screen's showBrand. The activity passed in must therefore be an AddressActivity, or
 * the cast throws ClassCastException.
 */
package actions;

import android.app.Activity;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.brand.Brand;

/**
 * Shows a screen's brand details once the brand's club settings are in. Kind 2 is the address
 * screen.
 */
public final class BrandUiAction implements Runnable {
    public final Activity activity;
    public final Brand brand;
    public final int kind;

    public BrandUiAction(Activity activity, Brand brand, int kind) {
        this.activity = activity;
        this.brand = brand;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((AddressActivity) activity).showBrand(brand);
        }
    }
}
