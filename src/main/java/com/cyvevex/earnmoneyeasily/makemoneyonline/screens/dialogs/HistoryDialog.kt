/*
 * Shows the rows of HistoryDatabase in a list: onCreateView removes the title, inflates and binds
 * the layout, injects through a fresh component, then reads every row once and hands the list to
 * HistoryAdapter. The rows are not re-read while the dialog is open. okClick closes the dialog
 * after the click effect.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import butterknife.ButterKnife
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplication
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.database.HistoryDatabase
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.entity.History
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppModule
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.DaggerAppComponent
import javax.inject.Inject

/**
 * Lists the saved redeem rows (date and amount), or shows noHistoryText when there are none.
 */
class HistoryDialog : BaseDialog() {

    @Inject lateinit var database: HistoryDatabase
    @Inject lateinit var animationsManager: ViewScaleAnimator

    lateinit var recycler: RecyclerView
    lateinit var noHistoryText: TextView

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is set, so this comes first.
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater!!.inflate(R.layout.dialog_history, container, false)
        ButterKnife.bind(this, view)
        // Injection runs after binding but before the database is read.
        DaggerAppComponent.builder()
                .appModule(AppModule(context))
                .configModule((activity.application as MyApplication).appModule)
                .build()
                .inject(this)

        // The query runs on the thread that creates the view.
        val rows = database.historyDao().all
        // With no rows, the text shows and the list stays in place with zero items.
        noHistoryText.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = HistoryAdapter(rows)
        return view
    }

    fun okClick(view: View) {
        // dismiss is passed as playClickEffect's second callback, and the first callback gets an
        // empty one.
        animationsManager.playClickEffect(view, {}, { dismiss() })
    }

    /**
     * Holds the list it is given, so the list's size sets getItemCount.
     */
    class HistoryAdapter(private val rows: List<History>) : RecyclerView.Adapter<HistoryAdapter.RowHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.history_item, parent, false))

        override fun getItemCount() = rows.size

        /**
         * Looks up both views on every bind, since RowHolder keeps no references to them.
         */
        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.historyDate).text = rows[position].date
            holder.itemView.findViewById<TextView>(R.id.historyAmount).text = rows[position].amount
        }

        class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
