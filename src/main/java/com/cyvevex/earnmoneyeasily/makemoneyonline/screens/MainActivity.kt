/*
 * Runs the main screen of a coins-and-rewards app. Clicks on its buttons, offer tiles and drawer
 * first play a click animation, then open another activity, a sheet or a dialog, or ask the
 * application's ads manager for an ad source. When that source is absent, a message is shown and
 * an interstitial follows. onCreate must set the layout, bind views and build the helper objects
 * before anything reads them; it also reads boolean intent extras that pay a bonus, open the
 * drawer or open a sheet directly. Coin changes go through coinsManager and are followed by
 * updateCoinsText so the balance view matches the stored value.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplication
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.RateReward
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.RewardSnackbar
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ShareOffer
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.ClaimSheet
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.RouletteSheet
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SlotsSheet
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils

/**
 * preferencesManager, dialogsManager, sheetManager, coinsManager, sessionManager,
 * animationsManager, coinsView and interstitialAdManager are not declared in this class and are
 * used as given.
 */
class MainActivity : BaseActivity() {
	/**
	 * All three are created in onCreate; onResume reads rateReward, which works because onResume
	 * runs after onCreate in the activity lifecycle.
	 */
	private lateinit var rewardSnackbar: RewardSnackbar
	private lateinit var rateReward: RateReward
	private lateinit var shareOffer: ShareOffer

