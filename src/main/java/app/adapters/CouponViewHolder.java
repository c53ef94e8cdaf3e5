/*
 * Holds direct references to the views of one coupon row, taken once from a CouponBinding, so that
 * the code filling each row does not have to look the views up again on every bind. The
 * constructor reads every field from that one binding and hands the binding's root to
 * RecyclerView, so all the fields belong to the same inflated row.
 */
package app.adapters;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.CouponBinding;

public final class CouponViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_VALUE = 0;

    // region Views

    public final TextView titleTop;
    public final TextView couponTitle;
    public final TextView couponCode;
    public final TextView description;
    public final TextView copyCodeButton;
    public final TextView validatedDate;
    public final TextView promotionDetail;
    public final Button detailButton;
    public final LinearLayout buttonLayout;
    public final CheckBox checkBox;
    public final CardView cardView;

    // endregion

    public CouponViewHolder(CouponBinding viewBinding) {
        // The root has to go to the superclass first. RecyclerView recycles this holder by that
        // view, so the root and every field set below must come from the same binding.
        super(viewBinding.root);

        TextView textView = viewBinding.titleTopCoupon;
        titleTop = textView;

        TextView textView2 = viewBinding.titleCouponTextView;
        couponTitle = textView2;

        TextView textView3 = viewBinding.titleCodeCouponTextView;
        couponCode = textView3;

        TextView textView4 = viewBinding.descriptionCouponTextView;
        description = textView4;

        TextView textView5 = viewBinding.titleCopyCodeButton;
        copyCodeButton = textView5;

        TextView textView6 = viewBinding.validatedDate;
        validatedDate = textView6;

        TextView textView7 = viewBinding.promotionDetailTextView;
        promotionDetail = textView7;

        Button button = viewBinding.titleDetail;
        detailButton = button;

        LinearLayout linearLayout = viewBinding.layoutButton;
        buttonLayout = linearLayout;

        CheckBox checkBox2 = viewBinding.checkBox;
        checkBox = checkBox2;

        CardView cardView2 = viewBinding.cardView;
        cardView = cardView2;
    }
}
