/*
 * Reacts to the friend campaign lookup. When there is no error and the result has a non-empty
 * campaign code, it opens FriendCampaignActivity. In every other case, including an error or a
 * missing code, it shows a short "no promotions" toast.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.caltanor.core.activities.FriendCampaignActivity;
import com.caltanor.core.activities.MarketMenuActivity;
import com.caltanor.core.model.FriendCampaignInfo;

import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

public final class FriendCampaignHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final MarketMenuActivity activity;

    public FriendCampaignHandler(MarketMenuActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        FriendCampaignInfo result = (FriendCampaignInfo) o1;
        String error = (String) o2;
        MarketMenuActivity activity = this.activity;

        if (error == null) {
            String campaignCode;
            // A null result, a null code and an empty code all count as no campaign.
            boolean hasCampaignInfo = result != null
                && (campaignCode = result.getFriendCampaignCode()) != null
                && campaignCode.length() > 0;
            if (hasCampaignInfo) {
                Intent campaign = new Intent(activity, FriendCampaignActivity.class);
                activity.startActivity(campaign);
                return kotlin.Unit.INSTANCE;
            }
        }

        Context context = activity.getApplicationContext();
        // Any toast still tracked in AppUtils.currentToast is cancelled and the new one is stored
        // there, so a later message replaces this one instead of waiting behind it.
        Toast previousToast = AppUtils.currentToast;
        if (previousToast != null) {
            previousToast.cancel();
        }
        AppUtils.currentToast = null;
        Toast toast = Toast.makeText(context, context.getString(R.string.no_promotions), Toast.LENGTH_SHORT);
        AppUtils.currentToast = toast;
        if (toast != null) {
            toast.show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
