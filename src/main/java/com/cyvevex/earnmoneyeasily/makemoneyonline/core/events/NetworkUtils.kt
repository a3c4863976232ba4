package com.cyvevex.earnmoneyeasily.makemoneyonline.core.events

import android.app.NotificationManager
import android.content.Context
import com.yandex.metrica.YandexMetrica

/**
 * Reports the app's events to Yandex Metrica and cancels its notifications. Java reaches it as
 * NetworkUtils.instance. init must run first (MyApplication.onCreate), or cancelNotification throws.
 */
object NetworkUtils {
    @JvmField
    val instance = this

    /**
     * Set only by init. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    val bannerCategory = "Banner"
    val interstitialCategory = "Interstitial"
    val rewardCategory = "Rewarded video"
    val categoryVideo = "Video"
    val categoryOffers = "Offers"

    val adAction = "Ad"
    val actionVideo = "Video"
    val actionReward = "Reward"

    val bannerLeftLabel = "Left application"
    val shownLabel = "Shown"
    /**
     * bonusLabel and labelBonus hold the same text, so events sent with either are counted
     * together.
     */
    val bonusLabel = "Bonus"
    val rewardedLabel = "Rewarded"
    val labelPlay = "Play"
    val labelBonus = "Bonus"
    val labelCoins = "Coins"

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /** One Metrica event per category, with the action as its parameter and the label as value. */
    fun trackEvent(category: String, action: String, label: String) {
        // For example, trackEvent("Banner", "Ad", "Shown") reports an event named Banner with {Ad:
        // Shown}.
        YandexMetrica.reportEvent(category, mapOf<String, Any>(action to label))
    }

    fun sendEvent(name: String) {
        YandexMetrica.reportEvent(name)
    }

    fun rateEvent() = "Rate us reward"

    /** The id Receiver posts its reminder under. */
    fun notificationId() = 1

    fun cancelNotification(id: Int) {
        (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }

    fun balanceKey() = "balance"

    /** Reports a redeemed balance, e.g. saveBalance(balanceKey(), "12.50"). */
    fun saveBalance(key: String, value: String) {
        YandexMetrica.reportEvent("Redeem", mapOf<String, Any>(key to value))
    }
}
