package home.model;

import kotlin.jvm.functions.Function0;

import viewmodels.ResponseCallback;

/** {@link ResponseCallback} under the name the charge-change buttons use. */
public final class AcceptOrderCallback extends ResponseCallback {
    public AcceptOrderCallback(Function0 action) {
        super(action);
    }
}
