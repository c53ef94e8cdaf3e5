/*
 * Shows a list of image URLs as zoomable pages. Each row inflates flipbook_view_pager_item, whose
 * root is a PhotoView wrapped in a PhotoViewHolder, and binding loads the URL at that position
 * into it with Glide. The list is held by reference, and getItemCount reads its current size.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;
import java.util.Objects;

import caltanor.fgl.com.queiroz.R;

import kotlin.jvm.internal.Intrinsics;
import views.OfferBannerBinding;
import application.App;

public final class FlipbookAdapter extends RecyclerView.Adapter {

    public final List<String> imageUrls;

    public FlipbookAdapter(List<String> items) {
        this.imageUrls = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.flipbook_view_pager_item, parent, false);
        // Throws NullPointerException with the message rootView if inflation gave no view; the
        // next cast also needs the root itself to be a PhotoView.
        Objects.requireNonNull(view, "rootView");
        final PhotoView photoView = (PhotoView) view;
        final OfferBannerBinding binding = new OfferBannerBinding(photoView, photoView, 14);
        return new PhotoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        final String imageUrl = imageUrls.get(position);

        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        // Glide is started with the context from App.contextProvider, so the request is not scoped
        // to the holder's own view.
        final Context context = App.contextProvider.getContext();

        Glide.with(context)
                .load(imageUrl)
                .into((PhotoView) viewHolder.binding.content);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }
}
