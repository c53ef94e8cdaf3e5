/*
 * LiveData observer whose type picks one of three screens. Type 0 refreshes the order detail item
 * list, type 1 applies a list or grid view mode on the home screen, and any other value shows and
 * fills the category products list. target must be the class that the chosen branch casts to,
 * otherwise onChanged throws ClassCastException. Every binding access reads the field again and
 * throws if the binding is unset, so emissions must arrive only while the view binding exists.
 */
package orders.ui;

import app.adapters.MixAdapter;
import app.adapters.OrderDetailAdapter;
import app.adapters.ViewMode;
import app.adapters.ViewModeListener;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.activities.OrderDetailActivity;
import com.caltanor.core.products.model.Category;

import databinding.HomeBinding;
import databinding.OrderDetailBinding;

import utils.AppUtils;

import products.impulse.AddProductAction;
import home.CategoryProductsFragment;
import products.impulse.GridSpanSizeLookup;
import products.impulse.HomeFragment;
import products.impulse.MixItemClickAction;
import products.impulse.RemoveProductAction;

import java.util.List;

import caltanor.fgl.com.queiroz.R;

import views.CategoryProductsBinding;

public final class OrderDetailObserver implements androidx.lifecycle.Observer {
    /**
     * Chooses the branch in onChanged. It is fixed at construction.
     */
    public final int type;
    /**
     * The screen to update: OrderDetailActivity for type 0, HomeFragment for type 1, and
     * CategoryProductsFragment for anything else.
     */
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        ViewModeListener listener = null;
        switch (type) {
            // Order detail branch: the emitted value is the list of order items.
            case 0: {
                OrderDetailActivity activity = (OrderDetailActivity) target;
                List items = (List) value;
                int tag = OrderDetailActivity.J;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                OrderDetailBinding binding = activity.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE. The loading view is hidden on every emission, whether the list
                // is empty or not.
                binding.loadingView.setVisibility(8);
                OrderDetailBinding binding1 = activity.binding;
                if (binding1 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The adapter is created only when the RecyclerView has none, and it wraps this
                // first list. Later emissions do not pass their list to it; they only call
                // notifyDataSetChanged on the existing adapter.
                if (binding1.orderItemsRecyclerView.getAdapter() == null) {
                    OrderDetailBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = binding2.orderItemsRecyclerView;
                    // Throws NullPointerException if the first emitted list is null.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(items, "orderItems");
                    recyclerView.setAdapter(new OrderDetailAdapter(items));
                }
                OrderDetailBinding binding2 = activity.binding;
                if (binding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = binding2.orderItemsRecyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // An empty list keeps the list view as it is and also shows the
                // naoPossivelRecuperar string as a short toast (duration 0, Toast.LENGTH_SHORT).
                // Any toast held in AppUtils.currentToast is cancelled first.
                if (items.isEmpty()) {
                    Toast previous = AppUtils.currentToast;
                    if (previous != null) {
                        previous.cancel();
                    }
                    AppUtils.currentToast = null;
                    Toast toast = Toast.makeText(activity, activity.getString(R.string.naoPossivelRecuperar), 0);
                    AppUtils.currentToast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                }
                return;
            }
            // Home branch: the emitted value is the ViewMode to apply.
            case 1: {
                HomeFragment fragment = (HomeFragment) target;
                ViewMode viewMode = (ViewMode) value;
                int tag = HomeFragment.t0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The layout manager is replaced only when getActivity() is non-null. The adapter
                // notification below runs either way.
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    HomeBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = binding.recyclerView;
                    // A null view mode throws NullPointerException here, before any layout manager
                    // is built.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewMode, "displayMode");
                    LinearLayoutManager layoutManager;
                    // GRID uses a three-column GridLayoutManager, and GridSpanSizeLookup decides
                    // how many columns each item takes. Any other mode gets a plain vertical
                    // LinearLayoutManager. GridLayoutManager extends LinearLayoutManager, so both
                    // fit the same variable.
                    if (viewMode == ViewMode.GRID) {
                        GridLayoutManager gridManager = new GridLayoutManager(activity, 3);
                        layoutManager = gridManager;
                        gridManager.setSpanSizeLookup(new GridSpanSizeLookup(fragment));
                    } else {
                        layoutManager = new LinearLayoutManager(activity);
                    }
                    recyclerView.setLayoutManager(layoutManager);
                }
                HomeBinding binding = fragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
                // Only an adapter that implements ViewModeListener is told about the new mode. Any
                // other adapter, or no adapter at all, leaves listener null and nothing more
                // happens.
                if (adapter instanceof ViewModeListener) {
                    listener = (ViewModeListener) adapter;
                }
                if (listener != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewMode, "displayMode");
                    listener.onViewModeChanged(viewMode);
                }
                return;
            }
            // Category products branch: the emitted value is the list of products for the selected
            // category.
            default: {
                CategoryProductsFragment fragment = (CategoryProductsFragment) target;
                List items = (List) value;
                int tag = CategoryProductsFragment.r0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An empty list hides the products list (8, View.GONE) and shows emptyText (0,
                // View.VISIBLE). A non-empty list does the opposite.
                if (items.isEmpty()) {
                    CategoryProductsBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View productsRecyclerView = (RecyclerView) binding.productsRecyclerView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productsRecyclerView, "binding.productsRecyclerView");
                    productsRecyclerView.setVisibility(8);
                    CategoryProductsBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding1.emptyText).setVisibility(0);
                } else {
                    CategoryProductsBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View productsRecyclerView = (RecyclerView) binding.productsRecyclerView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productsRecyclerView, "binding.productsRecyclerView");
                    productsRecyclerView.setVisibility(0);
                    CategoryProductsBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding1.emptyText).setVisibility(8);
                    CategoryProductsBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // If an adapter already exists, only notifyDataSetChanged runs and the new
                    // list is not handed to it. Only the first non-empty emission builds a
                    // MixAdapter from its list.
                    if (((RecyclerView) binding2.productsRecyclerView).getAdapter() != null) {
                        CategoryProductsBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.Adapter adapter = ((RecyclerView) binding3.productsRecyclerView).getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // The view model must already hold a selected category and a view mode.
                        // checkNotNull throws NullPointerException if either LiveData value is
                        // null.
                        Object categoryValue = fragment.getViewModel().getSelectedCategory().getValue();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(categoryValue);
                        Category category = (Category) categoryValue;
                        Object viewModeValue = fragment.getViewModel().getViewMode().getValue();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(viewModeValue);
                        ViewMode viewMode = (ViewMode) viewModeValue;
                        // Each of the three item callbacks is built around this fragment and
                        // handed to the adapter.
                        MixItemClickAction mixClickAction = new MixItemClickAction(fragment);
                        AddProductAction addAction = new AddProductAction(fragment);
                        RemoveProductAction removeAction = new RemoveProductAction(fragment);
                        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new MixAdapter(items, viewMode, category, mixClickAction, addAction, removeAction);
                        // setHasStableIds has to be called before the adapter is attached, because
                        // RecyclerView rejects the change once the adapter has observers. That is
                        // why it comes before setAdapter.
                        adapter.setHasStableIds(true);
                        CategoryProductsBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) binding3.productsRecyclerView).setAdapter(adapter);
                    }
                }
                return;
            }
        }
    }

    /**
     * The arguments come as target then type, the reverse of the field order.
     */
    public OrderDetailObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
