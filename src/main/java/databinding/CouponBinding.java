/*
 * Holds the twelve views of one coupon card as passed in and returns root from getRoot; it neither
 * inflates nor searches, so the caller decides every view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Views of promotion_item_activity, one coupon; cardView is the root. */
public final class CouponBinding implements ViewBinding {
    /**
     * root and cardView are separate arguments, and nothing here checks that they are the same
     * view.
     */
    public final CardView root;
    public final CardView cardView;
    public final CheckBox checkBox;
    public final TextView descriptionCouponTextView;
    public final LinearLayout layoutButton;
    public final TextView promotionDetailTextView;
    public final TextView titleCodeCouponTextView;
    public final TextView titleCopyCodeButton;
    public final TextView titleCouponTextView;
    public final Button titleDetail;
    public final TextView titleTopCoupon;
    public final TextView validatedDate;

    /**
     * After the two CardViews the arguments follow the field names alphabetically, and seven of
     * them are TextViews. Swapping, say, titleCouponTextView and titleTopCoupon still compiles, so
     * only argument order keeps each text in its place. titleCopyCodeButton is a TextView and
     * titleDetail is a Button.
     */
    public CouponBinding(CardView root, CardView cardView, CheckBox checkBox, TextView descriptionCouponTextView,
            LinearLayout layoutButton, TextView promotionDetailTextView, TextView titleCodeCouponTextView,
            TextView titleCopyCodeButton, TextView titleCouponTextView, Button titleDetail, TextView titleTopCoupon,
            TextView validatedDate) {
        this.root = root;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.descriptionCouponTextView = descriptionCouponTextView;
        this.layoutButton = layoutButton;
        this.promotionDetailTextView = promotionDetailTextView;
        this.titleCodeCouponTextView = titleCodeCouponTextView;
        this.titleCopyCodeButton = titleCopyCodeButton;
        this.titleCouponTextView = titleCouponTextView;
        this.titleDetail = titleDetail;
        this.titleTopCoupon = titleTopCoupon;
        this.validatedDate = validatedDate;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
