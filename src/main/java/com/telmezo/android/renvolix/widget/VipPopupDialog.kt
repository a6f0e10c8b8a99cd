/*
 * Shows one reused AlertDialog with different custom layouts: a diamond reward claim, a payment
 * renewal result, a simple prompt, a lyric detail card, a welcome notice and a coin-paid
 * membership purchase. Each show method sets window options, calls show(), then loads its layout,
 * fills its views and binds click handlers to private callbacks. Close buttons dismiss the dialog,
 * and every dismiss listener passes the shared CompositeDisposable to
 * ResponseUnwrapper.disposeIfActive. The reward claim and coin purchase run network calls whose
 * results toast, log analytics events, update account state and dismiss the dialog.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.billing.BillingRepository
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.CoinSubscriptionRequest
import com.telmezo.android.renvolix.data.bean.PaymentGoogleCallback
import com.telmezo.android.renvolix.data.bean.RewardDiamondStatus
import com.telmezo.android.renvolix.data.bean.ServerBillResponse
import com.telmezo.android.renvolix.data.bean.Wallet
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceDuration
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.basic.view.lyric.LyricLine
import com.telmezo.basic.view.lyric.LyricView

import analytics.AnalyticsTracker

import app.eventbus.EventBusHelper

import app.event.CloseDialogEvent

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.HashMap

/**
 * One instance owns one dialog, so calling a second show method replaces the layout, click
 * handlers and dismiss listener of the first.
 */
class VipPopupDialog(pokeContext: Context) {
    /**
     * Built once in init and shared by every show method, so each method's view lookups only find
     * views from the layout it just set.
     */
    private var dialog: AlertDialog? = null
    val context: Context
    /**
     * Holds the reward-claim and coin-purchase requests so that any dismiss listener can hand them
     * to ResponseUnwrapper.disposeIfActive.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()

    /**
     * Picks the analytics event name in showCoinPurchase: DIALOG logs under
     * "vip_recharge_page_gold" and ACTIVITY under "vip_gold".
     */
    enum class DisplayMode { DIALOG, ACTIVITY }

    init {
        this.context = pokeContext
        dialog = AlertDialog.Builder(pokeContext).create()
    }

    /**
     * Does nothing unless the user is logged in. A null status counts as not received and takes
     * the custom-layout branch.
     */
    fun showRewardDiamond(rewardDiamondStatus: RewardDiamondStatus?) {
        val manager = AccountManager.instance
        if (manager.isLoggedIn()) {
            val member = manager.getMemberInfo()
            member?.memberLevel
            val needAlert = rewardDiamondStatus?.received ?: false
            // If the reward was already received, a separate framework AlertDialog shows only the
            // description with an OK button, and the shared dialog is not shown.
            if (needAlert) {
                // Reward already received
                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(rewardDiamondStatus?.renewTs ?: 0)

                val builder: android.app.AlertDialog.Builder =
                    android.app.AlertDialog.Builder(context)
                builder.setCancelable(true)
                // The !! cannot fail here, because needAlert is true only when rewardDiamondStatus
                // is non-null.
                builder.setMessage(rewardDiamondStatus!!.rewardDesc)
                builder.setPositiveButton(R.string.common_ok, DialogInterface.OnClickListener { di, which -> onRewardOkClick(di, which) })
                builder.show()
            } else {
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                // The layout is set after show(), because AlertDialog installs its own content
                // when it is first created, which would replace a view set earlier.
                dialog?.show()
                dialog?.setContentView(R.layout.dialog_reward_diamond)
                dialog?.findViewById<TextView>(R.id.diamonds)?.text = "x" + rewardDiamondStatus?.amount
                dialog?.findViewById<ImageView>(R.id.popup_close)?.setOnClickListener { view -> onRewardDialogClose(view) }
                dialog?.findViewById<TextView>(R.id.action_claim)?.visibility = View.VISIBLE
                dialog?.findViewById<TextView>(R.id.reward_message)?.text = rewardDiamondStatus?.rewardDesc
                dialog?.findViewById<TextView>(R.id.action_claim)?.setOnClickListener { view -> onRewardClaimClick(rewardDiamondStatus, view) }
            }

            // Set in both branches, but in the received branch only the shared dialog gets this
            // listener, not the framework dialog shown above.
            dialog?.setOnDismissListener { di -> onRewardDialogDismiss(di) }
        }
    }

