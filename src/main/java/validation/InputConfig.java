package validation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The app's name for a form's input field (vvalidator's InputField, which extends it) as the
 * address and contact rules use it: a conditional block of checks, and who shows the errors.
 */
public abstract class InputConfig {

    /** Gets the field's EditText and its list of ValidationError after each check, instead of the field showing them. */
    public Function2 errorHandler;

    /** The checks builder adds apply only while condition answers true. */
    public abstract void addRule(Function0 condition, Function1 builder);
}
