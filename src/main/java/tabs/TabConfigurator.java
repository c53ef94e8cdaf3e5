/*
 * Gives TabLayoutMediator a strategy that does nothing, so each tab it makes has no text or icon.
 * DEFAULT is the only instance, because the constructor is private.
 */
package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Leaves the tabs a pager mediator makes as they are: the banner pager's tabs are plain dots. */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final TabConfigurator DEFAULT = new TabConfigurator();

    private TabConfigurator() {
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    }
}
