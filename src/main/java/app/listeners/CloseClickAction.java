/*
 * Shares one View.OnClickListener between two screens, with kind choosing both the cast of target
 * and the action. Kind 7 expects a ProductViewHolder4 and shows its image in a full-screen dialog;
 * every other kind expects a PixPaymentBottomSheet and copies its code.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;

import app.adapters.ProductViewHolder4;
import app.impulse.ui.PixPaymentBottomSheet;

/**
 * One click listener for two views, chosen by kind: 7 opens a product page's image full screen,
 * where it can be zoomed (a tap closes it); 15 copies a Pix sheet's code.
 */
public final class CloseClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                ProductViewHolder4 holder = (ProductViewHolder4) target;
                Dialog dialog = new Dialog(view.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                PhotoView photoView = new PhotoView(view.getContext());
                // The drawable is taken at click time, so the dialog shows whatever image the
                // holder displays then.
                photoView.setImageDrawable(holder.binding.imageView.getDrawable());
                photoView.setOnClickListener(v -> dialog.dismiss());
                dialog.setContentView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.show();
                return;
            }
            default: {
                // Any kind other than 7 lands here, so target must be a PixPaymentBottomSheet or
                // the cast throws.
                PixPaymentBottomSheet sheet = (PixPaymentBottomSheet) target;
                sheet.copyToClipboard(sheet.code);
                Toast.makeText(sheet.requireContext(), "Código copiado para a área de transferência", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
