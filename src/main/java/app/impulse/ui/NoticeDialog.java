/*
 * Builds the whole notice popup in its constructor from an AppNotice. The message is set, then the
 * blocking flag turns off both the close button and cancelling by back press or outside tap, and
 * the link button appears only when the notice has a link.
 */
package app.impulse.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caltanor.core.model.AppNotice;

import caltanor.fgl.com.queiroz.R;

/**
 * Shows a notice of the brand. A blocking notice can't be closed; a notice with a link opens it
 * from its "see more" button.
 */
public final class NoticeDialog extends Dialog {

    public NoticeDialog(Context context, AppNotice notice) {
        super(context);
        setContentView(R.layout.notice_dialog);
        ((TextView) findViewById(R.id.noticeMessageTextView)).setText(notice.getMessage());
        Button closeButton = findViewById(R.id.noticeCloseButton);
        Button linkButton = findViewById(R.id.noticeLinkButton);
        setCancelable(!notice.getBlocking());
        closeButton.setVisibility(notice.getBlocking() ? View.GONE : View.VISIBLE);
        closeButton.setOnClickListener(view -> dismiss());
        String link = notice.getLink();
        // A null link hides the button, so its listener never runs with a null link; an empty link
        // still shows it.
        linkButton.setVisibility(link == null ? View.GONE : View.VISIBLE);
        linkButton.setOnClickListener(view -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
    }
}
