/*
 * Checks whether an EditText holds a parseable date whose year lies within the last 150 years, and
 * returns a Boolean for use as a validation predicate.
 */
package app.callbacks;

import android.widget.EditText;

import java.util.Calendar;
import java.util.Date;

import app.network.DigitsUtil;

public final class BirthDateValidator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final BirthDateValidator INSTANCE = new BirthDateValidator();

    public BirthDateValidator() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        EditText it = (EditText) o;

        boolean isValid = false;
        // Text that fails DigitsUtil.isDate is rejected before any parsing is tried.
        if (DigitsUtil.isDate(it.getText().toString())) {
            Date birthDate = DigitsUtil
                .parseDate(it.getText().toString());
            Calendar calendar = Calendar.getInstance();
            // Dates more than 150 years in the past are rejected
            int minimumYear = calendar.get(Calendar.YEAR) - 150;
            calendar.setTime(birthDate);
            // The comparison is strict: with current year Y the minimum is Y-150, so a year of
            // Y-150 fails and Y-149 passes.
            if (calendar.get(Calendar.YEAR) > minimumYear) {
                isValid = true;
            }
        }

        return isValid;
    }
}
