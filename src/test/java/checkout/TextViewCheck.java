/*
 * Test helper that looks up a TextView by id and fails unless TestBackend.await reports that the
 * view's text contains the wanted string.
 */
package checkout;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import testing.TestBackend;

/** Waits until a text view of the screen shows the text. */
final class TextViewCheck {
    private TextViewCheck() {
    }

    static void await(Activity activity, int id, String text) throws InterruptedException {
        TextView view = activity.findViewById(id);
        // A substring match, not equality, so other text around it is allowed. The message is
        // built before the wait starts, so it shows the text as it stood then.
        assertTrue(view.getText() + " has no " + text, TestBackend.await(() -> view.getText().toString().contains(text)));
    }
}
