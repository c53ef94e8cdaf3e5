/*
 * Sends a card token to the brand's card vault. The token is posted to AppConfig's cardVaultUrl
 * together with StoneCardService.apiToken. The queued call is handed a CardSaveResponseCallback
 * that wraps a CardSaveToast for the same activity.
 */
package app.callbacks;

import com.caltanor.core.activities.CardsActivity;

import app.AppConfig;
import app.network.DigitsUtil;
import app.services.CardSaveResponseCallback;
import app.services.StoneCardService;

public final class CardTokenHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final CardsActivity activity;

    public CardTokenHandler(CardsActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object tokenValue, Object hostValue) {
        String it = (String) tokenValue;
        androidx.fragment.app.FragmentManager host = (androidx.fragment.app.FragmentManager) hostValue;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // The FragmentManager is only null-checked and not used otherwise. Either argument being
        // null makes these checks throw before any request is sent.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "$noName_1");
        CardSaveToast onSaved = new CardSaveToast(activity);
        DigitsUtil.post(AppConfig.getInstance().brandConfig.cardVaultUrl, StoneCardService.apiToken, it)
                .enqueue(new CardSaveResponseCallback(onSaved));
        return kotlin.Unit.INSTANCE;
    }

}
