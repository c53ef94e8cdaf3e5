/*
 * Wraps another TypeAdapter so that JSON nulls are handled here and all other values go to the
 * delegate. read checks the next token before delegating, and write checks the value, so in
 * neither direction does the delegate see a null.
 */
package codec;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class NullSafeTypeAdapter extends TypeAdapter<Object> {

    /**
     * Raw-typed adapter that gets every non-null value and every non-null token. It is set once,
     * in the constructor.
     */
    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(final TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(final JsonReader reader) throws IOException {
        // A JSON null is consumed and read as null without calling the delegate.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        return delegate.read(reader);
    }

    @Override
    public final void write(final JsonWriter writer, final Object value) throws IOException {
        // A null value is written as a JSON null literal and the method returns early, so the
        // delegate's write needs no null handling.
        if (value == null) {
            writer.nullValue();
            return;
        }
        delegate.write(writer, value);
    }

}
