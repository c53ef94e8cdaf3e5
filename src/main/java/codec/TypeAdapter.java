package codec;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Reads and writes values of type {@code T}.
 */
public abstract class TypeAdapter<T> {
    /**
     * Both methods may throw IOException from the underlying reader or writer.
     */
    public abstract void write(JsonWriter writer, T value) throws IOException;
    public abstract T read(JsonReader reader) throws IOException;
}
