/*
 * Keeps the accept button of TermsFragment disabled until the user has scrolled the terms to the
 * end. On each scroll change it compares the bottom edge of the ScrollView's child with the bottom
 * of the visible area. When the end is reached it enables the button and tints its background
 * app_color; otherwise it disables it and tints it gray. The same listener runs on every scroll,
 * so scrolling back up disables the button again.
 */
package app.impulse.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;
import compat.ColorResources;
import caltanor.fgl.com.queiroz.R;

import unnamed.ScrollDialogBinding;

public final class ScrollBottomListener implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Only the fragment's binding and context are used; every binding access throws
     * UninitializedPropertyAccessException if the binding is unset.
     */
    public final TermsFragment fragment;

    public ScrollBottomListener(TermsFragment termsFragment) {
        this.fragment = termsFragment;
    }

    @Override
    public final void onScrollChanged() {
        TermsFragment termsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(termsFragment, "this$0");
        ScrollDialogBinding binding1 = termsFragment.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A ScrollView has a single child, the content; its bottom is the total content height in
        // scroll coordinates.
        int bottom = ((ScrollView) binding1.scrollView).getChildAt(0).getBottom();
        ScrollDialogBinding binding2 = termsFragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The visible height of the scroll view, added to scrollY below to get the lowest visible
        // pixel.
        int height = ((ScrollView) binding2.scrollView).getHeight();
        ScrollDialogBinding binding3 = termsFragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable background;
        Context context;
        int color;
        // The button is enabled only once the content has been scrolled to the end.
        if (bottom <= ((ScrollView) binding3.scrollView).getScrollY() + height) {
            ScrollDialogBinding binding4 = termsFragment.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((Button) binding4.acceptButton).setEnabled(true);
            ScrollDialogBinding binding5 = termsFragment.binding;
            if (binding5 != null) {
                background = ((Button) binding5.acceptButton).getBackground();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The fragment's context field is read directly and passed to ColorResources.getColor
            // together with the chosen color id.
            context = termsFragment.context;
            color = R.color.app_color;
        } else {
            ScrollDialogBinding binding6 = termsFragment.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((Button) binding6.acceptButton).setEnabled(false);
            ScrollDialogBinding binding7 = termsFragment.binding;
            if (binding7 != null) {
                background = ((Button) binding7.acceptButton).getBackground();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            context = termsFragment.context;
            color = R.color.gray;
        }
        // The color is applied to the background drawable rather than as a tint list, and this
        // runs for both branches.
        background.setTint(ColorResources.getColor(context, color));
    }
}
