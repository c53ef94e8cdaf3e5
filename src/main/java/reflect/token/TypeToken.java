package reflect.token;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;
import com.google.gson.internal.$Gson$Types;

/**
 * Represents a generic type {@code T}. Java doesn't yet provide a way to represent generic types, so this class does.
 */

public class TypeToken<T> {

    /**
     * Set once in the constructor from the normalized type, so a token never changes after it is
     * built.
     */
    public final Class<? super T> rawType;
    public final Type type;
    public final int hash;

    /**
     * Captures the type argument of the anonymous subclass.
     */
    public TypeToken() {
        // When the generic superclass is a plain Class, no type argument exists to capture. For
        // example, new TypeToken<List<String>>() without a subclass body has Object as its
        // superclass.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // Computed once; hashCode returns this value.
        this.hash = type.hashCode();
    }

    /**
     * Create a TypeToken instance for the given type.
     *
     * @param type type
     */
    public TypeToken(Type type) {
        // A null type fails here with NullPointerException.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    /**
     * Returns true if this type is identical to some other type.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(type, ((TypeToken<?>) o).type);

    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

}
