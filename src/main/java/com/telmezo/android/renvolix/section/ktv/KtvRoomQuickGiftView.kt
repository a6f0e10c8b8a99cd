/*
 * Shows a quick gift button in a KTV live room and sends a gift when a logged-in user taps it. In
 * heart mode (showHeartGiftQuickSend true) the tap sends gift 7004, paid in coins, either directly
 * or after a confirmation dialog; otherwise it sends gift 1000 from the cached gift assets. The
 * observers registered in setRoomViewModel call showOrHideGiftBtn, which checks
 * isShowQuickSendGiftButton. When the button turns visible, a task is posted that shrinks it five
 * seconds later. Gift 1000 is deducted from AccountManager.giftCache before the request is sent,
 * and onSendFail adds it back.
 */
package com.telmezo.android.renvolix.section.ktv

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.QuickSendGiftDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ViewRoomQuickGiftBinding
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastAppResourceDefault
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.stats.VisitTracker
import java.util.UUID

/**
 * The view's own click listener starts every send. setRoomViewModel must run first: until then
 * every model read falls back to null, so isShowQuickSendGiftButton returns false and
 * sendGiftReally stops at the recipient check.
 */
class KtvRoomQuickGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Time of the last "no assets" toast in sendGift, so that such toasts appear at most once
     * every 2000 ms.
     */
    private var mLastToastTime = 0L

    private var model: LiveRoomViewModel? = null

    /**
     * Visibility saved by showOrHideGiftBtn and sendGift. The mic state observer restores the
     * button only if this is VISIBLE.
     */
    private var lastGiftBtnVisible = View.GONE

    /**
     * Kept as one lazy instance because removeCallbacks in hideQuickGift matches the same Runnable
     * that showOrHideGiftBtn posted.
     */
    private val giftBtnTask by lazy {
        Runnable { animateGiftBtn() }
    }

    private val mViewBinding: ViewRoomQuickGiftBinding

    init {
        // Passing this as the parent attaches the inflated layout to this view.
        mViewBinding = ViewRoomQuickGiftBinding.inflate(LayoutInflater.from(context), this)
        mRegistry = LifecycleRegistry(this)
        initView()
    }

    /**
     * Runs five seconds after the button appears. It hides both count badges and animates
     * giftBtnLayout from its current width to 61dp if the button still qualifies, or to 56dp if
     * not, over 150 ms. Example: a heart-mode button laid out at 84dp shrinks to 61dp.
     */
    private fun animateGiftBtn() {
        val context = context ?: return
        mViewBinding.giftBtnCnt.visibility = View.GONE
        mViewBinding.giftBtnCntNum.visibility = View.GONE
        val layoutParams = mViewBinding.giftBtnLayout.layoutParams
        val width = DensityUtils2.dpIntToPxWithContext(context, if (isShowQuickSendGiftButton()) 61 else 56).toInt()
        // Starts from the measured width, so the animation begins at the size that is on screen.
        val animator = ValueAnimator.ofInt(mViewBinding.giftBtnLayout.width, width)
        animator.duration = 150
        animator.interpolator = LinearInterpolator()
        // Each frame writes the width into the same params object and assigns it again so the
        // layout updates. Any exception while applying a frame is caught and dropped.
        animator.addUpdateListener { _animation ->
            try {
                val value = _animation.animatedValue
                if (value is Int) {
                    layoutParams.width = _animation.animatedValue as Int
                    mViewBinding.giftBtnLayout.layoutParams = layoutParams
                }
            } catch (e: Exception) {
            }
        }
        animator.start()
    }

    /**
     * Every condition must hold: traffic not shown; self not on a multi mic, or the room has more
     * than one user; no relay items; no traffic box pre-open, or its countdown not shown; the hide
     * flag not true; and the repository allowing it. If isMeCharged is true, heart mode must also
     * be on. Otherwise hasClickQuickGiftBtn must be false, so after one free send the button stays
     * hidden.
     */
    private fun isShowQuickSendGiftButton(): Boolean {
        var showGiftBtn = model?.trafficIsShow != true && (model?.selfOnMicByMulti() != true || model?.roomUsers?.size ?: 0 > 1) &&
                model?.relayItems?.value.isNullOrEmpty() &&
                (model?.trafficBoxPreOpen?.value == null || model?.showTrafficBoxCountDown?.value != true) &&
                model?.hideQuickGiftIconLiveData?.value != true &&
                model?.roomRepository?.canShowQuickGift() == true
        return if (model?.isMeCharged?.value == true) {
            model?.showHeartGiftQuickSend?.value == true && showGiftBtn
        } else {
            model?.hasClickQuickGiftBtn == false && showGiftBtn
        }
    }

    /**
     * Uses a price of 1 when the gift is unknown and a balance of 0 when the wallet is unknown.
     * Example: price 10 and balance 4 opens the recharge screen and returns without calling fail
     * or success.
     */
    private fun quickSendGift(giftId: Long, success: (() -> Unit)? = null, fail: ((Throwable?) -> Unit)? = null) {
        val coinCount = GiftManager.getGiftResources()[giftId]?.coinCount ?: 1
        val accountManager = AccountManager
        val coinAmount = accountManager.walletLiveData.value?.coinAmount ?: 0L
        if (coinAmount < coinCount) { // 送黄金币礼物 余额不足
            KaraBaseActivity.currentActivity()?.apply {
                val curBalance = accountManager.walletLiveData.value?.coinAmount ?: 0L
                GoldenCoinActivity.start(this, curBalance)
            }
            return
        }
        // The two null arguments go to sendPaidGift; the outcome reaches the caller only through
        // the success and fail lambdas.
        model?.sendPaidGift(giftId, null, null, success = { success?.invoke() }, fail = { fail?.invoke(it) })
    }

    /**
     * Returns without calling callback when gift 1000 has no cache entry or no assets left. With
     * no assets, the toast is out_of_quota if leftCount is positive and insufficient_balance
     * otherwise.
     */
    private fun sendGift(callback: ((Boolean) -> Unit)? = null) {
        val accountManager = AccountManager
        val giftId = 1000L
        val assets = accountManager.giftCache[giftId]?.assets ?: return
        if (assets <= 0) {
            val now = System.currentTimeMillis()
            if (now - mLastToastTime > 2000) {
                val leftCount = accountManager.giftCache[giftId]?.leftCount
                if (leftCount ?: 0 > 0) {
                    toastAppResourceDefault(R.string.out_of_quota)
                } else {
                    toastAppResourceDefault(R.string.insufficient_balance)
                }
                mLastToastTime = now
            }
            return
        }
        // Hides the button before sending. Saving visibility right after keeps the mic observer
        // from showing it again.
        updateVisible(false)
        lastGiftBtnVisible = visibility
        // This flag makes isShowQuickSendGiftButton return false for users who are not charged.
        model?.hasClickQuickGiftBtn = true
        sendGiftReally(1000, 1, callback)
    }

    /**
     * micId is roomMicId when positive, otherwise roomNid. Example: roomMicId 0 and roomNid 88
     * give 88. A blank or missing recipient shows a toast and returns before any assets are
     * deducted.
     */
    private fun sendGiftReally(giftId: Long, giftCount: Int, callback: ((Boolean) -> Unit)? = null) {
        val multEveryoneMicId = model?.roomMicId ?: 0
        val voiceRoomId = model?.roomNid
        val micId = if (multEveryoneMicId > 0) multEveryoneMicId else voiceRoomId
        val toUid = model?.userForSendGift?.uid.takeUnless { it.isNullOrBlank() }
        if (toUid == null) {
            toastMessage(App.context2, App.context2.getString(R.string.user_does_not_exist), 0)
            return
        }
        val roomId = model?.roomId
        val ownerUid = model?.ownerUid
        // A fresh id for each send. On success it is reported to the model as the groupId.
        val txId = UUID.randomUUID().toString()
        val isKtvRoom = model?.roomType == 2
        // Deducted before the request; onSendFail adds giftCount back if the request fails.
        AccountManager.giftCache[giftId]?.also { it.assets -= giftCount }
        HttpManager.api.sendGift(micId.toString(), micId, 0, toUid, giftId, roomId, voiceRoomId, ownerUid, txId, multEveryoneMicId, giftCount, refer = "lounge", actionType = 0, loungeType = if (isKtvRoom) 1 else 0, trackId = null, limitId = null, realGiftId = giftId, subRefer = null)
                .unwrapOnMainThread().subscribe({
                    // The mic id for the visit log is worked out again from the model when the
                    // result arrives, by the same positive-roomMicId rule.
                    val multId = model?.roomMicId ?: 0
                    val ktvTypeMicId = if (multId > 0) model?.roomMicId else model?.roomNid
                    VisitTracker.logGift(giftId, giftCount, ktvTypeMicId.toString(), "0", toUid, "live_room",
                            model?.roomType ?: 0)
                    onSendSuccess(giftId, giftCount, User(uid = toUid), txId)
                    callback?.invoke(true)
                }, {
                    onSendFail(it, giftId, giftCount)
                    callback?.invoke(false)
                })
    }

    /**
     * desc fills R.string.Song_Room_Love with the coin price. Confirm logs a click and sends. On
     * success it marks the gift sent, leaves heart mode and saves the checkbox choice. It
     * dismisses the dialog on Main through lifecycleScope, whatever thread success runs on. A
     * failed send leaves the dialog open.
     */
    private fun showQuickSendGiftDialog(giftId: Long) {
        context?.apply {
            val price = GiftManager.getGiftResources()[giftId]?.coinCount ?: 1
            val desc = String.format(getString(R.string.Song_Room_Love), price.toString())
            QuickSendGiftDialog(this, giftId, desc, getString(R.string.confirm), showCheckBox = true, confirm = { dialog, checked ->
                AppLog.logEvent("banner", "click",
                        mapOf("activity_name" to "love_gift",
                                "activity_sub_name" to "love_gift_give",
                                "room_id" to (model?.roomId ?: ""),
                                "owner_id" to (model?.owner?.uid ?: "")))
                quickSendGift(giftId, success = {
                    model?.roomRepository?.setQuickGiftSent(true)
                    model?.showHeartGiftQuickSend?.postValue(false)
                    checked?.let {
                        // onQuickSendGift reads this key; when it is true, later heart taps skip
                        // the dialog.
                        StoragePrefs.defaultPrefs.edit().putBoolean("no_confirm_for_heart_gift_in_room", it).apply()
                    }
                    lifecycleScope.launch(Dispatchers.Main) { dialog.dismiss() }
                }, fail = {})
            }, close = {
                AppLog.logEvent("banner", "click",
                        mapOf("activity_name" to "love_gift",
                                "activity_sub_name" to "love_gift_close",
                                "room_id" to (model?.roomId ?: ""),
                                "owner_id" to (model?.owner?.uid ?: "")))
            }).show()
            // Logged every time the dialog is opened, right after show().
            AppLog.logEvent("banner", "show",
                    mapOf("activity_name" to "love_gift",
                            "activity_sub_name" to "love_gift_webview",
                            "room_id" to (model?.roomId ?: ""),
                            "owner_id" to (model?.owner?.uid ?: "")))
        }
    }

    /**
     * If the context is a live KaraBaseActivity, GiftManager is asked two seconds later, on the
     * activity's handler, whether to show its send gift dialog.
     */
    private fun onSendSuccess(giftId: Long, giftCount: Int, toUser: User, groupId: String) {
        context.apply {
            if (this is KaraBaseActivity && !this.isDestroyed && !this.isFinishing) {
                handler.postDelayed({
                    if (GiftManager.shouldShowSendGiftDialog()) {
                        GiftManager.showSendGiftDialog(this)
                    }
                }, 2000)
            }
        }

        // The family fields are added only when roomType is 2. family_type is "official" for type
        // 1 and "diy" for any other value, including null.
        if (giftId == 5000L) {
            val hashMap = HashMap<String, String>().also {
                it["room_id"] = model?.roomId ?: ""
                it["position"] = LiveRoomRepository.RoomPosition.getCurrentPosition()
                it["gift_num"] = giftCount.toString()
            }
            if (model?.roomType == 2) {
                hashMap["room_type"] = if (model?.isFamilyRoom == true) "family" else "self"
                hashMap["family_type"] = if (model?.family?.familyType == 1) "official" else "diy"
                hashMap["family_id"] = model?.familyId?.toString() ?: ""
            }
            UmengLogger.logEventWithParams("ktv_room", "ktv_give_gift_time_success", hashMap)
        }
        // Reports the send; groupId is the txId from sendGiftReally.
        model?.reportSendGift(giftId, giftCount, toUser.uid, groupId, true, null)
    }

    /**
     * Shows the error toast only when the context is a live activity, but always adds the deducted
     * assets back.
     */
    private fun onSendFail(e: Throwable? = null, giftId: Long, giftCount: Int) {
        val ctx = context
        if (ctx is KaraBaseActivity && !ctx.isDestroyed && !ctx.isFinishing) {
            e?.let { toastErrorDefault(ctx, it) }
        }
        AccountManager.giftCache[giftId]?.also { it.assets += giftCount }
    }

    /**
     * Showing also needs the repository not to mark the quick gift hidden. With no model, true
     * still shows the view.
     */
    internal fun updateVisible(visible: Boolean) {
        setVisibleOrGone(visible && model?.roomRepository?.isQuickGiftHidden() != true)
    }

    /**
     * Acts only while visible: it hides the view and cancels a pending shrink.
     */
    fun hideQuickGift() {
        if (isVisible) {
            updateVisible(false)
            removeCallbacks(giftBtnTask)
        }
    }

    /**
     * Logged-out users go to login with from "ktv_room" instead of sending.
     */
    override fun initView() {
        this.setOnClickListener {
            if (!AccountManager.isLoggedIn) {
                context?.apply {
                    LoginActivity.start(this, from = "ktv_room")
                }
            } else {
                onQuickSendGift()
            }
        }
    }

    /**
     * Heart mode sends gift 7004, directly if the no-confirm preference is set, else through the
     * dialog. Otherwise the free gift 1000 is sent, and the repository records it as sent only if
     * the request succeeds.
     */
    fun onQuickSendGift() {
        if (model?.showHeartGiftQuickSend?.value == true) {
            AppLog.logEvent("banner", "click",
                    mapOf("activity_name" to "love_gift",
                            "activity_sub_name" to "love_gift_icon",
                            "room_id" to (model?.roomId ?: ""),
                            "owner_id" to (model?.owner?.uid ?: "")))
            context?.let { _ ->
                if (StoragePrefs.defaultPrefs.getBoolean("no_confirm_for_heart_gift_in_room", false)) {
                    quickSendGift(7004L, success = {
                        model?.showHeartGiftQuickSend?.postValue(false)
                        model?.roomRepository?.setQuickGiftSent(true)
                    }, fail = {})
                } else {
                    showQuickSendGiftDialog(7004L)
                }
            }
        } else {
            sendGift { if (it) model?.roomRepository?.setQuickGiftSent(true) }
        }
    }

    /**
     * Stores the model and observes its LiveData with this view as owner. Each call registers
     * another set of observers. Some observers react only to certain values: entering the room
     * only on true, traffic only on false, ktvTopStyleNum only when above 0.
     */
    override fun setRoomViewModel(model: LiveRoomViewModel) {
        this.model = model
        // Acts only while self is on a mic. An isCodeThree code hides the button; any other code
        // restores the visibility saved in lastGiftBtnVisible.
        model.roleMicStateLiveData.observe(this) { code ->
            if (model.isMeOnMic || model.selfOnMicByMulti()) {
                if (code.isCodeThree()) {
                    updateVisible(false)
                } else {
                    updateVisible(lastGiftBtnVisible == View.VISIBLE)
                }
            }
        }
        model.hasEnterRoomLiveData.observe(this) {
            if (it) showOrHideGiftBtn()
        }
        model.showHeartGiftQuickSend.observe(this) {
            showOrHideGiftBtn()
        }
        model.trafficIsShowLiveData.observe(this) {
            if (!it) showOrHideGiftBtn()
        }
        model.showTrafficBoxCountDown.observe(this) {
            showOrHideGiftBtn()
        }
        model.ktvTopStyleNum.observe(this) {
            if (it > 0) showOrHideGiftBtn()
        }
        model.hideQuickGiftIconLiveData.observe(this) {
            showOrHideGiftBtn()
        }
    }

    /**
     * The shrink task is posted only when the view goes from not visible to shown. The size and
     * style below are applied on every call, so a later call resets the width to 84dp or 79dp
     * after a shrink.
     */
    fun showOrHideGiftBtn() {
        if (isShowQuickSendGiftButton()) {
            if (visibility != View.VISIBLE) {
                updateVisible(true)
                postDelayed(giftBtnTask, 5 * 1000L)
            }
            if (model?.showHeartGiftQuickSend?.value == true) {
                // Uses the remote panel image for 7004 when GiftManager has one, otherwise the
                // bundled heart drawable.
                GiftManager.getGiftImageUrl(7004L, "panel")?.also {
                    mViewBinding.giftBtnIcon.loadStaticImageWithDefaults(it)
                } ?: mViewBinding.giftBtnIcon.setImageResource(R.drawable.icon_quick_send_heart)
                mViewBinding.giftBtnLayout.layoutParams.width = context.dpToPx(84)
                mViewBinding.giftBtnIcon.layoutParams.width = context.dpToPx(52)
                mViewBinding.giftBtnIcon.translationX = (context.dpToPx(3) * -1).toFloat()
                mViewBinding.giftBtnIcon.translationY = context.dpToPx(2).toFloat()
            } else {
                mViewBinding.giftBtnIcon.setImageResource(R.drawable.active_ico_send_gift)
                mViewBinding.giftBtnLayout.layoutParams.width = context.dpToPx(79)
                mViewBinding.giftBtnIcon.layoutParams.width = context.dpToPx(36)
                mViewBinding.giftBtnIcon.translationX = 0f
                mViewBinding.giftBtnIcon.translationY = 0f
            }
        } else {
            hideQuickGift()
        }
        // Saved after the decision above, for the mic state observer.
        lastGiftBtnVisible = visibility
    }

}
