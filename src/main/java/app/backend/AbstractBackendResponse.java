/*
 * Read-only contract: subclasses decide where the status and the wait time come from.
 */
package app.backend;

/**
 * The transport backend's answer: a status (see json.JsonUtils.statusName; 0 stands for none) and
 * how long to wait before the next request.
 */
public abstract class AbstractBackendResponse {
    public abstract int getStatus();

    public abstract long getNextRequestWaitMillis();
}