    /**
     * A null response shows nothing. Any non-null response must be a PaymentGoogleCallback, since
     * the cast below throws ClassCastException for other subtypes.
     */
    fun showPaymentResult(response: ServerBillResponse?) {
        if (response == null) {
            return
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()

        val layoutRes = R.layout.dialog_payment_callback
        dialog?.setContentView(layoutRes)

        val renewPayDetails: PaymentGoogleCallback = response as PaymentGoogleCallback
        // When renewing the same product, the message shows current and next member levels.
        // Otherwise it shows both product durations, the renewal date and the next level.
        val sameProduct = renewPayDetails.productId == renewPayDetails.renewProductId
        var html: String
        if (sameProduct) {
            // A member level of 0 is shown as a single space instead of the digit.
            val current: Any = if (renewPayDetails.memberLevel == 0) " " else renewPayDetails.memberLevel
            html = String.format(context.getString(R.string.payment_fail_messages_si), current, renewPayDetails.nextMemberLevel)
        } else {
            // Durations are looked up by product id in the BillingRepository products map. The old
            // product uses productId and the new one uses renewProductId.
            val product_old = BillingRepository.getInstance(App.getContext2()).products[renewPayDetails.productId]
            val durationOld = product_old?.duration
            val product = BillingRepository.getInstance(App.getContext2()).products[renewPayDetails.renewProductId]
            val durationNew = product?.duration
            val level_new = renewPayDetails.nextMemberLevel

            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(renewPayDetails.renewTs.toLong())

            val curYearDate = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so one is added. A renewTs that falls in March yields
            // 2 here, plus 1, giving 3.
            val curMonthDate = calendar.get(Calendar.MONTH) + 1
            val curDayDate = calendar.get(Calendar.DAY_OF_MONTH)

            html = String.format(context.getString(R.string.payment_fail_messages_multi), durationOld, durationNew, curYearDate, curMonthDate, curDayDate, level_new)
        }

        // The message string may mark highlights with <em> tags, which toHtmlSpanned turns into
        // colored bold text.
        dialog?.findViewById<TextView>(R.id.message)?.text = toHtmlSpanned(html)
        // Confirm closes the dialog and also finishes the hosting activity. The claim button only
        // closes the dialog.
        dialog?.findViewById<TextView>(R.id.action_confirm)?.setOnClickListener { v -> onResponseActionClick(v) }
        dialog?.findViewById<TextView>(R.id.action_claim)?.setOnClickListener { view -> onResponseCloseClick(view) }
        dialog?.setOnDismissListener { di -> onResponseDismiss(di) }
    }

    /**
     * Rewrites each <em> pair as a yellow bold font tag before parsing. For example, "pay
     * <em>now</em>" becomes "pay <font color=#FFE244><b>now</b></font>".
     */
    private fun toHtmlSpanned(content: String): Spanned {
        return Html.fromHtml(
                content.replace("<em>", "<font color=#FFE244><b>")
                        .replace("</em>", "</b></font>"))
    }

    /**
     * Shows a fixed prompt layout whose only bound control is a cancel button that dismisses it.
     */
    fun showSimplePrompt() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()

        dialog?.setContentView(R.layout.dialog_popup_prompt)
        dialog?.findViewById<TextView>(R.id.popup_cancel)?.setOnClickListener { view -> onPromptClose(view) }
        dialog?.setOnDismissListener { di -> onPromptDismiss(di) }
    }

