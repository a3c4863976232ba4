package com.veldavex.sdk;

/**
 * Process-wide credentials of the CPI offers.
 */
public class CpiOffersConfig extends BaseConfig {

    /**
     * Created when the class loads; every caller shares this one object and sees its setters'
     * values.
     */
    private static final CpiOffersConfig instance = new CpiOffersConfig();

    public static CpiOffersConfig getInstance() {
        return instance;
    }
}
