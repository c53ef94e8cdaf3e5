package app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * MultiTypeAdapter under the name the home's banner pager gives it: (banners, onBannerClick, 0)
 * shows one banner per page.
 */
public final class ViewPagerBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final MultiTypeAdapter adapter;

    public ViewPagerBannerAdapter(List items, Function1 listener, int viewType) {
        this.adapter = new MultiTypeAdapter(items, listener, viewType);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }
}