    /**
     * Unlike the other dialogs, this one can be cancelled by touching outside. Its dismissListener
     * runs after the shared disposables are handled on dismiss.
     */
    fun showLyricPopup(needPopInfo: LyricLine, isFmLyric: Boolean, dismissListener: () -> Unit) {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()

        dialog?.setContentView(R.layout.dialog_lyric_popup)
        // Dim is set to zero after the layout is loaded, so the content behind the card stays
        // fully visible.
        dialog?.window?.setDimAmount(0.0f)
        dialog?.findViewById<LyricView>(R.id.paper_message)?.setLyricLine(needPopInfo, isFmLyric)

        val descBuilder = SpannableStringBuilder()
        // Each modifier description gets a leading "·" dot colored #54E1FF at 28dp, and lines are
        // joined by "\r\n" with none after the last. For ["A","B"] the text is "·A\r\n·B", with
        // dot spans at 0..1 and 4..5. An empty list leaves the text empty.
        for (pos in 0 until needPopInfo.modifierDescs.size) {
            val start = descBuilder.length
            descBuilder.append("·")
            descBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#54E1FF")), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            descBuilder.setSpan(AbsoluteSizeSpan(28, true), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            descBuilder.append(needPopInfo.modifierDescs[pos])
            if (pos != needPopInfo.modifierDescs.size - 1) {
                descBuilder.append("\r\n")
            }
        }

        dialog?.findViewById<TextView>(R.id.desc)?.text = descBuilder

        dialog?.findViewById<TextView>(R.id.popup_cancel)?.setOnClickListener { view -> onLyricCloseClick(view) }
        dialog?.setOnDismissListener { di -> onLyricDismiss(di, dismissListener) }
    }

