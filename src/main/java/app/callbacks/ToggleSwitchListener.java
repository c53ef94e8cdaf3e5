/*
 * Serves switches on two screens, chosen by kind. Kind 0 casts target to the bar scanner activity
 * and turns its flash on or off with the switch. Any other kind casts it to the address info
 * fragment, then hides or shows its address layout and calls the matching same-address handler.
 */
package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import com.caltanor.core.activities.BarScannerActivity;

import app.impulse.ui.AddressInfoFragment;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // 0: scanner flash switch, otherwise the address fragment's switch
    public final int kind;

    public final Object target;

    /**
     * target must match kind, or the cast in onCheckedChanged throws ClassCastException.
     */
    public ToggleSwitchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                BarScannerActivity activity = (BarScannerActivity)target;
                ZXingScannerView scannerView = activity.mScannerView;
                scannerView.setFlash(isChecked);
                return;
            default:
                AddressInfoFragment fragment = (AddressInfoFragment)target;
                View addressInfoLayout = fragment.getBinding().addressInfoLayout;
                // GONE when checked, VISIBLE otherwise
                int visibility = 8;
                if(!isChecked) {
                    visibility = 0;
                }

                addressInfoLayout.setVisibility(visibility);
                // The layout's visibility is set before the fragment's same-address handler runs.
                if(isChecked) {
                    fragment.onSameAddressChecked();
                }
                else {
                    fragment.onSameAddressUnchecked();
                }
                return;
        }
    }
}
