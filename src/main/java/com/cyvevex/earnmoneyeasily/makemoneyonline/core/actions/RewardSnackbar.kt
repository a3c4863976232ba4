/*
 * Shows a "You got $x!" snackbar over the activity's content view, with the amount formatted to
 * two decimals by CommonUtils. showReward skips amounts of zero or less and posts a short snackbar
 * through runOnUiThread. showRewardAfterDelay shows a long one from a main-dispatcher coroutine,
 * with no amount check. Exceptions from building or showing are swallowed.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions

import android.app.Activity
import android.support.design.widget.Snackbar
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RewardSnackbar(private val activity: Activity) {

    fun showReward(reward: Float) {
        // A zero or negative reward shows nothing.
        if (reward > 0) {
            try {
                activity.runOnUiThread {
                    try {
                        Snackbar.make(activity.findViewById(android.R.id.content), "You got $" +
                                CommonUtils.instance.formatTwoDecimals(reward) + "!", Snackbar.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun showRewardAfterDelay(reward: Float) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                Snackbar.make(activity.findViewById(android.R.id.content), "You got $" +
                        CommonUtils.instance.formatTwoDecimals(reward) + "!", Snackbar.LENGTH_LONG).show()
            } catch (e: Exception) {
            }
        }
    }
}
