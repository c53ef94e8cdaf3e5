/*
 * Turns an EditText into the value a card-number check reads, built from the field's current text
 * after DigitsUtil.digitsOnly and ViewLookup.wrap.
 */
package app.impulse.ui;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import app.network.DigitsUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import views.ViewLookup;

public final class DigitsOnlyMapper extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every check that uses it.
     */
    public static final DigitsOnlyMapper INSTANCE = new DigitsOnlyMapper();

    public DigitsOnlyMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        EditText it = (EditText) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The text is read at call time, so each check sees what the field holds at that moment.
        return ViewLookup.wrap(DigitsUtil.digitsOnly(it.getText().toString()));
    }
}
