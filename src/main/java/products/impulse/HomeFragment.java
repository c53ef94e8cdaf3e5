/*
 * Inflates the home layout, gathers its views into one HomeBinding and, once the view exists,
 * subscribes observers to the shared AcceptOrderModel for loading, banners, display mode, mixes,
 * order status and charge changes. The carousel turns through a single Runnable posted on the
 * pager: scheduleNextBanner cancels and reposts it, showNextBanner advances one page, and the page
 * change reschedules through BannerPageChangeCallback. onPause removes the pending turn, and
 * onResume restarts it only once banners are on the pager.
 */
package products.impulse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caltanor.core.enums.BannerKind;
import com.google.android.material.tabs.TabLayout;
import com.uzairiqbal.circulartimerview.CircularTimerView;

import caltanor.fgl.com.queiroz.R;
import databinding.HomeBinding;
import orders.ui.OrderDetailObserver;
import viewmodel.AcceptOrderModel;

/**
 * The store home: the banner carousel, the last order's Pix and charge-change panels, and the
 * product sections of every category. Its observers (HomeDataObserver, HomeLoadingObserver,
 * ObserverDispatcher, OrderDetailObserver) fill the views from the shared view model.
 */
public final class HomeFragment extends ProductFragmentBase {
    public static final int TAG = 0;
    public static final int CLASS_INIT = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int t0 = 0;

    /** How long a banner stays before the carousel moves on. */
    static final long BANNER_TURN_MILLIS = 5000;

    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * is created.
     */
    public HomeBinding binding;

    /**
     * The same Runnable instance is kept for the fragment's life because removeCallbacks cancels
     * only a post of that same object.
     */
    private final Runnable nextBanner = this::showNextBanner;

    /** Banner kinds to BannerClickAction's cases: 1 opens a flipbook, 2 the banner dialog. */
    public static final class a {
        /**
         * Indexed by BannerKind ordinal. Kinds not set in the static block keep Java's default 0,
         * which matches neither case.
         */
        public static final int[] $SwitchMap$com$caltanor$core$enums$BannerKind = new int[BannerKind.values().length];

        static {
            $SwitchMap$com$caltanor$core$enums$BannerKind[BannerKind.FLIPBOOK.ordinal()] = 1;
            $SwitchMap$com$caltanor$core$enums$BannerKind[BannerKind.POPUP.ordinal()] = 2;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_fragment, container, false);
        // The view-mode observer lays out recyclerView and the sections observer fills
        // productsRecycler: both are the one product list.
        RecyclerView products = root.findViewById(R.id.productsRecycler);
        // The casts throw ClassCastException if the layout holds views of other types under these
        // ids.
        binding = new HomeBinding(root, products, products, root.findViewById(R.id.loadingOverlay),
                (ViewPager2) root.findViewById(R.id.bannerPager), (TabLayout) root.findViewById(R.id.tabLayout),
                root.findViewById(R.id.topContainer), root.findViewById(R.id.pixContainer),
                root.findViewById(R.id.pixAndCaptureUpContainer), root.findViewById(R.id.captureUpContainer),
                (CircularTimerView) root.findViewById(R.id.timer), (TextView) root.findViewById(R.id.timerText),
                (TextView) root.findViewById(R.id.orderNumberText), (TextView) root.findViewById(R.id.pixCodeText),
                (TextView) root.findViewById(R.id.captureUpPriceText), root.findViewById(R.id.pixCopyButton),
                root.findViewById(R.id.pixActionButton), root.findViewById(R.id.captureUpPrimaryButton),
                root.findViewById(R.id.captureUpSecondaryButton));
        binding.productsRecycler.setLayoutManager(new LinearLayoutManager(root.getContext()));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AcceptOrderModel model = getViewModel();
        LifecycleOwner owner = getViewLifecycleOwner();
        // The observers are tied to the view's lifecycle, so they stop with the view and are not
        // added twice when the view is recreated.
        model.getLoading().observe(owner, new HomeLoadingObserver(this, 0));
        model.getBanners().observe(owner, new HomeLoadingObserver(this, 1));
        model.getViewMode().observe(owner, new OrderDetailObserver(this, 1));
        model.getMixes().observe(owner, new HomeDataObserver(this, 0));
        // Reading statusLazy's value creates the order-status LiveData on first use.
        model.statusLazy.getValue().observe(owner, new HomeDataObserver(this, 1));
        model.getCaptureResponse().observe(owner, new ObserverDispatcher(this, 0));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending turn so the pager does not move while the screen is paused.
        binding.bannerPager.removeCallbacks(nextBanner);
    }

    @Override
    public void onResume() {
        super.onResume();
        // No adapter means no banners have been put on the pager yet, and refreshBanners starts
        // the turns when they are.
        if (binding.bannerPager.getAdapter() != null) {
            scheduleNextBanner();
        }
    }

    /** The view model the charge-change buttons read. */
    public AcceptOrderModel getAcceptOrderModel() {
        return getViewModel();
    }

    /** Shows the banners just put on the pager and starts turning them. */
    public void refreshBanners() {
        binding.topContainer.setVisibility(View.VISIBLE);
        scheduleNextBanner();
    }

    /** (Re)starts the wait before the next banner. */
    public void scheduleNextBanner() {
        // Removing first keeps at most one turn pending: a call 2 seconds into a wait puts the
        // next turn a full 5 seconds away again.
        binding.bannerPager.removeCallbacks(nextBanner);
        binding.bannerPager.postDelayed(nextBanner, BANNER_TURN_MILLIS);
    }

    private void showNextBanner() {
        RecyclerView.Adapter adapter = binding.bannerPager.getAdapter();
        // With fewer than two banners nothing moves and no later turn is posted. With 3 banners on
        // page 2, (2 + 1) % 3 = 0 goes back to the first.
        if (adapter != null && adapter.getItemCount() > 1) {
            binding.bannerPager.setCurrentItem((binding.bannerPager.getCurrentItem() + 1) % adapter.getItemCount());
        }
    }

    /** Redraws the tiles so they show the cart's new amounts. */
    @Override
    public void onCartChanged() {
        // notifyDataSetChanged rebinds every tile, since a cart change may touch any of them.
        // Nothing happens before an adapter is set.
        RecyclerView.Adapter adapter = binding.productsRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
