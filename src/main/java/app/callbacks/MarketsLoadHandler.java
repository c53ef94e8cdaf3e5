/*
 * Handles the list of markets for BrandInfoActivity, receiving the list and an error text. On an
 * error or a null list it shows a long toast with a fixed prefix and the error; otherwise it
 * replaces the activity's markets, fills the market spinner with their names and attaches a
 * MarketItemSelectedListener.
 */
package app.callbacks;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.caltanor.core.activities.BrandInfoActivity;
import com.caltanor.core.model.SimplifiedMarket;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import app.databinding.BrandInfoBinding;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import utils.AppUtils;

public final class MarketsLoadHandler extends Lambda implements Function2 {
    public final BrandInfoActivity $activity;

    @Override // bf.Function2
    public final Object invoke(Object p1, Object p2) {
        List list = (List) p1;
        String str = (String) p2;
        if (str != null || list == null) {
            BrandInfoActivity brandInfoActivity = this.$activity;
            String stringPlus = Intrinsics.stringPlus("Erro ao carregar os mercados. ", str);
            Intrinsics.checkNotNullParameter(brandInfoActivity, "context");
            // Any toast still held in the shared AppUtils.currentToast is cancelled first so
            // messages do not queue up, and the new one takes its place.
            Toast toast = AppUtils.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            AppUtils.currentToast = null;
            // Duration 1 is Toast.LENGTH_LONG.
            Toast makeText = Toast.makeText(brandInfoActivity, stringPlus, 1);
            AppUtils.currentToast = makeText;
            if (makeText != null) {
                makeText.show();
            }
        } else {
            // The list is updated in place, so code holding a reference to markets sees the new
            // contents.
            this.$activity.markets.clear();
            this.$activity.markets.addAll(list);
            BrandInfoActivity brandInfoActivity2 = this.$activity;
            ArrayList arrayList = brandInfoActivity2.markets;
            // Names are collected in market order, so spinner position n maps to markets element
            // n.
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (SimplifiedMarket simplifiedMarket : (ArrayList<SimplifiedMarket>) arrayList) {
                arrayList2.add(simplifiedMarket.getName());
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(brandInfoActivity2, caltanor.fgl.com.queiroz.R.layout.spaced_spinner_item, arrayList2);
            BrandInfoBinding brandInfoBinding = brandInfoActivity2.binding;
            if (brandInfoBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The listener is set after the adapter, and the activity's binding must be
            // initialized or this throws.
            brandInfoBinding.marketSpinner.setAdapter(arrayAdapter);
            BrandInfoBinding brandInfoBinding2 = brandInfoActivity2.binding;
            if (brandInfoBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            brandInfoBinding2.marketSpinner.setOnItemSelectedListener(new MarketItemSelectedListener(brandInfoActivity2));
        }
        return Unit.INSTANCE;
    }

    public MarketsLoadHandler(BrandInfoActivity brandInfoActivity) {
        super(2);
        this.$activity = brandInfoActivity;
    }
}
