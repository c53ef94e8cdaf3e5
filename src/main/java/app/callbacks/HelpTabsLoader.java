/*
 * Rebuilds the help screen's tabs from a loaded list of app entries, receiving the list and an
 * error text. It dismisses the shared dialog, keeps only entries with one fixed codename, replaces
 * all tabs with one per kept entry, shows the first entry's text and then attaches a
 * HelpTabListener over the same filtered list. With an error or a null list only the dialog is
 * closed.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.caltanor.core.activities.HelpActivity;
import com.caltanor.core.model.MarketAppInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import common.HelpBinding;
import dialogs.AppDialogs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class HelpTabsLoader extends Lambda implements Function2 {
    public final HelpActivity $activity;

    @Override // bf.Function2
    public final Object invoke(Object p1, Object p2) {
        Iterable iterable = (List) p1;
        String str = (String) p2;
        Dialog currentDialog = AppDialogs.currentDialog;
        boolean z = true;
        if (currentDialog == null || !currentDialog.isShowing()) {
            z = false;
        }
        if (z) {
            Dialog currentDialog2 = AppDialogs.currentDialog;
            if (currentDialog2 != null) {
                currentDialog2.dismiss();
            }
        }
        if (str == null && iterable != null) {
            ArrayList filter = new ArrayList();
            for (Object item : iterable) {
                // The filter keeps every entry whose codename matches; an empty result leaves the
                // tab bar empty and the title text unchanged.
                if (Intrinsics.areEqual(((MarketAppInfo) item).getCodename(), "about_caltanor")) {
                    filter.add(item);
                }
            }
            HelpActivity helpActivity = this.$activity;
            HelpBinding helpBinding = helpActivity.binding;
            if (helpBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TabLayout) helpBinding.tabLayout).clearOnTabSelectedListeners();
            HelpBinding helpBinding2 = helpActivity.binding;
            if (helpBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TabLayout) helpBinding2.tabLayout).removeAllTabs();
            for (MarketAppInfo marketAppInfo : (ArrayList<MarketAppInfo>) filter) {
                HelpBinding helpBinding3 = helpActivity.binding;
                if (helpBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TabLayout tabLayout = (TabLayout) helpBinding3.tabLayout;
                // Tabs are added in filtered-list order, which the listener's index lookup depends
                // on.
                TabLayout.Tab newTab = tabLayout.newTab();
                newTab.setText(marketAppInfo.getTitle());
                tabLayout.addTab(newTab);
            }
            // The first text is set directly because the listener is attached only after the tabs
            // exist, so the initial selection does not go through it.
            MarketAppInfo marketAppInfo2 = (MarketAppInfo) kotlin.collections.CollectionsKt.firstOrNull(filter);
            if (marketAppInfo2 != null) {
                HelpBinding helpBinding4 = helpActivity.binding;
                if (helpBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) helpBinding4.titleText).setText(marketAppInfo2.getText());
            }
            HelpBinding helpBinding5 = helpActivity.binding;
            if (helpBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TabLayout) helpBinding5.tabLayout).addOnTabSelectedListener(new HelpTabListener(helpActivity, filter));
        }
        return Unit.INSTANCE;
    }

    public HelpTabsLoader(HelpActivity helpActivity) {
        super(2);
        this.$activity = helpActivity;
    }
}
