/*
 * Unit checks for the SDK's image, date and app helpers and for the advertising-id cache. They run
 * under Robolectric so Bitmap and the application context are available. Each test calls the
 * helpers directly with small inputs and compares sizes, timestamps or strings.
 */
package com.veldavex.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {

    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void imageUtilsDownscaleByWholeFactorsAndCropTheCentredSquare() {
        // The scale factor is a whole number, and small images grow too. At 400, 1000×600 halves
        // to 500×300, while 300×200 doubles to 600×400.
        assertSize(500, 300, ImageUtils.downscaleBitmap(400, bitmap(1000, 600)));
        assertSize(600, 400, ImageUtils.downscaleBitmap(400, bitmap(300, 200)));
        // The square takes the shorter side, whichever way the image is oriented.
        assertSize(200, 200, ImageUtils.cropToSquare(bitmap(300, 200)));
        assertSize(200, 200, ImageUtils.cropToSquare(bitmap(200, 300)));
        // The processor downscales and then crops: 1000×600 becomes 500×300, then 300×300.
        assertSize(300, 300, ImageUtils.createResizeProcessor(400).process(bitmap(1000, 600)));
    }

    @Test
    public void dateUtilsParseFormatAndMeasure() {
        Date date = DateUtils.parseDate("2020-01-02 03:04:05");
        // Eastern time: 03:04:05 EST is 08:04:05 UTC.
        assertEquals(1577952245000L, date.getTime());
        // The formatted text puts the year and the time on separate lines, joined by the platform
        // line separator.
        String text = DateUtils.formatDate(date);
        assertTrue(text, text.endsWith("2020" + System.getProperty("line.separator") + "03:04:05"));
        // An unmatched format and null input both give null rather than throwing.
        assertNull(DateUtils.parseDate("02.01.2020"));
        assertNull(DateUtils.parseDate(null));
        assertNull(DateUtils.formatDate(null));
        // 90,000 ms is 1.5 minutes, truncated to 1. Swapping the dates gives −90 seconds, so the
        // sign follows the argument order.
        assertEquals(1, DateUtils.timeBetween(new Date(0), new Date(90000), TimeUnit.MINUTES));
        assertEquals(-90, DateUtils.timeBetween(new Date(90000), new Date(0), TimeUnit.SECONDS));
    }

    @Test
    public void appUtilsReplaceEveryUserIdMarker() {
        // Every marker is replaced, not just the first. A null template or a null id gives null.
        assertEquals("u=7&v=7", AppUtils.replaceUserId("u=[USER_ID]&v=[USER_ID]", "7"));
        assertNull(AppUtils.replaceUserId("u=[USER_ID]", null));
        assertNull(AppUtils.replaceUserId(null, "7"));
    }

    @Test
    public void advertisingIdIsCachedOnlyWhenOneIsFound() {
        List<String> results = new ArrayList<>();
        AdvertisingIdTask task = new AdvertisingIdTask(RuntimeEnvironment.getApplication(), results::add);
        // The cache is static and shared between tests, so it is cleared before the test and again
        // at the end.
        AdvertisingIdTask.advertisingId = "";

        // The Play services stand-in has no id: the task gives "" and caches nothing.
        String loaded = task.loadAdvertisingId();
        // Delivering an empty id leaves the cache empty.
        task.deliverAdvertisingId(loaded);
        assertEquals("", loaded);
        assertEquals("", AdvertisingIdTask.advertisingId);

        // A non-empty id is cached, and a later empty delivery does not overwrite it.
        task.deliverAdvertisingId("ad-1");
        task.deliverAdvertisingId("");
        assertEquals("ad-1", AdvertisingIdTask.advertisingId);

        // With a cached id no task runs and the listener gets it at once.
        AppUtils.fetchAdvertisingId(RuntimeEnvironment.getApplication(), results::add);
        // The listener receives every delivered value, empty ones included, plus the cached id
        // from the fetch.
        assertEquals("[, ad-1, , ad-1]", results.toString());
        AdvertisingIdTask.advertisingId = "";
    }
}
