/*
 * Runs a betting sheet that keeps a win chance, a payout multiplier derived from it and a bet
 * amount, shows them in the sheet's views, and settles bets against the coin balance. setupDialog
 * restores or rolls the chance before computing the multiplier, so updateReward must follow any
 * change of chance. Clicks adjust the amount between a 0.1 floor and a tenth of the balance; a bet
 * draws the outcome, pays or reports a loss, refreshes the activity's coin text and rolls a new
 * chance.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.app.Dialog
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.BaseActivity
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils
import java.util.Random

class BetSheet: BaseSheetDialog(R.layout.sheet_bet) {

    /**
     * Percent chance of winning, 5 to 70 once rolled; 0 means nothing has been set yet.
     */
    private var winChance = 0

    private var rewardMultiplier = 0f

    private var betAmount = 0.1f

    private fun showBetAmount() {
        root.findViewById<TextView>(R.id.betAmount).text =
            CommonUtils.instance.formatTwoDecimals(betAmount)
    }

    private fun rollWinChance() {
        // nextInt(66) yields 0 to 65, so the chance lands in 5 to 70; it is persisted so reopening
        // the sheet keeps it.
        winChance = Random().nextInt(66) + 5
        preferencesManager.put(PreferencesManager.PrefKeys.winChanceKey(), winChance)

        root.findViewById<TextView>(R.id.winChance).text = "$winChance%"
    }

    private fun updateReward() {
        // Lower chances pay more: a chance of 45 matches the 40 branch for 1.7x, 70 gives 1.1x,
        // and 5 to 9 give 4x.
        rewardMultiplier = when {
            winChance >= 70 -> 1.1f
            winChance >= 60 -> 1.3f
            winChance >= 50 -> 1.5f
            winChance >= 40 -> 1.7f
            winChance >= 30 -> 2f
            winChance >= 20 -> 2.5f
            winChance >= 10 -> 3f
            else -> 4f
        }

        root.findViewById<TextView>(R.id.betReward).text =
            "${rewardMultiplier}X"
    }

    @OnClick(R.id.bet, R.id.decrease, R.id.increase)
    fun bet(v: View) {
        animationsManager.playClickEffect(v, {}) {
            when(v.id) {
                R.id.bet -> {
                    // The balance must cover both 0.1 and the amount, and the amount may not
                    // exceed a tenth of the balance; with a balance of 5, bets up to 0.5 go
                    // through.
                    if(coinsManager.getCoins() >= 0.1f && coinsManager.getCoins() >= betAmount) {
                        if(coinsManager.getCoins() / 10f >= betAmount) {
                            placeBet()
                        } else {
                            dialogsManager.showMessage(activity.supportFragmentManager, "You can't bet more than 10% of your balance!") {
                                interstitial.showInterstitial {

                                }
                            }
                        }
                    } else {
                        dialogsManager.showMessage(activity.supportFragmentManager, "Not enough money to bet!") {
                            interstitial.showInterstitial {

                            }
                        }

                    }
                }
                R.id.decrease -> {
                    // A step down is refused if it would go below 0.1.
                    if(betAmount - 0.1f >= 0.1f) {
                        betAmount -= 0.1f
                    } else {
                        dialogsManager.showMessage(activity.supportFragmentManager, "Can't be smaller than $0.1!") {
                            interstitial.showInterstitial {

                            }
                        }
                    }
                    // The amount is redrawn whether or not the step was accepted.
                    showBetAmount()
                }
                R.id.increase -> {
                    // The ceiling is a tenth of the balance: with a balance of 3, stepping from
                    // 0.2 to 0.3 succeeds and the next step is refused.
                    if(coinsManager.getCoins() / 10f >= betAmount + 0.1f) {
                        betAmount += 0.1f
                    } else {
                        dialogsManager.showMessage(activity.supportFragmentManager, "You can't bet more than 10% of your balance!") {
                            interstitial.showInterstitial {

                            }
                        }
                    }
                    showBetAmount()
                }
            }
        }
    }

    private fun placeBet() {
        // The stake is taken first; a win adds back stake times multiplier, so a 0.5 bet at 2x
        // ends 0.5 ahead.
        coinsManager.subtract(betAmount)

        // Builds 100 entries of which winChance are true, so a uniformly random index is true with
        // probability winChance/100.
        val chances = ArrayList<Boolean>()
        for (index in 0 until 100 - winChance) {
            chances.add(false)
        }
        for (index in 0 until winChance) {
            chances.add(true)
        }

        // A loss is only possible once at least two wins have been recorded
        if (!chances[Random().nextInt(chances.size)] && preferencesManager.get(PreferencesManager.PrefKeys.winsCountKey(), 0) >= 2) {
            dialogsManager.showMessage(activity.supportFragmentManager, "Ooops! You loose!") {
                interstitial.showInterstitial {

                }
            }
        } else {
            // The win count grows only on wins and feeds the loss condition above.
            preferencesManager.put(PreferencesManager.PrefKeys.winsCountKey(), preferencesManager.get(PreferencesManager.PrefKeys.winsCountKey(), 0) + 1)
            coinsManager.add(betAmount * rewardMultiplier)
            dialogsManager.showMessage(activity.supportFragmentManager, "Congratulations! You got \$${CommonUtils.instance.formatTwoDecimals(betAmount * rewardMultiplier)}!") {
                interstitial.showInterstitial {

                }
            }
        }

        // The coin label is refreshed through the UI thread.
        activity.runOnUiThread {
            (activity as BaseActivity).updateCoinsText()
        }

        // Each bet rolls a fresh chance, and the multiplier is recomputed to match it.
        rollWinChance()
        updateReward()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        setTitle("Super Rewards")

        setCloseListener {
            return@setCloseListener true
        }

        val stored = preferencesManager.get(PreferencesManager.PrefKeys.winChanceKey(), 0)

        // A stored 0 counts as absent, since a rolled chance is never below 5.
        if(stored == 0) {
            rollWinChance()
        } else {
            winChance = stored
            root.findViewById<TextView>(R.id.winChance).text = "$winChance%"
        }

        updateReward()

        showBetAmount()
    }
}
