/*
 * A ClickableSpan that passes each click to the View.OnClickListener stored as the pair's second
 * value. That listener receives the stored text view, not the view that was clicked.
 */
package md;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.Pair;

/**
 * A link inside a sentence: the pair's text, whose click listener (the pair's second) gets the
 * text view. The link is underlined in the text's colour.
 */
public final class ClickableLink extends ClickableSpan {
    public final TextView textView;
    public final Pair link;

    public ClickableLink(TextView textView, Pair link) {
        this.textView = textView;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        ((View.OnClickListener) link.getSecond()).onClick(textView);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The colour is read from the text view each time the span is drawn, so the link follows
        // the current text colour.
        paint.setColor(textView.getCurrentTextColor());
        paint.setUnderlineText(true);
    }
}
