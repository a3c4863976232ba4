/*
 * Checks the history dialog against the stored history table under Robolectric. It first checks
 * the empty state, which shows only the no-history text. It then inserts two rows through the
 * app's DAO and expects them listed as date and amount joined by a space. Finally, its close
 * button must remove it from the activity's fragment manager.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs

import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.entity.History
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppModule
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.historyDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.historyShown
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HistoryDialogTest {

    @Test
    fun showsSavedRowsOrNoHistoryText() {
        assertEquals(listOf("You have no history yet!"), historyShown())
        // The empty-state check has to come before these inserts. The DAO is built from a new
        // AppModule on the test application, and the test expects the dialog to read these same
        // rows.
        val dao = AppModule(RuntimeEnvironment.getApplication()).provideHistoryDatabase().historyDao()
        dao.insert(History("01.02.2024", "$120.50"))
        dao.insert(History("03.04.2024", "$100.00"))
        val (main, rows) = historyDialog()
        assertEquals(listOf("01.02.2024 $120.50", "03.04.2024 $100.00"), rows)
        // single() fails unless exactly one HistoryDialog is attached, so the tap below hits that
        // dialog's own close button.
        val dialog = main.supportFragmentManager.fragments.single { it is HistoryDialog }
        tap(dialog.view!!.findViewById(R.id.close))
        assertTrue(main.supportFragmentManager.fragments.none { it is HistoryDialog })
    }
}
