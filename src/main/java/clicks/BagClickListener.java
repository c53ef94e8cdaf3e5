/*
 * Adapts ActionClickListener to View.OnClickListener: the constructor builds one
 * ActionClickListener from owner, payload and kind, and each click forwards the same view to it.
 */
package clicks;

import android.view.View;

import app.listeners.ActionClickListener;

/**
 * The bag list's click listener: an app.listeners.ActionClickListener of the same kind; kind 3
 * (CustomBag, holder) selects the tapped bag, or clears it when it was selected.
 */
public final class BagClickListener implements View.OnClickListener {
    private final ActionClickListener listener;

    public BagClickListener(Object owner, Object payload, int kind) {
        this.listener = new ActionClickListener(owner, payload, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
