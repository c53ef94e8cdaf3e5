/*
 * Lists mixes as horizontal paged rows, one MixViewHolder per mix. onCreateViewHolder inflates
 * each row, fixes its width in compact mode and attaches a pager snap to the row's inner list;
 * onBindViewHolder hands the mix, the shared view pool, the current display mode and the three
 * click callbacks to MixViewHolder.bind. The display mode is held here and replaced through the
 * ViewModeListener hook, so a new mode only reaches rows when they are bound again.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import databinding.MixBinding;

public final class MixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewModeListener {

    public final boolean compact;
    public final List<Mix> mixes;

    /**
     * Written by onViewModeChanged without any notify call, so rows already on screen keep the old
     * mode until RecyclerView rebinds them.
     */
    public ViewMode displayMode;

    public final Function2<Mix, Integer, Unit> onMixClick;
    public final Function1<Product, Unit> onProductClick;
    public final Function1<Product, Unit> onProductLongClick;
    /**
     * One pool per adapter, handed to every row on bind so the rows' inner lists can share
     * recycled item views.
     */
    public final RecyclerView.RecycledViewPool viewPool;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MixBinding binding = MixBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

        // In compact mode each row is a third of the parent's measured width, using integer
        // division, for example 1080 px gives 360 and 1000 gives 333; a parent not yet measured
        // gives 0. Otherwise null is passed and no width is fixed.
        Integer fixedWidth = this.compact ? parent.getMeasuredWidth() / 3 : null;

        MixViewHolder mixViewHolder = new MixViewHolder(binding, fixedWidth);

        RecyclerView recyclerView = (RecyclerView) mixViewHolder.binding.d;
        // A new snap helper per created row makes flings on the inner list settle on one item; it
        // is attached once here rather than on bind, because attaching a second fling listener to
        // the same list throws IllegalStateException.
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);

        return mixViewHolder;
    }

    @Override
    public void onViewModeChanged(ViewMode newDisplayMode) {
        this.displayMode = newDisplayMode;
    }

    @Override
    public int getItemCount() {
        return this.mixes.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the mix's own id; RecyclerView reads these ids only when stable ids are turned on
        // for the adapter.
        return this.mixes.get(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The mix is fetched before the type check, and only MixViewHolder rows are bound;
        // onCreateViewHolder creates no other kind.
        Mix mix = this.mixes.get(position);
        if (holder instanceof MixViewHolder) {
            ((MixViewHolder) holder).bind(mix, this.viewPool, this.displayMode, this.onMixClick, this.onProductClick, this.onProductLongClick);
        }
    }

    public MixAdapter(List<Mix> mixes, ViewMode displayMode, Category category, Function2<? super Mix, ? super Integer, Unit> onMixClick, Function1<? super Product, Unit> onProductClick, Function1<? super Product, Unit> onProductLongClick) {
        // Delegates with compact set to false, so rows keep their layout width.
        this(mixes, displayMode, category, onMixClick, onProductClick, onProductLongClick, false);
    }

    public MixAdapter(List<Mix> mixes, ViewMode displayMode, Category category, Function2<? super Mix, ? super Integer, Unit> onMixClick, Function1<? super Product, Unit> onProductClick, Function1<? super Product, Unit> onProductLongClick, boolean compact) {
        this.mixes = mixes;
        this.displayMode = displayMode;
        this.onMixClick = (Function2) onMixClick;
        this.onProductClick = (Function1) onProductClick;
        this.onProductLongClick = (Function1) onProductLongClick;
        this.compact = compact;
        // The shared pool is created here, so it lives as long as this adapter.
        this.viewPool = new RecyclerView.RecycledViewPool();
    }
}
