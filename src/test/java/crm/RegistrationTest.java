/*
 * Drives the registration form that the club login's register button opens, built from server
 * options passed in the intent's OPTION_FORM extra. form opens it with brand 4 and can switch one
 * field off in those options before the activity is created. fill enters a full valid newcomer,
 * and result taps save and waits for the outcome dialog. The tests cover layout from the options,
 * input masks, the postal-code lookup, spinner choices, field and cross-field checks, and both
 * success and failure endings, each of which returns to the login.
 */
package crm;

import static crm.Club.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppConfig;
import caltanor.fgl.com.queiroz.R;
import databinding.RegistrationBinding;
import testing.Bars;
import testing.TestBackend;

/** The Zoombox registration form the club login's register button opens. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private static ZoomboxUserRegistrationActivity form() throws Exception {
        return form(null);
    }

    /** Opens the form from the club login; a field named here is also switched off in the server's options. */
    private static ZoomboxUserRegistrationActivity form(String hidden) throws Exception {
        // Brand 4 is the setup whose club login offers this registration form.
        Club.brand(4);
        LoginCRMActivity login = Club.open(LoginCRMActivity.class, Club.intent(LoginCRMActivity.class));
        // The register tap starts the form asynchronously, hence the wait for a started intent
        // before reading it.
        login.binding.registerButton.performClick();
        assertTrue(TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The options JSON is edited in the intent before the activity is created, because the
        // form builds its fields from these options when it opens.
        if (hidden != null) {
            JsonObject options = JsonParser.parseString(intent.getStringExtra("OPTION_FORM")).getAsJsonObject();
            // Adds visibility false for the named key inside register_client_field; a key already
            // present is replaced.
            options.getAsJsonObject("register_client_field").add(hidden, JsonParser.parseString("{\"visibility\": false}"));
            intent.putExtra("OPTION_FORM", options.toString());
        }
        return Club.open(ZoomboxUserRegistrationActivity.class, intent);
    }

    /** Fills every field the way a newcomer does, each one valid. */
    private static void fill(RegistrationBinding form, String cpf) {
        // The CPF is passed in, so tests can pick a new CPF or one the server already knows.
        form.documentCpfEditText.setText(cpf);
        form.phoneNumberEditText.setText("27999990009");
        form.emailEditText.setText("ana@example.com");
        form.confirmEmailEditText.setText("ana@example.com");
        // A four-digit password is accepted by this form, unlike the six digits the profile dialog
        // demands.
        form.passwordEditText.setText("1234");
        form.passwordConfirmEditText.setText("1234");
        form.fullNameEditText.setText("Ana Lima");
        // The birth date is typed as bare digits, and the field's mask inserts the slashes.
        form.birthDateEditText.setText("01011990");
        // All four consent boxes are checked, so no missing consent blocks the save.
        for (View check : new View[]{form.notificationsCheckBox, form.offersCheckBox, form.termsCheckBox, form.privacyPolicyCheckBox}) {
            ((android.widget.CompoundButton) check).setChecked(true);
        }
    }

    /**
     * Success and failure both end in an AlertDialog, so callers tell them apart by reading its
     * message.
     */
    private static AlertDialog result(ZoomboxUserRegistrationActivity activity) throws Exception {
        activity.findViewById(R.id.saveButton).performClick();
        // Sending is asynchronous, so the test waits until the latest dialog is an AlertDialog and
        // is showing.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void formFollowsTheServersOptions() throws Exception {
        ZoomboxUserRegistrationActivity activity = form();
        Bars.assertReadable(activity.findViewById(R.id.toolbarLayout), "Cadastro");
        // With unedited options, the family group spinner is hidden, both phone fields are shown
        // and the gender spinner has two entries.
        assertEquals(View.GONE, activity.binding.familyGroupSpinner.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.firstPhoneNumberTextInputLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.secondPhoneNumberTextInputLayout.getVisibility());
        assertEquals(2, activity.binding.genderSpinner.getAdapter().getCount());
        assertEquals("Queiroz Bairro Novo", activity.binding.storeSpinner.getAdapter().getItem(1));
        // Masks format as you type: 01011990 becomes 01/01/1990 and 29100010 becomes 29100-010.
        activity.binding.birthDateEditText.setText("01011990");
        assertEquals("01/01/1990", activity.binding.birthDateEditText.getText().toString());
        activity.binding.postalCodeEditText.setText("29100010");
        assertEquals("29100-010", activity.binding.postalCodeEditText.getText().toString());
        // Losing focus on the postal code starts an address lookup that fills the city and street
        // asynchronously.
        activity.binding.postalCodeEditText.getOnFocusChangeListener().onFocusChange(activity.binding.postalCodeEditText, false);
        assertTrue(TestBackend.await(() -> "Vila Velha".equals(activity.binding.cityEditText.getText().toString())));
        assertEquals("Rua das Flores", activity.binding.streetEditText.getText().toString());

        // Switching off the telephone option hides only the second phone field.
        ZoomboxUserRegistrationActivity noLandline = form("telephone");
        assertEquals(View.GONE, noLandline.binding.secondPhoneNumberTextInputLayout.getVisibility());
        assertEquals(View.VISIBLE, noLandline.binding.firstPhoneNumberTextInputLayout.getVisibility());
        fill(noLandline.binding, "111.444.777-35");
        // A full submit still succeeds with the field hidden, so a hidden field is not demanded.
        AlertDialog sent = result(noLandline);
        assertEquals(noLandline.getString(R.string.user_register), ((TextView) sent.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void pickedOptionsGoIntoTheRegistration() throws Exception {
        ZoomboxUserRegistrationActivity activity = form();
        Spinner[] spinners = {activity.binding.genderSpinner, activity.binding.storeSpinner, activity.binding.typePersonSpinner};
        for (Spinner spinner : spinners) {
            // Each listener is called directly with position 1, the second entry, rather than
            // through a real selection.
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        }
        assertEquals("Feminino", activity.pendingFields.get("sexo"));
        // Position 1 of the store spinner saves store id 2, not the index itself.
        assertEquals(2, activity.pendingFields.get("idloja"));
        assertEquals("Jurídica", activity.pendingFields.get("tipopessoa"));
    }

    @Test
    public void fieldRulesThenStepChecksThenTheCustomerIsSent() throws Exception {
        ZoomboxUserRegistrationActivity activity = form();
        RegistrationBinding form = activity.binding;
        fill(form, "111.444.777-35");
        // A one-word name, a four-digit phone, an email without a domain and a year of 1800 each
        // raise their field's error on save.
        form.fullNameEditText.setText("Ana");
        form.phoneNumberEditText.setText("2799");
        form.emailEditText.setText("ana@");
        form.birthDateEditText.setText("01011800");
        activity.findViewById(R.id.saveButton).performClick();
        assertEquals("É necessario nome e sobrenome", error(form.fullNameEditText));
        assertEquals("O celular inserido é inválido", error(form.phoneNumberEditText));
        assertEquals("O email não é válido", error(form.emailEditText));
        assertEquals("Digite uma data válida", error(form.birthDateEditText));

        // Refilling clears the bad values. A confirmation that differs leaves the email field
        // without an error and is reported in a toast instead.
        fill(form, "111.444.777-35");
        form.confirmEmailEditText.setText("outra@example.com");
        activity.findViewById(R.id.saveButton).performClick();
        assertNull(error(form.emailEditText));
        assertEquals("Os emails devem ser iguais.", ShadowToast.getTextOfLatestToast());
        form.confirmEmailEditText.setText("ana@example.com");
        // Mismatched passwords are likewise reported only by a toast.
        form.passwordConfirmEditText.setText("4321");
        activity.findViewById(R.id.saveButton).performClick();
        assertEquals("As senhas devem ser iguais.", ShadowToast.getTextOfLatestToast());

        form.passwordConfirmEditText.setText("1234");
        // With every check passing, the customer is sent and the success message shows.
        AlertDialog done = result(activity);
        assertEquals(activity.getString(R.string.user_register), ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog button posts, including the start of the
        // login screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginCRMActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreachableServerIsToldAndARegisteredCpfIsRefused() throws Exception {
        ZoomboxUserRegistrationActivity activity = form();
        fill(activity.binding, Club.CPF);
        // The real base URL is saved so it can be restored for the second attempt.
        String server = AppConfig.getInstance().brandConfig.baseUrl;
        // Nothing listens on port 1 of the loopback address, so the request fails to connect and
        // the form shows its error message.
        AppConfig.getInstance().brandConfig.baseUrl = "http://127.0.0.1:1";
        AlertDialog unreachable = result(activity);
        assertEquals(activity.getString(R.string.zoombox_register_message_error), ((TextView) unreachable.findViewById(android.R.id.message)).getText().toString());
        unreachable.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Restoring the URL before retrying lets the second attempt reach the server.
        AppConfig.getInstance().brandConfig.baseUrl = server;
        // The shared test CPF is already registered, so the server refuses it and the form shows
        // the unsuccessful message.
        AlertDialog refused = result(activity);
        assertEquals(activity.getString(R.string.unsuccess_register), ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A refused registration still sends the customer back to the login screen.
        assertEquals(LoginCRMActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
