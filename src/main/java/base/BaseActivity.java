/*
 * Gives every screen a phone-number prompt: askPhoneNumber shows a PhoneInputSheet and wires its
 * callbacks, and subclasses react through the two empty hooks.
 */
package base;


import androidx.appcompat.app.AppCompatActivity;

import app.impulse.ui.PhoneInputSheet;
import application.App;
import utils.AppUtils;

/**
 * Base of the app's screens. It holds the phone-number prompt: the number it confirms is kept as
 * MAIN_PHONE_NUMBER, which the shopping lists and the club login are fetched by.
 */
public class BaseActivity extends AppCompatActivity {

    /** Asks for the customer's phone number in a sheet; an invalid one is reported in a toast. */
    public void askPhoneNumber() {
        PhoneInputSheet sheet = new PhoneInputSheet();
        sheet.onPhone = phoneNumber -> {
            // The number is stored before the hooks run, so they and anything they start can read
            // MAIN_PHONE_NUMBER.
            App.Companion.getPreferences().putString("MAIN_PHONE_NUMBER", phoneNumber);
            showPhoneNumber(phoneNumber);
            onPhoneNumberConfirmed(phoneNumber);
            return kotlin.Unit.INSTANCE;
        };
        // Errors go to a toast on this activity; nothing is stored and neither hook runs.
        sheet.onError = message -> {
            AppUtils.showToast(this, message);
            return kotlin.Unit.INSTANCE;
        };
        sheet.show(getSupportFragmentManager(), "PHONE INPUT BOTTOM SHEET");
    }

    /** Shows a confirmed phone number; screens with a phone field fill it in. */
    public void showPhoneNumber(String phoneNumber) {
    }

    /** Runs once a phone number is confirmed; screens that wait for it go on from here. */
    public void onPhoneNumberConfirmed(String phoneNumber) {
    }
}
