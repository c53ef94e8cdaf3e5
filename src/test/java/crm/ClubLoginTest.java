/*
 * Drives the club login screen for five brands with clicks and typed text, then checks dialogs,
 * toasts, saved preferences and the next activity started. login selects a brand and opens a fresh
 * screen; access types a CPF and presses the access button. The await helpers poll through
 * TestBackend until an asynchronous result shows. A sign-in must start the products screen with
 * the bare CPF digits and mark the club login in preferences. An unknown CPF leads, depending on
 * the brand, to a phone field, a profile screen, a registration form or a notice.
 */
package crm;

import static crm.Club.CPF;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.products.activities.ProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.impulse.ui.PhoneInputSheet;
import application.App;
import caltanor.fgl.com.queiroz.R;
import testing.TestBackend;

/** The club login with each provider, against the stand-in's club customers. */
@RunWith(RobolectricTestRunner.class)
public class ClubLoginTest {
    /**
     * No club customer in these tests has this CPF, so each brand takes its path for newcomers.
     */
    private static final String UNKNOWN_CPF = "111.444.777-35";

    /**
     * Each call sets up the brand again and opens a new screen, so one test can switch brands and
     * hold several screens at once.
     */
    private LoginCRMActivity login(int brand) throws Exception {
        Club.brand(brand);
        return Club.open(LoginCRMActivity.class, Club.intent(LoginCRMActivity.class));
    }

    static LoginCRMActivity access(LoginCRMActivity login, String cpf) {
        login.binding.cpfEditText.setText(cpf);
        // The click starts a lookup whose outcome arrives later, so callers wait through the await
        // helpers instead of checking at once.
        login.binding.btnAccess.performClick();
        return login;
    }

