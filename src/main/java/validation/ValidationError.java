package validation;

/** The app's name for a failed check of a form field (vvalidator's FieldError extends it). */
public abstract class ValidationError {

    /** What to show for the failed check. */
    public String message;
}
