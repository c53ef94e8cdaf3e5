/*
 * Unchecked error for serialization failures. It extends Gson's JsonParseException, so code that
 * catches that type also catches this one, which carries a message, a cause, or both.
 */
package codec;

public final class SerializationException extends com.google.gson.JsonParseException {
    private static final long serialVersionUID = 1L;

    public SerializationException(final String message) {
        super(message);
    }

    public SerializationException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public SerializationException(final Throwable cause) {
        super(cause);
    }
}
