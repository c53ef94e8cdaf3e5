/*
 * One binding type serves two layouts. The photo constructor sets root, photoImageView and kind,
 * while the screen constructor sets root, marketSpinner, operatingDaysText and paymentTypesList.
 * The fields of the other layout stay null.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Kind 11: brand_info_view_pager_item, one photo of the brand (photoImageView). The brand
 * information screen's own views (operatingDaysText, paymentTypesList, marketSpinner) are filled by
 * that screen.
 */
public final class BrandInfoBinding implements ViewBinding {
    public static final int KIND_PHOTO = 11;

    public View root;
    /**
     * Only the photo constructor sets kind; a screen binding keeps 0, which callers can compare
     * against KIND_PHOTO.
     */
    public int kind;
    public View photoImageView;

    public TextView operatingDaysText;
    public RecyclerView paymentTypesList;
    public Spinner marketSpinner;

    public BrandInfoBinding(View root, View photoImageView, int kind) {
        this.root = root;
        this.photoImageView = photoImageView;
        this.kind = kind;
    }

    /**
     * kind is left at 0 here, and photoImageView stays null.
     */
    public BrandInfoBinding(View root, Spinner marketSpinner, TextView operatingDaysText, RecyclerView paymentTypesList) {
        this.root = root;
        this.marketSpinner = marketSpinner;
        this.operatingDaysText = operatingDaysText;
        this.paymentTypesList = paymentTypesList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
