/*
 * Dialog that offers a first-recharge pack from a LuckyTurnBean, filling its title, icon and
 * button text from that bean. The buy button shows a loading overlay, records the billing scene,
 * opens the bean's URL in a web view and logs the click. While its view exists, the dialog listens
 * on the event bus for consumable purchase results and hides the overlay, and it closes itself on
 * success.
 */
package com.telmezo.android.renvolix.section.billing

import android.os.Bundle
import android.view.View
import org.greenrobot.eventbus.Subscribe
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogSongLoadFirstRechargeBinding
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.LoadingDialog
import app.event.ConsumablePurchaseEvent
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults
import org.greenrobot.eventbus.ThreadMode

class SongLoadFirstRechargeDialog : KaraDialogFragment<DialogSongLoadFirstRechargeBinding>() {

    /**
     * Extra tracking fields set through create; they are copied into both the web view referrer
     * map and the click log.
     */
    var ex: HashMap<String, String>? = null
    var luckyTurn: LuckyTurnBean? = null

    private fun initView() {

        mViewBinding.songLoadFirstRechargeClose.setOnClickListener {
            dismissDialog()
        }

        mViewBinding.songLoadFirstRechargeBtn.setOnClickListener {

            LoadingDialog.showSafely(activity)

            // Putting site after ex overrides any site entry in ex, and ex itself is left
            // unchanged.
            val bundle = HashMap<String, String>().apply {
                ex?.let { putAll(it) }
                put("site", "sing_first_pack")
            }
            BillingManager2.trackBillingScene("sing", bundle)
            WebViewLauncher.openUrl(
                it.context,
                luckyTurn?.openUrl,
                refer = bundle
            )
            val params = HashMap<String, String>().apply {
                ex?.let { putAll(it) }
                put("btn_name", "pay")
            }
            AppLog.logEvent("popup", "click", params)
        }
        // With luckyTurn null, the title and button text are set to null and a null URL is passed
        // to openUrl.
        mViewBinding.songLoadFirstRechargeTitle.text = luckyTurn?.title
        mViewBinding.songLoadFirstRechargeIcon.loadStaticImageWithDefaults(image = luckyTurn?.image)
        mViewBinding.songLoadFirstRechargeBtn.text = luckyTurn?.btnText
    }

    override fun bindingView(): DialogSongLoadFirstRechargeBinding  =
        DialogSongLoadFirstRechargeBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Skipped when getBillingProcessor returns null.
        BillingManager2.getBillingProcessor()?.localDbAndGoogleBillsRetry(false)
        // This is paired with the unregister in onDestroyView, so events reach the dialog only
        // while its view exists.
        EventBusHelper.register(this)
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        // Only consumables of type 1 are handled here; a failed purchase hides the loading overlay
        // but keeps the dialog open for another try.
        if (event.consumable?.type == 1) {
            LoadingDialog.dismissDialog()
            if (event.isSuccess) {
                dismissDialog()
            }
        }
    }

    companion object {
        const val TAG = "SongLoadFirstRechargeDialog"
        fun create(data: LuckyTurnBean, extras: HashMap<String, String>): SongLoadFirstRechargeDialog {
            return SongLoadFirstRechargeDialog().apply {
                this.luckyTurn = data
                this.ex = extras
            }
        }
    }
}
