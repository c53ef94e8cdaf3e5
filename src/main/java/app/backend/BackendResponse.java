/*
 * Immutable value pairing a non-zero status code with the wait in milliseconds before the next
 * request. Status comparison, hashing and printing go through StatusCodes and JsonUtils, and
 * toString labels the wait as nextRequestWaitMillis.
 */
package app.backend;

import json.JsonUtils;

import status.StatusCodes;

import text.HtmlBuilder;

public final class BackendResponse extends AbstractBackendResponse {

    public final int status;
    public final long waitMillis;

    @Override
    public final String toString() {
        return HtmlBuilder.builderOf("BackendResponse{status=").append(JsonUtils.statusName(this.status)).append(", nextRequestWaitMillis=").append(this.waitMillis).append("}").toString();
    }

    public BackendResponse(int status, long waitMillis) {
        // a status of 0 stands for a missing value
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.waitMillis = waitMillis;
    }

    @Override
    public final long getNextRequestWaitMillis() {
        return this.waitMillis;
    }

    @Override
    public final int getStatus() {
        return this.status;
    }

    /**
     * Equal to any AbstractBackendResponse whose status StatusCodes.same accepts and whose
     * next-request wait is exactly the same.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        } else if (other instanceof AbstractBackendResponse) {
            AbstractBackendResponse response = (AbstractBackendResponse) other;
            if (StatusCodes.same(this.status, response.getStatus()) && this.waitMillis == response.getNextRequestWaitMillis()) {
                return result;
            }

            result = false;
            return result;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The long wait is folded into an int by xoring its high and low 32-bit halves; for
        // example 5000 ms has zero high bits and folds to 5000, which is then xored into the mixed
        // status hash.
        long wait = this.waitMillis;
        return (((StatusCodes.hashOf(this.status) ^ 1000003) * 1000003) ^ (int)(wait ^ wait >>> 32));
    }
}
