/*
 * Checks ApiUrls' URL builders against the singleton configs they take credentials from. BUILDERS
 * pairs each credential-reading builder with the config it must read. setCredentials gives every
 * config distinct values before each test, so a builder reading the wrong config fails the
 * equality checks. The tests also cover builders that take credentials as arguments and the rules
 * for optional query parameters.
 */
package com.veldavex.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.veldavex.sdk.BaseConfig;
import com.veldavex.sdk.CpiOffersConfig;
import com.veldavex.sdk.OfferWallConfig;
import com.veldavex.sdk.RewardedVideoConfig;
import com.veldavex.sdk.SdkSettings;
import com.veldavex.sdk.SurveysConfig;
import com.veldavex.sdk.error.VeldaVexException;
import com.veldavex.sdk.model.enums.MonetizationToolType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    /**
     * Lets lambdas and method references that throw the SDK's checked exception be stored in the
     * table and called the same way.
     */
    private interface Builder {
        String build() throws VeldaVexException;
    }

    /**
     * These are shared singletons, so values set by one test or row stay until reset.
     */
    private static final BaseConfig CPI = CpiOffersConfig.getInstance();
    private static final BaseConfig WALL = OfferWallConfig.getInstance();
    private static final BaseConfig VIDEO = RewardedVideoConfig.getInstance();
    private static final BaseConfig SURVEYS = SurveysConfig.getInstance();

    // Each credentialed builder with the config it must read.
    private static final Object[][] BUILDERS = {
            {CPI, (Builder) ApiUrls::buildApiUrl},
            {WALL, (Builder) () -> ApiUrls.buildUserTotalsUrl(MonetizationToolType.OFFER_WALL)},
            {WALL, (Builder) () -> ApiUrls.buildUserTotalsUrl(null)},
            {SURVEYS, (Builder) () -> ApiUrls.buildUserTotalsUrl(MonetizationToolType.SURVEYS)},
            {SURVEYS, (Builder) ApiUrls::buildDefaultSurveysUrl},
            {SURVEYS, (Builder) () -> ApiUrls.buildSetAnswersUrl("")},
            {WALL, (Builder) () -> ApiUrls.buildRegisterImpressionUrl(null, false)},
            {VIDEO, (Builder) () -> ApiUrls.buildRegisterImpressionUrl(null, true)},
            {WALL, (Builder) () -> ApiUrls.buildOffersUrl(false)},
            {VIDEO, (Builder) () -> ApiUrls.buildOffersUrl(true)},
            {VIDEO, (Builder) ApiUrls::buildOffersCountUrl},
    };

    @Before
    public void setCredentials() {
        set(CPI, "cpi");
        set(WALL, "wall");
        set(VIDEO, "video");
        set(SURVEYS, "surveys");
        // A static flag that optionalParametersFollowTheirRules turns on, so each test starts with
        // it off.
        SdkSettings.disableProxyStop = false;
    }

    private static void set(BaseConfig config, String name) {
        // Each value holds a space or an ampersand. The equality checks after Uri decoding then
        // show the builders percent-encode them, since an unencoded ampersand would cut the user
        // id short.
        config.setSecretKey(name + " key");
        config.setAppId(name + "-app");
        config.setUserId(name + "&user");
    }

    @Test
    public void eachBuilderSendsTheCredentialsOfItsConfig() throws Exception {
        for (Object[] row : BUILDERS) {
            BaseConfig config = (BaseConfig) row[0];
            Uri url = Uri.parse(((Builder) row[1]).build());
            // Every credentialed URL must use https.
            assertEquals("https", url.getScheme());
            assertEquals(config.getSecretKey(), url.getQueryParameter("secretkey"));
            assertEquals(config.getAppId(), url.getQueryParameter("appid"));
            assertEquals(config.getUserId(), url.getQueryParameter("USER_ID"));
        }
    }

    @Test
    public void eachBuilderNamesTheFirstMissingCredential() {
        // Credentials are blanked cumulatively: user id first, then app id, then secret key. Each
        // error must name the field just blanked, which shows the builders check secret key, then
        // app id, then user id. Both empty and null count as missing.
        for (Object[] row : BUILDERS) {
            BaseConfig config = (BaseConfig) row[0];
            config.setUserId("");
            assertMissing((Builder) row[1], "user id");
            config.setAppId(null);
            assertMissing((Builder) row[1], "app id");
            config.setSecretKey("");
            assertMissing((Builder) row[1], "secret key");
            // Restores all configs before the next row, since several rows share a config.
            setCredentials();
        }
    }

    @Test
    public void buildersWithCredentialArgumentsCheckThem() throws Exception {
        // buildAppInitUrl takes the secret key first and the app id second, while buildUserInfoUrl
        // takes the app id first. The assertions pin both orders.
        Uri init = Uri.parse(ApiUrls.buildAppInitUrl("k", "a", 2));
        assertEquals("2", init.getQueryParameter("monetization_tool"));
        assertEquals("a", init.getQueryParameter("appid"));
        Uri info = Uri.parse(ApiUrls.buildUserInfoUrl("a", "k", "u"));
        assertEquals("k", info.getQueryParameter("secretkey"));
        assertEquals("u", info.getQueryParameter("USER_ID"));
        assertMissing(() -> ApiUrls.buildAppInitUrl("k", null, 2), "app id");
        assertMissing(() -> ApiUrls.buildUserInfoUrl("a", "k", ""), "user id");
    }

    @Test
    public void optionalParametersFollowTheirRules() throws Exception {
        // By default no proxystop parameter is sent, and the rewarded-video-only flag appears only
        // for video offers.
        assertFalse(ApiUrls.buildOffersUrl(false).contains("proxystop"));
        assertFalse(ApiUrls.buildOffersUrl(false).contains("ShowRewardedVideoOnly"));
        assertTrue(ApiUrls.buildOffersUrl(true).contains("ShowRewardedVideoOnly=1"));
        // With the flag on, the API and offer-count URLs carry proxystop=0.
        SdkSettings.disableProxyStop = true;
        assertTrue(ApiUrls.buildApiUrl().contains("proxystop=0"));
        assertTrue(ApiUrls.buildOffersCountUrl().contains("proxystop=0"));

        // The surveys URL adds offerid only when an id is given. The answers and impression URLs
        // use offer_id instead, and an empty id is still sent as an empty value.
        assertFalse(ApiUrls.buildDefaultSurveysUrl().contains("offerid"));
        assertEquals("7", Uri.parse(ApiUrls.buildSurveysUrl("7")).getQueryParameter("offerid"));
        assertEquals("7", Uri.parse(ApiUrls.buildSetAnswersUrl("7")).getQueryParameter("offer_id"));
        assertEquals("", Uri.parse(ApiUrls.buildRegisterImpressionUrl("", false)).getQueryParameter("offer_id"));
    }

    /**
     * fail throws an AssertionError, not the caught exception, so a build that succeeds fails the
     * test. A thrown error must name the missing field.
     */
    private static void assertMissing(Builder builder, String name) {
        try {
            builder.build();
            fail("expected a missing " + name);
        } catch (VeldaVexException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(name));
        }
    }
}
