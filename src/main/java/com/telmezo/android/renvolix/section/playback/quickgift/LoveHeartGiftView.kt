/*
 * A floating quick-gift button that sends one heart gift to a chat partner, either a free gift
 * from the user's stock or a paid gift charged in coins. setGiftData supplies the target and a
 * success callback, then calls initView, which picks free or paid mode from the account's
 * consumption count, slides the button in and wires the click handler. When the slide-in ends, a
 * runnable on a main-thread handler folds the button ten seconds later by pushing it past the
 * right edge, unless hasSendGift is true. Sends go through GiftManager; failures toast and log the
 * error code, and successes log and call the callback.
 */
package com.telmezo.android.renvolix.section.playback.quickgift

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import analytics.AnalyticsTracker
import android.animation.AnimatorListenerAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.api.KaraHttpSubException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.gift.QuickSendGiftDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.GiftNew
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.databinding.ViewQuickSendGiftButtonBinding
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.launchOnDefaultScope
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.visibleOrGone
import timber.log.Timber

class LoveHeartGiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setGiftData; both send paths force-unwrap its fields with !!.
     */
    private var giftData: QuickSendGiftData? = null
    /**
     * Read by the fold runnable when it fires; while true, the button stays expanded.
     */
    private var hasSendGift = false //是否发送了礼物

    /**
     * Is assigned only in setGiftData, and the click listener is attached only after that call, so
     * sends never reach it uninitialised.
     */
    private lateinit var sendSuccessCallBack: () -> Unit

    private val mViewBinding: ViewQuickSendGiftButtonBinding

    // 判断当前使用哪种礼物：0免费　1付费
    private var sendType = 0

    /**
     * Read when the slide-in animation starts, so hide() before that point keeps the button gone.
     */
    var canShow = true

    /**
     * Set to null on detach, after which no fold can be scheduled again.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    private var mGiftFlodRunnable: Runnable? = null

    init {
        // Checks hasSendGift when it fires, not when it is scheduled.
        mGiftFlodRunnable = Runnable {
            if (!hasSendGift) {
                foldGiftBtn()
            }
        }
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
        mViewBinding = ViewQuickSendGiftButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // Children are not clipped to this view's bounds.
        clipChildren = false
    }

    // 一段时间后折叠按钮
    private fun foldGiftBtn() {
        // Posted so that width holds the measured size rather than 0.
        post {
            // Slides the view right until only a 50dp strip (free) or 60dp strip (paid) stays on
            // screen; for example, a 200px-wide view at density 2 ends with a margin of -100px,
            // leaving 100px visible.
            val animator = ValueAnimator.ofFloat(
                0f,
                width - DensityUtils2.dpFloatToPx(if (sendType == 0) 50f else 60f)
            ).apply {
                duration = 1000L
                addUpdateListener {
                    (layoutParams as? FrameLayout.LayoutParams)?.apply {
                        // A negative right margin pushes the view past its parent's right edge;
                        // the cast means nothing moves unless the parent uses
                        // FrameLayout.LayoutParams.
                        rightMargin = -(it.animatedValue as Float).toInt()
                        requestLayout()
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        with(mViewBinding) {
                            // INVISIBLE hides the label while keeping its space, so the width used
                            // for the fold stays unchanged.
                            tvQuickSendGiftText.visibility = INVISIBLE
                        }
                    }
                })
            }
            animator.start()
        }
    }

    private fun initView() {
        // A null profile or a null count counts as 0, which selects the free gift.
        if ((AccountManager.instance.getProfileExtra()?.consumeCnt ?: 0) > 0) {
            sendType = 1
            mViewBinding.ivQuickSendGiftIcon.setImageResource(R.drawable.ic_quick_gift)
        } else {
            sendType = 0
            mViewBinding.ivQuickSendGiftIcon.setImageResource(R.drawable.quick_send_gift_icon)
        }
        // Runs on every setGiftData call, so each refresh slides the button back in.
        showAnim()
        // Replaces any earlier listener, so only the latest gift data is used.
        setOnClickListener {
            //未设置不再提示
            if (sendType == 1) {
                // Set through the confirmation dialog's "don't remind again" checkbox.
                val noConfirm = StoragePrefs.defaultPrefs.getBoolean("no_confirm_for_heart_gift_in_chat", false)
                if (noConfirm) {
                    sendPaidGift()
                } else {
                    showQuickSendGiftDialog()
                }
            } else {
                sendFreeGift()
            }
        }
    }

    private fun sendFreeGift() {
        // A null giftData gives giftId 0; whether that id exists decides the check below.
        val giftId = giftData?.giftId ?: 0L
        val sendTo = giftData?.tUid
        val giftOid = giftData?.giftOid
        val giftRefer = giftData?.refer
        val accountLiveData: AccountManager = AccountManager.instance
        val gift: GiftNew? = accountLiveData.giftCache.get(giftId)
        // Checks the cached asset count before any network call, so an empty stock only shows a
        // toast.
        if (gift == null || gift.assets <= 0) {
            context.toastResourceDefault(R.string.no_asset)
            return
        }
        DebugLog.logWithTag(Timber.tag("LoveHeartGiftView"), "送出之前荧光棒数量：${accountLiveData.giftCache.get(giftId)!!.assets}")
        // giftOid, sendTo and giftRefer are force-unwrapped, so a null value throws here before
        // the request starts.
        GiftManager.instance.sendGift(
            null,
            giftOid!!,
            giftId,
            1,
            null,
            0L,
            null,
            sendTo!!,
            null,
            null,
            null,
            null,
            giftRefer!!,
            0,
            0,
            { throwable ->
                App.appContext().toastErrorDefault(throwable)
                // Only these two exception types get their code logged; any other failure only
                // shows the toast.
                when (throwable) {
                    is KaraHttpException -> {
                        sendGiftFailAppLog(throwable.code)
                        AnalyticsTracker.instance.logEventWithValue("event_chat_gift_send_error", throwable.code)
                    }
                }
                when (throwable) {
                    is KaraHttpSubException -> {
                        sendGiftFailAppLog(throwable.code)
                        AnalyticsTracker.instance.logEventWithValue("event_chat_gift_send_error", throwable.code)
                    }
                }
            },
            {
                DebugLog.logWithTag(Timber.tag("LoveHeartGiftView"), "送出之后荧光棒数量：${AccountManager.instance.giftCache.get(giftId)!!.assets}")
                sendSuccessCallBack()
                sendGiftAppLog()
            }
        )
    }

    /**
     * Logs a successful send; gift_count is always "1", matching the single gift each path sends.
     */
    private fun sendGiftAppLog() {
        AppLog.logEvent("user", "gift", HashMap<String, String>().apply {
            put("site", "chat")
            put("receiver_uid", giftData?.tUid ?: "")
            // A null giftData gives the string "null" here.
            put("gift_id", giftData?.giftId.toString())
            put("gift_count", "1")
            val gift: GiftResourcesItem? = GiftManager.giftResourceMap()[giftData?.giftId]
            // Anything other than giftType 0, including a missing resource, is reported as "1".
            this["gold_count"] = if (gift?.giftType == 0) "0" else "1"
        })
    }

    private fun sendGiftFailAppLog(errCode: Int) {
        AppLog.logEvent("user", "gift_failed", HashMap<String, String>().apply {
            put("site", "chat")
            put("receiver_uid", giftData?.tUid ?: "")
            put("gift_id", giftData?.giftId.toString())
            put("error_code", errCode.toString())
        })

    }


    // 送出付费礼包
    private fun sendPaidGift(success: (() -> Unit)? = null, fail: ((Throwable) -> Unit)? = null) {
        val giftId = giftData?.giftId ?: 0L
        val sendTo = giftData?.tUid
        val giftOid = giftData?.giftOid
        val giftRefer = giftData?.refer
        // sendTo is passed in two positions of the request.
        val request = SendPaidGiftRequest(giftOid!!, giftId, 1, sendTo!!, giftRefer!!, sendTo)
        GiftManager.instance.sendPaidGifts(true, request, giftRefer, null, { throwable ->
            App.appContext().toastErrorDefault(throwable)
            when (throwable) {
                is KaraHttpException -> {
                    sendGiftFailAppLog(throwable.code)
                    AnalyticsTracker.instance.logEventWithValue("event_chat_gift_send_error", throwable.code)
                }
            }
            when (throwable) {
                is KaraHttpSubException -> {
                    sendGiftFailAppLog(throwable.code)
                    AnalyticsTracker.instance.logEventWithValue("event_chat_gift_send_error", throwable.code)
                }
            }
            // Runs after the toast and logging, so the caller's fail handler sees the same
            // throwable.
            fail?.invoke(throwable)
        }, {
            DebugLog.logWithTag(Timber.tag("LoveHeartGiftView"), "送出之前金币数量：${AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L}")
            launchOnDefaultScope {
                val accountLiveData: AccountManager = AccountManager.instance
                // Updates the local wallet without reading it back from the server: 500 coins
                // minus a gift costing 10 gives 490, and a missing resource subtracts 0.
                accountLiveData.updateWalletCoin(AccountManager.currentUser?.uid,
                    (accountLiveData.walletLiveData.value?.coinAmount ?: 0L) - (GiftManager.giftResourceMap()[giftId]?.coinCount
                        ?: 0))
                DebugLog.logWithTag(Timber.tag("LoveHeartGiftView"), "送出之后金币数量：${accountLiveData.walletLiveData.value?.coinAmount ?: 0L}")
            }
            // Runs before sendSuccessCallBack, so the dialog's preference write happens only after
            // a confirmed send.
            success?.invoke()
            sendSuccessCallBack()
            sendGiftAppLog()
        })
    }

    private fun showAnim() {
        post {
            // Animates the margin from its current end value back to 0, the fully shown position.
            ValueAnimator.ofFloat((layoutParams as? FrameLayout.LayoutParams)?.marginEnd?.toFloat() ?: 0F, 0F).apply {
                duration = 1000L
                addUpdateListener {
                    (layoutParams as? FrameLayout.LayoutParams)?.apply {
                        rightMargin = -(it.animatedValue as Float).toInt()
                        requestLayout()
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mGiftFlodRunnable?.let {
                            // Schedules the fold ten seconds after the slide-in ends; setGiftData
                            // cancels it if new data arrives first.
                            mHandler?.postDelayed(it, 10 * 1000)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Applies canShow when the animation starts, so a hidden button is set to
                        // GONE.
                        visibleOrGone(canShow)
                    }
                })
            }.start()
        }
    }

    private fun showQuickSendGiftDialog() {
        // Returns without showing anything when there is no context.
        val context: Context = this.context ?: return
        // The price shown comes from the gift resource with key 7004, falling back to 1 when that
        // entry is missing.
        val dialogMessage = String.format(context.resources.getString(R.string.Like_Giving_Away1)
            , (GiftManager.giftResourceMap()[7004L]?.coinCount ?: 1).toString())
        val dialog = QuickSendGiftDialog(context,
            0L,
            dialogMessage,
            null,
            showCheckBox = true,
            confirm = { dialog, dontRemindAgain ->
                sendPaidGift(success = {
                    if (dontRemindAgain != null) {
                        val editor = StoragePrefs.defaultPrefs.edit()
                        editor.putBoolean("no_confirm_for_heart_gift_in_chat", dontRemindAgain)
                        editor.apply()
                    }
                })
                dialog.dismiss()
            },
            close = {
            })
        dialog.show()
    }

    /**
     * 隐藏发光棒
     * */
    fun hide() {
        // canShow is cleared as well, so a later slide-in does not make the button visible again.
        canShow = false
        visibility = GONE
    }

    /**
     * 展示发光棒
     * */
    fun show() {
        canShow = true
        visibility = VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes any pending fold so it cannot run against a detached view.
        mGiftFlodRunnable?.let { mHandler?.removeCallbacks(it) }
        mHandler = null
        mGiftFlodRunnable = null
    }

    fun setGiftData(giftData: QuickSendGiftData, onSendSuccess: () -> Unit) {
        this.giftData = giftData
        this.sendSuccessCallBack = onSendSuccess
        // Cancels the previous fold timer so it cannot collapse the refreshed button.
        mGiftFlodRunnable?.let { mHandler?.removeCallbacks(it) }
        // Restores the label that a previous fold made invisible.
        mViewBinding.tvQuickSendGiftText.visibility = VISIBLE
        initView()
        // Logs that the entrance was shown, once for each setGiftData call.
        AppLog.logEvent("user", "fast_gift_entrance_show", HashMap<String, String>().apply {
            put("gift_id", giftData.giftId.toString())
        })
    }

}
