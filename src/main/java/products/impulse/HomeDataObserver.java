/*
 * Observes the home view model's LiveData for the fragment, and the constructor's kind picks one
 * of two jobs. Kind 0 turns the emitted list of mixes into section rows: sponsored, then
 * highlights, then one section per distinct section of the non-highlighted mixes. It then installs
 * a fresh ProductSectionAdapter wired to the mix, product and detail callbacks. Any other kind
 * takes an OrderShowResponse and shows or hides the Pix payment panel, starts its countdown, and
 * fills in the order number, timer label and code. Every view access goes through
 * HomeFragment.binding, which throws if the binding is not yet set.
 */
package products.impulse;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CheckoutClickListener;
import app.adapters.ProductSectionAdapter;
import app.adapters.ProductSectionItem;
import app.adapters.ViewMode;

import application.App;

import com.caltanor.core.model.OnlineBuy;
import com.caltanor.core.model.OrderShowResponse;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import common.CategoryCache;

import databinding.HomeBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import listeners.DeleteClickListener;

import caltanor.fgl.com.queiroz.R;

public final class HomeDataObserver implements androidx.lifecycle.Observer {
    /**
     * Fixed at construction: 0 selects the mixes handler, and every other value selects the order
     * response handler.
     */
    public final int kind;
    public final HomeFragment fragment;

