/*
 * Builds an ActionClickListener from the same owner, payload and kind, and passes every click
 * straight to it, so all the behaviour lives in that class.
 */
package listeners;

import android.view.View;

import app.listeners.ActionClickListener;

/**
 * The home capture-up panel's click listener: an app.listeners.ActionClickListener of the same
 * kind; kind 12 (HomeFragment, CaptureUpResponse) refuses the new order value.
 */
public final class ViewClickListener implements View.OnClickListener {
    private final ActionClickListener listener;

    public ViewClickListener(Object owner, Object payload, int kind) {
        this.listener = new ActionClickListener(owner, payload, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
