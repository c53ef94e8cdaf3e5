/*
 * A no-argument Kotlin function written in Java: super(0) gives the Lambda its arity, and invoke
 * returns Unit.INSTANCE as Function0 requires. Both fields are set once by the constructor.
 */
package com.caltanor.core.activities;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The OK of the order-error alert: opens the screen the error sends the customer back to, when
 * there is one, and leaves the finalization screen.
 */
public final class AlertRedirectAction extends Lambda<Unit> implements Function0<Unit> {
    public final Intent intent;
    public final OrderFinalizationActivity activity;

    public AlertRedirectAction(Intent intent, OrderFinalizationActivity activity) {
        super(0);
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // A null intent does nothing at all: no screen is started and the finalization screen
        // stays open.
        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
