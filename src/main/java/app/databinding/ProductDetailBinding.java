/*
 * Holds the views of either the detail screen or one page of the pager, depending on which
 * constructor was used. The fields are mutable, and a callback must read only those of the layout
 * its binding came from, because the others are null. getRoot returns the root of either layout: a
 * RelativeLayout for the screen or a ConstraintLayout for a page.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caltanor.core.ui.ClearFocusEditText;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the product detail screen: either the screen itself (product_detail_activity) or one
 * page of its product pager (product_detail_viewpager_item); each constructor fills the fields of
 * its own layout and leaves the others null. For the screen's callbacks, productPager and pager are
 * viewPager too, productList and recyclerView are relatedProductsRecyclerView, and quantityInput is
 * amountEditText.
 */
public final class ProductDetailBinding implements ViewBinding {
    /**
     * Typed as View so that one field can hold either layout's root.
     */
    public View root;

    public TextView additionalInfoTextView;
    public ClearFocusEditText amountEditText;
    public Button cartButton;
    public TabLayout infoTabLayout;
    public NestedScrollView infoTabScrollView;
    public RecyclerView relatedProductsRecyclerView;
    public TabLayout tabLayout;
    public TextView totalPriceLabel;
    public ViewPager2 viewPager;
    public TextView wholesaleAmountTextView;
    /**
     * These five are set only by the screen constructor, as second names for views above; a page
     * binding leaves them null.
     */
    public ViewPager2 productPager;
    public ViewPager2 pager;
    public RecyclerView productList;
    public RecyclerView recyclerView;
    public ClearFocusEditText quantityInput;

    /**
     * The fields from here down are set only by the page constructor; a screen binding leaves them
     * null.
     */
    public TextView amountInKiloTextView;
    public ImageView crmBadgeImageView;
    public ImageView freeDeliveryImageView;
    public ImageView imageView;
    public ImageView offerBadgeImageView;
    public TextView originalPriceTextView;
    public TextView priceInKiloTextView;
    public TextView priceTextView;
    public LinearLayout promotionContainer;
    public CheckBox questionMark;
    public TextView shortDescriptionTextView;
    public TextView tvDois;
    public TextView tvQuatro;
    public TextView tvTres;
    public TextView tvUm;
    public TextView unitTextView;
    public LinearLayout wholesalePriceContainer;
    public TextView wholesalePriceTextView;
    public TextView wholesaleUnitTextView;

    /** The screen. */
    public ProductDetailBinding(RelativeLayout root, TextView additionalInfoTextView, ClearFocusEditText amountEditText,
            Button cartButton, TabLayout infoTabLayout, NestedScrollView infoTabScrollView,
            RecyclerView relatedProductsRecyclerView, TabLayout tabLayout, TextView totalPriceLabel, ViewPager2 viewPager,
            TextView wholesaleAmountTextView) {
        this.root = root;
        this.additionalInfoTextView = additionalInfoTextView;
        this.amountEditText = amountEditText;
        this.cartButton = cartButton;
        this.infoTabLayout = infoTabLayout;
        this.infoTabScrollView = infoTabScrollView;
        this.relatedProductsRecyclerView = relatedProductsRecyclerView;
        this.tabLayout = tabLayout;
        this.totalPriceLabel = totalPriceLabel;
        this.viewPager = viewPager;
        this.wholesaleAmountTextView = wholesaleAmountTextView;
        // The second names are copied once; assigning viewPager again later does not update
        // productPager or pager, so the names would then point to different views.
        this.productPager = viewPager;
        this.pager = viewPager;
        // productList and recyclerView are the same related products list as
        // relatedProductsRecyclerView.
        this.productList = relatedProductsRecyclerView;
        this.recyclerView = relatedProductsRecyclerView;
        // quantityInput is the amount field itself, so text set through either name is the text of
        // that one view.
        this.quantityInput = amountEditText;
    }

    /** One page of the product pager. */
    public ProductDetailBinding(ConstraintLayout root, TextView amountInKiloTextView, ImageView crmBadgeImageView,
            ImageView freeDeliveryImageView, ImageView imageView, ImageView offerBadgeImageView,
            TextView originalPriceTextView, TextView priceInKiloTextView, TextView priceTextView,
            LinearLayout promotionContainer, CheckBox questionMark, TextView shortDescriptionTextView, TextView tvDois,
            TextView tvQuatro, TextView tvTres, TextView tvUm, TextView unitTextView, LinearLayout wholesalePriceContainer,
            TextView wholesalePriceTextView, TextView wholesaleUnitTextView) {
        // Nothing records which constructor ran; to tell the two apart, check a field only one of
        // them sets, such as viewPager for the screen or priceTextView for a page.
        this.root = root;
        this.amountInKiloTextView = amountInKiloTextView;
        this.crmBadgeImageView = crmBadgeImageView;
        this.freeDeliveryImageView = freeDeliveryImageView;
        this.imageView = imageView;
        this.offerBadgeImageView = offerBadgeImageView;
        this.originalPriceTextView = originalPriceTextView;
        this.priceInKiloTextView = priceInKiloTextView;
        this.priceTextView = priceTextView;
        this.promotionContainer = promotionContainer;
        this.questionMark = questionMark;
        this.shortDescriptionTextView = shortDescriptionTextView;
        this.tvDois = tvDois;
        this.tvQuatro = tvQuatro;
        this.tvTres = tvTres;
        this.tvUm = tvUm;
        this.unitTextView = unitTextView;
        this.wholesalePriceContainer = wholesalePriceContainer;
        this.wholesalePriceTextView = wholesalePriceTextView;
        this.wholesaleUnitTextView = wholesaleUnitTextView;
    }

    /**
     * Returns the root passed to whichever constructor ran.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
