package codec;

import java.io.IOException;

/**
 * Wraps a delegate so null is handled here and the delegate never sees it.
 */
public final class NullSafeTypeAdapter extends TypeAdapter<Object> {

    public final TypeAdapter delegate;

    public NullSafeTypeAdapter(final TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(final wb.a reader) throws IOException {
        // Peek code 9 is consumed and read as null without calling the delegate.
        if (reader.J() == 9) {
            reader.C();
            return null;
        }
        return delegate.read(reader);
    }

    @Override
    public final void write(final wb.b writer, final Object value) throws IOException {
        if (value == null) {
            writer.n();
            return;
        }
        delegate.write(writer, value);
    }

}
