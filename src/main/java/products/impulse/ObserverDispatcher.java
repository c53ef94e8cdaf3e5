/*
 * A single LiveData observer whose kind, fixed at construction, picks one of two reactions. Kind 0
 * treats the owner as a HomeFragment and the value as a CaptureUpResponse: when its status is
 * "pending", it reveals the capture-up views, fills the order number and value text, and wires
 * both buttons. Any other kind treats the owner as a ProductFragment and the value as a ViewMode:
 * it switches the product list between a three-column grid and a linear list and tells the
 * adapter. A mismatched owner type makes the cast throw ClassCastException.
 */
package products.impulse;

import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.App;
import app.adapters.ActionClickListener;
import app.adapters.ViewMode;
import app.adapters.ViewModeListener;

import com.caltanor.core.api.responses.CaptureUpResponse;

import databinding.HomeBinding;

import listeners.ViewClickListener;

import caltanor.fgl.com.queiroz.R;

import text.HtmlBuilder;

import utils.AppUtils;

import layouts.ProductListBinding;

public final class ObserverDispatcher implements androidx.lifecycle.Observer {
    /**
     * Selects the branch in onChanged: 0 for capture-up handling, any other value for view-mode
     * handling.
     */
    public final int kind;
    /**
     * Cast to HomeFragment or ProductFragment depending on kind, so kind and owner must agree.
     */
    public final ProductFragmentBase fragment;

    public ObserverDispatcher(ProductFragmentBase fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LinearLayoutManager linearLayoutManager;
        int kind = this.kind;
        ViewModeListener viewModeListener = null;
        ProductFragmentBase owner = this.fragment;
        switch (kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) owner;
                int homeClassInit = HomeFragment.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                CaptureUpResponse captureUpResponse = (CaptureUpResponse) obj;
                // A null response or any status other than "pending" leaves the views untouched;
                // they are not hidden here.
                if (captureUpResponse != null && kotlin.jvm.internal.Intrinsics.areEqual(captureUpResponse.getStatus(), "pending")) {
                    // Each step re-reads homeFragment.binding. If it is null at any point, an
                    // UninitializedPropertyAccessException for "binding" is thrown and the later
                    // steps do not run.
                    HomeBinding homeBinding = homeFragment.binding;
                    if (homeBinding != null) {
                        View captureUpContainer = homeBinding.captureUpContainer;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(captureUpContainer, "binding.captureUpContainer");
                        // Visibility 0 is View.VISIBLE; both the captureUp and pixAndCaptureUp
                        // containers are shown.
                        captureUpContainer.setVisibility(0);
                        HomeBinding homeBinding2 = homeFragment.binding;
                        if (homeBinding2 != null) {
                            View pixAndCaptureUpContainer = homeBinding2.pixAndCaptureUpContainer;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pixAndCaptureUpContainer, "binding.pixAndCaptureUpContainer");
                            pixAndCaptureUpContainer.setVisibility(0);
                            HomeBinding homeBinding3 = homeFragment.binding;
                            if (homeBinding3 != null) {
                                // The order number comes from the stored LAST_ORDER_NUMBER_V2
                                // preference and is rendered as bold HTML text.
                                homeBinding3.orderNumberText.setText(Html.fromHtml(HtmlBuilder.start("<b>Pedido N\u00ba ").append(App.contextProvider.getPreferences().getString("LAST_ORDER_NUMBER_V2")).append("<b>").toString()));
                                HomeBinding homeBinding4 = homeFragment.binding;
                                if (homeBinding4 != null) {
                                    // The order value is formatted as currency by AppUtils,
                                    // wrapped in bold tags, and inserted into the capture_up_price
                                    // string resource before HTML parsing.
                                    homeBinding4.captureUpPriceText.setText(Html.fromHtml(homeFragment.getString(R.string.capture_up_price, HtmlBuilder.start("<b>").append((Object) AppUtils.formatCurrency(Double.valueOf(captureUpResponse.getOrderValue()))).append("</b>").toString())));
                                    HomeBinding homeBinding5 = homeFragment.binding;
                                    if (homeBinding5 != null) {
                                        // Both button listeners are built from the fragment, this
                                        // response and the code 12.
                                        homeBinding5.captureUpPrimaryButton.setOnClickListener(new ViewClickListener(homeFragment, captureUpResponse, 12));
                                        HomeBinding homeBinding6 = homeFragment.binding;
                                        if (homeBinding6 != null) {
                                            homeBinding6.captureUpSecondaryButton.setOnClickListener(new ActionClickListener(homeFragment, captureUpResponse, 12));
                                            return;
                                        } else {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached when the response is null or not pending.
                return;
            default:
                // View-mode branch: the observed value is a ViewMode, and the owner must be a
                // ProductFragment.
                ProductFragment productFragment = (ProductFragment) owner;
                ViewMode viewMode = (ViewMode) obj;
                int productClassInit = ProductFragment.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productFragment, "this$0");
                androidx.fragment.app.FragmentActivity hostActivity = productFragment.getHostActivity();
                // Without a host activity, the layout manager is left unchanged, but the adapter
                // is still notified below.
                if (hostActivity != null) {
                    ProductListBinding binding = productFragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = (RecyclerView) binding.productList;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewMode, "displayMode");
                    if (viewMode == ViewMode.GRID) {
                        // GRID uses a GridLayoutManager with 3 spans; every other mode uses a
                        // vertical LinearLayoutManager.
                        linearLayoutManager = new GridLayoutManager(hostActivity, 3);
                    } else {
                        linearLayoutManager = new LinearLayoutManager(hostActivity);
                    }
                    // A new layout manager instance is installed on every change, even when the
                    // mode is unchanged.
                    recyclerView.setLayoutManager(linearLayoutManager);
                }
                ProductListBinding binding2 = productFragment.binding;
                if (binding2 != null) {
                    RecyclerView.Adapter adapter = ((RecyclerView) binding2.productList).getAdapter();
                    // Only adapters that implement ViewModeListener are told of the new mode;
                    // other adapters are left alone.
                    if (adapter instanceof ViewModeListener) {
                        viewModeListener = (ViewModeListener) adapter;
                    }
                    if (viewModeListener != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewMode, "displayMode");
                        viewModeListener.onViewModeChanged(viewMode);
                        return;
                    }
                    return;
                }
                // A null binding at this point throws, whether or not the host activity was
                // present.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
