/*
 * Pages through a product list with a ViewPager2 and an inline adapter. Each page is a TextView
 * built in code that shows the product's description and formatted price. The next button goes to
 * ClickActionListener with this sheet and kind 18. binding is public and is set when the view is
 * created.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caltanor.core.products.model.Product;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.callbacks.ClickActionListener;
import caltanor.fgl.com.queiroz.R;
import databinding.PagerBinding;
import utils.AppUtils;

/**
 * Products one per page, with a button to the next one.
 */
public final class ProductsPagerSheet extends BottomSheetDialogFragment {
    /**
     * The adapter reads this list directly instead of keeping its own copy, so it must not shrink
     * while pages are bound.
     */
    public final List<Product> products;
    public PagerBinding binding;

    public ProductsPagerSheet(List<Product> products) {
        this.products = products;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.products_pager_sheet, container, false);
        binding = new PagerBinding(view, view.findViewById(R.id.pager));
        ((ViewPager2) binding.pager).setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewPager2 requires pages that fill the pager, hence MATCH_PARENT in both
                // directions.
                TextView page = new TextView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Product product = products.get(position);
                ((TextView) holder.itemView).setText(product.getDescription() + "\n" + AppUtils.formatPrice(product.getPrice()));
            }

            @Override
            public int getItemCount() {
                return products.size();
            }
        });
        view.findViewById(R.id.nextButton).setOnClickListener(new ClickActionListener(this, 18));
        return view;
    }
}
