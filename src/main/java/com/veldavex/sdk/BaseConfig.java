package com.veldavex.sdk;

/**
 * Credentials of one monetization tool, read by ApiUrls. A caller sets them once before building
 * URLs; a null or empty value makes the builders throw VeldaVexException.
 */
public abstract class BaseConfig {

    /**
     * All three start null. The setters accept any value, null included; nothing here checks them.
     */
    private String secretKey;
    private String appId;
    private String userId;

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
