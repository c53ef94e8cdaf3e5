/*
 * Builds one AppConfig from integer and string resources on the first getInstance call, and
 * returns that cached object afterwards. The holder classes and the static aliases all forward to
 * getInstance, so every access path shares the same object. The first call needs App's context to
 * exist, since the resources are read through it.
 */
package app;

import android.content.res.Resources;

import application.App;
import caltanor.fgl.com.queiroz.R;

/**
 * The build settings, loaded once from res/values/settings.xml. The fields brandConfig, brand,
 * settings and config all hold the one brand settings object.
 */
public final class AppConfig {

    /** Hands out the one AppConfig. */
    public static class AppConfigHolder {
        public final AppConfig getInstance() {
            return AppConfig.getInstance();
        }

        public final AppConfig get() {
            return AppConfig.getInstance();
        }
    }

    public static final class Companion extends AppConfigHolder {
    }

    public static final Companion Companion = new Companion();
    public static final AppConfigHolder HOLDER = Companion;
    public static final AppConfigHolder holder = Companion;
    public static final AppConfigHolder instance = Companion;

    /**
     * Stays null until the first getInstance call. It is guarded by the class lock that the
     * synchronized method takes.
     */
    private static AppConfig loaded;

    public final BrandConfig brandConfig;
    public final BrandConfig brand;
    public final BrandConfig settings;
    public final StoreConfig config;

    private AppConfig(BrandConfig brandConfig) {
        this.brandConfig = brandConfig;
        this.brand = brandConfig;
        this.settings = brandConfig;
        // config is typed as StoreConfig, so through it only storeId is visible. It is still the
        // same BrandConfig object as the other three fields.
        this.config = brandConfig;
    }

    /**
     * Synchronized so that two threads making the first call at once cannot each build and publish
     * a separate instance.
     */
    public static synchronized AppConfig getInstance() {
        if (loaded == null) {
            Resources res = App.Companion.getContext().getResources();
            BrandConfig brandConfig = new BrandConfig();
            brandConfig.brandId = res.getInteger(R.integer.settings_brand_id);
            // id always mirrors brandId, because both come from the same resource read.
            brandConfig.id = brandConfig.brandId;
            brandConfig.storeId = res.getInteger(R.integer.settings_store_id);
            brandConfig.marketId = res.getInteger(R.integer.settings_market_id);
            brandConfig.applicationId = res.getString(R.string.settings_application_id);
            brandConfig.baseUrl = res.getString(R.string.settings_base_url);
            brandConfig.postcodeUrl = res.getString(R.string.settings_postcode_url);
            brandConfig.recommendationsUrl = res.getString(R.string.settings_recommendations_url);
            brandConfig.cardVaultUrl = res.getString(R.string.settings_card_vault_url);
            brandConfig.crmUrl = res.getString(R.string.settings_crm_url);
            loaded = new AppConfig(brandConfig);
        }
        return loaded;
    }
}
