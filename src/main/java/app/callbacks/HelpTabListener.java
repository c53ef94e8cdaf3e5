/*
 * Tab listener for the help screen that shows, in the title view, the text of the app entry whose
 * index equals the selected tab's position. It relies on the tabs having been added in the same
 * order as the list it holds.
 */
package app.callbacks;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.caltanor.core.activities.HelpActivity;
import com.caltanor.core.model.MarketAppInfo;

import java.util.List;

import common.HelpBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HelpTabListener implements TabLayout.OnTabSelectedListener {
    public final HelpActivity $activity;
    public final List<MarketAppInfo> $apps;

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The position indexes the list directly, so a tab position beyond the list's end throws.
        int position = tab.getPosition();
        HelpBinding helpBinding = this.$activity.binding;
        if (helpBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) helpBinding.titleText).setText(this.$apps.get(position).getText());
    }

    public HelpTabListener(HelpActivity helpActivity, List<MarketAppInfo> list) {
        this.$activity = helpActivity;
        this.$apps = list;
    }

    /**
     * onTabReselected and onTabUnselected do nothing. Only onTabSelected changes the shown text.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
