/*
 * Builds the tab bar of the main screens and turns tab taps into switches between activities.
 * setupTabs adds a store or club tab first, then a menu tab, an optional flipbooks tab and, in the
 * club layout, the store tab last. It then attaches a listener that maps the tapped tab's title to
 * an activity, starts it and finishes the current one. The static selectedTabPosition is shared by
 * that listener and selectTab: selectTab writes it before selecting a tab, so the listener sees a
 * matching position and launches nothing.
 */
package ui.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.activities.FlipbooksActivity;
import com.caltanor.core.activities.MainMenuActivity;
import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.activities.crm.MercaCRMClubOffersActivity;
import com.caltanor.core.activities.crm.MercaCRMLoginWebViewActivity;
import com.caltanor.core.model.BrandCRM;
import com.caltanor.core.model.crm.CRMModule;

import caltanor.fgl.com.queiroz.R;

import databinding.TabItemBinding;

import application.App;
import app.AppConfig;

import app.session.ActivityRouter;
import app.session.PreferenceStore;
import androidx.core.content.ContextCompat;

public final class MainTabs {

    /**
     * Read by setupTabs to decide whether a flipbooks tab exists and by selectTab to shift
     * positions, so it must be set before either runs.
     */
    public static boolean showFlipbooks = false;

    /**
     * Holds the shifted position, which is the raw tab index.
     */
    public static int selectedTabPosition = 0;

    /**
     * Adds the tabs in their fixed order and registers the navigation listener; the context must
     * be an Activity, since it is cast below and later finished.
     */
    public static final void setupTabs(Context context, TabLayout tabLayout) {
        Activity mActivity = (Activity) context;

        // The store tab view is built in both layouts because the same root is added either first
        // or last.
        TabItemBinding storeBinding = TabItemBinding.inflate(mActivity.getLayoutInflater());
        RelativeLayout storeRoot = (RelativeLayout) storeBinding.root;
        ((ImageView) storeBinding.icon).setImageResource(R.drawable.store_selector);
        ((TextView) storeBinding.title).setText(R.string.online_store);
        boolean isLoggedIn = ActivityRouter.Instance.isCrmEnabled();
        // Must agree with the identical check further down so the store tab is added exactly once.
        if (isLoggedIn
                && AppConfig.Companion.getInstance().brandConfig.id != 96) {
            CRMModule clubModule = ActivityRouter.Instance.getCrmModule();
            TabItemBinding clubOffersBinding = TabItemBinding.inflate(mActivity.getLayoutInflater());
            RelativeLayout clubOffersRoot = (RelativeLayout) clubOffersBinding.root;
            ((ImageView) clubOffersBinding.icon).setImageResource(R.drawable.selector_crm_offer_wl);
            TextView textView = (TextView) clubOffersBinding.title;
            BrandCRM brandCrm = ActivityRouter.Instance.getBrandCrm();
            String brandName = brandCrm == null ? null : brandCrm.getName();
            // The title falls back from the brand CRM name to the club module name, and is null
            // when both are missing.
            textView.setText(brandName == null
                    ? clubModule == null
                    ? null
                    : clubModule.getClubName()
                    : brandName);
            TabLayout.Tab clubTab = tabLayout.newTab();
            clubTab.setCustomView(clubOffersRoot);
            tabLayout.addTab(clubTab);
        } else {
            TabLayout.Tab storeTab = tabLayout.newTab();
            storeTab.setCustomView(storeRoot);
            tabLayout.addTab(storeTab);
        }

        TabItemBinding menuBinding = TabItemBinding.inflate(mActivity.getLayoutInflater());
        RelativeLayout menuRoot = (RelativeLayout) menuBinding.root;
        ((ImageView) menuBinding.icon).setImageResource(R.drawable.menu_selector);
        ((TextView) menuBinding.title).setText(R.string.menu);
        TabLayout.Tab menuTab = tabLayout.newTab();
        menuTab.setCustomView(menuRoot);
        tabLayout.addTab(menuTab);

        // When this is false, every tab after the menu tab sits one index lower.
        if (showFlipbooks) {
            TabItemBinding flipbooksBinding = TabItemBinding.inflate(mActivity.getLayoutInflater());
            RelativeLayout flipbooksRoot = (RelativeLayout) flipbooksBinding.root;
            ((ImageView) flipbooksBinding.icon).setImageResource(R.drawable.flipbook_selector);
            ((TextView) flipbooksBinding.title).setText(R.string.flipbooks);
            ((TextView) flipbooksBinding.title).setText(R.string.flipbooks);
            TabLayout.Tab flipbooksTab = tabLayout.newTab();
            flipbooksTab.setCustomView(flipbooksRoot);
            tabLayout.addTab(flipbooksTab);
        }

        if (isLoggedIn
                && AppConfig.Companion.getInstance().brandConfig.id != 96) {
            TabLayout.Tab storeTab = tabLayout.newTab();
            storeTab.setCustomView(storeRoot);
            tabLayout.addTab(storeTab);
        }
        // Registered only after all tabs exist, so the automatic selection of the first added tab
        // does not trigger navigation.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(final TabLayout.Tab tab) {
            }

