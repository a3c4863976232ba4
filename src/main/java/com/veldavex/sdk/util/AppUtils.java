/*
 * Static helpers for SDK screens: color and permission calls that branch on the API level, token
 * substitution in URLs, image loader setup, opening links and advertising id retrieval.
 * fetchAdvertisingId works with AdvertisingIdTask, whose static cache decides whether a background
 * fetch starts or the listener is answered at once.
 */
package com.veldavex.sdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.atomic.AtomicInteger;

public class AppUtils {

    private final static AtomicInteger nextRequestCode = new AtomicInteger(1);

    public static int getColorCompat(Context context, int colorRes){
        int currentAPIVersion = Build.VERSION.SDK_INT;
        // Context.getColor exists from API 23; older versions fall back to Resources.getColor.
        if(currentAPIVersion >= Build.VERSION_CODES.M){
            return context.getColor(colorRes);
        }else{
            return context.getResources().getColor(colorRes);
        }
    }

    public static String replaceUserId(String source, String userId) {
        if(source != null && userId != null) {
            // Replaces every occurrence of the literal token, so source a?u=[USER_ID] with userId
            // 42 gives a?u=42; a null in either argument yields null.
            return source.replace("[USER_ID]", userId);
        }

        return null;
    }

    public static void requestPermission(Activity context, String permission, int requestCode) {
        // Below API 23 permissions are granted at install, so nothing is requested and no result
        // callback arrives; hasPermission returns true in that case to match.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //check if marshmallow or greater
            final String[] PERMISSIONS = {permission};
            context.requestPermissions(PERMISSIONS, requestCode);
        }
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.tasksProcessingOrder(QueueProcessingType.FIFO);
        builder.memoryCache(new WeakMemoryCache());
        // Sizes are in bytes: 2 * 1024 * 1024 is 2 MB for the memory cache, and the disk cache
        // holds 10 MB in at most 100 files.
        builder.memoryCache(new LruMemoryCache(2 * 1024 * 1024));
        builder.diskCacheSize(10 * 1024 * 1024);
        builder.diskCacheFileCount(100);

        ImageLoader.getInstance().init(builder.build());
    }

    public static void openInBrowser(Context context, Uri url) {
        if (url != null) {
            try {
                // When no app can handle ACTION_VIEW, the exception is caught and a toast is
                // shown, so the caller never sees it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, url));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "No application can handle this request." + " Please install a web browser", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        } else {
            Logger.logError("openInWebBrowser() url null");
        }
    }

    public static void fetchAdvertisingId(Context context, AdvertisingIdTask.AdvertisingIdListener listener) {
        // When the cache is empty a new task starts and the listener is answered later on the main
        // thread; execute must be called from the main thread. Calls made before the first task
        // finishes each start their own task.
        if (TextUtils.isEmpty(AdvertisingIdTask.advertisingId)) {
            AdvertisingIdTask adTask = new AdvertisingIdTask(context, listener);
            adTask.execute();
        }
        else if (listener != null) {
            // A cached id answers the listener synchronously, before this method returns.
            listener.onResult(AdvertisingIdTask.advertisingId);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void fetchAdvertisingIdQuietly(Context context) {
        fetchAdvertisingId(context, null);
    }

    public static boolean isAdsLibraryPresent(Context context) {
        String className = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

        try {
            // Looks the class up by name so that its absence shows up as ClassNotFoundException,
            // which turns into an error dialog and a false result.
            Class.forName(className);
        } catch (ClassNotFoundException ex) {

            DialogUtils.showDialog(DialogUtils.createDialog(context, "Error!",
                "Acme SDK requires Google Mobile Ads to be integrated. " +
                    "Following statement - compile 'com.google.android.gms:play-services-ads:x.x.x' - should be added to dependencies section in build.gradle"));

            return false;
        }

        return true;
    }
}
