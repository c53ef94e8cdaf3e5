/*
 * Compares and hashes statuses as plain ints. Equal statuses always give equal hashes because the
 * hash is the status itself.
 */
package status;

/** Equality and hashing of the backend response statuses (see json.JsonUtils.statusName). */
public final class StatusCodes {

    private StatusCodes() {
    }

    public static boolean same(int a, int b) {
        return a == b;
    }

    public static int hashOf(int status) {
        return status;
    }
}
