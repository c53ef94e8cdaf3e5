/*
 * Checks that NullSafeTypeAdapter handles JSON nulls itself, for both reading and writing, and
 * hands every other value to the adapter it wraps. The wrapped UPPER adapter would throw on a
 * null: nextString fails on a null token, and toString fails on a null reference. So the test
 * passing shows the nulls never reached it.
 */
package codec;

import static org.junit.Assert.*;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import org.junit.Test;

public class CodecTest {
    /** Upper-cases strings; fails if it is ever handed a JSON null. */
    static final TypeAdapter<Object> UPPER = new TypeAdapter<Object>() {
        @Override public void write(JsonWriter writer, Object value) throws IOException {
            writer.value(value.toString().toUpperCase());
        }
        @Override public Object read(JsonReader reader) throws IOException {
            return reader.nextString().toUpperCase();
        }
    };

    @Test public void nullSafeAdapterHandlesNullAndDelegatesTheRest() throws IOException {
        NullSafeTypeAdapter adapter = new NullSafeTypeAdapter(UPPER);
        JsonReader reader = new JsonReader(new StringReader("[null,\"ab\"]"));
        // Opening the array lets two values be read one after another. The second read returning
        // "AB" shows the first read consumed the null token.
        reader.beginArray();
        assertNull(adapter.read(reader));
        assertEquals("AB", adapter.read(reader));
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginArray();
        adapter.write(writer, null);
        adapter.write(writer, "cd");
        writer.endArray();
        // The upper-cased output shows the string went through UPPER, while the null came out as a
        // bare JSON null.
        assertEquals("[null,\"CD\"]", out.toString());
    }
}
