/*
 * Feeds a list of product sections to a RecyclerView and picks each row type from which field of
 * the ProductSectionItem is set. A category gives a text header, a sponsored-mix list gives a
 * carousel with two pagers, and anything else gives a mix row. The adapter holds the display mode,
 * three click callbacks and one recycled-view pool, and hands them to holders on bind. Sponsored
 * carousels flatten their mixes into one-product mixes and show either the grid pager or the list
 * pager, depending on the mode. A mode change through onViewModeChanged only takes effect on the
 * next bind.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingfisher.easyviewindicator.AnyViewIndicator;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import databinding.ListItemBinding;
import databinding.ProductItemBinding;
import bindings.ItemListBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import caltanor.fgl.com.queiroz.R;
import ui.scroll.ColumnSnapHelper;
import androidx.viewbinding.ViewBindings;
import databinding.MixBinding;

public final class ProductSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewModeListener {
    /**
     * This is the caller's list itself, not a copy, and every position lookup reads it directly,
     * so any change to it must be followed by a notify call.
     */
    public final List<ProductSectionItem> sections;

    public final Function2<Mix, Integer, Unit> onMixClick;
    public final Function1<Product, Unit> onProductClick;
    public final Function1<Product, Unit> onProductAction;

    /**
     * One pool is handed to every MixViewHolder.bind, so all mix rows receive the same instance.
     */
    public final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * It is not final: onViewModeChanged replaces it, and each bind reads whatever value it holds
     * at that moment.
     */
    public ViewMode displayMode;

    @Override
    public final int getItemCount() {
        return sections.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The category check comes first, so an item with both a category and sponsored mixes
        // renders as a header; an item with neither, including one with only a mix, yields 3,
        // which onCreateViewHolder handles in its default branch.
        ProductSectionItem sectionItem = sections.get(position);
        if (sectionItem.category != null) return 1;
        if (sectionItem.sponsoredMixes != null) return 4;
        return 3;
    }

    @Override
    public final long getItemId(int position) {
        // Equal sections give equal ids because ProductSectionItem.hashCode combines its three
        // fields; the int is widened to long, and two different sections can still share an id.
        return sections.get(position).hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductSectionItem sectionItem = sections.get(position);
        // Dispatch goes by holder class rather than view type, and each branch skips binding when
        // its field is null, so the recycled holder keeps whatever it showed before.
        if (holder instanceof TextViewHolder) {
            Category category = sectionItem.category;
            if (category != null) {
                TextViewHolder textHolder = (TextViewHolder) holder;

                textHolder.binding.title.setText(category.getDisplayName());
                textHolder.binding.title.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof MixViewHolder) {
            Mix mix = sectionItem.mix;
            if (mix != null) {
                ((MixViewHolder) holder).bind(mix, viewPool, displayMode, onMixClick, onProductClick, onProductAction);
            }
        } else if (holder instanceof ItemListViewHolder) {
            Iterable sponsoredMixes = sectionItem.sponsoredMixes;
            if (sponsoredMixes != null) {
                ItemListViewHolder holderItems = (ItemListViewHolder) holder;
                ViewMode displayMode = this.displayMode;
                Function2<Mix, Integer, Unit> onMixClick = this.onMixClick;
                Function1<Product, Unit> onProductClick = this.onProductClick;
                Function1<Product, Unit> onProductAction = this.onProductAction;
                ViewMode gridMode = ViewMode.GRID;
                ViewMode listMode = ViewMode.LIST;
                // Throws on a null mode before the shared item list is touched.
                Intrinsics.checkNotNullParameter(displayMode, "displayMode");

                // Each product of every sponsored mix becomes a mix of its own
                holderItems.items.clear();
                // This is the same list both MixAdapters were built on, so it is refilled in
                // place; assigning a new list would leave the adapters reading the old one.
                ArrayList items = holderItems.items;
                ArrayList list = new ArrayList();
                Iterator array = sponsoredMixes.iterator();
                while (array.hasNext()) {
                    Mix it = (Mix) array.next();
                    Iterable products = it.getProducts();

                    // The capacity is the product count when products is a Collection, otherwise
                    // Kotlin's default of 10.
                    ArrayList list1 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(products, 10));
                    for (Object item : products) {
                        Product product = (Product) item;
                        // Each new Mix reuses the product's id and holds only that product; for
                        // example, sponsored mixes of 3 and 4 products give 7 single-product
                        // items, in the same order.
                        list1.add(new Mix(product.getId(), kotlin.collections.CollectionsKt.listOf(product)));
                    }
                    kotlin.collections.CollectionsKt.addAll(list, list1);
                }


                items.addAll(list);


                // Each adapter is created once per holder. Later binds reuse it and only refresh
                // the shared list. The page counts are set again after both, so a rebind with a
                // different number of items shows its own.
                if (holderItems.primaryAdapter == null) {
                    RecyclerView gridRecycler = (RecyclerView) holderItems.binding.gridViewPager;
                    Category category = Category.Companion.empty();
                    MixAdapter gridAdapter =
                            new MixAdapter(holderItems.items, gridMode, category, onMixClick, onProductClick, onProductAction, true);
                    // With no item animator, the full refresh from notifyDataSetChanged on every
                    // bind redraws without change animations.
                    gridRecycler.setItemAnimator(null);

                    holderItems.primaryAdapter = gridAdapter;
                    gridRecycler.setAdapter(gridAdapter);
                    // Two rows scroll horizontally, and for the dot count one page is taken as six
                    // items.
                    gridRecycler.setLayoutManager(new GridLayoutManager(gridRecycler.getContext(), 2, RecyclerView.HORIZONTAL, false));
                    gridRecycler.setNestedScrollingEnabled(false);
                    // setHasFixedSize tells the RecyclerView that adapter changes do not alter its
                    // own size, so refreshes skip a relayout of the pager itself.
                    gridRecycler.setHasFixedSize(true);

                    AnyViewIndicator gridIndicator = (AnyViewIndicator) holderItems.binding.gridCircleIndicator;
                    Intrinsics.checkNotNullExpressionValue(gridIndicator, "this@SponsoredMixesViewHolder.viewBinding.gridCircleIndicator");
                    // The page count rounds up: 7 items give ceil(7/6.0) = 2 dots. Dividing by 6D
                    // forces floating-point division, since integer division would give 1.
                    gridIndicator.setItemCount((int) Math.ceil(holderItems.items.size() / 6D));
                    gridIndicator.setCurrentPosition(0);

                    // It is built with 6, the same page size used for the grid dot count.
                    ColumnSnapHelper firstIndicatorHelper = new ColumnSnapHelper(6);
                    firstIndicatorHelper.attachToRecyclerView(gridRecycler);
                    gridRecycler.addOnScrollListener(new SixColumnScrollListener(gridIndicator));
                }
                if (holderItems.secondaryAdapter == null) {
                    RecyclerView listRecycler = (RecyclerView) holderItems.binding.listViewPager;
                    Category category = Category.Companion.empty();
                    // The list pager gets the same shared items as the grid, but with LIST mode
                    // and false as the last flag, where the grid got true.
                    holderItems.secondaryAdapter = new MixAdapter(holderItems.items, listMode, category, onMixClick, onProductClick, onProductAction, false);
                    listRecycler.setItemAnimator(null);

                    listRecycler.setAdapter(holderItems.secondaryAdapter);
                    listRecycler.setLayoutManager(new GridLayoutManager(listRecycler.getContext(), 2, RecyclerView.HORIZONTAL, false));
                    listRecycler.setNestedScrollingEnabled(false);
                    listRecycler.setHasFixedSize(true);

                    AnyViewIndicator listIndicator = (AnyViewIndicator) holderItems.binding.listCircleIndicator;
                    Intrinsics.checkNotNullExpressionValue(listIndicator, "this@SponsoredMixesViewHolder.viewBinding.listCircleIndicator");
                    // The list pager counts pages of two, so 7 items give ceil(7/2.0) = 4 dots.
                    listIndicator.setItemCount((int) Math.ceil(holderItems.items.size() / 2D));
                    listIndicator.setCurrentPosition(0);

                    ColumnSnapHelper secondIndicatorHelper = new ColumnSnapHelper(2);
                    secondIndicatorHelper.attachToRecyclerView(listRecycler);
                    listRecycler.addOnScrollListener(new TwoColumnScrollListener(listIndicator));
                }
                ((AnyViewIndicator) holderItems.binding.gridCircleIndicator).setItemCount((int) Math.ceil(holderItems.items.size() / 6D));
                ((AnyViewIndicator) holderItems.binding.listCircleIndicator).setItemCount((int) Math.ceil(holderItems.items.size() / 2D));


                RecyclerView.Adapter visibleAdapter;
                // Any mode other than GRID takes the list branch, and only the adapter being shown
                // is notified of the refilled list.
                if (displayMode == gridMode) {
                    (holderItems.binding.listViewPager).setVisibility(View.GONE);
                    (holderItems.binding.listCircleIndicator).setVisibility(View.GONE);
                    (holderItems.binding.gridViewPager).setVisibility(View.VISIBLE);
                    (holderItems.binding.gridCircleIndicator).setVisibility(View.VISIBLE);
                    visibleAdapter = holderItems.primaryAdapter;
                    if (visibleAdapter != null) {
                        visibleAdapter.notifyDataSetChanged();
                    }
                } else {
                    (holderItems.binding.listViewPager).setVisibility(View.VISIBLE);
                    (holderItems.binding.listCircleIndicator).setVisibility(View.VISIBLE);
                    (holderItems.binding.gridViewPager).setVisibility(View.GONE);
                    (holderItems.binding.gridCircleIndicator).setVisibility(View.GONE);
                    visibleAdapter = holderItems.secondaryAdapter;
                    if (visibleAdapter != null) {
                        visibleAdapter.notifyDataSetChanged();
                    }
                }

                // Desativa os indicadores quando tiver apenas 1 página
                if (holderItems.items.size() <= 6 && displayMode == gridMode) {
                    (holderItems.binding.gridCircleIndicator).setVisibility(View.GONE);
                }
                if (holderItems.items.size() <= 2 && displayMode == listMode) {
                    (holderItems.binding.listCircleIndicator).setVisibility(View.GONE);
                }
                // Height is chosen from the mode and the item count: one item gives a 230 dp row
                // and more give 390 dp. The value is written into the root's existing layout
                // params, which is why requestLayout runs at the end.
                if (holderItems.items.size() == 1 && displayMode == gridMode) {
                    ViewGroup.LayoutParams layoutParams = holderItems.binding.getRoot().getLayoutParams();
                    Context context = holderItems.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                    layoutParams.height = utils.ViewBindings.dpToPx(230, context);
                } else if (displayMode == gridMode) {
                    ViewGroup.LayoutParams layoutParams = holderItems.binding.getRoot().getLayoutParams();
                    Context context = holderItems.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                    layoutParams.height = utils.ViewBindings.dpToPx(390, context);
                }
                if (holderItems.items.size() == 1 && displayMode == listMode) {
                    ViewGroup.LayoutParams layoutParams = holderItems.binding.getRoot().getLayoutParams();
                    Context context = holderItems.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                    layoutParams.height = utils.ViewBindings.dpToPx(230, context);
                    (holderItems.binding.listCircleIndicator).setVisibility(View.GONE);
                } else if (displayMode == listMode) {
                    ViewGroup.LayoutParams layoutParams = holderItems.binding.getRoot().getLayoutParams();
                    Context context = holderItems.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                    layoutParams.height = utils.ViewBindings.dpToPx(390, context);
                    (holderItems.binding.listCircleIndicator).setVisibility(holderItems.items.size() <= 2 ? View.GONE : View.VISIBLE);
                }
                // Changing layoutParams.height alone does not start a new layout pass, so this
                // call is needed for the new height to apply.
                holderItems.binding.getRoot().requestLayout();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                // The header layout's root is the TextView itself, so it serves as both the root
                // and the title of the binding.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_item_header, parent, false);
                Objects.requireNonNull(view, "rootView");
                TextView textView = (TextView) view;
                ListItemBinding viewBinding1 = new ListItemBinding(textView, textView, 1);
                holder = new TextViewHolder(viewBinding1);
                break;
            case 2:
                ProductItemBinding viewBinding2 = ProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                holder = new ProductViewHolder3(viewBinding2, onProductClick, onProductAction);
                break;
            case 4:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_sponsored_recycler_item, parent, false);
                // id is updated before each lookup, so when a child is missing, the exception
                // below names the first absent view in the order of the checks.
                int id = R.id.gridCircleIndicator;
                AnyViewIndicator gridCircleIndicator = (AnyViewIndicator) ViewBindings.findChildViewById(itemView, R.id.gridCircleIndicator);
                if (gridCircleIndicator != null) {
                    id = R.id.gridCircleIndicatorContainer;
                    LinearLayout gridCircleIndicatorContainer = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.gridCircleIndicatorContainer);
                    if (gridCircleIndicatorContainer != null) {
                        id = R.id.gridViewPager;
                        RecyclerView gridViewPager = (RecyclerView) ViewBindings.findChildViewById(itemView, R.id.gridViewPager);
                        if (gridViewPager != null) {
                            id = R.id.listCircleIndicator;
                            AnyViewIndicator listCircleIndicator = (AnyViewIndicator) ViewBindings.findChildViewById(itemView, R.id.listCircleIndicator);
                            if (listCircleIndicator != null) {
                                id = R.id.listCircleIndicatorContainer;
                                LinearLayout listCircleIndicatorContainer = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.listCircleIndicatorContainer);
                                if (listCircleIndicatorContainer != null) {
                                    id = R.id.listViewPager;
                                    RecyclerView listViewPager = (RecyclerView) ViewBindings.findChildViewById(itemView, R.id.listViewPager);
                                    if (listViewPager != null) {
                                        // This is reached only when all six children exist, and
                                        // the break then skips the throw.
                                        ItemListBinding viewBinding4 = new ItemListBinding((ConstraintLayout) itemView, gridCircleIndicator, gridCircleIndicatorContainer, gridViewPager, listCircleIndicator, listCircleIndicatorContainer, listViewPager);
                                        holder = new ItemListViewHolder(viewBinding4);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Any missing child falls through to here, and getResourceName turns the id into a
                // readable resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            default:
                // This branch covers type 3, which getItemViewType returns for mix rows, and any
                // other type not matched above.
                MixViewHolder mixHolder = new MixViewHolder(MixBinding.inflate(LayoutInflater.from(parent.getContext()), parent), null);

                holder = mixHolder;
                RecyclerView mixRecycler = (RecyclerView) mixHolder.binding.products;

                // The PagerSnapHelper makes each fling of the nested products list settle on a
                // single item.
                new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(mixRecycler);
                break;
        }
        return holder;
    }

    /**
     * The wildcard callback types are cast to exact ones so callers may pass lambdas declared over
     * supertypes.
     */
    public ProductSectionAdapter(List<ProductSectionItem> list, ViewMode viewMode, Function2<? super Mix, ? super Integer, Unit> onMixClick, Function1<? super Product, Unit> onProductClick, Function1<? super Product, Unit> onProductAction) {
        this.sections = list;
        this.displayMode = viewMode;
        this.onMixClick = (Function2<Mix, Integer, Unit>) onMixClick;
        this.onProductClick = (Function1<Product, Unit>) onProductClick;
        this.onProductAction = (Function1<Product, Unit>) onProductAction;
    }

    @Override
    public final void onViewModeChanged(ViewMode newDisplayMode) {
        Intrinsics.checkNotNullParameter(newDisplayMode, "newDisplayMode");
        // It only stores the mode and notifies nothing, so rows already on screen keep their
        // layout until they are bound again.
        displayMode = newDisplayMode;
    }
}
