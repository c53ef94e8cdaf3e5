/*
 * Keeps one flipbook page's OfferBannerBinding; its root must be a PhotoView, into which
 * FlipbookAdapter loads the page image.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import views.OfferBannerBinding;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {

    public final OfferBannerBinding binding;

    public PhotoViewHolder(OfferBannerBinding binding) {
        super((PhotoView) binding.root);
        this.binding = binding;
    }
}
