/*
 * Builds the HTTPS URLs the SDK calls on the ad network's server, one static method per endpoint.
 * Most methods read the secret key, app id and user id from a singleton config (CPI offers, offer
 * wall, surveys or rewarded video) at call time, so those configs must be filled in before a URL
 * is requested; the init and user info builders take the values as arguments instead. Every
 * builder that sends credentials first passes them through checkCredentials, which throws
 * VeldaVexException before any URL is assembled, then adds path segments and query parameters with
 * Uri.Builder. The missing and log_event URLs carry no credentials and never throw.
 */
package com.veldavex.sdk.api;

import android.net.Uri;
import android.text.TextUtils;

import com.veldavex.sdk.CpiOffersConfig;
import com.veldavex.sdk.OfferWallConfig;
import com.veldavex.sdk.RewardedVideoConfig;
import com.veldavex.sdk.SdkSettings;
import com.veldavex.sdk.SurveysConfig;
import com.veldavex.sdk.config.ErrorFactory;
import com.veldavex.sdk.error.VeldaVexException;
import com.veldavex.sdk.model.enums.MonetizationToolType;

public class ApiUrls {

    //Build offers url with cpi payout type
    public static String buildApiUrl() throws VeldaVexException {
        // Produces the same offer list query as buildOffersUrl(false), with the same fixed
        // parameters in the same order, but takes credentials from CpiOffersConfig and appends
        // payout_type=cpi.
        CpiOffersConfig config = CpiOffersConfig.getInstance();
        String notNullSecretkey = config.getSecretKey();
        String notNullAppid = config.getAppId();
        String notNullUserId = config.getUserId();
        checkCredentials(notNullSecretkey, notNullAppid, notNullUserId);

        Uri.Builder builder = new Uri.Builder();
        // Uri.Builder percent-encodes each query key and value, so a credential containing
        // characters such as & or a space stays inside its own parameter.
        builder.scheme("https")
                .authority("www.adnetwork.example")
                .appendPath("api")
                .appendQueryParameter("secretkey", notNullSecretkey)
                .appendQueryParameter("USER_ID", notNullUserId)
                .appendQueryParameter("appid", notNullAppid)
                .appendQueryParameter("platform", "mobile")
                .appendQueryParameter("show_html_tags", "1")
                .appendQueryParameter("v", "2.5")
                .appendQueryParameter("device", "android")
                .appendQueryParameter("country", "unknown")
                .appendQueryParameter("payout_type", "cpi");

        // SdkSettings.disableProxyStop is read on every call, so changing it affects URLs built
        // afterwards; when it is false the proxystop parameter is left out entirely rather than
        // sent with another value.
        if(SdkSettings.disableProxyStop) {
            builder.appendQueryParameter("proxystop", "0");
        }

        return builder.build().toString();
    }

    //Build user totals url
    public static String buildUserTotalsUrl(MonetizationToolType type) throws VeldaVexException {
        String notNullSecretkey = null;
        String notNullAppId = null;
        String notNullUserId = null;

        OfferWallConfig offerWallConfig = OfferWallConfig.getInstance();
        SurveysConfig surveysConfig = SurveysConfig.getInstance();

        // Offer-wall credentials are the default: any type other than OFFER_WALL or SURVEYS, null
        // included, keeps these values because both comparisons below use == and neither branch
        // runs.
        notNullSecretkey = offerWallConfig.getSecretKey();
        notNullAppId = offerWallConfig.getAppId();
        notNullUserId = offerWallConfig.getUserId();

        if(type == MonetizationToolType.OFFER_WALL) {
            notNullSecretkey = offerWallConfig.getSecretKey();
            notNullAppId = offerWallConfig.getAppId();
            notNullUserId = offerWallConfig.getUserId();
        } else if (type == MonetizationToolType.SURVEYS) {
            notNullSecretkey = surveysConfig.getSecretKey();
            notNullAppId = surveysConfig.getAppId();
            notNullUserId = surveysConfig.getUserId();
        }

        checkCredentials(notNullSecretkey, notNullAppId, notNullUserId);

        // Only the credentials depend on the type; the path and parameter names are the same for
        // both tools.
        Uri.Builder builder = new Uri.Builder()
            .scheme("https")
            .authority("www.adnetwork.example")
            .appendPath("api")
            .appendPath("usertotals")
            .appendQueryParameter("secretkey", notNullSecretkey)
            .appendQueryParameter("USER_ID", notNullUserId)
            .appendQueryParameter("appid", notNullAppId);

        return builder.build().toString();
    }

