/*
 * Checks the value semantics of BackendRequest and BackendResponse: equality, hash codes, toString
 * and the refusal of a status that cannot be named.
 */
package app.backend;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class BackendTest {
    @Test public void requestsCompareByContent() {
        // Two separate arrays holding the same bytes must compare equal and hash alike, so
        // equality goes by array content and not by identity.
        BackendRequest a = new BackendRequest(Collections.emptyList(), new byte[]{1, 2}, null);
        BackendRequest b = new BackendRequest(Collections.emptyList(), new byte[]{1, 2}, null);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new BackendRequest(Collections.emptyList(), new byte[]{1}, null));
        assertEquals("BackendRequest{events=[], extras=[1, 2]}", a.toString());
        assertEquals(Arrays.asList(), a.getEvents());
    }

    @Test public void responsesCarryStatusAndWait() {
        BackendResponse ok = new BackendResponse(1, 5L);
        // Status 1 must print as OK, so the int given to the constructor is shown as a named
        // status.
        assertEquals("BackendResponse{status=OK, nextRequestWaitMillis=5}", ok.toString());
        assertEquals(ok, new BackendResponse(1, 5L));
        assertEquals(ok.hashCode(), new BackendResponse(1, 5L).hashCode());
        assertNotEquals(ok, new BackendResponse(2, 5L));
        assertNotEquals(ok, new BackendResponse(1, 6L));
    }

    /**
     * Status 0 has no name, and the constructor must throw NullPointerException instead of keeping
     * a missing status.
     */
    @Test(expected = NullPointerException.class)
    public void missingStatusIsRefused() {
        new BackendResponse(0, 5L);
    }
}
