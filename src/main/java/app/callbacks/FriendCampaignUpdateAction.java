/*
 * Fills the friend campaign screen once campaign data arrives, receiving the campaign info and an
 * error text. It closes the shared dialog, and only when the error is null stores the info on the
 * activity and writes the credit, the campaign code and the rules text into the bound views. The
 * rules come from the instructions in the info when present, otherwise from a string resource
 * formatted with the campaign's figures. On an error the screen is left unchanged apart from the
 * dismissed dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.TextView;

import com.caltanor.core.activities.FriendCampaignActivity;
import com.caltanor.core.model.FriendCampaignInfo;

import kotlin.jvm.functions.Function2;
import bindings.FriendCampaignBinding;
import kotlin.jvm.internal.Lambda;
import dialogs.AppDialogs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import utils.AppUtils;

public final class FriendCampaignUpdateAction extends Lambda implements Function2 {
    public final FriendCampaignActivity $activity;

    @Override // bf.Function2
    public final Object invoke(Object p1, Object p2) {
        FriendCampaignInfo friendCampaignInfo = (FriendCampaignInfo) p1;
        String str = (String) p2;
        Dialog currentDialog = AppDialogs.currentDialog;
        boolean z = false;
        // A dialog is closed only if one exists and is showing.
        if (currentDialog != null && currentDialog.isShowing()) {
            z = true;
        }
        if (z) {
            Dialog currentDialog2 = AppDialogs.currentDialog;
            if (currentDialog2 != null) {
                currentDialog2.dismiss();
            }
        }
        if (str == null) {
            FriendCampaignActivity friendCampaignActivity = this.$activity;
            // The info is stored first because later steps read it back from the activity field
            // rather than from the argument.
            friendCampaignActivity.campaignInfo = friendCampaignInfo;
            FriendCampaignBinding friendCampaignBinding = friendCampaignActivity.binding;
            // The activity's binding must be set before this callback runs; each read of it throws
            // if it is not.
            if (friendCampaignBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A null info is accepted here and leaves the credit and code views with no text.
            friendCampaignBinding.creditText.setText(friendCampaignInfo == null ? null : friendCampaignInfo.showCredit());
            FriendCampaignActivity friendCampaignActivity2 = this.$activity;
            FriendCampaignBinding friendCampaignBinding2 = friendCampaignActivity2.binding;
            if (friendCampaignBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = friendCampaignBinding2.codeText;
            FriendCampaignInfo friendCampaignInfo2 = friendCampaignActivity2.campaignInfo;
            textView.setText(friendCampaignInfo2 == null ? null : friendCampaignInfo2.getFriendCampaignCode());
            String instructions = friendCampaignInfo != null ? friendCampaignInfo.getInstructions() : null;
            int i = 0;
            // Instructions count only when non-null and non-empty; an empty string falls back to
            // the generated rules text.
            if (instructions != null && instructions.length() > 0) {
                i = 1;
            }
            TextView rulesText;
            String rules;
            if (i != 0) {
                FriendCampaignBinding friendCampaignBinding3 = this.$activity.binding;
                if (friendCampaignBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                rulesText = friendCampaignBinding3.rulesText;
                // This branch is reached only when instructions are non-empty, so the info is
                // non-null here.
                rules = friendCampaignInfo.getInstructions();
            } else {
                FriendCampaignActivity friendCampaignActivity3 = this.$activity;
                FriendCampaignBinding friendCampaignBinding4 = friendCampaignActivity3.binding;
                if (friendCampaignBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                rulesText = friendCampaignBinding4.rulesText;
                int i2 = caltanor.fgl.com.queiroz.R.string.friend_campaign_rules;
                // The five format arguments, in order: owner credit and new-customer credit
                // formatted as currency, the end date for using credit, the use limit as text, and
                // the end date for using the friend code.
                Object[] objArr = new Object[5];
                FriendCampaignInfo friendCampaignInfo3 = friendCampaignActivity3.campaignInfo;
                objArr[0] = friendCampaignInfo3 == null ? null : AppUtils.formatCurrency(Double.valueOf(friendCampaignInfo3.getCreditForOwnerCode()));
                FriendCampaignInfo friendCampaignInfo4 = this.$activity.campaignInfo;
                objArr[1] = friendCampaignInfo4 == null ? null : AppUtils.formatCurrency(Double.valueOf(friendCampaignInfo4.getCreditForNewCustomer()));
                FriendCampaignInfo friendCampaignInfo5 = this.$activity.campaignInfo;
                objArr[2] = friendCampaignInfo5 == null ? null : friendCampaignInfo5.getEndDateToUseCredit();
                FriendCampaignInfo friendCampaignInfo6 = this.$activity.campaignInfo;
                objArr[3] = String.valueOf(friendCampaignInfo6 == null ? null : Integer.valueOf(friendCampaignInfo6.getLimitOfUses()));
                FriendCampaignInfo friendCampaignInfo7 = this.$activity.campaignInfo;
                objArr[4] = friendCampaignInfo7 != null ? friendCampaignInfo7.getEndDateToUseFriendCode() : null;
                rules = friendCampaignActivity3.getString(i2, objArr);
            }
            rulesText.setText(rules);
        }
        return Unit.INSTANCE;
    }

    public FriendCampaignUpdateAction(FriendCampaignActivity friendCampaignActivity) {
        super(2);
        this.$activity = friendCampaignActivity;
    }
}
