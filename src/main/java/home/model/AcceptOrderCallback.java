/*
 * A ResponseCallback that passes the given no-argument action to its parent's constructor and adds
 * nothing else.
 */
package home.model;

import kotlin.jvm.functions.Function0;

import viewmodels.ResponseCallback;

/** The {@link ResponseCallback} of the charge-change buttons. */
public final class AcceptOrderCallback extends ResponseCallback {
    public AcceptOrderCallback(Function0 action) {
        super(action);
    }
}
