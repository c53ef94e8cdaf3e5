/*
 * One binding class serves several small layouts: the constructor takes four generic views and
 * stores them in the named fields of the layout that kind selects. Fields of other layouts stay
 * null, and an unknown kind sets only root and kind. Readers must check kind before trusting any
 * named field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import per.wsj.library.AndRatingBar;

/**
 * Merged binding of layouts that hold four views, a to d, chosen by kind:
 * 6, club_offers_fragment (activityIndicator, emptyTextView, loadingOffersIndicator, offersRecyclerView);
 * 9, scale_rating_view_pager_item (orderNumberTextView, questionTextView, ratingBar, titleTextView).
 * recyclerView (the saved cards screen) and scrollView and acceptButton (the terms screen) belong to
 * layouts whose screens fill them themselves.
 */
public final class ScrollDialogBinding implements ViewBinding {
    public static final int KIND_CLUB_OFFERS = 6;
    public static final int KIND_SCALE_RATING = 9;
    /** The terms sheet: a is its scroll view, b its accept button. */
    public static final int KIND_TERMS = 10;

    public View root;
    public int kind;

    public View activityIndicator;
    public View emptyTextView;
    public View loadingOffersIndicator;
    public View offersRecyclerView;

    public View orderNumberTextView;
    public TextView questionTextView;
    public AndRatingBar ratingBar;
    public View titleTextView;

    public View recyclerView;
    public View scrollView;
    public View acceptButton;

    public ScrollDialogBinding(View root, View a, View b, View c, View d, int kind) {
        this.root = root;
        this.kind = kind;
        switch (kind) {
            case KIND_CLUB_OFFERS:
                this.activityIndicator = a;
                this.emptyTextView = b;
                this.loadingOffersIndicator = c;
                this.offersRecyclerView = d;
                break;
            case KIND_SCALE_RATING:
                this.orderNumberTextView = a;
                // The scale-rating case casts b and c, so views of other types passed with kind 9
                // throw ClassCastException.
                this.questionTextView = (TextView) b;
                this.ratingBar = (AndRatingBar) c;
                this.titleTextView = d;
                break;
            case KIND_TERMS:
                // The terms case uses only a and b, ignores c and d, and no case here sets
                // recyclerView.
                this.scrollView = a;
                this.acceptButton = b;
                break;
            default:
                break;
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
