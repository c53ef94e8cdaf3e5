/*
 * Shows saved product lists by name. Each row responds to a tap and a long press and has a delete
 * button. Holders are built once per row view and receive the two callbacks passed to the
 * constructor. Each bind sets the name and new listeners tied to the list at that position.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.ProductList;
import layouts.ProductListBinding;
import listeners.DeleteClickListener;
import caltanor.fgl.com.queiroz.R;

import java.util.List;
import androidx.viewbinding.ViewBindings;

public final class ProductListAdapter extends RecyclerView.Adapter<ProductListViewHolder> {

    public final List<ProductList> lists;
    public final kotlin.jvm.functions.Function1<ProductList, kotlin.Unit> onItemClick;
    public final kotlin.jvm.functions.Function1<ProductList, kotlin.Unit> onItemLongClick;

    public ProductListAdapter(List<ProductList> lists, kotlin.jvm.functions.Function1<? super ProductList, kotlin.Unit> onItemClick, kotlin.jvm.functions.Function1<? super ProductList, kotlin.Unit> onItemLongClick) {
        this.lists = lists;
        this.onItemClick = (kotlin.jvm.functions.Function1<ProductList, kotlin.Unit>) onItemClick;
        this.onItemLongClick = (kotlin.jvm.functions.Function1<ProductList, kotlin.Unit>) onItemLongClick;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_lista_keys, parent, false);
        // Id of the first required child view that could not be found
        int missingId = R.id.deleteButton;
        ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.deleteButton);
        if (deleteButton != null) {
            missingId = R.id.listNameTextView;
            TextView listNameTextView = (TextView) ViewBindings.findChildViewById(view, R.id.listNameTextView);
            if (listNameTextView != null) {
                // The binding is built only after both the delete button and the name view are
                // found. The root is cast to LinearLayout, so the layout's root must be one.
                ProductListBinding productListBinding = new ProductListBinding((LinearLayout) view, deleteButton, listNameTextView, 6);
                return new ProductListViewHolder(productListBinding, onItemClick, onItemLongClick);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reports the first child that could not be found instead of building a holder with a null
        // view. For example, if the delete button exists but the name view does not, the message
        // names listNameTextView.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder holder, int position) {
        // Listeners are replaced on every bind because holders are recycled. Without that, a tap,
        // long press or delete could act on the list this view showed earlier.
        ProductList list = lists.get(position);

        ProductListBinding viewBinding = holder.binding;

        ((TextView) viewBinding.listNameTextView).setText(list.getName());

        ((LinearLayout) viewBinding.rootLayout).setOnClickListener(new ActionClickListener(holder, list, 10));
        ((LinearLayout) viewBinding.rootLayout).setOnLongClickListener(new ItemLongClickListener(holder, list, 1));

        ((ImageButton) viewBinding.deleteButton).setOnClickListener(new DeleteClickListener(holder, list, 10));
    }
}
