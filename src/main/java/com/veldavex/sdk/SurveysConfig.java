/*
 * Singleton created at class load; getInstance returns that instance on every call.
 */
package com.veldavex.sdk;

/**
 * Process-wide credentials of incentivized surveys.
 */
public class SurveysConfig extends BaseConfig {

    private static final SurveysConfig instance = new SurveysConfig();

    public static SurveysConfig getInstance() {
        return instance;
    }
}
