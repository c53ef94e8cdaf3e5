/*
 * Handles a user lookup made to invite someone to a shopping list. Any app dialog still showing is
 * closed first, and a confirm dialog opens in either case. When a profile comes back with no
 * error, it asks whether to invite that named user and confirms with SendInviteAction, which
 * carries the invite target. Otherwise it reports the user as not found, shows the target masked,
 * and confirms with ShareListAction.
 */
package app.callbacks;

import android.app.Dialog;

import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.model.UserProfile;

import dialogs.AppDialogs;
import masking.MaskUtils;
import caltanor.fgl.com.queiroz.R;

public final class InviteUserCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ProductListDetailActivity activity;
    public final String inviteTarget;

    @Override
    public final Object invoke(Object p1, Object p2) {
            UserProfile profile = (UserProfile)p1;
            String errorMessage = (String)p2;

            Dialog dialog = AppDialogs.currentDialog;
            // Closes whatever dialog AppDialogs tracks as current, so the confirm dialog does not
            // open on top of it.
            if(dialog != null && dialog.isShowing()) {
                Dialog current = AppDialogs.currentDialog;
                if(current != null) {
                    current.dismiss();
                }
            }
            // A null profile with no error also takes the not-found path.
            if(errorMessage == null && profile != null) {
                ProductListDetailActivity activity = this.activity;
                String userName = profile.getName();
                if(userName == null) {
                    userName = "";
                }

                String title = activity.getString(R.string.usuarioEncontrado);
                String message = activity.getString(R.string.desejaConvidarPessoa, new Object[]{userName});
                AppDialogs.showConfirm(activity, title, message, new SendInviteAction(activity, this.inviteTarget));
            }
            else {
                ProductListDetailActivity activity = this.activity;
                String title = activity.getString(R.string.usuarioNaoEncontrado);
                String message = activity.getString(R.string.desejaConvidarPessoaNaoEncontrada, new Object[]{MaskUtils.mask(this.inviteTarget)});
                AppDialogs.showConfirm(activity, title, message, new ShareListAction(activity));
            }

            return kotlin.Unit.INSTANCE;
    }

    public InviteUserCallback(ProductListDetailActivity activity, String inviteTarget) {
            super(2);
            this.activity = activity;
            this.inviteTarget = inviteTarget;
    }
}
