/*
 * One eagerly created instance, so every getInstance caller shares the same credentials.
 */
package com.veldavex.sdk;

/**
 * Process-wide credentials of rewarded videos.
 */
public class RewardedVideoConfig extends BaseConfig {

    private static final RewardedVideoConfig instance = new RewardedVideoConfig();

    public static RewardedVideoConfig getInstance() {
        return instance;
    }
}
