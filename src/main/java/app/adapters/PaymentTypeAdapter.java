/*
 * Lists payment methods as selectable rows, each with an optional remote image, a display name, a
 * maximum-order-value line and a checkbox. A row is ticked when its id matches
 * selectedPaymentType. That field starts null, and nothing in this class sets it afterwards. Row
 * taps go to a CheckoutClickListener built from the holder and the payment type, and each new
 * holder also receives onPaymentTypeSelected. A null list is treated as empty throughout.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import java.util.List;

import application.App;
import kotlin.Unit;
import common.PaymentTypeBinding;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.queiroz.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import utils.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class PaymentTypeAdapter extends RecyclerView.Adapter {
    public final Function1<PaymentType, Unit> onPaymentTypeSelected;
    public final List<PaymentType> paymentTypes;
    public PaymentType selectedPaymentType;

    /**
     * Raw parameter types: the list may be null, and the callback is stored without a check.
     */
    public PaymentTypeAdapter(List list, Function1 function1) {
        this.paymentTypes = list;
        this.onPaymentTypeSelected = function1;
        this.selectedPaymentType = null;
    }

    @Override
    public int getItemCount() {
        List<PaymentType> list = this.paymentTypes;
        // A null list counts as zero rows, so no bind is requested against it.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentTypeViewHolder paymentTypeViewHolder = (PaymentTypeViewHolder) holder;
        List<PaymentType> list = this.paymentTypes;
        // The lookup is null-safe; a null entry leaves the recycled row as it was.
        PaymentType paymentType = list == null ? null : list.get(position);
        if (paymentType != null) {
            PaymentType selected = this.selectedPaymentType;
            boolean isSelected = true;
            boolean imageMissing = false;
            // A null or blank image URL hides the image. Each bind sets the visibility in both
            // directions because holders are reused.
            if (paymentType.getImage() == null || StringsKt.isBlank(paymentType.getImage())) {
                imageMissing = true;
                ((ImageView) paymentTypeViewHolder.binding.paymentTypeImageView).setVisibility(View.GONE);
            }
            if (!imageMissing) {
                Context context = App.ContextProvider.getContext();
                // Glide loads the image asynchronously using the application context, so the
                // request follows the application's lifecycle rather than a screen's.
                com.bumptech.glide.Glide.with(context).load(paymentType.getImage()).into((ImageView) paymentTypeViewHolder.binding.paymentTypeImageView);
                ImageView imageView = (ImageView) paymentTypeViewHolder.binding.paymentTypeImageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.paymentTypeImageView");
                imageView.setVisibility(0);
            }
            ((TextView) paymentTypeViewHolder.binding.descriptionTextView).setText(paymentType.getDisplayName());
            // A null maximum makes the computed value 0, so the line is hidden. A non-null maximum
            // shows Valor máximo followed by the currency-formatted amount and makes the line
            // visible.
            if (paymentType.getMaxOrderValue() == null) {
                boolean positiveMaxOrderValue = (paymentType.getMaxOrderValue() == null ? 0 : (int) paymentType.getMaxOrderValue().doubleValue()) > 0;
                if (!positiveMaxOrderValue) {
                    ((TextView) paymentTypeViewHolder.binding.minOrderValueTextView).setVisibility(8);
                } else {
                    ((TextView) paymentTypeViewHolder.binding.minOrderValueTextView).setText(Intrinsics.stringPlus("Valor máximo ", paymentType.getMaxOrderValue() == null ? null : AppUtils.formatCurrency(paymentType.getMaxOrderValue())));
                }
            } else {
                ((TextView) paymentTypeViewHolder.binding.minOrderValueTextView).setText(Intrinsics.stringPlus("Valor máximo ", paymentType.getMaxOrderValue() == null ? null : AppUtils.formatCurrency(paymentType.getMaxOrderValue())));
                ((TextView) paymentTypeViewHolder.binding.minOrderValueTextView).setVisibility(View.VISIBLE);
            }
            ((ConstraintLayout) paymentTypeViewHolder.binding.container).setOnClickListener(new CheckoutClickListener(paymentTypeViewHolder, paymentType, 4));
            CheckBox checkBox = (CheckBox) paymentTypeViewHolder.binding.checkBox;
            // The row is ticked only when a selection exists and its getId() matches this row's;
            // with no selection every row is unticked.
            if (selected == null || paymentType.getId() != selected.getId()) {
                isSelected = false;
            }
            checkBox.setChecked(isSelected);
            // The background follows the checkbox state that was just set.
            if (((CheckBox) paymentTypeViewHolder.binding.checkBox).isChecked()) {
                ((ConstraintLayout) paymentTypeViewHolder.binding.container).setBackgroundResource(R.drawable.button_outline);
            } else {
                ((ConstraintLayout) paymentTypeViewHolder.binding.container).setBackgroundResource(R.drawable.button_gray_outline);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.payment_type_recycler_item, viewGroup, false);
        // missingId tracks the lookup in progress, so the exception names the missing child.
        int missingId = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.checkBox);
        if (checkBox != null) {
            // The root ConstraintLayout also serves as the click container, so it is passed twice
            // to the binding.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            missingId = R.id.descriptionTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.descriptionTextView);
            if (textView != null) {
                missingId = R.id.minOrderValueTextView;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.minOrderValueTextView);
                if (textView2 != null) {
                    missingId = R.id.paymentTypeImageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.paymentTypeImageView);
                    if (imageView != null) {
                        PaymentTypeBinding binding = new PaymentTypeBinding(constraintLayout, checkBox, constraintLayout, textView, textView2, imageView);
                        // Every holder receives the same selection callback that was given to the
                        // adapter.
                        return new PaymentTypeViewHolder(binding, this.onPaymentTypeSelected);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
