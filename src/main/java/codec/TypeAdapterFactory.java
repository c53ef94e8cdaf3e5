package codec;

/**
 * A factory for {@link TypeAdapter}s
 */
public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create (com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type);
}
