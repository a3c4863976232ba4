/*
 * Drives each ad source through fill, show and complete and checks what one completed view pays.
 * Each Source bundles those three steps as lambdas plus its expected credit, and watch rebuilds
 * the AdsManager before running them in that order. With no pending flag the coin balance must
 * grow by the credit and coinsView must show the new balance to two decimals. With all three flags
 * set, three views must clear the flags in turn and raise the two life counters instead of paying
 * coins. Without a fill no source may play and the balance stays at zero.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.vungle.publisher.VunglePub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import mo.offers.lib.core.managers.OffersManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The reward rules of every ad source, over an AdsManager built as MyApplication builds it: a
 * completed view credits coins and updates the coin text, or consumes one pending bonus flag.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRewardsTest {

    /**
     * The keys come from PreferencesManager's companion, so the test writes and reads the same
     * entries the reward code uses: three flags are consumed in order and two counters hold lives.
     */
    private static final String FLAG_ONE = PreferencesManager.Companion.getRewardFlagOne();
    private static final String FLAG_TWO = PreferencesManager.Companion.getRewardFlagTwo();
    private static final String FLAG_THREE = PreferencesManager.Companion.getRewardFlagThree();
    private static final String LIVES_ONE = PreferencesManager.Companion.getRewardCountOne();
    private static final String LIVES_TWO = PreferencesManager.Companion.getRewardCountTwo();

    private Context context;
    private PreferencesManager preferences;
    private CoinStorage coins;
    private AppCompatActivity activity;
    private TextView coinsView;
    private AdsManager ads;

    /** One ad source: how a test fills it, how the app shows it, how its view completes. */
    private static final class Source {
        /**
         * Used as the prefix of every assertion message, so a failure names the source that broke.
         */
        final String name;
        final Runnable fill;
        final BooleanSupplier show;
        final Runnable complete;
        /**
         * Coins expected per completed view when no flag is pending; compared with a 1e-4
         * tolerance because values such as 0.07 are not exact floats.
         */
        final float credit;

        Source(String name, Runnable fill, BooleanSupplier show, Runnable complete, float credit) {
            this.name = name;
            this.fill = fill;
            this.show = show;
            this.complete = complete;
            this.credit = credit;
        }
    }

    /**
     * For both the rewarded video and offers the completion argument is 100 times the expected
     * credit: 7 gives 0.07 and 250 gives 2.5.
     */
    private final Source rewardedVideo = new Source("RewardedAdManager",
            () -> MobileAds.getRewardedVideoAdInstance(context).fillForTest(),
            () -> ads.getDailyBonusAds().showRewardedVideo(coinsView),
            () -> MobileAds.getRewardedVideoAdInstance(context).completeViewForTest(7), 0.07F);
    private final Source vungle = new Source("VideoAds",
            () -> VunglePub.getInstance().fillForTest(),
            () -> ads.getVideoAds().playVideo(coinsView),
            () -> VunglePub.getInstance().completeViewForTest(), 0.01F);
    /**
     * The four interstitial-backed sources share one fill hook, one completion hook and a credit
     * of 0.01; only their show call differs.
     */
    private final Source provider = interstitial("BannerAdProvider", () -> ads.getInterstitialAds().show(coinsView));
    private final Source banner = interstitial("BannerAd", () -> ads.getBannerAds().show(activity, coinsView));
    private final Source nativeAd = interstitial("NativeAds", () -> ads.getNativeAds().show(activity, coinsView));
    private final Source startup = interstitial("RewardedAd", () -> ads.getStartupAds().show(activity, coinsView));
    private final Source offers = new Source("OffersAds",
            OffersManager::fillForTest,
            () -> {
                // showOffers returns no result, so the lambda answers true to fit BooleanSupplier;
                // the no-fill test checks offers through the toast instead.
                ads.getOffersAds().showOffers(coinsView);
                return true;
            },
            () -> OffersManager.completeViewForTest(250), 2.5F);

    private static Source interstitial(String name, BooleanSupplier show) {
        return new Source(name, InterstitialAd::fillForTest, show, InterstitialAd::completeViewForTest, 0.01F);
    }

    @Before
    public void setUp() {
        // Everything is rebuilt per test, so no test sees the preferences, coins or views of
        // another.
        context = RuntimeEnvironment.getApplication();
        preferences = new PreferencesManager(context);
        coins = new CoinStorage(context);
        // get() without setup() gives an activity that has not run its lifecycle; the ad code
        // receives it only as an argument.
        activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        coinsView = new TextView(context);
        startAds();
    }

    /** A fresh AdsManager per view, started as a screen starts it. */
    private void startAds() {
        // The manager shares the test's preferences and coin storage, so whatever it writes is
        // read back through preferences and coins here.
        ads = new AdsManager(preferences, coins, context);
        ads.startAds(activity);
        // startAds starts this one on a worker thread; starting it here too makes it ready now.
        ads.getInterstitialAds().start(activity);
    }

    /**
     * complete runs only after show has asserted true, so every completion in these tests follows
     * a view that actually played.
     */
    private void watch(Source source) {
        startAds();
        source.fill.run();
        assertTrue(source.name + " should play", source.show.getAsBoolean());
        source.complete.run();
    }

    @Test
    public void completedViewWithoutPendingFlagCreditsCoinsAndUpdatesText() {
        for (Source source : Arrays.asList(rewardedVideo, vungle, provider, banner, nativeAd, startup, offers)) {
            // Starting at 1 makes the worked sum visible: the rewarded video gives 1 + 0.07 =
            // 1.07, so the text must read 1.07.
            coins.setCoins(1F);
            watch(source);
            assertEquals(source.name, 1F + source.credit, coins.getCoins(), 1e-4);
            // String.format follows the default locale, which may write a comma; replacing it
            // gives the dot form the view is expected to show.
            assertEquals(source.name, String.format("%.2f", 1F + source.credit).replace(",", "."),
                    coinsView.getText().toString());
        }
    }

    @Test
    public void pendingFlagsAreConsumedOnePerViewInsteadOfCoins() {
        // Startup and offers are left out, so only these five sources are held to the flag rules.
        for (Source source : Arrays.asList(rewardedVideo, vungle, provider, banner, nativeAd)) {
            coins.setCoins(0F);
            coinsView.setText("");
            // All three flags start set and both life counters at zero; each view must clear the
            // first flag still set and pay no coins.
            preferences.put(FLAG_ONE, true);
            preferences.put(FLAG_TWO, true);
            preferences.put(FLAG_THREE, true);
            preferences.put(LIVES_ONE, 0);
            preferences.put(LIVES_TWO, 0);

            watch(source);
            // Each default is the opposite of the expected value, so a missing key fails the
            // assertion instead of passing by default.
            assertFalse(source.name, preferences.get(FLAG_ONE, true));
            assertTrue(source.name, preferences.get(FLAG_TWO, false));
            // The first view grants no life: LIVES_ONE must stay 0.
            assertEquals(source.name, 0, (int) preferences.get(LIVES_ONE, -1));

            watch(source);
            assertFalse(source.name, preferences.get(FLAG_TWO, true));
            assertTrue(source.name, preferences.get(FLAG_THREE, false));
            // The second view clears FLAG_TWO and raises LIVES_ONE from 0 to 1 while LIVES_TWO
            // stays 0.
            assertEquals(source.name + " retry gives a roulette life", 1, (int) preferences.get(LIVES_ONE, -1));
            assertEquals(source.name, 0, (int) preferences.get(LIVES_TWO, -1));

            watch(source);
            assertFalse(source.name, preferences.get(FLAG_THREE, true));
            // The third view clears FLAG_THREE and raises LIVES_TWO from 0 to 1.
            assertEquals(source.name + " extra chance gives a slots life", 1, (int) preferences.get(LIVES_TWO, -1));

            assertEquals(source.name + " credits nothing for a flag", 0F, coins.getCoins(), 0F);
            // coinsView keeps the text set before the first view, so none of the three flagged
            // views rewrote the coin display.
            assertEquals(source.name, "", coinsView.getText().toString());
        }
    }

    @Test
    public void rewardedVideoRequestsTheNextOneAfterAView() {
        watch(rewardedVideo);
        // Filling the same source again after a completed view must let it play, so a finished
        // video leaves the next one showable.
        rewardedVideo.fill.run();
        assertTrue(rewardedVideo.show.getAsBoolean());
    }

    @Test
    public void withoutFillNothingPlaysAndNothingIsCredited() {
        // No fill step runs here; the manager from setUp is used as it is.
        List<Source> playable = Arrays.asList(rewardedVideo, vungle, provider, banner, nativeAd, startup);
        for (Source source : playable) {
            assertFalse(source.name, source.show.getAsBoolean());
            // Completing a view that never played must not credit coins either, which the final
            // balance check covers.
            source.complete.run();
        }
        ads.getOffersAds().showOffers(coinsView);
        OffersManager.completeViewForTest(250);

        // Offers report the missing fill as a toast, read through Robolectric's toast shadow.
        assertEquals("No offers available!", ShadowToast.getTextOfLatestToast());
        assertEquals(0F, coins.getCoins(), 0F);
    }
}
