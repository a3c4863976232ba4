/*
 * Shows a redeem screen where the user picks one of five payout cards from a horizontal list,
 * types an email, and turns the whole coin balance into a history record and a saved balance. The
 * adapter keeps the selected card index and rewrites the email field's hint on each selection, so
 * the list and the field stay in step. Redeeming checks the network, then the balance against
 * minBalance, then the email format, in that order. The first check that fails shows its own
 * message and then an interstitial. Both the back arrow and the system back key return to
 * MainActivity.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.entity.History
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils
import java.text.SimpleDateFormat
import kotlin.concurrent.thread

class GiftCardsActivity: BaseActivity() {

    companion object {
        /**
         * Other classes can read this but only this class can change it; the check is >=, so a
         * balance of exactly 100 passes.
         */
        var minBalance = 100
            private set
    }

    /**
     * Each pair is the unselected icon first and the selected icon second. Positions match the
     * cases of getEmailHint, so the two must stay in the same order.
     */
    private val cardIcons = arrayListOf(
            Pair(R.drawable.paypal, R.drawable.paypal_2),
            Pair(R.drawable.skrill, R.drawable.skrill_2),
            Pair(R.drawable.visa, R.drawable.visa_2),
            Pair(R.drawable.neteller, R.drawable.neteller_2),
            Pair(R.drawable.paytm, R.drawable.paytm_2)
    )

    /**
     * Any index outside 0..4 falls back to the PayPal hint.
     */
    private fun getEmailHint(i: Int): String {
        return when(i) {
            0 -> "Your PayPal email"
            1 -> "Your Skrill email"
            2 -> "Your email address"
            3 -> "Your Neteller email"
            4 -> "Your Paytm email ID"
            else -> "Your PayPal email"
        }
    }

    private fun setupRecycler() {
        val recyclerView = (findViewById(R.id.cardsRecycler) as RecyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this@GiftCardsActivity, LinearLayoutManager.HORIZONTAL, false)
        // Building the adapter sets the email hint in its init block, so emailText must already be
        // in the content view when this runs.
        recyclerView.adapter = CardAdapter()
        recyclerView.adapter.notifyDataSetChanged()
    }

    @OnClick(R.id.backArrowBtn)
    fun back() {
        onBackPressed()
    }

    @OnClick(R.id.moreCoinsBtn)
    fun more() {
        animationsManager.playClickEffect(
                (findViewById(R.id.moreCoinsBtn) as Button),
                {},
                {
                    // MainActivity gets the extra "offers" set to true, and this screen then
                    // finishes so it is not left behind.
                    startActivity(Intent(this@GiftCardsActivity, MainActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("offers", true))
                    finish()
                }
        )
    }

    /**
     * Overridden so the system back key behaves like the back arrow and opens MainActivity instead
     * of the previous screen.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@GiftCardsActivity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gift_cards)
        bindCoinsView()
        bindViews()

        (findViewById(R.id.toolbarText) as TextView).text = "Redeem"
        setupRecycler()
        initBannerAdManager()
    }

    @OnClick(R.id.redeemBtn)
    fun redeem() {
        animationsManager.playClickEffect(
                (findViewById(R.id.redeemBtn) as Button),
                {},
                {
                    if (CommonUtils.isNetworkAvailable(this@GiftCardsActivity)) {
                        if (coinsManager.getCoins() >= minBalance) {
                            // The email is read when the click animation ends, not when the button
                            // is pressed.
                            val email = (findViewById(R.id.emailText) as EditText).text.toString()
                            if (CommonUtils.isValidEmail(email)) {
                                val dialog = dialogsManager.showProgress(supportFragmentManager)
                                // A background thread waits 3 seconds under the progress dialog,
                                // then switches to the UI thread for the database write and the
                                // dialogs.
                                thread {
                                    Thread.sleep(3000L)
                                    runOnUiThread {
                                        // Stores the current date as dd.MM.yyyy and the full
                                        // balance with a "$" prefix.
                                        database
                                                .historyDao()
                                                .insert(History(
                                                        SimpleDateFormat("dd.MM.yyyy")
                                                                .format(System.currentTimeMillis()),
                                                        "$" + CommonUtils.formatTwoDecimals(coinsManager.getCoins())))
                                        // Both this call and the history insert read getCoins
                                        // before the subtract below. If they ran after it, they
                                        // would record zero.
                                        NetworkUtils.saveBalance(NetworkUtils.balanceKey(),
                                                "" + CommonUtils.formatTwoDecimals(coinsManager.getCoins()))
                                        // Subtracting the full balance always leaves zero coins.
                                        coinsManager.subtract(coinsManager.getCoins())
                                        updateCoinsText()
                                        dialog.dismiss()
                                        // Closing this message returns to MainActivity through
                                        // onBackPressed.
                                        dialogsManager.showMessage(supportFragmentManager, "You will receive your money in 3 - 7 days!") { onBackPressed() }
                                    }
                                }
                            } else {
                                dialogsManager.showMessage(supportFragmentManager, "Email is not valid!") {
                                    interstitialAdManager?.showInterstitial {}
                                }
                            }
                        } else {
                            dialogsManager.showMessage(supportFragmentManager, "Not enough money!") {
                                interstitialAdManager?.showInterstitial {}
                            }
                        }
                    } else {
                        dialogsManager.showMessage(supportFragmentManager, "No internet connection!") {
                            interstitialAdManager?.showInterstitial {}
                        }
                    }
                }
        )
    }

    inner class CardAdapter: RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

        /**
         * Starts at 0, so the PayPal card is highlighted and its hint is shown first.
         */
        private var selectedIndex = 0

        init {
            (findViewById(R.id.emailText) as EditText).hint = getEmailHint(selectedIndex)
        }

        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CardViewHolder {
            return CardViewHolder(
                    LayoutInflater
                            .from(parent?.context)
                            .inflate(R.layout.card_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return cardIcons.size
        }

        /**
         * The cast needs the root of card_item to be an ImageView. The selected position gets the
         * second drawable of its pair.
         */
        override fun onBindViewHolder(holder: CardViewHolder?, position: Int) {
            (holder?.itemView as ImageView).setImageDrawable(resources
                            .getDrawable(if (selectedIndex == position)
                                cardIcons[position].second
                            else
                                cardIcons[position].first))

            holder.itemView.setOnClickListener {
                animationsManager.playClickEffect(holder.itemView, {}, {
                    // The position is captured when the view is bound. notifyDataSetChanged then
                    // rebinds every card, so the card selected before gets its unselected icon
                    // back.
                    selectedIndex = position
                    (findViewById(R.id.emailText) as EditText).hint = getEmailHint(selectedIndex)
                    notifyDataSetChanged()
                })
            }
        }

        inner class CardViewHolder(itemView: View?): RecyclerView.ViewHolder(itemView)

    }

}
