package codec;

/**
 * A factory for {@link TypeAdapter}s
 */
public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create (pb.j gson, vb.a<T> type);
}
