package codec;

import java.io.IOException;

/**
 * Reads and writes values of type {@code T}.
 */
public abstract class TypeAdapter<T> {
    /**
     * Both methods may throw IOException from the underlying reader or writer.
     */
    public abstract void write(wb.b writer, T value) throws IOException;
    public abstract T read(wb.a reader) throws IOException;
}
