/*
 * Plain mutable holder that AppConfig.getInstance fills field by field. Nothing here checks the
 * values, so each field holds whatever its resource held.
 */
package app;

/**
 * The brand this build is made for and the addresses of the servers it uses, as loaded from the
 * settings resources. Addresses have no trailing slash unless a path is appended to them as is.
 */
public class BrandConfig extends StoreConfig {
    public int brandId;
    /**
     * Set to the same value as brandId when the settings are loaded.
     */
    public int id;
    public int marketId;
    public String applicationId;
    /** The app backend. */
    public String baseUrl;
    /** Postcode lookup, followed by the 8 digits and "/json/". */
    public String postcodeUrl;
    /** The product recommendations host. */
    public String recommendationsUrl;
    /** Where card tokens are saved. */
    public String cardVaultUrl;
    /** The CRM login server used when the CRM module names none. */
    public String crmUrl;
}
