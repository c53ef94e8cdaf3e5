/*
 * Singleton function that maps an EditText to DigitsUtil.filterDigits applied to its current text;
 * a null EditText fails the Kotlin null check with an exception.
 */
package app.crm;

import android.widget.EditText;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.network.DigitsUtil;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextDigitsMapper extends Lambda implements Function1 {
    public static final EditTextDigitsMapper INSTANCE = new EditTextDigitsMapper();

    public EditTextDigitsMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        EditText editText = (EditText) obj;
        Intrinsics.checkNotNullParameter(editText, "it");
        return DigitsUtil.filterDigits(editText.getText().toString());
    }
}
