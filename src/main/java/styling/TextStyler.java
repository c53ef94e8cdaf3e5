/*
 * Finds the piece by plain text search in the TextView's current text, wraps the text in a
 * SpannableString with one span over that piece, and sets it back. The resize and strike names
 * only forward to resizeSpan and setStrikeThrough. The size span is made with dip set to true, so
 * the size is scaled by screen density.
 */
package styling;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

/**
 * Styles part of the text a TextView already shows: a piece in another size, a piece struck
 * through, or the whole text in bold. A piece the text does not contain leaves it as it is.
 */
public final class TextStyler {

    private TextStyler() {
    }

    /** Shows the first occurrence of part at sizeSp. */
    public static void resizeSpan(TextView view, String part, int sizeSp) {
        style(view, part, new AbsoluteSizeSpan(sizeSp, true));
    }

    public static void resizeText(TextView view, String part, int sizeSp) {
        resizeSpan(view, part, sizeSp);
    }

    public static void resizeSubstring(TextView view, String part, int sizeSp) {
        resizeSpan(view, part, sizeSp);
    }

    /** Strikes through the first occurrence of part. */
    public static void setStrikeThrough(TextView view, String part) {
        style(view, part, new StrikethroughSpan());
    }

    public static void strikeThroughSpan(TextView view, String part) {
        setStrikeThrough(view, part);
    }

    public static void bold(TextView view) {
        // The whole text is its own first occurrence, starting at 0, and an empty text stays
        // unstyled.
        style(view, view.getText().toString(), new StyleSpan(Typeface.BOLD));
    }

    private static void style(TextView view, String part, Object span) {
        CharSequence text = view.getText();
        int start = text.toString().indexOf(part);
        // indexOf returns 0 for an empty piece, so that case is ruled out separately. A piece the
        // text does not contain also gives up.
        if (part.isEmpty() || start < 0) {
            return;
        }
        // Spans already on the text are copied into the new SpannableString, so a resize followed
        // by a strike keeps both.
        SpannableString styled = new SpannableString(text);
        styled.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(styled);
    }
}
