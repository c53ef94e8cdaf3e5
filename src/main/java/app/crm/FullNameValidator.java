/*
 * Takes an EditText and returns a Boolean: true when its trimmed text splits on whitespace into
 * two or more words, so a single word or an empty text fails.
 */
package app.crm;

import android.widget.EditText;

/** A full name: at least two words, a first name and a last name. */
public final class FullNameValidator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final FullNameValidator INSTANCE = new FullNameValidator();

    public FullNameValidator() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        String name = ((EditText) view).getText().toString().trim();
        return name.split("\\s+").length >= 2;
    }
}
