/*
 * Subclasses supply both the events and the extras. Nothing here fixes the iteration order or
 * whether the extras may be null.
 */
package app.backend;

import events.Event;

/** A batch of events sent to the transport backend, with extra bytes the backend may use. */
public abstract class AbstractBackendRequest {
    public abstract Iterable<Event> getEvents();

    public abstract byte[] getExtras();
}
