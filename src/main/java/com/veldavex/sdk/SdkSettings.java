package com.veldavex.sdk;

/**
 * Global SDK switches.
 */
public class SdkSettings {

    // When true, offer URLs carry proxystop=0.
    public static volatile boolean disableProxyStop = false;
}