    //Build incentivized surveys url
    public static String buildSurveysUrl(String offerId) throws VeldaVexException {
        SurveysConfig config = SurveysConfig.getInstance();

        String notNullSecretkey = config.getSecretKey();
        String notNullAppid = config.getAppId();
        String notNullUserId = config.getUserId();
        checkCredentials(notNullSecretkey, notNullAppid, notNullUserId);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.adnetwork.example")
                .appendPath("surveys_api")
                .appendPath("v1")
                .appendPath("get_surveys")
                .appendQueryParameter("secretkey", notNullSecretkey)
                .appendQueryParameter("USER_ID", notNullUserId)
                .appendQueryParameter("appid", notNullAppid);

        // The literal key_empty is the value buildDefaultSurveysUrl passes to mean no offer; any
        // other value, even an empty string, is sent as offerid. A null offerId throws
        // NullPointerException here, after the credential check has passed.
        if(!offerId.equals("key_empty")) { //Append offer id only when provided
            builder.appendQueryParameter("offerid", offerId);
        }

        return builder.build().toString();
    }

    //Build init sdk url
    public static String buildAppInitUrl(String secretkey, String appId, int monetizationTool) throws VeldaVexException {
        // A fixed non-empty user id makes checkCredentials validate only the secret key and app
        // id; no user id is sent to app_init.
        checkCredentials(secretkey, appId, "test");

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
            .authority("www.adnetwork.example")
            .appendPath("api")
            .appendPath("app_init")
            .appendQueryParameter("platform", "mobile")
            .appendQueryParameter("secretkey", secretkey)
            .appendQueryParameter("appid", appId)
            .appendQueryParameter("monetization_tool", String.valueOf(monetizationTool));

        return builder.build().toString();
    }

    //Build user info url
    public static String buildUserInfoUrl(String appId, String secretkey, String userId) throws VeldaVexException {
        // The parameters arrive as appId, secretkey, userId while checkCredentials takes secretkey
        // first, so callers must follow this method's own order; the error thrown still names the
        // field that is missing.
        checkCredentials(secretkey, appId, userId);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
            .authority("www.adnetwork.example")
            .appendPath("api")
            .appendPath("userinfo")
            .appendQueryParameter("secretkey", secretkey)
            .appendQueryParameter("USER_ID", userId)
            .appendQueryParameter("appid", appId);

        return builder.build().toString();
    }

    /**
     * Records an impression with offer-wall credentials, or with rewarded-video credentials when
     * isRewarded is true; both configs are fetched, but only one supplies the values sent. A null
     * offerId leaves out offer_id, a parameter name that differs from the offerid used by
     * get_surveys.
     */
    public static String buildRegisterImpressionUrl(String offerId, boolean isRewarded) throws VeldaVexException {
        OfferWallConfig config = OfferWallConfig.getInstance();
        RewardedVideoConfig rewardedConfig = RewardedVideoConfig.getInstance();

        String notNullSecretkey = config.getSecretKey();
        String notNullAppid = config.getAppId();
        String notNullUserId = config.getUserId();

        if(isRewarded) {
            notNullSecretkey = rewardedConfig.getSecretKey();
            notNullAppid = rewardedConfig.getAppId();
            notNullUserId = rewardedConfig.getUserId();
        }

        checkCredentials(notNullSecretkey, notNullAppid, notNullUserId);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.adnetwork.example")
                .appendPath("api")
                .appendPath("register_impression")
                .appendQueryParameter("USER_ID", notNullUserId)
                .appendQueryParameter("secretkey", notNullSecretkey)
                .appendQueryParameter("appid", notNullAppid);

        if(offerId != null) {
            builder.appendQueryParameter("offer_id", offerId);
        }

        return builder.build().toString();
    }

    /**
     * isRewarded switches the credential source to RewardedVideoConfig and, at the second check
     * below, also adds ShowRewardedVideoOnly=1, so the two choices always go together.
     */
    public static String buildOffersUrl(boolean isRewarded) throws VeldaVexException {

        OfferWallConfig config = OfferWallConfig.getInstance();
        RewardedVideoConfig rewardedConfig = RewardedVideoConfig.getInstance();

        String notNullSecretkey = config.getSecretKey();
        String notNullAppid = config.getAppId();
        String notNullUserId = config.getUserId();

        if(isRewarded) {
            notNullSecretkey = rewardedConfig.getSecretKey();
            notNullAppid = rewardedConfig.getAppId();
            notNullUserId = rewardedConfig.getUserId();
        }

        checkCredentials(notNullSecretkey, notNullAppid, notNullUserId);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.adnetwork.example")
                .appendPath("api")
                .appendQueryParameter("secretkey", notNullSecretkey)
                .appendQueryParameter("USER_ID", notNullUserId)
                .appendQueryParameter("appid", notNullAppid)
                .appendQueryParameter("platform", "mobile")
                .appendQueryParameter("show_html_tags", "1")
                .appendQueryParameter("v", "2.5")
                .appendQueryParameter("device", "android")
                .appendQueryParameter("country", "unknown");
        if(isRewarded) {
            builder.appendQueryParameter("ShowRewardedVideoOnly", "1");
        }
        if(SdkSettings.disableProxyStop) {
            builder.appendQueryParameter("proxystop", "0");
        }

        return builder.build().toString();
    }

