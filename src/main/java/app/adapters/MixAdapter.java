package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.List;

import callbacks.BinaryCallback;
import callbacks.UnaryCallback;
import results.NoValue;

public final class MixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewModeListener {

    public final boolean compact;
    public final List<Mix> mixes;

    public ViewMode displayMode;

    public final BinaryCallback<Mix, Integer, NoValue> onMixClick;
    public final UnaryCallback<Product, NoValue> onProductClick;
    public final UnaryCallback<Product, NoValue> onProductLongClick;
    public final RecyclerView.RecycledViewPool viewPool;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        androidx.fragment.app.h0_2 binding = androidx.fragment.app.h0_2.k(LayoutInflater.from(parent.getContext()), parent);

        // In compact mode each row gets a third of the parent's measured width, rounded down: 1000
        // px gives 333. Otherwise null is passed.
        Integer fixedWidth = this.compact ? parent.getMeasuredWidth() / 3 : null;

        MixViewHolder mixViewHolder = new MixViewHolder(binding, fixedWidth);

        RecyclerView recyclerView = (RecyclerView) mixViewHolder.binding.d;
        new androidx.recyclerview.widget.u_2().a(recyclerView);

        return mixViewHolder;
    }

    @Override
    public void onViewModeChanged(ViewMode newDisplayMode) {
        // Only stored; rows already bound pick up the new mode on their next bind.
        this.displayMode = newDisplayMode;
    }

    @Override
    public int getItemCount() {
        return this.mixes.size();
    }

    /**
     * RecyclerView uses this only when stable ids are enabled; mix ids must then be unique.
     */
    @Override
    public long getItemId(int position) {
        return this.mixes.get(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Mix mix = this.mixes.get(position);
        if (holder instanceof MixViewHolder) {
            ((MixViewHolder) holder).bind(mix, this.viewPool, this.displayMode, this.onMixClick, this.onProductClick, this.onProductLongClick);
        }
    }

    public MixAdapter(List<Mix> mixes, ViewMode displayMode, Category category, BinaryCallback<? super Mix, ? super Integer, NoValue> onMixClick, UnaryCallback<? super Product, NoValue> onProductClick, UnaryCallback<? super Product, NoValue> onProductLongClick) {
        // Same as the full constructor with compact set to false.
        this(mixes, displayMode, category, onMixClick, onProductClick, onProductLongClick, false);
    }

    public MixAdapter(List<Mix> mixes, ViewMode displayMode, Category category, BinaryCallback<? super Mix, ? super Integer, NoValue> onMixClick, UnaryCallback<? super Product, NoValue> onProductClick, UnaryCallback<? super Product, NoValue> onProductLongClick, boolean compact) {
        this.mixes = mixes;
        this.displayMode = displayMode;
        this.onMixClick = (BinaryCallback) onMixClick;
        this.onProductClick = (UnaryCallback) onProductClick;
        this.onProductLongClick = (UnaryCallback) onProductLongClick;
        this.compact = compact;
        // One pool per adapter, passed to every row's bind.
        this.viewPool = new RecyclerView.RecycledViewPool();
    }
}
