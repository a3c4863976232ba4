/*
 * Base for the app's screens. It wraps the context for Calligraphy fonts and fills the injected
 * helpers through Dagger in onCreate. It then hooks an internet watcher that refreshes the shared
 * clock and starts ads, and pushes the coin balance to the server on a throttle. On resume it
 * redraws the coin balance, and on request it sets exact alarms that fire the game and slots
 * cooldown receivers at stored wall-clock times.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView

import butterknife.ButterKnife

import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplication
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.InternetWatcher
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SheetLauncher
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.TrueTimeClock
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads.BannerAdManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads.InterstitialAdManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver.GameCooldownReceiver
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver.SlotsCooldownReceiver
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.database.HistoryDatabase
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppModule
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.DaggerAppComponent
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils

import javax.inject.Inject

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

abstract class BaseActivity : AppCompatActivity() {

	/**
	 * Set only by bindCoinsView, so on layouts without R.id.coinsView it stays uninitialized.
	 */
	lateinit var coinsView: TextView

	@Inject
	lateinit var preferencesManager: PreferencesManager
	@Inject
	lateinit var coinsManager: CoinStorage
	@Inject
	lateinit var sessionManager: SessionManager
	@Inject
	lateinit var dialogsManager: DialogsManager
	@Inject
	lateinit var animationsManager: ViewScaleAnimator
	@Inject
	lateinit var sheetManager: SheetLauncher
	@Inject
	lateinit var database: HistoryDatabase

	private var bannerAdManager: BannerAdManager? = null
	lateinit var internetWatcher: InternetWatcher
	/**
	 * Copied from the application in onCreate, so it is null before that point.
	 */
	var interstitialAdManager: InterstitialAdManager? = null
		private set
	lateinit var timeChecker: TrueTimeClock

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
	}

	fun initBannerAdManager() {
		// StartActivity is the one screen left without a banner manager, so there bannerAdManager
		// stays null.
		if (this !is StartActivity) {
			bannerAdManager = BannerAdManager(preferencesManager, this)
		}
	}

	fun bindCoinsView() {
		try {
			// If the view is missing or is not a TextView, the exception is swallowed and
			// coinsView stays uninitialized.
			coinsView = findViewById(R.id.coinsView) as TextView
		} catch (e: Exception) {

		}

	}

	open fun findView(id: Int): View? = findViewById(id)

	fun bindViews() {
		ButterKnife.bind(this)
	}

	fun updateCoinsText() {
		try {
			// The catch also absorbs the uninitialized-property error when bindCoinsView never
			// managed to bind coinsView.
			coinsView.text = "" + CommonUtils.formatTwoDecimals(coinsManager.coins)
		} catch (e: Exception) {

		}

		// MainActivity also mirrors the balance into the navigation drawer's counter.
		if (this is MainActivity) {
			(findViewById(R.id.drawerCoins) as TextView).text = "" + CommonUtils.formatTwoDecimals(coinsManager.coins)
		}
	}

	fun injectDependencies() {
		// A new component is built for each activity. It pairs a fresh AppModule on the
		// application context with the application's shared config module, and inject fills every
		// @Inject field above.
		DaggerAppComponent.builder()
			.appModule(AppModule(applicationContext))
			.configModule((application as MyApplication).appModule)
			.build()
			.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Must run before the watcher is built and before syncCoins, since both read injected
		// fields.
		injectDependencies()

		// When the watcher calls back, the shared clock is refreshed and ads are started again
		// through the application-wide manager.
		internetWatcher = InternetWatcher(dialogsManager, this) {
			timeChecker.refresh()
			if ((application as MyApplication).adsManager != null) {
				(application as MyApplication).adsManager?.startAds(this@BaseActivity)
			}
		}

		timeChecker = (application as MyApplication).clock

		if ((application as MyApplication).adsManager != null) {
			(application as MyApplication).adsManager?.startAds(this@BaseActivity)
		}
		interstitialAdManager = (application as MyApplication).interstitialAdManager
		syncCoins()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Stops the watcher created for this activity in onCreate.
		internetWatcher.cancel()
	}

	override fun onResume() {
		super.onResume()
		updateCoinsText()
		(application as MyApplication).adsManager?.stopAds(this, true)

	}

	// Sends the coin balance to the server at most once every three minutes
	private fun syncCoins() {
		// A stored time of 0 means no deadline has been set yet. For example, with a deadline of
		// 1000 and a clock of 2000, the balance is sent and the deadline moves to 182000. A
		// deadline still in the future sends nothing.
		if ((preferencesManager.get<Number>(PreferencesManager.PrefKeys.coinsSyncTime(), 0L).toLong() < System.currentTimeMillis()) and
			(preferencesManager.get<Number>(PreferencesManager.PrefKeys.coinsSyncTime(), 0L).toLong() != 0L)) {
			preferencesManager.put(PreferencesManager.PrefKeys.coinsSyncTime(), System.currentTimeMillis() + 180000)
			val token = preferencesManager.get(PreferencesManager.PrefKeys.token(), "")
			val coins = "" + coinsManager.coins
			sessionManager.updateCoins(token, preferencesManager.get(PreferencesManager.PrefKeys.userId(), ""), coins, {}, {})
		} else {
			if (preferencesManager.get<Number>(PreferencesManager.PrefKeys.coinsSyncTime(), 0L).toLong() == 0L) {
				// The first call only plants a deadline three minutes ahead and sends nothing.
				preferencesManager.put(PreferencesManager.PrefKeys.coinsSyncTime(), System.currentTimeMillis() + 180000)
			}
		}
	}

	fun scheduleGameCooldown() {
		val intent = Intent(this, GameCooldownReceiver::class.java)
		// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent for this receiver,
		// so scheduling again replaces the earlier alarm.
		val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
		val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

		// From API 19, set() may be delayed by the system, so setExact is used there to fire at
		// the stored time. RTC_WAKEUP treats the value as wall-clock milliseconds, and the default
		// of 0 is already past, so the alarm fires at once.
		if (Build.VERSION.SDK_INT >= 19) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, preferencesManager.get<Number>(PreferencesManager.PrefKeys.gameCooldownTime(), 0L).toLong(), pendingIntent)
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, preferencesManager.get<Number>(PreferencesManager.PrefKeys.gameCooldownTime(), 0L).toLong(), pendingIntent)
		}
	}

	fun scheduleSlotsCooldown() {
		val intent = Intent(this, SlotsCooldownReceiver::class.java)
		// Uses the same request code as the game alarm, but the receiver class differs, so the two
		// alarms are kept apart.
		val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
		val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

		if (Build.VERSION.SDK_INT >= 19) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, preferencesManager.get<Number>(PreferencesManager.PrefKeys.slotsCooldownTime(), 0L).toLong(), pendingIntent)
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, preferencesManager.get<Number>(PreferencesManager.PrefKeys.slotsCooldownTime(), 0L).toLong(), pendingIntent)
		}
	}

}
