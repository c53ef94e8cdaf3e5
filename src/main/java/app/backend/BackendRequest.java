/*
 * Immutable value holding a batch of events plus a byte array of extras, read through the getters
 * of AbstractBackendRequest. Equality and hashing treat extras by content, so two requests with
 * equal events and byte-for-byte equal extras are equal and hash alike, whichever subclass the
 * other side is.
 */
package app.backend;

import events.Event;

import java.util.Arrays;

import text.HtmlBuilder;

public final class BackendRequest extends AbstractBackendRequest {

    public final Iterable<Event> events;
    public final byte[] extras;

    @Override
    public final String toString() {
        return HtmlBuilder.builderOf("BackendRequest{events=").append(this.events).append(", extras=").append(Arrays.toString(this.extras)).append("}").toString();
    }

    public BackendRequest(Iterable events, byte[] extras, BackendRequestMarker marker) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public final Iterable<Event> getEvents() {
        return this.events;
    }

    @Override
    public final byte[] getExtras() {
        return this.extras;
    }

    /**
     * Events are compared with their own equals, so events must not be null; extras are compared
     * element by element, and two null arrays count as equal.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else if (other instanceof AbstractBackendRequest) {
            AbstractBackendRequest request = (AbstractBackendRequest) other;
            if (this.events.equals(request.getEvents())) {
                byte[] otherExtras;
                if (request instanceof BackendRequest) {
                    otherExtras = ((BackendRequest)request).extras;
                } else {
                    otherExtras = request.getExtras();
                }

                if (Arrays.equals(this.extras, otherExtras)) {
                    return result;
                }
            }

            result = false;
            return result;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the events hash with the content hash of extras using 1000003 in int arithmetic
        // that may overflow; a null extras array adds 0.
        return (this.events.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.extras);
    }
}
