// STAND-IN: not Google's code. Replaces Google Play services' AdvertisingIdClient, which is not
// served on Maven Central. There is no ad service here, so there is never an advertising id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {

    /**
     * Always throws GooglePlayServicesNotAvailableException, as on a device without Play services.
     */
    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        throw new GooglePlayServicesNotAvailableException();
    }

    /**
     * Never created by this stand-in.
     */
    public static final class Info {

        private Info() {
        }

        public String getId() {
            return null;
        }
    }
}
