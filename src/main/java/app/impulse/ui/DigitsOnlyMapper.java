package app.impulse.ui;

import android.widget.EditText;

import checks.NullChecks;
import digits.DigitsUtil;
import functions.OneArgFunction;
import lambdas.FunctionBase;
import views.ViewLookup;

/**
 * Maps an EditText to DigitsUtil.digitsOnly of its current text, passed through ViewLookup.wrap.
 * One shared instance serves all callers.
 */
public final class DigitsOnlyMapper extends FunctionBase implements OneArgFunction {
    public static final DigitsOnlyMapper INSTANCE = new DigitsOnlyMapper();

    public DigitsOnlyMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        EditText it = (EditText) o;
        NullChecks.checkParameter(it, "it");
        return ViewLookup.wrap(DigitsUtil.digitsOnly(it.getText().toString()));
    }
}
