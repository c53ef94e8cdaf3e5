/*
 * A single test of the launcher. It starts the backend, sets the brand id to 5, and builds the
 * splash screen. It then waits for an AppUpdateDialog with its message. It checks that nothing is
 * started until the dialog's action button is pressed, and that an activity is started after the
 * press.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.caltanor.core.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.AppConfig;
import app.impulse.ui.AppUpdateDialog;
import caltanor.fgl.com.queiroz.R;
import testing.TestBackend;

/** The launcher announces a newer version of the app before it opens the store. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {

    @Test
    public void aNewerVersionIsAnnouncedThenTheStoreOpens() throws Exception {
        TestBackend.start();
        // The brand id is set before the splash screen is built, so the screen reads it while it
        // starts.
        AppConfig.getInstance().brandConfig.brandId = 5;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog));
        AppUpdateDialog notice = (AppUpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("Uma nova versão do app está disponível.", ((TextView) notice.findViewById(R.id.messageTextView)).getText().toString());
        // peekNextStartedActivity leaves the queue untouched, so the same check can be repeated
        // after the click.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        notice.findViewById(R.id.actionButton).performClick();
        // The next activity starts asynchronously after the click, so the test polls instead of
        // reading it at once.
        assertTrue(TestBackend.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
    }
}
