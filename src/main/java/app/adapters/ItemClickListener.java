/*
 * Builds one ActionClickListener when constructed and forwards every click to it unchanged.
 * Target, argument and kind are fixed for the listener's lifetime, so a row bound to a new item
 * needs a new listener.
 */
package app.adapters;

import android.view.View;

/**
 * Click listener of the flipbook, main menu, missing item and payment group rows: hands the tap to
 * an ActionClickListener of (holder, item, kind), kind picking the holder callback that gets the
 * tapped item.
 */
public final class ItemClickListener implements View.OnClickListener {
    private final ActionClickListener listener;

    public ItemClickListener(Object target, Object argument, int kind) {
        this.listener = new ActionClickListener(target, argument, kind);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