    private static Intent started(LoginCRMActivity login) throws Exception {
        // peek waits without consuming the intent; get then removes it, so a later call sees the
        // next activity started.
        assertTrue(TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        return shadowOf(login).getNextStartedActivity();
    }

    private static void assertHome(LoginCRMActivity login) throws Exception {
        Intent home = started(login);
        assertEquals(ProductsActivity.class.getName(), home.getComponent().getClassName());
        // The extra and the stored user id hold only the digits, while the field shows the masked
        // CPF.
        assertEquals("52998224725", home.getStringExtra("USER_CPF"));
        assertTrue(App.preferences().getBoolean("IS_CRM_LOGGED"));
        assertEquals("52998224725", App.preferences().getString("CRM_USER_ID"));
    }

    /** The alert on screen, once one shows; brand 1's notice may open after it. */
    static AlertDialog awaitAlert() throws Exception {
        // A one-slot array lets the lambda keep the alert it found, since a lambda can only
        // capture effectively final locals.
        AlertDialog[] alert = new AlertDialog[1];
        assertTrue(TestBackend.await(() -> (alert[0] = shownAlert()) != null));
        return alert[0];
    }

    private static AlertDialog shownAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest dialog backwards and passes over dialogs that are not alerts or
        // are no longer showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static String message(Dialog dialog) {
        // Reads the standard message view, which exists only once the alert has been shown.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void idle() {
        // Runs the work queued on the main looper, such as a dismissal posted by a button click,
        // before state is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) throws Exception {
        // Only the latest toast counts, so an older toast with the same text cannot satisfy the
        // wait once a newer one has appeared.
        assertTrue(TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openingShowsTheNoticeMasksAndTheProvidersFields() throws Exception {
        LoginCRMActivity izio = login(1);
        // Brand 1 opens a notice on its own, and its message must begin with the configured
        // delivery notice.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.noticeMessageTextView)).getText().toString().startsWith("Entregas aos domingos"));
        // Eleven bare digits come back formatted as the masked CPF.
        izio.binding.cpfEditText.setText("52998224725");
        assertEquals(CPF, izio.binding.cpfEditText.getText().toString());
        assertEquals(View.GONE, izio.binding.termsContainer.getVisibility());
        LoginCRMActivity propz = login(2);
        assertEquals(View.VISIBLE, propz.binding.termsContainer.getVisibility());
        // Native graphics mode gives real text layout, so the terms are checked to wrap onto
        // several lines and still fit inside their container.
        assertTrue(propz.binding.termsTextView.getLineCount() > 1 && propz.binding.termsTextView.getBottom() <= propz.binding.termsContainer.getHeight());
        LoginCRMActivity zoombox = login(4);
        // Brand 4 shows a password field and hides the terms checkbox; brand 5 has no password
        // field.
        assertEquals(View.VISIBLE, zoombox.binding.passwordEditText.getVisibility());
        assertEquals(View.GONE, zoombox.binding.termsCheckBox.getVisibility());
        assertEquals(View.GONE, login(5).binding.passwordEditText.getVisibility());
    }

    @Test
    public void propzTermsLinksShowRulesPolicyAndTermsOfUse() throws Exception {
        LoginCRMActivity login = login(2);
        ClickableSpan[] links = ((Spanned) login.binding.termsTextView.getText()).getSpans(0, login.binding.termsTextView.length(), ClickableSpan.class);
        // The test expects exactly three links, in the same order as the rules, privacy policy and
        // terms strings below.
        assertEquals(3, links.length);
        String[] texts = {login.getString(R.string.club_rules), login.getString(R.string.club_privacy_policy), login.getString(R.string.club_terms)};
        for (int i = 0; i < 3; i++) {
            // Each link opens an alert showing its text. The neutral button closes it, and idle
            // lets the dismissal finish before isShowing is checked.
            links[i].onClick(login.binding.termsTextView);
            AlertDialog dialog = awaitAlert();
            assertEquals(texts[i], message(dialog));
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void izioCustomerSignsInWithTheClubPassword() throws Exception {
        // On brand 1 a known CPF leads to a password dialog; a matching password and confirmation
        // then sign in.
        LoginCRMActivity login = access(login(1), CPF);
        AlertDialog dialog = awaitAlert();
        ((EditText) dialog.findViewById(R.id.dialogPasswordEditText)).setText("123456");
        ((EditText) dialog.findViewById(R.id.dialogPasswordConfirmationEditText)).setText("123456");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertHome(login);
        // A successful sign-in also stores a non-empty autologin token.
        assertFalse(App.preferences().getString("IZIO_AUTOLOGIN_TOKEN").isEmpty());
    }

    @Test
    public void clubPasswordDialogRefusesEmptyDifferentAndWrongPasswords() throws Exception {
        LoginCRMActivity login = access(login(1), CPF);
        // Three refused attempts, each ending in its own toast: an empty password, a confirmation
        // that differs, and a password that is rejected.
        String[][] tries = {{"", "123456", login.getString(R.string.fill_all_fields_message)},
                {"123456", "654321", login.getString(R.string.passwords_dont_match_message)},
                {"000000", "000000", "Login ou senha inválida"}};
        for (String[] attempt : tries) {
            // The first attempt uses the dialog opened by access; later attempts press the access
            // button again to bring up the password dialog.
            if (attempt != tries[0]) {
                login.binding.btnAccess.performClick();
            }
            AlertDialog dialog = awaitAlert();
            ((EditText) dialog.findViewById(R.id.dialogPasswordEditText)).setText(attempt[0]);
            ((EditText) dialog.findViewById(R.id.dialogPasswordConfirmationEditText)).setText(attempt[1]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            awaitToast(attempt[2]);
        }
        // None of the refused attempts started another screen.
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
    }

    @Test
    public void izioUnknownCpfGoesToProfileCompletionAndRetryGoesBack() throws Exception {
        LoginCRMActivity login = access(login(1), UNKNOWN_CPF);
        // An unknown CPF on brand 1 reveals the phone field and changes the button text.
        assertTrue(TestBackend.await(() -> login.binding.phoneEditText.getVisibility() == View.VISIBLE));
        assertEquals("Cadastrar", login.binding.btnAccess.getText().toString());
        login.binding.phoneEditText.setText("27999990009");
        login.binding.btnAccess.performClick();
        // Once a phone is given, the profile screen starts with the bare digits of the unknown
        // CPF.
        Intent profile = started(login);
        assertEquals(EditProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("11144477735", profile.getStringExtra("USER_CPF"));

        // The retry button restores the first step: the phone field is hidden, the button text is
        // back and loginInProgress is false.
        login.findViewById(R.id.btnRetryEnter).performClick();
        assertEquals(View.GONE, login.binding.phoneEditText.getVisibility());
        assertEquals("Acessar", login.binding.btnAccess.getText().toString());
        assertFalse(login.loginInProgress);
    }

    @Test
    public void propzNeedsTheTermsThenSignsInOrRegistersByPhone() throws Exception {
        LoginCRMActivity login = access(login(2), CPF);
        // With the terms unchecked, brand 2 refuses with a toast; once they are checked, the same
        // CPF signs in.
        awaitToast("Você precisa concordar com o regulamento, política de privacidade, termos e condições de uso para continuar.");
        login.binding.termsCheckBox.setChecked(true);
        login.binding.btnAccess.performClick();
        assertHome(login);

        // A newcomer on brand 2 is asked for a phone and then leaves the screen with the CPF
        // digits as an extra.
        LoginCRMActivity newcomer = access(login(2), UNKNOWN_CPF);
        newcomer.binding.termsCheckBox.setChecked(true);
        newcomer.binding.btnAccess.performClick();
        assertTrue(TestBackend.await(() -> newcomer.binding.phoneEditText.getVisibility() == View.VISIBLE));
        newcomer.binding.phoneEditText.setText("27999990009");
        newcomer.binding.btnAccess.performClick();
        assertEquals("11144477735", started(newcomer).getStringExtra("USER_CPF"));
    }

    @Test
    public void mercafacilMemberSignsInAndAStrangerIsOfferedRegistration() throws Exception {
        // Brand 3 signs a member straight in. For an unknown CPF it shows the phone field and
        // leaves loginInProgress set.
        assertHome(access(login(3), CPF));
        LoginCRMActivity stranger = access(login(3), UNKNOWN_CPF);
        assertTrue(TestBackend.await(() -> stranger.binding.phoneEditText.getVisibility() == View.VISIBLE));
        assertTrue(stranger.loginInProgress);
    }

    @Test
    public void zoomboxSignsInWithPasswordOrWarns() throws Exception {
        LoginCRMActivity login = login(4);
        // Brand 4 checks the password typed on the screen itself. A wrong one brings an alert; the
        // right one signs in and stores the customer's name and main phone.
        login.binding.passwordEditText.setText("errada");
        access(login, CPF);
        AlertDialog wrong = awaitAlert();
        assertEquals(login.getString(R.string.wrong_password), message(wrong));
        wrong.dismiss();
        login.binding.passwordEditText.setText("segredo");
        login.binding.btnAccess.performClick();
        assertHome(login);
        assertEquals("Maria Souza", App.preferences().getString("CRM_USER_NAME"));
        assertEquals("27999990001", App.preferences().getString("MAIN_PHONE_NUMBER"));
    }

    @Test
    public void zoomboxUnknownCpfOpensTheRegistrationForm() throws Exception {
        LoginCRMActivity login = access(login(4), UNKNOWN_CPF);
        // For an unknown CPF brand 4 asks whether to register. Accepting opens its registration
        // form, with the form options passed as an extra that includes a gender choice.
        AlertDialog question = awaitAlert();
        assertEquals(login.getString(R.string.zoombox_register_message), message(question));
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent form = started(login);
        assertEquals(ZoomboxUserRegistrationActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getStringExtra("OPTION_FORM").contains("Masculino"));
    }

    @Test
    public void registerButtonOpensTheProfileOrTheZoomboxForm() throws Exception {
        LoginCRMActivity izio = login(1);
        izio.binding.cpfEditText.setText(UNKNOWN_CPF);
        // The register button skips the lookup: brand 1 goes to the profile screen, and brand 4
        // goes to its registration form with the options extra.
        izio.binding.registerButton.performClick();
        assertEquals(EditProfileActivity.class.getName(), started(izio).getComponent().getClassName());
        LoginCRMActivity zoombox = login(4);
        zoombox.binding.registerButton.performClick();
        assertTrue(started(zoombox).hasExtra("OPTION_FORM"));
    }

    @Test
    public void extrabomMemberSignsInAndAStrangerIsTold() throws Exception {
        // Brand 5 signs a member in. For an unknown CPF it opens a notice, found by its notice
        // view rather than as an alert.
        assertHome(access(login(5), CPF));
        LoginCRMActivity stranger = access(login(5), UNKNOWN_CPF);
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.noticeMessageTextView) != null));
        assertEquals("CPF não cadastrado.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.noticeMessageTextView)).getText().toString());
    }

    @Test
    public void phoneFieldAsksForThePhoneAndTakesIt() throws Exception {
        LoginCRMActivity login = login(2);
        // The field is made visible and focused directly, with no lookup. Focus opens the phone
        // sheet, found by its tag once the looper idles.
        login.binding.phoneEditText.setVisibility(View.VISIBLE);
        login.binding.phoneEditText.requestFocus();
        idle();
        PhoneInputSheet sheet = (PhoneInputSheet) login.getSupportFragmentManager().findFragmentByTag("PHONE INPUT BOTTOM SHEET");
        assertNotNull(sheet);
        // Calling the sheet's callback as the sheet does writes the phone back into the field,
        // formatted with area code and mask.
        sheet.onPhone.invoke("27999990001");
        assertEquals("(27) 9 9999-0001", login.binding.phoneEditText.getText().toString());
    }
}
