/*
 * Exercises the profile form reached from the main menu's Meu perfil entry: its field rules, a
 * save that syncs a club member's data to the club, and the password dialogs that a customer new
 * to the club must pass before the save goes through. profile stores a local profile for a given
 * CPF and then opens the form through fromMenu. izioRecord posts a CPF straight to the club's
 * lookup endpoint, using the current module's base URL and token, so assertions see what the club
 * itself holds. Every wait goes through TestBackend.await because loading and saving are
 * asynchronous.
 */
package crm;

import static crm.Club.error;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.activities.MainMenuActivity;
import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.model.crm.CRMModule;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import caltanor.fgl.com.queiroz.R;
import app.session.ActivityRouter;
import testing.Screens;
import testing.TestBackend;

/** The profile form, its save and its sync with an Izio club. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Opens the profile from the menu, as the customer of the given CPF. */
    private static EditProfileActivity profile(String cpf) throws Exception {
        Club.brand(1);
        // The form is filled from the stored profile, so the CPF is saved here before the screen
        // opens.
        new UserProfile(1, "Maria Souza", cpf, "27999990001", "maria@example.com", null, "15/03/1990").createOrUpdateStorage();
        return fromMenu();
    }

    private static EditProfileActivity fromMenu() {
        MainMenuActivity menu = Club.open(MainMenuActivity.class, Club.intent(MainMenuActivity.class));
        // The menu entry is found by its visible label rather than by position.
        Screens.tap(menu.findViewById(R.id.menuRecyclerView), "Meu perfil");
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), opened.getComponent().getClassName());
        return Club.open(EditProfileActivity.class, opened);
    }

    /** The club's record of this CPF, as Izio answers it. */
    private static JsonObject izioRecord(String cpf) throws Exception {
        CRMModule module = ActivityRouter.INSTANCE.getCurrentModule();
        // The request bypasses the app: it uses the current module's base URL and bearer token, so
        // the result reflects the club's own record.
        HttpURLConnection connection = (HttpURLConnection) new URL(module.getBaseURL() + "/PessoaRest/api/Pessoa/VerificarPessoaExiste/token").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", "Bearer " + module.getToken());
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        connection.getOutputStream().write(("{\"cod_cpf\":\"" + cpf + "\"}").getBytes(StandardCharsets.UTF_8));
        // The response body is parsed whole as a single JSON object.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void formRulesRefuseABadNameAndBirthDate() throws Exception {
        EditProfileActivity activity = profile("52998224725");
        // The eleven stored digits are shown with the CPF mask applied.
        assertEquals("529.982.247-25", activity.binding.cpfEditText.getText().toString());
        // A single-word name, a day that does not exist in February and an empty email each get a
        // field error, while the CPF field stays without one.
        activity.binding.userNameEditText.setText("Maria");
        activity.binding.birthDateEditText.setText("31/02/1990");
        activity.binding.emailEditText.setText("");
        activity.binding.saveButton.performClick();
        assertEquals("É necessario nome e sobrenome", error(activity.binding.userNameEditText));
        assertEquals("Digite uma data válida", error(activity.binding.birthDateEditText));
        assertEquals("Digite seu email", error(activity.binding.emailEditText));
        assertEquals(null, error(activity.binding.cpfEditText));
    }

    /** On a fresh install, a member signs in to the club, then saves the profile; the club keeps the address. */
    @Test
    public void savingAClubCustomerUpdatesTheClub() throws Exception {
        Club.brand(1);
        // An empty stored profile stands for a fresh install.
        new UserProfile().createOrUpdateStorage();
        // Signs in through the club login with the shared test CPF; the alert that follows asks
        // for a password and its confirmation.
        LoginCRMActivity login = ClubLoginTest.access(Club.open(LoginCRMActivity.class, Club.intent(LoginCRMActivity.class)), Club.CPF);
        AlertDialog password = ClubLoginTest.awaitAlert();
        ((EditText) password.findViewById(R.id.dialogPasswordEditText)).setText("123456");
        ((EditText) password.findViewById(R.id.dialogPasswordConfirmationEditText)).setText("123456");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The login activity finishing marks the end of the sign-in.
        assertTrue(TestBackend.await(login::isFinishing));
        EditProfileActivity activity = fromMenu();
        // The club's customer record loads asynchronously, so the test waits for it before editing
        // the fields.
        assertTrue(TestBackend.await(() -> activity.customer != null));
        activity.binding.userNameEditText.setText("Maria Souza Lima");
        activity.binding.phoneEditText.setText("27999990001");
        activity.binding.emailEditText.setText("maria@example.com");
        activity.binding.birthDateEditText.setText("15/03/1990");
        activity.binding.saveButton.performClick();
        // The activity finishes only after the save completes, and then shows the profile-updated
        // toast.
        assertTrue(TestBackend.await(activity::isFinishing));
        assertEquals(activity.getString(R.string.perfilAtualizado), ShadowToast.getTextOfLatestToast());
        // The local profile now carries the new name.
        assertEquals("Maria Souza Lima", UserProfile.Companion.getCurrent().getName());
        JsonObject record = izioRecord(Club.CPF);
        // The birth date 15/03/1990 reaches the club split into day 15 and month 3.
        assertEquals(15, record.get("dia_aniversario").getAsInt());
        assertEquals(3, record.get("mes_aniversario").getAsInt());
        // Reopening the form shows address fields this test never typed, so their values come from
        // the club's record.
        EditProfileActivity again = fromMenu();
        assertTrue(TestBackend.await(() -> again.customer != null));
        assertEquals("Rua das Flores", again.binding.addressInput.getText().toString());
        assertEquals("ES", again.binding.stateInput.getText().toString());
    }

    @Test
    public void aNewClubCustomerSetsASixDigitPasswordFirst() throws Exception {
        // Saving with this CPF first asks for a club password in an alert dialog.
        EditProfileActivity activity = profile("11144477735");
        activity.binding.saveButton.performClick();
        // Each row holds a password, its confirmation and the toast expected for them: empty
        // fields, a mismatch, five digits, then a valid six-digit pair.
        String[][] tries = {{"", "", activity.getString(R.string.fill_all_fields_message)},
                {"123456", "654321", activity.getString(R.string.passwords_dont_match_message)},
                {"12345", "12345", activity.getString(R.string.password_must_have_6_digits)},
                {"123456", "123456", activity.getString(R.string.perfilAtualizado)}};
        for (String[] attempt : tries) {
            // Each password dialog appears asynchronously after the save tap, so the test waits
            // until it is showing.
            assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.dialogPasswordEditText)).setText(attempt[0]);
            ((EditText) dialog.findViewById(R.id.dialogPasswordConfirmationEditText)).setText(attempt[1]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(TestBackend.await(() -> attempt[2].equals(ShadowToast.getTextOfLatestToast())));
            // A refused attempt leaves the activity open, so save is tapped again to get the next
            // dialog; after the accepted attempt the activity is finishing and no tap follows.
            if (!activity.isFinishing()) {
                activity.binding.saveButton.performClick();
            }
        }
        // The accepted password is handed back to the caller in the result intent under
        // CRM_PASSWORD.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("123456", shadowOf(activity).getResultIntent().getStringExtra("CRM_PASSWORD"));
    }
}
