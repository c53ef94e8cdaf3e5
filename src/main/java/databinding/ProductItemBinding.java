/*
 * Binds one product tile by looking up all its views once, right after inflating, and keeping them
 * in public final fields. inflate is the only entry point, and the private constructor does every
 * lookup from the root, so each binding belongs to exactly one freshly inflated tile. getRoot
 * returns that tile for the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import caltanor.fgl.com.queiroz.R;

/** Views of product_recycler_item, the product tile of the product grids and lists. */
public final class ProductItemBinding implements ViewBinding {
    public final View root;
    public final ImageView productImageView;
    /** The product image again, for the drag code. */
    public final ImageView imageView;
    public final ImageView offerBadgeImageView;
    public final ImageView clubBadgeImageView;
    public final View freeDeliveryView;
    public final View sponsoredTextView;
    public final View amountContainer;
    public final View deleteButton;
    public final TextView amountTextView;
    public final View addButton;
    public final View primaryAddButton;
    public final TextView gridNameTextView;
    public final View promotionContainer;
    public final TextView tvUm;
    public final TextView tvDois;
    public final TextView tvTres;
    public final TextView tvQuatro;
    public final TextView tvCinco;
    public final TextView priceTextView;
    public final TextView oldPriceTextView;
    public final TextView amountInKiloTextView;
    public final TextView kilogramPriceTextView;
    public final View listLayout;
    public final TextView nameTextView;
    public final View promotionLabelsContainer;
    public final TextView tvUmL;
    public final TextView tvDoisL;
    public final TextView tvTresL;
    public final TextView tvQuatroL;
    public final TextView tvCincoL;
    public final View listAddButton;
    public final View actionButton;

    /**
     * findViewById returns null for an id the inflated tree lacks, so any field here is null if
     * the layout has no such view. The lookups run only once, so views added to the tree later are
     * not picked up.
     */
    private ProductItemBinding(View root) {
        this.root = root;
        productImageView = root.findViewById(R.id.productImageView);
        // Not a second lookup: imageView is the same object as productImageView, so an image or
        // listener set through one shows through the other.
        imageView = productImageView;
        offerBadgeImageView = root.findViewById(R.id.offerBadgeImageView);
        clubBadgeImageView = root.findViewById(R.id.clubBadgeImageView);
        freeDeliveryView = root.findViewById(R.id.freeDeliveryView);
        sponsoredTextView = root.findViewById(R.id.sponsoredTextView);
        amountContainer = root.findViewById(R.id.amountContainer);
        deleteButton = root.findViewById(R.id.deleteButton);
        amountTextView = root.findViewById(R.id.amountTextView);
        // addButton and primaryAddButton end up as one view, so a visibility change through either
        // name acts on the same button.
        addButton = root.findViewById(R.id.addButton);
        // The add button shows while the product is not in the cart; "+" and "−" replace it after.
        primaryAddButton = addButton;
        gridNameTextView = root.findViewById(R.id.gridNameTextView);
        promotionContainer = root.findViewById(R.id.promotionContainer);
        // tvUm to tvCinco and tvUmL to tvCincoL are ten separate lookups, so they are distinct
        // views, and filling one set leaves the other untouched.
        tvUm = root.findViewById(R.id.tvUm);
        tvDois = root.findViewById(R.id.tvDois);
        tvTres = root.findViewById(R.id.tvTres);
        tvQuatro = root.findViewById(R.id.tvQuatro);
        tvCinco = root.findViewById(R.id.tvCinco);
        priceTextView = root.findViewById(R.id.priceTextView);
        oldPriceTextView = root.findViewById(R.id.oldPriceTextView);
        amountInKiloTextView = root.findViewById(R.id.amountInKiloTextView);
        kilogramPriceTextView = root.findViewById(R.id.kilogramPriceTextView);
        listLayout = root.findViewById(R.id.listLayout);
        nameTextView = root.findViewById(R.id.nameTextView);
        promotionLabelsContainer = root.findViewById(R.id.promotionLabelsContainer);
        tvUmL = root.findViewById(R.id.tvUmL);
        tvDoisL = root.findViewById(R.id.tvDoisL);
        tvTresL = root.findViewById(R.id.tvTresL);
        tvQuatroL = root.findViewById(R.id.tvQuatroL);
        tvCincoL = root.findViewById(R.id.tvCincoL);
        listAddButton = root.findViewById(R.id.listAddButton);
        actionButton = root.findViewById(R.id.actionButton);
    }

    /** Inflates a product tile into parent's layout params, not attached. */
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // This is the only way to build one, since the constructor is private.
        return new ProductItemBinding(inflater.inflate(R.layout.product_recycler_item, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