    /**
     * Always uses rewarded-video credentials and always sends ShowRewardedVideoOnly=1, so its
     * query matches buildOffersUrl(true) but goes to the offers_count path instead of the bare api
     * path.
     */
    public static String buildOffersCountUrl() throws VeldaVexException {
        RewardedVideoConfig config = RewardedVideoConfig.getInstance();

        String notNullSecretkey = config.getSecretKey();
        String notNullAppid = config.getAppId();
        String notNullUserId = config.getUserId();
        checkCredentials(notNullSecretkey, notNullAppid, notNullUserId);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.adnetwork.example")
                .appendPath("api")
                .appendPath("offers_count")
                .appendQueryParameter("secretkey", notNullSecretkey)
                .appendQueryParameter("USER_ID", notNullUserId)
                .appendQueryParameter("appid", notNullAppid)
                .appendQueryParameter("platform", "mobile")
                .appendQueryParameter("show_html_tags", "1")
                .appendQueryParameter("v", "2.5")
                .appendQueryParameter("device", "android")
                .appendQueryParameter("country", "unknown")
                .appendQueryParameter("ShowRewardedVideoOnly", "1");

        if(SdkSettings.disableProxyStop) {
            builder.appendQueryParameter("proxystop", "0");
        }

        return builder.build().toString();
    }

    //Build url to register user answers on incentivized surveys
    public static String buildSetAnswersUrl(String offerId) throws VeldaVexException {
        SurveysConfig config = SurveysConfig.getInstance();

        String notNullSecretkey = config.getSecretKey();
        String notNullAppId = config.getAppId();
        String notNullUserId = config.getUserId();
        checkCredentials(notNullSecretkey, notNullAppId, notNullUserId);

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.adnetwork.example")
                .appendPath("surveys_api")
                .appendPath("v1")
                .appendPath("set_answers")
                .appendQueryParameter("secretkey", notNullSecretkey)
                .appendQueryParameter("USER_ID", notNullUserId)
                .appendQueryParameter("appid", notNullAppId);

        // Unlike buildSurveysUrl this tests for an empty string, not key_empty, so passing
        // key_empty here sends it as offer_id; a null offerId throws NullPointerException.
        if(!offerId.isEmpty()) { //Append offer id only when provided
            builder.appendQueryParameter("offer_id", offerId);
        }

        return builder.build().toString();
    }

    /**
     * Checks the fields in a fixed order (secret key, app id, user id) and throws for the first
     * one that TextUtils.isEmpty reports as null or zero-length; a value made only of spaces
     * passes. Each field has its own ErrorFactory error, so the caller can tell which value is
     * missing.
     */
    private static void checkCredentials(String secretkey, String appId, String userId) throws VeldaVexException {
        if(TextUtils.isEmpty(secretkey)) {
            throw ErrorFactory.secretKeyMissingError();
        }

        if(TextUtils.isEmpty(appId)) {
            throw ErrorFactory.appIdMissingError();
        }

        if(TextUtils.isEmpty(userId)) {
            throw ErrorFactory.userIdMissingError();
        }
    }

    /**
     * Builds the surveys url without an offer id
     */
    public static String buildDefaultSurveysUrl() throws VeldaVexException {
        return buildSurveysUrl("key_empty");
    }

    /**
     * Needs no config and cannot throw VeldaVexException, so it can be built before any
     * credentials are set.
     */
    public static String buildMissingUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.adnetwork.example")
                .appendPath("api")
                .appendPath("missing");

        return builder.build().toString();
    }

    /**
     * Also credential-free: the path is api/log_event and there is no query string.
     */
    public static String buildLogEventUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("www.adnetwork.example")
                .appendPath("api")
                .appendPath("log_event");

        return builder.build().toString();
    }
}
