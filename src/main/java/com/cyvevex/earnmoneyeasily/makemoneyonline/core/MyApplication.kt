/*
 * Sets up app-wide services when the process starts. Dagger first fills the injected fields
 * (preferences, coin store, font config, metrics builder), and the ad managers are then built from
 * them. An alarm is scheduled to broadcast to Receiver three hours ahead. On the first launch it
 * also stores a claim time 30 minutes ahead and schedules the claim alarm, while later launches
 * report the metrics activation as an update. Other components reach the ad managers and the clock
 * through the getters; the ad managers hold values only after onCreate has run.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.multidex.MultiDex
import android.support.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.TrueTimeClock
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads.AdsManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads.InterstitialAdManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver.Receiver
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppModule
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.DaggerAppComponent
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.ClaimSheet
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import javax.inject.Inject
import uk.co.chrisjenx.calligraphy.CalligraphyConfig

class MyApplication : MultiDexApplication() {

    /**
     * One clock serves the claim time, the alarm time and getClock, so the times stored here all
     * come from the same source.
     */
    internal val clock = TrueTimeClock()
    @Inject
    lateinit var calligraphy: CalligraphyConfig
    @Inject
    lateinit var coinsManager: CoinStorage

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var metrica: YandexMetricaConfig.Builder

    lateinit var appModule: AppModule
    /**
     * These stay null until onCreate builds them, so callers of the getters must handle null.
     */
    internal var adsManager: AdsManager? = null
    internal var interstitialAdManager: InterstitialAdManager? = null

    /**
     * Installs multidex before any classes from secondary dex files are loaded, which is why it
     * runs in attachBaseContext rather than in onCreate.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    fun getAdsManager(): AdsManager? = adsManager

    fun getInterstitialAdManager(): InterstitialAdManager? = interstitialAdManager

    fun getClock(): TrueTimeClock = clock

    override fun onCreate() {
        super.onCreate()
        appModule = AppModule(this)

        // Injection fills every @Inject lateinit field, and it must run before the lines below
        // read them or they throw UninitializedPropertyAccessException. The appModule field goes
        // in as the config module, while a second AppModule built from the application context
        // serves as the app module.
        DaggerAppComponent.builder()
                .appModule(AppModule(applicationContext))
                .configModule(appModule)
                .build().inject(this)

        NetworkUtils.instance.init(this)
        CalligraphyConfig.initDefault(calligraphy)
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
        interstitialAdManager = InterstitialAdManager(preferencesManager, this)
        adsManager = AdsManager(preferencesManager, coinsManager, applicationContext)

        scheduleAlarm()

        // A missing key reads as true, so a fresh install takes this branch once and then stores
        // the flag as false.
        if (preferencesManager.get(PreferencesManager.PrefKeys.firstLaunchKey(), true)) {
            // 30 * 60 * 1000 = 1,800,000 ms, so the first claim opens 30 minutes after the first
            // launch.
            preferencesManager.put(PreferencesManager.PrefKeys.nextClaimTimeKey(), clock.currentTimeMillis() + 30 * 60 * 1000)
            ClaimSheet.scheduleClaimAlarm(applicationContext, preferencesManager)
            preferencesManager.put(PreferencesManager.PrefKeys.firstLaunchKey(), false)
        } else {
            // This must be set on the builder before build() below, or the setting is not part of
            // the config.
            metrica.handleFirstActivationAsUpdate(true)
        }

        val config = metrica.build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }

    /**
     * Stores the next alarm time and schedules the matching broadcast, both 10,800,000 ms (180 *
     * 60 * 1000, three hours) after the clock's current time.
     */
    private fun scheduleAlarm() {
        preferencesManager.put(PreferencesManager.PrefKeys.nextAlarmTimeKey(), clock.currentTimeMillis() + 180 * 60 * 1000)

        val intent = Intent(this, Receiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each start, so
        // AlarmManager replaces the earlier alarm instead of adding another.
        val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From API 19 set() may be delivered late, so setExact keeps the three-hour timing.
        if (Build.VERSION.SDK_INT >= 19) {
            manager.setExact(AlarmManager.RTC_WAKEUP, clock.currentTimeMillis() + 10800000, pendingIntent)
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, clock.currentTimeMillis() + 10800000, pendingIntent)
        }
    }

}