	/**
	 * Fills the drawer header with the stored username, which is empty when none is saved. It also
	 * ties the drawer's slide to the rotation of the addCoinsText image: slideOffset runs from 0
	 * when closed to 1 when open, so the image turns from 0 to 180 degrees, e.g. a half-open
	 * drawer gives 90.
	 */
	private fun initDrawer() {

		(findViewById(R.id.drawerUsername) as TextView).text = preferencesManager[PreferencesManager.username, ""]

		(findViewById(R.id.drawer_layout) as DrawerLayout).setDrawerListener(object : DrawerLayout.DrawerListener {
			override fun onDrawerStateChanged(newState: Int) {}
			override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
				(findViewById(R.id.addCoinsText) as ImageView).rotation = 180 * slideOffset
			}
			override fun onDrawerOpened(drawerView: View) {}
			override fun onDrawerClosed(drawerView: View) {}
        })
    }

	private fun showOffers() {
		// Each ad source is looked up on the application's ads manager. When the source is null,
		// a message is shown and a plain interstitial is tried after it closes.
		if ((application as MyApplication).adsManager?.offersAds!= null)
			(application as MyApplication).adsManager
				?.offersAds
				?.showOffers(coinsView)
		else
			dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
				interstitialAdManager?.showInterstitial {}
			}
	}
	/**
	 * Follows the same fallback pattern as showOffers, but uses the startupAds source, which also
	 * receives this activity as the host for the ad.
	 */
	private fun showRewardedAd() {
		if ((application as MyApplication).adsManager?.startupAds!= null)
			(application as MyApplication).adsManager
				?.startupAds
				?.show(this, coinsView)
		else
			dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
				interstitialAdManager?.showInterstitial {}
			}
	}



	/**
	 * The back button opens the drawer rather than leaving the screen; leaving goes through
	 * onBackPressed.
	 */
	@OnClick(R.id.back)
	fun back() {openDrawer()}

	@OnClick(R.id.giftCards, R.id.slots, R.id.bet, R.id.ticketcsGame,
			R.id.offers, R.id.history, R.id.share, R.id.rateUs, R.id.claim, R.id.logOut)
	/**
	 * Each action runs in the click effect's second callback, so it waits for the animation. The
	 * giftCards branch clears the task and finishes this screen, leaving the gift cards activity
	 * alone on the stack. ticketcsGame and bet open their sheet only when a network connection is
	 * available.
	 */
	fun controlMain(view: View) {
		animationsManager.playClickEffect(view, {}, {
			when (view.id) {
				R.id.giftCards -> {
					startActivity(Intent(this, GiftCardsActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
					finish()
				}
				R.id.slots ->
					sheetManager.showSlots(this)

				R.id.ticketcsGame -> {
					if (CommonUtils.instance.isNetworkAvailable(this))
						sheetManager.showRoulette(this)
					else
						dialogsManager.showMessage(supportFragmentManager, "No internet connection!") {
							interstitialAdManager?.showInterstitial {}
						}
				}
				R.id.offers -> openDrawer()
				R.id.history -> dialogsManager.showHistory(supportFragmentManager)
				R.id.claim -> sheetManager.showClaim(this)
				R.id.rateUs -> {
					// Rating is offered only once the balance reaches a twentieth of the gift
					// cards minimum, e.g. a minimum of 10 needs 0.5 coins. Below that, a message
					// is shown, and closing it opens the store page through the market scheme,
					// with any failure to open it ignored.
					if (coinsManager.coins >= (GiftCardsActivity.minBalance / 20f))
						dialogsManager.showRateDialog(supportFragmentManager, rateReward)
					else
						dialogsManager.showMessage(supportFragmentManager, "Pl" + "ea" + "se, " + "ra" + "te us" + " 5" + " sta" + "rs!") {
							try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))) }
							catch (e: Exception) { }
						}
				}
				R.id.share -> launchShareChooser()
				R.id.logOut -> {
					// Runs only after confirmation. The seven keys are read first because clear()
					// erases every preference, then written back so cooldowns, streak and reward
					// counters carry over past the logout. The start screen then replaces the
					// whole task.
					dialogsManager.showConfirm(supportFragmentManager, onOkClicked = {
						// These values survive the logout wipe
						val sessionFlag = preferencesManager[PreferencesManager.sessionFlag, false]
						val gameCooldown = preferencesManager[PreferencesManager.gameCooldown, 0L]
						val slotsCooldown = preferencesManager[PreferencesManager.slotsCooldown, 0L]
						val rewardTime = preferencesManager[PreferencesManager.rewardTime, 0L]
						val streakCount = preferencesManager[PreferencesManager.streakCount, 0]
						val lastRewardTime = preferencesManager[PreferencesManager.lastRewardTime, 0L]
						val rewardCount = preferencesManager[PreferencesManager.rewardCount, 0]
						preferencesManager.clear()
						coinsManager.clear()
						preferencesManager[PreferencesManager.sessionFlag] = sessionFlag
						preferencesManager[PreferencesManager.gameCooldown] = gameCooldown
						preferencesManager[PreferencesManager.slotsCooldown] = slotsCooldown
						preferencesManager[PreferencesManager.rewardTime] = rewardTime
						preferencesManager[PreferencesManager.streakCount] = streakCount
						preferencesManager[PreferencesManager.lastRewardTime] = lastRewardTime
						preferencesManager[PreferencesManager.rewardCount] = rewardCount
						startActivity(Intent(this, StartActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
						finish()
					},
					onCancelClicked = {})
				}
				R.id.bet -> {
					if (CommonUtils.instance.isNetworkAvailable(this))
						sheetManager.showBet(this)
					else
						dialogsManager.showMessage(supportFragmentManager, "No internet connection!") {
							interstitialAdManager?.showInterstitial {}
						}
				}
			}
		})
	}
	/**
	 * Two shortcut tiles that reuse the same ad paths as offer_1 and offer_2.
	 */
	@OnClick(R.id.bestOffers, R.id.hotOffers)
	fun fastOffers(view: View) {
		animationsManager.playClickEffect(view, {}, {
			when (view.id) {
				R.id.bestOffers ->
					showOffers()
				R.id.hotOffers ->
					showRewardedAd()
			}
		})
	}

	/**
	 * Each tile maps to one ads-manager source. The video, interstitial, daily bonus and native
	 * sources return a Boolean, and false leads to the same message-then-interstitial fallback as
	 * a missing source. offer_4 has no source and always shows the message.
	 */
	@OnClick(R.id.offer_1, R.id.offer_2, R.id.offer_3, R.id.offer_4, R.id.offer_5, R.id.offer_6, R.id.offer_7, R.id.offer_8)
	fun offersClick(view: View) {
		animationsManager.playClickEffect(view, {}, {
			if (view.id == R.id.offer_1)
				showOffers()
			else if (view.id == R.id.offer_2)
				showRewardedAd()
			else if (view.id == R.id.offer_3)
				if ((application as MyApplication).adsManager?.bannerAds!= null)
					(application as MyApplication).adsManager
							?.bannerAds
							?.show(this, coinsView)
				else
					dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
						interstitialAdManager?.showInterstitial {}
					}
			else if (view.id == R.id.offer_4)
				dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
					interstitialAdManager?.showInterstitial {}
				}
			else if (view.id == R.id.offer_6)
				if ((application as MyApplication).adsManager?.videoAds!= null) {
					val video = (application as MyApplication).adsManager
							?.videoAds
							?.playVideo(coinsView)
					if (!video!!)
						dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
							interstitialAdManager?.showInterstitial {}
						}
				}
				else
					dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
						interstitialAdManager?.showInterstitial {}
					}
			else if (view.id == R.id.offer_7)
				if ((application as MyApplication).adsManager?.interstitialAds!= null) {
					val video = (application as MyApplication).adsManager
							?.interstitialAds
							?.show(coinsView)
					if (!video!!)
						dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
							interstitialAdManager?.showInterstitial {}
						}
				}
				else
					dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
						interstitialAdManager?.showInterstitial {}
					}
			else if (view.id == R.id.offer_5)
				if ((application as MyApplication).adsManager?.dailyBonusAds!= null) {
					val video = (application as MyApplication).adsManager
							?.dailyBonusAds
							?.showRewardedVideo(coinsView)
					if (!video!!)
						dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
							interstitialAdManager?.showInterstitial {}
						}
				}
				else
					dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
						interstitialAdManager?.showInterstitial {}
					}
			else if (view.id == R.id.offer_8)
				if ((application as MyApplication).adsManager?.nativeAds!= null) {
					val video = (application as MyApplication).adsManager
							?.nativeAds
							?.show(this, coinsView)
					if (!video!!)
						dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
							interstitialAdManager?.showInterstitial {}
						}
				}
				else
					dialogsManager.showMessage(supportFragmentManager, "No offers available!") {
						interstitialAdManager?.showInterstitial {}
					}
			// Ends the lambda with Unit so its value is Unit whichever branch of the if chain ran.
			Unit
		})
	}

	/**
	 * Back asks for confirmation instead of closing at once, and the default back handling is not
	 * called. OK finishes the screen; cancel shows an interstitial.
	 */
	override fun onBackPressed() {

		dialogsManager.showConfirm(
				supportFragmentManager,
				"Do you really want to exit?",
				onOkClicked = {
					finish()
				},
				onCancelClicked = {
					interstitialAdManager?.showInterstitial { }
				})
	}

	/**
	 * The layout must be set before views are bound or looked up, because RateReward is given the
	 * rateUs view and rewardSnackbar is created and handed to the ads manager here.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.drawer_main)
		bindCoinsView()
		bindViews()
		initDrawer()
		initBannerAdManager()
		rewardSnackbar = RewardSnackbar(this)
		(application as MyApplication).adsManager?.setRewardSnackbar(rewardSnackbar)
		rateReward = RateReward(preferencesManager, coinsManager, dialogsManager, this,
                findViewById(R.id.rateUs))
		// ShareOffer receives launchShareChooser as a lambda, so it opens the same share chooser
		// as the share button.
		shareOffer = ShareOffer(dialogsManager, preferencesManager, coinsManager, { launchShareChooser() }, this)
		(findViewById(R.id.toolbarText) as TextView).text = "Money Maker"

		// A launch from the notification adds 0.02 coins once: a screen rebuilt after a rotation or
		// a restore (savedInstanceState set) keeps the extra but was paid already. The text is
		// refreshed before the message so the new balance is already shown.
		if (savedInstanceState == null && intent.getBooleanExtra("notification", false)) {
			coinsManager.add(0.02f)
			updateCoinsText()
			// Removes the notification with the id NetworkUtils reports, so it no longer shows
			// after its bonus is paid.
			NetworkUtils.instance.cancelNotification(NetworkUtils.instance.notificationId())
			dialogsManager.showMessage(supportFragmentManager, "You got $0.02!") {
				interstitialAdManager?.showInterstitial { }
			}
		}

		// Unlike the bonus above, these extras are checked on every creation, including a rebuild
		// after rotation.
		if (intent.getBooleanExtra("offers", false)) {
			openDrawer()
		}

		if (intent.getBooleanExtra("roulette", false)) {
			// Sheets opened from an extra cannot be dismissed by back or by tapping outside; they
			// are shown with an empty tag.
			val sheet = RouletteSheet()
			sheet.isCancelable = false
			sheet.show(supportFragmentManager, "")
		}

		if (intent.getBooleanExtra("slots", false)) {
			val sheet = SlotsSheet()
			sheet.isCancelable = false
			sheet.show(supportFragmentManager, "")
		}

		if (intent.getBooleanExtra("claim", false)) {
			val sheet = ClaimSheet()
			sheet.isCancelable = false
			sheet.show(supportFragmentManager, "")
		}

		scheduleInviteCheck()
	}

	/**
	 * Runs on each return to the foreground, e.g. after the store page opened for rating, giving
	 * RateReward a chance to pay out.
	 */
	override fun onResume() {
		super.onResume()
		rateReward.grantReward()
	}

	/**
	 * This is public and is used by the back button, the offers button and the offers intent
	 * extra.
	 */
	fun openDrawer() {
		(findViewById(R.id.drawer_layout) as DrawerLayout).openDrawer((findViewById(R.id.drawer_menu) as LinearLayout))
	}

	/**
	 * The shared text embeds the store link for this package and the stored invite code, which is
	 * empty when none is saved. If starting the chooser throws, the exception is swallowed and
	 * nothing happens.
	 */
	private fun launchShareChooser() {
		val shareText = "I'am using this app to get free Money & Cash: \"https://play.google.com/store/apps/details?id=" + packageName + "\" Here is my invite code: " + preferencesManager[PreferencesManager.inviteCode, ""] + " Install an app and enter this code to get $0.2!"
		try { startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText), "Share")) }
		catch (e: Exception) { }
	}

	// Asks the server at most once an hour whether someone used this user's invite code
	private fun scheduleInviteCheck() {
		// The stored value is the next allowed check time and defaults to 0, so the first run
		// always checks. It moves one hour (3,600,000 ms) ahead before the request is sent, so a
		// failed request also waits an hour.
		if (preferencesManager[PreferencesManager.inviteCheckTime, 0L] <= System.currentTimeMillis()) {
			preferencesManager[PreferencesManager.inviteCheckTime] = System.currentTimeMillis() + 3600000
			sessionManager.checkInvite(
					preferencesManager[PreferencesManager.username, ""],
					preferencesManager[PreferencesManager.referralCode, ""],
					{ coins ->
						if (coins > 0) {
							// The server's count is scaled by 0.001, e.g. 50 adds 0.05 coins and
							// reports that amount. A count of zero or less changes nothing, and
							// the error callback is empty.
							coinsManager.add(coins * 0.001f)
							updateCoinsText()
							dialogsManager.showMessage(supportFragmentManager, "Someone entered your invite code! You got $" + coins * 0.001f + "!") {}
						}
					},
					{})
		}
	}
}
