/*
 * RecyclerView adapter that lists payment type groups as checkbox rows and marks the one whose id
 * matches selectedGroup. onCreateViewHolder inflates the row and binds its child views by hand
 * into a PaymentTypeGroupItemBinding. onBindViewHolder fills the image, name, checkbox and outline
 * from the group at each position. Clicks go through an ItemClickListener built on each bind, and
 * the onGroupClick callback is handed to every view holder.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentTypeGroup;

import java.util.List;

import application.App;
import databinding.PaymentTypeGroupItemBinding;
import caltanor.fgl.com.queiroz.R;
import androidx.viewbinding.ViewBindings;

public final class PaymentTypeGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final @Nullable List<PaymentTypeGroup> paymentTypeGroups;
  public final @NonNull kotlin.jvm.functions.Function1<PaymentTypeGroup, kotlin.Unit> onGroupClick;
  /**
   * Read at bind time; the adapter does not rebind rows when it changes, and the constructor
   * starts it at null.
   */
  public @Nullable PaymentTypeGroup selectedGroup;

  public PaymentTypeGroupAdapter(
      @Nullable List<PaymentTypeGroup> paymentTypeGroups,
      @NonNull kotlin.jvm.functions.Function1<PaymentTypeGroup, kotlin.Unit> onGroupClick
  ) {
    this.paymentTypeGroups = paymentTypeGroups;
    this.onGroupClick = onGroupClick;
    this.selectedGroup = null;
  }

  @Override
  public int getItemCount() {
    // A null list is treated as empty.
    return paymentTypeGroups == null ? 0 : paymentTypeGroups.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View itemView = layoutInflater.inflate(R.layout.payment_type_group_recycler_item, parent, false);
    // Id of the view currently looked up, reported if it is missing
    int missingId = R.id.checkBox;
    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(itemView, R.id.checkBox);
    if (checkBox != null) {
      // The inflated root is cast to ConstraintLayout, so the layout's root element must be one;
      // it serves both as the binding root and as the clickable layout.
      ConstraintLayout layout = (ConstraintLayout) itemView;
      missingId = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(itemView, R.id.descriptionTextView);
      if (descriptionTextView != null) {
        missingId = R.id.minOrderValueTextView;
        TextView minOrderValueTextView = (TextView) ViewBindings.findChildViewById(itemView, R.id.minOrderValueTextView);
        if (minOrderValueTextView != null) {
          missingId = R.id.paymentTypeImageView;
          ImageView paymentTypeImageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.paymentTypeImageView);
          if (paymentTypeImageView != null) {
            PaymentTypeGroupItemBinding viewBinding = new PaymentTypeGroupItemBinding(
                layout, checkBox, layout, descriptionTextView, minOrderValueTextView, paymentTypeImageView);
            return new PaymentTypeGroupViewHolder(viewBinding, onGroupClick);
          }
        }
      }
    }
    // Reached when any of the four lookups returns null; missingId then names the first missing
    // view, e.g. descriptionTextView when checkBox was found but it was not.
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Rows of another holder type, a null list or a null entry are left unchanged.
    if (holder instanceof PaymentTypeGroupViewHolder && paymentTypeGroups != null) {
      PaymentTypeGroup paymentTypeGroup = paymentTypeGroups.get(position);
      if (paymentTypeGroup != null) {
        PaymentTypeGroupViewHolder viewHolder = (PaymentTypeGroupViewHolder) holder;
        PaymentTypeGroup selected = selectedGroup;
        // The image is loaded and shown only when getImage() is non-null and the check on it
        // fails. Otherwise the image view is hidden.
        viewHolder.binding.paymentTypeImageView.setVisibility(View.GONE);
        // Hiding first matters because holders are reused: a row that showed an image would keep
        // it otherwise.
        if (paymentTypeGroup.getImage() != null && !kotlin.text.StringsKt.isBlank(paymentTypeGroup.getImage())) {
          Context context = App.contextProvider.getContext();
          com.bumptech.glide.Glide.with(context)
              .load(paymentTypeGroup.getImage())
              .into((ImageView) viewHolder.binding.paymentTypeImageView);
          viewHolder.binding.paymentTypeImageView.setVisibility(View.VISIBLE);
        }
        viewHolder.binding.descriptionTextView.setText(paymentTypeGroup.getDisplayName());
        // The minimum order value view is always hidden here.
        viewHolder.binding.minOrderValueTextView.setVisibility(View.GONE);
        viewHolder.binding.layout.setOnClickListener(new ItemClickListener(viewHolder, paymentTypeGroup, 9));

        // Checked when a selection exists and its id equals this group's; with no selection every
        // row is unchecked.
        boolean checked = selected != null && paymentTypeGroup.getId() == selected.getId();
        ((CheckBox) viewHolder.binding.checkBox).setChecked(checked);

        // The outline follows the checkbox state just set: button_outline when checked,
        // button_gray_outline otherwise.
        checked = ((CheckBox) viewHolder.binding.checkBox).isChecked();
        viewHolder.binding.layout.setBackgroundResource(
            checked ? R.drawable.button_outline : R.drawable.button_gray_outline
        );
      }
    }
  }
}
