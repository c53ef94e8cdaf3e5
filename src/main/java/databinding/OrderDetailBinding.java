/*
 * Holds the order detail screen's views as passed in: a loading view, the items list, the timer
 * pair and the Pix panels, so observers and the timer can toggle and fill them without lookups.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of the order detail screen that its observers and timer fill. */
public final class OrderDetailBinding implements ViewBinding {
    public final View root;
    public final View loadingView;
    public final RecyclerView orderItemsRecyclerView;
    /**
     * timer and timerText are plain Views here, so any timer or text call needs a cast by the
     * caller; only orderItemsRecyclerView keeps its concrete type.
     */
    public final View timer;
    public final View timerText;
    public final View pixContainer;
    public final View pixHowToPayText;
    public final View copyCodeContainer;
    public final View paymentNotConcludedContainer;

    public OrderDetailBinding(View root, View loadingView, RecyclerView orderItemsRecyclerView, View timer,
            View timerText, View pixContainer, View pixHowToPayText, View copyCodeContainer,
            View paymentNotConcludedContainer) {
        this.root = root;
        this.loadingView = loadingView;
        this.orderItemsRecyclerView = orderItemsRecyclerView;
        this.timer = timer;
        this.timerText = timerText;
        this.pixContainer = pixContainer;
        this.pixHowToPayText = pixHowToPayText;
        this.copyCodeContainer = copyCodeContainer;
        this.paymentNotConcludedContainer = paymentNotConcludedContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
