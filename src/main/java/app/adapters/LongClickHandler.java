package app.adapters;

import android.view.View;

/**
 * ItemLongClickListener under the name the adapters give it: kind 0 drags a product tile, any
 * other kind reports a long-pressed list.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    private final ItemLongClickListener listener;

    public LongClickHandler(Object first, Object second, int kind) {
        this.listener = new ItemLongClickListener(first, second, kind);
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.onLongClick(view);
    }
}
