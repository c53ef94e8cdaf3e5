/*
 * A two-argument callback that ignores its categories argument. It reads the shared dialog from
 * AppDialogs, so it closes whichever dialog is current at that moment.
 */
package app.callbacks;

import android.app.Dialog;

import com.caltanor.core.activities.BrandInfoActivity;

import dialogs.AppDialogs;
import utils.AppUtils;

/**
 * Last step of loading a market on the brand info screen (its categories): closes the loading
 * dialog, and shows the error, if any, as a toast.
 */
public final class CategoriesLoadedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final BrandInfoActivity activity;

    public CategoriesLoadedCallback(BrandInfoActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object categories, Object error) {
        Dialog dialog = AppDialogs.currentDialog;
        // The isShowing check leaves alone a dialog that is already closed or was never shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The error is cast to String, so callers must pass a string or null.
        if (error != null) {
            AppUtils.showToast(activity, (String) error);
        }
        return kotlin.Unit.INSTANCE;
    }
}
