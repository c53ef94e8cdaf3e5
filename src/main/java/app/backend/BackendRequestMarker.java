package app.backend;

/** Marks the BackendRequest constructor; it carries nothing and is not stored. */
public final class BackendRequestMarker {
}
