/*
 * Shows one banner's image in a dialog with a close button. The banner comes in through the
 * constructor and is read only when the view is built, where Glide loads its image into the image
 * view.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.caltanor.core.orders.model.Banner;

import caltanor.fgl.com.queiroz.R;

/** A home banner shown large, over the store, until closed. */
public final class BannerDialog extends DialogFragment {
    public final Banner banner;

    public BannerDialog(Banner banner) {
        this.banner = banner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.banner_dialog, container, false);
        // Glide is bound to the root view, so the load follows that view's lifecycle.
        com.bumptech.glide.Glide.with(root).load(banner.getImage()).into((ImageView) root.findViewById(R.id.bannerImageView));
        root.findViewById(R.id.closeButton).setOnClickListener(v -> dismiss());
        return root;
    }
}
