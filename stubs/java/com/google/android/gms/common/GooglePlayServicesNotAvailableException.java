// STAND-IN: not Google's code. Replaces the Play services exception thrown when the services are
// missing; the stand-in AdvertisingIdClient always throws it.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    public GooglePlayServicesNotAvailableException() {
        super("Google Play services are not available");
    }
}
