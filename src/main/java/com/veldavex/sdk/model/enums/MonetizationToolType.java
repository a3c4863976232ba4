/*
 * Names two kinds of monetization tool: the offer wall and surveys.
 */
package com.veldavex.sdk.model.enums;

public enum MonetizationToolType {
    OFFER_WALL,
    SURVEYS
}
