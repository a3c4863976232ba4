/*
 * Base for bottom-sheet dialogs that inflate a layout chosen by the subclass and share app
 * services with their host activity. When the dialog is set up, it inflates that layout as the
 * content view, binds views with ButterKnife, injects the dialog, animation, preference and coin
 * helpers through a freshly built Dagger component, then takes the ad managers from the host
 * activity and application. The title, close-button and coin-refresh helpers read root, so they
 * work only after setupDialog. Coroutines parented to jobs are cancelled when the view is
 * destroyed.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.support.design.widget.BottomSheetDialogFragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplication
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.TrueTimeClock
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads.AdsManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads.InterstitialAdManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppModule
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.DaggerAppComponent
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.Job

@SuppressLint("ValidFragment")
abstract class BaseSheetDialog(
        private val layoutId: Int
) : BottomSheetDialogFragment() {

    @Inject lateinit var dialogsManager: DialogsManager

    @Inject lateinit var animationsManager: ViewScaleAnimator

    @Inject lateinit var preferencesManager: PreferencesManager

    @Inject lateinit var coinsManager: CoinStorage

    lateinit var interstitial: InterstitialAdManager
    lateinit var ads: AdsManager

    lateinit var timeChecker: TrueTimeClock
    lateinit var root: View

    /** Parent of the sheet's coroutines, cancelled with its view. */
    protected val jobs = Job()

    private fun initAdComponents() {
        // Both lookups expect a BaseActivity host inside a MyApplication whose managers are
        // already set; a null manager throws here.
        interstitial = (activity as BaseActivity).interstitialAdManager!!
        ads = (activity.application as MyApplication).adsManager!!
    }

    private fun bindViews() {
        ButterKnife.bind(this, root)
    }

    private fun injectDependencies() {
        DaggerAppComponent.builder()
                .configModule((activity.application as MyApplication).appModule)
                .appModule(AppModule(context))
                .build()
                .inject(this)
    }

    fun setCloseListener(canClose: () -> Boolean) {
        // canClose is asked at each tap, so a false answer leaves the sheet open and plays no
        // animation.
        root.findViewById<ImageView>(R.id.sheetClose).setOnClickListener {
            if (canClose()) {
                val closeButton = root.findViewById<ImageView>(R.id.sheetClose)
                // The sheet is dismissed from the second callback handed to the animator, not
                // directly here.
                animationsManager.playClickEffect(closeButton, {}, { dismiss() })
            }
        }
    }

    fun setTitle(title: String) {
        root.findViewById<TextView>(R.id.sheetTitle).text = title
    }

    fun refreshActivity() {
        (activity as BaseActivity).updateCoinsText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A closed sheet's coroutines stop; the next sheet starts its own.
        jobs.cancel()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        timeChecker = (activity as BaseActivity).timeChecker

        // Init Root View
        root = View.inflate(context, layoutId, null)
        // root must be set before bindViews and the helper methods, since they all read it.
        dialog.setContentView(root)

        // Bind views and inject dependencies
        bindViews()
        // Injection comes before any click can reach animationsManager in the close listener.
        injectDependencies()


        // Init Components
        initAdComponents()
    }

}
