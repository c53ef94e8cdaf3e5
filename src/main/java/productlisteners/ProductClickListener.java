/*
 * Builds an ActionClickListener from the same owner, payload and kind, and forwards every click
 * and its view to it. The View.OnClickListener itself adds no behaviour.
 */
package productlisteners;

import android.view.View;

import app.listeners.ActionClickListener;

/**
 * The club offer cards' click listener: an app.listeners.ActionClickListener of the same kind;
 * kind 5 reports the tapped card's product.
 */
public final class ProductClickListener implements View.OnClickListener {
    private final ActionClickListener listener;

    public ProductClickListener(Object owner, Object payload, int kind) {
        this.listener = new ActionClickListener(owner, payload, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
