/*
 * On every change, writes the privacy policy switch's state as a Boolean under politicaprivacidade
 * in the activity's pendingFields, so the registration holds the last toggle.
 */
package app.crm;

import android.widget.CompoundButton;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;

/** Keeps the privacy policy switch's state in the pending registration. */
public final class PrivacyPolicySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ZoomboxUserRegistrationActivity activity;

    public PrivacyPolicySwitchListener(ZoomboxUserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.pendingFields.put("politicaprivacidade", isChecked);
    }
}
