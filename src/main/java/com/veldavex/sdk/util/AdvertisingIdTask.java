/*
 * Reads the device advertising id from Google Play services on a background thread and hands it to
 * a listener on the main thread through the AsyncTask lifecycle. Non-empty results are kept in the
 * static advertisingId, which AppUtils.fetchAdvertisingId checks before starting a new fetch.
 */
package com.veldavex.sdk.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Asynchronously fetches the advertising id
 */
public class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

    /**
     * Cache shared by all tasks; an empty value means no id has been obtained yet.
     */
    public static String advertisingId = "";
    private Context context;
    private AdvertisingIdListener listener;

    public AdvertisingIdTask(Context context, AdvertisingIdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadAdvertisingId(params);
    }

    protected String loadAdvertisingId(Void... params) {

        String adId;

        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            adId = adInfo != null ? adInfo.getId() : null;
        }
        catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException exception) {
            // Play services errors yield an empty string, which the listener still receives but
            // which is never cached.
            adId = "";
        }

        return adId;
    }

    @Override
    protected void onPostExecute(String result) {
        deliverAdvertisingId(result);
    }

    protected void deliverAdvertisingId(String result) {

        if(!TextUtils.isEmpty(result)) {
            advertisingId = result;
        }

        if (listener != null) {
            listener.onResult(result);
        }

    }

    public interface AdvertisingIdListener {
        void onResult(String adId);
    }
}
