/*
 * Base settings type; AppConfig fills its storeId from an integer resource.
 */
package app;

/**
 * The store part of the build settings.
 */
public class StoreConfig {
    public int storeId;
}
