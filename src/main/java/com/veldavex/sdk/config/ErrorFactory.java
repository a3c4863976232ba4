package com.veldavex.sdk.config;

import com.veldavex.sdk.error.VeldaVexException;

/**
 * The errors thrown when a credential needed to build a URL is missing.
 */
public class ErrorFactory {

    /**
     * These only build the exception; the caller throws it.
     */
    public static VeldaVexException secretKeyMissingError() {
        return missing("secret key");
    }

    public static VeldaVexException appIdMissingError() {
        return missing("app id");
    }

    public static VeldaVexException userIdMissingError() {
        return missing("user id");
    }

    private static VeldaVexException missing(String name) {
        // Example: missing("app id") gives "Missing app id: set it on the tool's config first".
        return new VeldaVexException("Missing " + name + ": set it on the tool's config first");
    }
}
