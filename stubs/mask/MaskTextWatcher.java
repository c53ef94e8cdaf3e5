// Stand-in for the input-mask library's MaskedTextChangedListener (not served here): formats the
// digits typed into a field by a pattern such as "[000].[000].[000]-[00]".
package mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a field's text in the pattern's form: each bracketed 0 takes the next typed digit, and
 * the characters between the brackets are put in as the digits reach them.
 */
public class MaskTextWatcher implements TextWatcher {

    private final String pattern;
    private final EditText field;
    private boolean formatting;

    public MaskTextWatcher(String pattern, EditText field) {
        this.pattern = pattern;
        this.field = field;
    }

    /** The digits of text laid into the pattern, up to the last digit given. */
    public static String format(String pattern, CharSequence text) {
        String digits = text.toString().replaceAll("\\D", "");
        StringBuilder out = new StringBuilder();
        int next = 0;
        boolean slot = false;
        for (int i = 0; i < pattern.length() && next < digits.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '[' || c == ']') {
                slot = c == '[';
            } else if (slot) {
                out.append(digits.charAt(next++));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String formatted = format(pattern, s);
        if (!formatted.contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            field.setSelection(s.length());
        }
    }
}
