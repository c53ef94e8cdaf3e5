/*
 * Shared setup for the club login tests. It selects a brand before any screen is built, creates
 * activities through their full lifecycle, and reads the error text under a form field.
 */
package crm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;

import app.AppConfig;
import application.App;
import testing.TestBackend;

/**
 * What the club tests share: a brand (1 Izio, 2 Propz, 3 Mercafacil, 4 Zoombox, 5 Extrabom) and its
 * club put in place, its screens opened, and the errors their form fields show.
 */
final class Club {
    /**
     * Written with the mask the login screen applies, so it equals the field's text after the bare
     * digits are typed.
     */
    static final String CPF = "529.982.247-25";

    private Club() {
    }

    /**
     * Must run before open, since screens built afterwards take their fields and dialogs from the
     * brand set here.
     */
    static void brand(int id) throws Exception {
        TestBackend.start();
        AppConfig.getInstance().brandConfig.brandId = id;
        TestBackend.loadBrand(id);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its views are
        // ready for text and clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(App.Companion.getContext(), screen);
    }

    /** The error shown on a form field, by the TextInputLayout around it; null when none. */
    static String error(View field) {
        // The two getParent steps expect the field to sit in an inner layout inside a
        // TextInputLayout, as a Material text field nests its EditText. Any other parent makes the
        // cast throw.
        CharSequence error = ((TextInputLayout) field.getParent().getParent()).getError();
        return error == null ? null : error.toString();
    }
}
