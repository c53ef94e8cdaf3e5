/*
 * Maps the spinner position straight to activity.markets, so the spinner's entries must be in the
 * same order as that list, or the wrong market is shown.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.caltanor.core.activities.BrandInfoActivity;

/**
 * The market spinner of the brand info screen: shows the chosen market.
 */
public final class MarketItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final BrandInfoActivity activity;

    public MarketItemSelectedListener(BrandInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.showMarket(activity.markets.get(position));
    }

    /**
     * With nothing selected, the market already on screen stays.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
