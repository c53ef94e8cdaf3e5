/*
 * Checks that an anonymous TypeToken subclass captures its type argument, giving the raw class, a
 * readable type name, and equality and hashing by the captured type alone, and that a subclass
 * naming no argument fails at construction.
 */
package reflect.token;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;

public class TypeTokenTest {
    @Test public void capturesTheTypeArgument() {
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        assertEquals(List.class, token.rawType);
        assertEquals("java.util.List<java.lang.String>", token.toString());
        // Built straight from the captured type, a plain token still matches the anonymous one.
        assertEquals(token, new TypeToken<Object>(token.type));
        assertEquals(token.hashCode(), new TypeToken<Object>(token.type).hashCode());
        assertNotEquals(token, new TypeToken<List<Integer>>() {});
    }

    @SuppressWarnings("rawtypes")
    static class Unparameterized extends TypeToken {}

    @Test public void subclassWithoutTypeArgumentIsRefused() {
        try {
            new Unparameterized();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Missing type parameter.", e.getMessage());
        }
    }
}
