/*
 * Wraps an OffersManager created at construction with the no-op callback, the app's package name
 * and the currency label. Rewards are credited only through the listener that setupRewardListener
 * attaches. Each reward is converted to coins, stored, shown in the snackbar, written to the last
 * coins view and tracked. showOffers records that view and opens the offer screen, so the text
 * updates only after showOffers has run at least once.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.content.Context;
import android.widget.TextView;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mo.offers.lib.core.managers.OffersManager;

import org.jetbrains.annotations.NotNull;

public final class OffersAds {
    @NotNull
    private final Context context;
    @NotNull
    private final String currency;
    @NotNull
    private final CoinStorage coinManager;
    @NotNull
    private final AdsManager adsManager;
    private OffersManager offersManager;
    private TextView coinsView;

    public OffersAds(@NotNull Context context, @NotNull String currency, @NotNull CoinStorage coinManager, @NotNull AdsManager adsManager) {
        this.context = context;
        this.currency = currency;
        this.coinManager = coinManager;
        this.adsManager = adsManager;

        this.offersManager = new OffersManager(this.context, EmptyCallback.instance, this.context.getPackageName(), this.currency);
    }

    public final void setupRewardListener() {
        offersManager.attachRewardListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer reward) {
                // Rewards arrive as integers in hundredths: 250 becomes 2.5 coins, and the same
                // amount goes to the snackbar.
                coinManagerOf(OffersAds.this).add(reward * 0.01F);
                adsManagerOf(OffersAds.this).notifyRewardSnackbar(reward * 0.01F);

                TextView view = coinsViewOf(OffersAds.this);
                // coinsView is null until showOffers has run, so the displayed total is skipped
                // then; the coins are still stored above.
                if (view != null) {
                    view.setText(CommonUtils.instance.formatTwoDecimals(coinManagerOf(OffersAds.this).getCoins()));
                }
                NetworkUtils.instance.trackEvent(NetworkUtils.instance.getCategoryOffers(),
                        NetworkUtils.instance.getActionReward(),
                        NetworkUtils.instance.getLabelCoins());

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Static accessors let the anonymous listener read this instance's fields.
     */
    public static final CoinStorage coinManagerOf(OffersAds offersAds) {
        return offersAds.coinManager;
    }

    public static final AdsManager adsManagerOf(OffersAds offersAds) {
        return offersAds.adsManager;
    }

    public static final TextView coinsViewOf(OffersAds offersAds) {
        return offersAds.coinsView;
    }

    public final void showOffers(@NotNull TextView coinsText) {
        this.coinsView = coinsText;
        offersManager.show();
        NetworkUtils.instance.trackEvent(NetworkUtils.instance.getCategoryOffers(),
                NetworkUtils.instance.getActionReward(),
                NetworkUtils.instance.getLabelPlay());

    }

}
