package app.crm;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nd.PaginationListener;

/** The offers list's paging: OffersPaginationListener's work, under the name the offers list uses. */
public final class OffersPageListener extends PaginationListener {
    private final OffersPaginationListener pages;

    public OffersPageListener(ClubOffersFragment fragment, RecyclerView.LayoutManager layoutManager) {
        super((GridLayoutManager) layoutManager);
        this.pages = new OffersPaginationListener(fragment, layoutManager);
    }

    @Override
    public void onLoadMore(int position) {
        pages.onLoadMore(position);
    }
}
