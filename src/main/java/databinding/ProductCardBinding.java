/*
 * Gives the cart's product card code named access to the card's views. The constructor takes only
 * the root and the amount field, both final. inflate builds the card and then fills the five
 * public, non-final fields by id, so a binding made with the constructor alone keeps those five
 * null until a caller sets them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.caltanor.core.ui.ClearFocusEditText;

import caltanor.fgl.com.queiroz.R;

/** Views of a product card row with an amount field. */
public final class ProductCardBinding implements ViewBinding {
    public final View root;
    public final ClearFocusEditText amountEditText;

    public ProductCardBinding(View root, ClearFocusEditText amountEditText) {
        this.root = root;
        this.amountEditText = amountEditText;
    }

    /** The other views of product_card_item, the cart's product card; null for a card without them. */
    public TextView descriptionTextView;
    public TextView priceTextView;
    public ImageView imageView;
    public View removeButton;
    public View addButton;

    /** Inflates a product_card_item for parent without attaching it. */
    public static ProductCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.product_card_item, parent, false);
        // The amount field is looked up inline because it is a constructor argument; the other
        // lookups can come later only because their fields stay assignable after construction.
        ProductCardBinding binding = new ProductCardBinding(root, root.findViewById(R.id.amountEditText));
        binding.descriptionTextView = root.findViewById(R.id.descriptionTextView);
        binding.priceTextView = root.findViewById(R.id.priceTextView);
        binding.imageView = root.findViewById(R.id.imageView);
        binding.removeButton = root.findViewById(R.id.removeButton);
        binding.addButton = root.findViewById(R.id.addButton);
        return binding;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