    public HomeDataObserver(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                List currentMixes = (List) value;
                int tag = HomeFragment.TAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentMixes, "currentMixes");
                ArrayList items = new ArrayList();
                // The view mode must already be set; a null value throws before any row is built.
                Object viewModeValue = homeFragment.getViewModel().getViewMode().getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(viewModeValue);
                ViewMode viewMode = (ViewMode) viewModeValue;
                CategoryCache cache = CategoryCache.INSTANCE;
                // Cached categories supply each section's title and mixes; the emitted list only
                // decides which sections appear and in what order.
                Iterable categories = CategoryCache.categories;
                Objects.requireNonNull(Category.Companion);
                // The sponsored category uses id -5 and a localized title, and its rows are added
                // only if it reports mixes.
                Category sponsored = new Category(-5, null, App.ContextProvider.getContext().getString(R.string.sponsored), null, null,
                        false, null, 122, null);
                if (!sponsored.getMixes().isEmpty()) {
                    // Sponsored mixes become one header row plus a single row carrying the whole
                    // mix list, whereas the other sections below get one row per mix.
                    items.add(new ProductSectionItem(sponsored, null, null, 6));
                    items.add(new ProductSectionItem(null, null, sponsored.getMixes(), 3));
                }
                // Highlights use id -1 and a fixed title, and each of their mixes becomes its own
                // row after the header.
                Category highlights = new Category(-1, null, "Destaques", null, null, false, null, 122, null);
                if (!highlights.getMixes().isEmpty()) {
                    items.add(new ProductSectionItem(highlights, null, null, 6));
                    Iterable highlightMixes = highlights.getMixes();
                    ArrayList highlightItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(highlightMixes, 10));
                    for (Mix mix : (Iterable<Mix>) highlightMixes) {
                        highlightItems.add(new ProductSectionItem(null, mix, null, 5));
                    }
                    items.addAll(highlightItems);
                }
                // Mixes whose thumbnail product is not highlighted are grouped by section
                ArrayList regularMixes = new ArrayList();
                for (Object element : currentMixes) {
                    Product thumbProduct = ((Mix) element).getThumbProduct();
                    // A mix without a thumbnail product is kept here, but its section id becomes
                    // null below and so never matches a category.
                    if (thumbProduct == null || !thumbProduct.isHighlight()) {
                        regularMixes.add(element);
                    }
                }
                // Section ids follow the mixes' order, with null where a mix has no thumbnail
                // product.
                ArrayList sectionIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(regularMixes, 10));
                for (Mix mix : (ArrayList<Mix>) regularMixes) {
                    Product thumbProduct = mix.getThumbProduct();
                    sectionIds.add(thumbProduct == null ? null : Integer.valueOf(thumbProduct.getSectionId()));
                }
                // LinkedHashSet drops duplicates while keeping first-seen order, so ids [4, 2, 4,
                // null] become [4, 2, null] and each id yields at most one section.
                for (Object sectionIdValue : kotlin.collections.CollectionsKt.toList(new LinkedHashSet(sectionIds))) {
                    Integer sectionId = (Integer) sectionIdValue;
                    Category section = null;
                    // Linear search for the first cached category whose id equals the section id;
                    // a null id never matches.
                    for (Object categoryValue : categories) {
                        int id = ((Category) categoryValue).getId();
                        if (sectionId != null && id == sectionId.intValue()) {
                            section = (Category) categoryValue;
                            break;
                        }
                    }
                    // Ids with no matching cached category add nothing, so no header appears
                    // without its category.
                    if (section != null) {
                        items.add(new ProductSectionItem(section, null, null, 6));
                        // Rows come from the cached category's own mixes, not from the emitted
                        // list, so emitted mixes are never placed in rows directly.
                        Iterable sectionMixes = section.getMixes();
                        ArrayList sectionItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sectionMixes, 10));
                        for (Mix mix : (Iterable<Mix>) sectionMixes) {
                            sectionItems.add(new ProductSectionItem(null, mix, null, 5));
                        }
                        items.addAll(sectionItems);
                    }
                }
                // A new adapter replaces the old one on every emission. Mix taps open the detail
                // view, product taps add to the cart, and detail taps remove from the cart, as the
                // three callback classes do.
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new ProductSectionAdapter(items, viewMode,
                        new MixClickAction(homeFragment), new ProductClickAction(homeFragment), new ProductDetailAction(homeFragment));
                // Stable ids are set before setAdapter, because RecyclerView rejects this call
                // once the adapter has registered observers.
                adapter.setHasStableIds(true);
                HomeBinding recyclerBinding = homeFragment.binding;
                if (recyclerBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recyclerBinding.productsRecycler.setAdapter(adapter);
                return;
            }
            default: {
                HomeFragment homeFragment = this.fragment;
                OrderShowResponse response = (OrderShowResponse) value;
                int tag = HomeFragment.TAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                PaymentType paymentType = response.getPaymentType();
                // Only responses whose payment type's company equals the Pix value are handled; a
                // null payment type or any other company leaves every view unchanged.
                if (kotlin.jvm.internal.Intrinsics.areEqual(paymentType == null ? null : paymentType.getCompany(), "stone_pix")) {
                    // Status waiting shows the panel, while any other status hides pixContainer
                    // and leaves pixAndCaptureUpContainer as it was.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(response.getStatus(), "waiting")) {
                        HomeBinding pixBinding = homeFragment.binding;
                        if (pixBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View pixContainer = pixBinding.pixContainer;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pixContainer, "binding.pixContainer");
                        // Throughout this branch, visibility 0 is View.VISIBLE and 8 is View.GONE.
                        pixContainer.setVisibility(0);
                        HomeBinding captureUpBinding = homeFragment.binding;
                        if (captureUpBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View pixAndCaptureUpContainer = captureUpBinding.pixAndCaptureUpContainer;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pixAndCaptureUpContainer, "binding.pixAndCaptureUpContainer");
                        pixAndCaptureUpContainer.setVisibility(0);
                        OnlineBuy onlineBuy = response.getOnlineBuy();
                        double expiresIn;
                        Integer expiresInValue;
                        // expiresIn is in seconds; a missing online buy or a missing value counts
                        // as 0.
                        if (onlineBuy != null && (expiresInValue = onlineBuy.getExpiresIn()) != null) {
                            expiresIn = expiresInValue.intValue();
                        } else {
                            expiresIn = 0.0;
                        }
                        double secondsPerMinute = 60;
                        // Minutes are truncated to long when passed to the timer, so 150 seconds
                        // gives 2.5 and then 2.
                        double timerMinutes = expiresIn / secondsPerMinute;
                        HomeBinding strokeBinding = homeFragment.binding;
                        if (strokeBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        strokeBinding.timer.setStrokeWidthDimension(5.0F);
                        HomeBinding startBinding = homeFragment.binding;
                        if (startBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // PixTimerListener formats each tick as m:ss and hides pixContainer when
                        // the countdown ends.
                        startBinding.timer.setCircularTimerListener(new PixTimerListener(homeFragment), (long) timerMinutes);
                        HomeBinding runBinding = homeFragment.binding;
                        if (runBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The timer starts before the expiry check below, so an already expired
                        // payment starts the timer and then hides it.
                        runBinding.timer.startTimer();
                        OnlineBuy expiryOnlineBuy = response.getOnlineBuy();
                        Date expiresAt;
                        if (expiryOnlineBuy == null) {
                            expiresAt = null;
                        } else {
                            expiresAt = expiryOnlineBuy.getExpiresAt();
                        }
                        OnlineBuy totalOnlineBuy = response.getOnlineBuy();
                        double totalSeconds;
                        Integer totalValue;
                        if (totalOnlineBuy != null && (totalValue = totalOnlineBuy.getExpiresIn()) != null) {
                            totalSeconds = totalValue.intValue();
                        } else {
                            totalSeconds = 0.0;
                        }
                        Date now = new Date();
                        long remainingMillis;
                        // A missing expiresAt yields 0 ms, which is treated as expired.
                        if (expiresAt != null) {
                            remainingMillis = expiresAt.getTime() - now.getTime();
                        } else {
                            remainingMillis = 0L;
                        }
                        // Conversion truncates, so 1,999 ms remaining gives 1 second.
                        long remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis);
                        // When expired, the timer, its label and pixContainer are hidden, while
                        // pixAndCaptureUpContainer stays visible.
                        if (remainingMillis <= 0L) {
                            HomeBinding timerBinding = homeFragment.binding;
                            if (timerBinding == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View timer = timerBinding.timer;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timer, "binding.timer");
                            timer.setVisibility(8);
                            HomeBinding timerTextBinding = homeFragment.binding;
                            if (timerTextBinding == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View timerText = timerTextBinding.timerText;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timerText, "binding.timerText");
                            timerText.setVisibility(8);
                            HomeBinding expiredBinding = homeFragment.binding;
                            if (expiredBinding == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View expiredContainer = expiredBinding.pixContainer;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(expiredContainer, "binding.pixContainer");
                            expiredContainer.setVisibility(8);
                        } else {
                            // Progress is the elapsed share of the whole window, set to 0 when the
                            // total is zero. With a total of 600 s and 150 s remaining, (600 -
                            // 150) / 600 = 0.75, which is set as 75.
                            double progress = totalSeconds > 0 ? (totalSeconds - remainingSeconds) / totalSeconds : 0;
                            HomeBinding progressBinding = homeFragment.binding;
                            if (progressBinding == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            progressBinding.timer.setProgress(progress * 100);
                        }
                        String number = response.getNumber();
                        response.getTotalPrice();
                        OnlineBuy labelOnlineBuy = response.getOnlineBuy();
                        double labelSeconds;
                        Integer labelValue;
                        if (labelOnlineBuy != null && (labelValue = labelOnlineBuy.getExpiresIn()) != null) {
                            labelSeconds = labelValue.intValue();
                        } else {
                            labelSeconds = 0.0;
                        }
                        // The label's minutes are cast to int, so 899 seconds shows 14 minutes.
                        double paymentMinutes = labelSeconds / secondsPerMinute;
                        HomeBinding orderBinding = homeFragment.binding;
                        if (orderBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Html.fromHtml renders the bold tags around the order number.
                        orderBinding.orderNumberText.setText(Html.fromHtml("<b>Pedido N\u00ba " + number + "</b>"));
                        HomeBinding timerLabelBinding = homeFragment.binding;
                        if (timerLabelBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The string resource takes two format arguments, a bold heading and the
                        // bold minute count, and the formatted result is parsed as HTML.
                        timerLabelBinding.timerText.setText(Html.fromHtml(homeFragment.getString(R.string.payment_timer_normal,
                                "<b>Tempo para o pagamento:</b><br/>",
                                "<b>" + (int) paymentMinutes + " minutos</b>")));
                        HomeBinding codeBinding = homeFragment.binding;
                        if (codeBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView pixCodeText = codeBinding.pixCodeText;
                        OnlineBuy codeOnlineBuy = response.getOnlineBuy();
                        String pixQrCode;
                        // With no online buy or no QR code, the code text is set to an empty
                        // string.
                        if (codeOnlineBuy == null || (pixQrCode = codeOnlineBuy.getPixQrCode()) == null) {
                            pixQrCode = "";
                        }
                        pixCodeText.setText(pixQrCode);
                        HomeBinding copyBinding = homeFragment.binding;
                        if (copyBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The copy and action buttons both capture this response, so each new
                        // emission rebinds them to the latest order.
                        copyBinding.pixCopyButton.setOnClickListener(new CheckoutClickListener(homeFragment, response, 7));
                        HomeBinding actionBinding = homeFragment.binding;
                        if (actionBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        actionBinding.pixActionButton.setOnClickListener(new DeleteClickListener(response, homeFragment, 11));
                    } else {
                        HomeBinding hiddenBinding = homeFragment.binding;
                        if (hiddenBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View pixContainer = hiddenBinding.pixContainer;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pixContainer, "binding.pixContainer");
                        pixContainer.setVisibility(8);
                    }
                }
                return;
            }
        }
    }
}
