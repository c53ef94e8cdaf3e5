/*
 * One class serves both the mix row and the user chat bubble, with kind recording which layout the
 * two views came from; holders read the views through c and d and the root through j().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import caltanor.fgl.com.queiroz.R;

/**
 * Merged binding of two layouts that both hold two views, c and d:
 * kind 0, mix_recycler_item (c the page indicator, d the product list, also named products);
 * kind 2, chat_user_recyclerview_item (c the message, d its time).
 */
public final class MixBinding implements ViewBinding {
    public static final int KIND_MIX = 0;
    public static final int KIND_USER_CHAT = 2;

    public final View root;
    public final View c;
    public final View d;
    public final int kind;
    /**
     * Not final and set only when kind is KIND_MIX, so for a chat bubble it stays null.
     */
    public View products;

    public MixBinding(View root, View c, View d, int kind) {
        this.root = root;
        this.c = c;
        this.d = d;
        this.kind = kind;
        if (kind == KIND_MIX) {
            this.products = d;
        }
    }

    /** Inflates a mix row into parent's layout params, not attached. */
    public static MixBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // inflate always builds a mix row, so a chat binding must come from the constructor with
        // KIND_USER_CHAT. A missing id makes findViewById return null for that slot.
        View view = inflater.inflate(R.layout.mix_recycler_item, parent, false);
        return new MixBinding(view, view.findViewById(R.id.mixPagerIndicator), view.findViewById(R.id.mixProductsRecyclerView), KIND_MIX);
    }

    /** The root view, as the mix and chat holders read it. */
    public View j() {
        return root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