            @Override
            public final void onTabUnselected(final TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(final TabLayout.Tab tab) {
                // The club name is looked up again on every tap, so the title comparison below
                // uses the current CRM data, falling back to the offers string when neither name
                // is set.
                CRMModule clubModule = ActivityRouter.Instance.getCrmModule();
                BrandCRM brandCrm = ActivityRouter.Instance.getBrandCrm();
                String clubName = brandCrm == null
                        ? null
                        : brandCrm.getName();
                if (clubName == null) {
                    clubName = clubModule == null
                            ? null
                            : clubModule.getClubName();
                    if (clubName == null) {
                        clubName = context.getString(R.string.offers);
                    }
                }
                // Tapping the tab already recorded as selected, including one just selected by
                // selectTab, does nothing.
                if (selectedTabPosition == tab.getPosition()) {
                    return;
                }
                Intent intent = null;
                View view = tab.getCustomView();
                if (view != null) {
                    Context context1 = context;
                    // Tabs are told apart by their displayed title, not by index, so this works
                    // with either tab layout.
                    String str = ((TextView) TabItemBinding.bind(view).title).getText().toString();
                    if (str.equals(
                            context1.getResources().getString(R.string.online_store))) {
                        // No intent is built when the store tab is tapped from inside
                        // AddressActivity, so that screen is not restarted.
                        if (!(context1 instanceof AddressActivity)) {
                            intent = new Intent(context1, AddressActivity.class);
                        }
                    } else if (str.equals(
                            context1.getString(R.string.flipbooks))) {
                        intent = new
                                Intent(context1, FlipbooksActivity.class);
                    } else if (str.equals(clubName)) {
                        PreferenceStore preferences = App.Companion.getPreferences();
                        // With a brand CRM, a logged-out user gets the web login and a logged-in
                        // one the club offers; without one, a logged-out user gets
                        // LoginCRMActivity and a logged-in one the class the router supplies.
                        boolean hasBrandCrm = brandCrm != null;
                        boolean crmLogged = preferences.getBoolean("IS_CRM_LOGGED");
                        if (hasBrandCrm) {
                            Class activityClass = !crmLogged
                                    ? MercaCRMLoginWebViewActivity.class
                                    : MercaCRMClubOffersActivity.class;
                            intent = new
                                    Intent(context1, activityClass);
                        } else if (!crmLogged) {
                            intent = new
                                    Intent(context1, LoginCRMActivity.class);
                        } else {
                            Class activityClass = ActivityRouter.Instance.getCrmActivityClass();
                            intent = new
                                    Intent(context1, activityClass);
                        }
                    } else if (str.equals(context1.getString(R.string.menu))) {
                        intent = new
                                Intent(context1, MainMenuActivity.class);
                    }
                    // The position is stored even when no intent was built, so tapping the same
                    // tab again later is ignored.
                    int position = tab.getPosition();
                    MainTabs.selectedTabPosition = position;
                    if (intent != null) {
                        // FLAG_ACTIVITY_NEW_TASK
                        intent.setFlags(268435456);
                        // Starts the new screen with a fade, then finishes the current activity so
                        // the tab screens do not pile up in the back stack.
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        ((Activity) context).finish();
                    }
                }
            }
        });
    }

    /**
     * Marks a tab as current without navigating; a null context leaves the tab bar untouched.
     */
    public static final void selectTab(Context context, int position, TabLayout tabLayout) {
        if (context != null) {
            // Positions are shifted past the absent flipbooks slot: with flipbooks hidden, a
            // requested 3 becomes 2, while 0 and 1 are kept.
            if (position >= 2 && !showFlipbooks) {
                position--;
            }
            // Moves the indicator straight to the tab, with no offset toward a neighbour.
            tabLayout.setScrollPosition(position, 0.0f, true, true);
            // Stored before the tab is selected, so the listener's same-position check returns
            // early instead of starting an activity.
            selectedTabPosition = position;
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                View view = tab.getCustomView();
                if (view != null) {
                    TabItemBinding binding = TabItemBinding.bind(view);
                    // Multiplying by the app colour tints the selected tab's icon.
                    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.app_color),
                            PorterDuff.Mode.MULTIPLY);
                    ((ImageView) binding.icon).setSelected(true);
                    // This reads back the position stored just above, so it fetches the same tab
                    // as the one being tinted.
                    TabLayout.Tab selectedTab = tabLayout.getTabAt(selectedTabPosition);
                    if (selectedTab != null) {
                        selectedTab.select();
                    }
                    ImageView icon = (ImageView) binding.icon;
                    icon.setColorFilter(colorFilter);
                }
            }
        }
    }
}
