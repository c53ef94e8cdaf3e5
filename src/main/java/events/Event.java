package events;

/** An event queued for the transport backend; BackendRequest carries these without looking inside. */
public abstract class Event {
}
