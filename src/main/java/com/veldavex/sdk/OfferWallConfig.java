package com.veldavex.sdk;

/**
 * Process-wide credentials of the offer wall.
 */
public class OfferWallConfig extends BaseConfig {

    /**
     * Created when the class loads; all callers share this one set of credentials.
     */
    private static final OfferWallConfig instance = new OfferWallConfig();

    public static OfferWallConfig getInstance() {
        return instance;
    }
}