    /**
     * Shows a welcome layout at half dim. The claim button only dismisses the dialog.
     */
    fun showWelcomeDialog() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setDimAmount(0.5f)
        dialog?.show()
        dialog?.setContentView(R.layout.dialog_welcome_convert)
        dialog?.findViewById<TextView>(R.id.action_claim)?.setOnClickListener { view -> onWelcomeCloseClick(view) }
        dialog?.setOnDismissListener { di -> onWelcomeDismiss(di) }
    }

    /**
     * The duration is added to the current time in milliseconds to compute the end date shown. The
     * callback receives true after a successful purchase and false after a failed request.
     */
    fun showCoinPurchase(product_id: String, coinCount: Long, duration: Long, type: DisplayMode, extras: HashMap<String, String>?, refer: String?, callback: ((Boolean) -> Unit)? = null) {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.show()
        dialog?.setContentView(R.layout.dialog_coin_purchase)
        val eventName = if (type == DisplayMode.DIALOG) "vip_recharge_page_gold" else "vip_gold"
        dialog?.findViewById<TextView>(R.id.gold_value)?.text = coinCount.toString()

        val start = TimeUtils.getSysDate("yyyy.MM.dd")
        val end = TimeUtils.getCustomerDate(System.currentTimeMillis() + duration, "yyyy.MM.dd")
        val message = context.getString(R.string.vip_coin_desc_si, start, end)

        // If highlightEmphasis returns null, for example when the string has no <em> tag, the text
        // is set to empty instead.
        dialog?.findViewById<TextView>(R.id.gold_desc)?.text = highlightEmphasis(message) ?: ""

        dialog?.findViewById<TextView>(R.id.action_claim)?.setOnClickListener { view -> onCoinPurchaseClick(coinCount, product_id, eventName, callback, extras, refer, view) }
        dialog?.findViewById<ImageView>(R.id.popup_close)?.setOnClickListener { view -> onCoinDialogClose(view) }
        dialog?.setOnDismissListener { di -> onCoinDialogDismiss(di) }
    }

    /**
     * Strips the <em> and </em> tags and colors one range with colorPrimary. The range runs from
     * the first highlight's start to the second highlight's end, and the text between them is
     * colored too.
     */
    private fun highlightEmphasis(str: String?): SpannableStringBuilder? {
        if (str == null || str.isEmpty()) {
            return null
        }
        try {
            // Nothing precedes the first <em>, so its index in the tagged string equals the
            // highlight's start in the stripped string.
            val startIndex = str.indexOf("<em>")
            if (startIndex < 0) {
                return null
            }
            // End of the last highlight once the "<em>", "</em>" and "<em>" tags before it are removed
            val endIndex = str.lastIndexOf("</em>") - 5 - 8
            val msg = str.replace("<em>", "")
                    .replace("</em>", "")
            val descBuilder = SpannableStringBuilder(msg)
            descBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getContext2(), R.color.colorPrimary)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return descBuilder
        } catch (e: Exception) {
            return null
        }
    }

    private fun onCoinPurchaseClick(coinCount: Long, product_id: String, eventName: String, callback: ((Boolean) -> Unit)?, extras: HashMap<String, String>?, refer: String?, view: View) {
        // A missing wallet or a null coin amount counts as a balance of 0.
        val wc: Wallet? = AccountManager.instance.walletLiveData.value
        var coinAmount: Long = 0
        coinAmount = if (wc == null) {
            0
        } else {
            wc.coinAmount ?: 0
        }
        if (coinAmount >= coinCount) {
            // The button is disabled while the request is in flight, and both the success and
            // error paths enable it again.
            view.isClickable = false
            disposables?.add(ResponseUnwrapper.unwrapOnMainThread(HttpManager.instance.api.getMemberSubscriptionsWithCoin(CoinSubscriptionRequest(1, product_id, coinCount)))
                    .subscribe(
                            { value -> handlePurchaseSuccess(coinCount, eventName, product_id, callback, view, extras, refer, value) },
                            { throwable ->
                                toastErrorDefault(context, throwable)
                                // Dismissing here triggers onCoinDialogDismiss, which hands the
                                // disposables to disposeIfActive before the callback below runs.
                                dialog?.dismiss()
                                val parent_data = HashMap<String, String>()
                                // Extras are copied first, so the "refer", "uid" and error keys
                                // put afterwards override any extras entries with the same names.
                                extras?.let { it1 -> parent_data.putAll(it1) }
                                refer?.let { it1 -> parent_data.put("refer", it1) }
                                parent_data.put("uid", AccountManager.currentUser?.uid.toString())
                                parent_data.put("error_domain", throwable.message.toString())
                                parent_data.put("product_id", product_id)
                                parent_data.put("coinCount", coinCount.toString())
                                AppLog.recordEvent(eventName, "purchase_fail", product_id, parent_data)
                                callback?.invoke(false)
                                view.isClickable = true
                            }
                    )
            )
        } else {
            // With too few coins, no request is sent. A "coin_shortage" event is logged, and the
            // coin purchase screen opens with the current balance.
            val parent_data = HashMap<String, String>()
            parent_data.put("uid", AccountManager.currentUser?.uid.toString())
            AppLog.recordEvent(eventName, "coin_shortage", product_id, parent_data)
            GoldenCoinActivity.start(context, AccountManager.instance.walletLiveData.value?.coinAmount ?: 0, "member", fromMember = true)
        }
    }

    private fun handlePurchaseSuccess(coinCount: Long, eventName: String, product_id: String, callback: ((Boolean) -> Unit)?, view: View, extras: HashMap<String, String>?, refer: String?, value: Any) {
        if (App.isAppAvailable()) {
            StoragePrefs.getBillingPrefs().edit().remove("wait_server_acknowledge_purchase")
        }
        // Posts CloseDialogEvent on the event bus for subscribers to react to.
        EventBusHelper.getInstance().post(CloseDialogEvent())
        val uid = AccountManager.currentUser?.uid
        val wallet = AccountManager.instance.walletLiveData.value
        val coinAmount = wallet?.coinAmount
        // Deducts the spent coins from the cached balance right away, then asks for a full wallet
        // refresh. Without a wallet, the amount passed is null.
        AccountManager.instance.updateWalletCoin(uid, coinAmount?.minus(coinCount))
        AccountManager.instance.refreshWallet()
        toastResourceDuration(context, R.string.gold_purchase_success_tip, 0)
        dialog?.dismiss()
        // The success event name embeds the coin count. For example, 300 coins gives
        // "purchase_300_success".
        val successEvent = "purchase" + "_" + coinCount + "_success"
        val parent_data = HashMap<String, String>()
        extras?.let { it1 -> parent_data.putAll(it1) }
        refer?.let { it1 -> parent_data.put("refer", it1) }
        parent_data.put("uid", AccountManager.currentUser?.uid.toString())
        AppLog.recordEvent(eventName, successEvent, product_id, parent_data)
        callback?.invoke(true)
        view.isClickable = true
    }

    private fun onCoinDialogClose(view: View) {
        dialog?.dismiss()
    }

    /**
     * This and the matching dismiss handlers below pass the shared disposables to
     * ResponseUnwrapper.disposeIfActive whenever the dialog closes.
     */
    private fun onCoinDialogDismiss(di: DialogInterface) {
        disposables?.let {ResponseUnwrapper.disposeIfActive(it)}
    }

    private fun onLyricCloseClick(view: View) {
        dialog?.dismiss()
    }

    /**
     * The caller's listener runs after the disposables are handled, on every dismiss, including an
     * outside-touch cancel.
     */
    private fun onLyricDismiss(di: DialogInterface, dismissListener: () -> Unit) {
        disposables?.let {ResponseUnwrapper.disposeIfActive(it)}
        dismissListener()
    }

    private fun onWelcomeCloseClick(view: View) {
        dialog?.dismiss()
    }

    private fun onWelcomeDismiss(di: DialogInterface) {
        disposables?.let {ResponseUnwrapper.disposeIfActive(it)}
    }

    private fun onPromptDismiss(di: DialogInterface) {
        disposables?.let {ResponseUnwrapper.disposeIfActive(it)}
    }

    private fun onPromptClose(view: View) {
        dialog?.dismiss()
    }

    private fun onResponseDismiss(di: DialogInterface) {
        disposables?.let {ResponseUnwrapper.disposeIfActive(it)}
    }

    private fun onResponseCloseClick(view: View) {
        dialog?.dismiss()
    }

    /**
     * Besides closing the dialog, this finishes the activity that ActivityUtils resolves from the
     * context, if there is one.
     */
    private fun onResponseActionClick(view: View) {
        dialog?.dismiss()
        ActivityUtils.getActivity(context)?.finish()
    }

    private fun onRewardDialogDismiss(di: DialogInterface) {
        disposables?.let {ResponseUnwrapper.disposeIfActive(it) }
    }

    private fun onRewardDialogClose(view: View) {
        dialog?.dismiss()
    }

    /**
     * On failure, only a toast is shown and the dialog stays open, so the user can tap claim
     * again.
     */
    private fun onRewardClaimClick(rewardDiamondStatus: RewardDiamondStatus?, view: View) {
        disposables?.add(ResponseUnwrapper.unwrapOnMainThread(HttpManager.instance.api.getLevelDiamond())
                .subscribe(
                        { value -> onRewardClaimSuccess(rewardDiamondStatus, value) },
                        { throwable -> toastErrorDefault(context, throwable) }
                ))
    }

    private fun onRewardClaimSuccess(rewardDiamondStatus: RewardDiamondStatus?, value: Any) {
        UmengLogger.instance.logEvent("vip", "vip_reward_diamond_success")
        toastResourceDefault(context, R.string.reward_diamond_success)

        // Marks the status object as received, so a later showRewardDiamond call with this same
        // object takes the plain-message branch.
        rewardDiamondStatus?.received = true
        dialog?.dismiss()
        AnalyticsTracker.instance.trackEvent("event_reward_receive_success", null)
    }

    /**
     * Dismisses the framework dialog passed in, not the shared custom dialog.
     */
    private fun onRewardOkClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }

}
