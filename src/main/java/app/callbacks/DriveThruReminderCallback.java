/*
 * Fills the confirmation screen's message with the text of the market app info whose codename is
 * drive_thru_reminder. Nothing changes when an error message arrives or the list is null. The
 * first matching entry wins. With no match, the message becomes the header alone or null text,
 * depending on the activity's showHeader flag.
 */
package app.callbacks;

import android.widget.TextView;

import com.caltanor.core.activities.ConfirmationActivity;
import com.caltanor.core.model.MarketAppInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DriveThruReminderCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ConfirmationActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
            List result = (List)p1;
            String errorMessage = (String)p2;
            if(errorMessage == null && result != null) {
                Iterator iterator = result.iterator();
                Object found;
                // Linear scan that stops at the first match; found ends as null once the iterator
                // is exhausted.
                while(true) {
                    if(!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    found = iterator.next();
                    if(Objects.equals(((MarketAppInfo)found).getCodename(), "drive_thru_reminder")) {
                        break;
                    }
                }

                MarketAppInfo info = (MarketAppInfo)found;
                if(this.activity.showHeader) {
                    String text = info == null ? null : info.getText();
                    if(text == null) {
                        text = "";
                    }
                    // With no matching entry the text is empty, and trimIndent drops the trailing
                    // blank lines, so only the header remains.
                    this.activity.binding.messageText.setText(kotlin.text.StringsKt.trimIndent(this.activity.header + "\n\n" + text));
                }
                else {
                    TextView messageText = this.activity.binding.messageText;
                    String text = info == null ? null : info.getText();
                    messageText.setText(text);
                }
            }

            return kotlin.Unit.INSTANCE;
    }

    public DriveThruReminderCallback(ConfirmationActivity activity) {
            super(2);
            this.activity = activity;
    }
}
