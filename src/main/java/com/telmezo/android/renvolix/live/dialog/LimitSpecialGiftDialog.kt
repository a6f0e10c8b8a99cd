/*
 * Shows a limited-time discounted gift offer inside a room and lets the viewer buy coins or send
 * that gift to another user. The companion showDialog creates and shows the dialog, keeps a weak
 * reference for dismissCurrent and stores the show time. onViewCreated then fills the views,
 * starts a per-second countdown and wires the buttons. The send button opens the coin purchase
 * screen until an EventBus purchase event clears needRecharge; after that a tap sends the gift
 * through GiftManager and reports it to the room. On dismissal the outcome is written to prefs and
 * a close event is posted.
 */
package com.telmezo.android.renvolix.live.dialog

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.GlideApp
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogLimitSpecialGiftBinding
import com.telmezo.android.renvolix.event.LimitSpecialGiftDialogCloseEvent
import com.telmezo.android.renvolix.event.WebPurchaseSuccessEvent
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.toastErrorDefault
import app.eventbus.EventBusHelper
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.event.ConsumablePurchaseEvent
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * 直播间内的限时特惠礼物弹窗
 */
class LimitSpecialGiftDialog constructor(
    val config: LivePopupConfig,
    val other: User,
    val roomId: String,
    val roomType: String,
) : Hilt_LimitSpecialGiftDialog<DialogLimitSpecialGiftBinding>() {

    /**
     * Scoped to the parent fragment, so the dialog must be shown as a child fragment;
     * requireParentFragment throws otherwise.
     */
    val viewModel: LiveRoomViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * Starts true, so the first tap on the send button opens the coin purchase screen; only the
     * two purchase event handlers set it to false.
     */
    var needRecharge = true
    /**
     * Seconds left on the offer, set from expireHour in initViews and lowered once per second by
     * countDownJob.
     */
    var countDownTime = 0
    var countDownJob: Job? = null
    var giftId = 0L
    val refer = ""
    /**
     * Set by the send success callback and read in onDismiss to choose which flag to store.
     */
    var sendGiftSuccess = false

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the empty
     * values then go through checkParamError.
     */
    constructor() : this(LivePopupConfig(), User(), "", "")

    override fun bindingView() = DialogLimitSpecialGiftBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before registering with EventBus or starting the countdown.
        if (checkParamError()) {
            dismissDialog()
            return
        }
        EventBusHelper.register(this)
        initViews()
        initListeners()

        AppLog.logEvent(
            "popup", "pop", hashMapOf(
                "popup_name" to "limited_special_gift",
            )
        )
    }

    /**
     * True only when all four inputs are missing at once; a single blank value still lets the
     * dialog open.
     */
    private fun checkParamError(): Boolean =
        config.popId.isNullOrBlank() &&
                other.uid.isBlank() &&
                roomId.isBlank() && roomType.isBlank()

    /**
     * Formats without zero padding: 90061 seconds gives 1日 1:1:1 (90061/86400 = 1 day, 25 % 24 = 1
     * hour, 1501 % 60 = 1 minute, 1 second).
     */
    private fun getExpireTime(): String {
        val leftSeconds = countDownTime
        val hour = leftSeconds / 60 / 60 % 24
        return "${leftSeconds / 60 / 60 / 24}日 $hour:${leftSeconds / 60 % 60}" +
                ":${leftSeconds % 60}"
    }

    private fun initViews() {
        // expireHour is in hours, so 2 becomes 7200 seconds; with no extra it is 0 and the
        // countdown stops on its first pass.
        countDownTime = (config.extra?.expireHour ?: 0) * 60 * 60
        mViewBinding.tvTitle.text = config.title ?: context?.getString(R.string.js_address) ?: ""

        val giftId = config.extra?.giftId ?: 5607L
        this.giftId = giftId
        // Exposes the current offer's gift id through the companion's read-only specialGiftId.
        specialGiftId = giftId // 这里设置静态变量

        // While the material url loads, the gift's panel image serves as a thumbnail. If material
        // or its url is null, the inner let yields null, so the elvis branch loads the panel image
        // alone.
        config.material?.let {
            it.url?.let { url ->
                mViewBinding.ivBg.let { iv ->
                    GlideApp.with(iv.context).load(url)
                        .thumbnail(
                            GlideApp.with(iv.context).asDrawable()
                                .load(GiftManager.getPanelUrl(giftId))
                        ).into(iv)
                }
            }
        } ?: run {
            GlideApp.with(mViewBinding.ivBg)
                .load(GiftManager.getPanelUrl(giftId))
                .into(mViewBinding.ivBg)
        }

        mViewBinding.tvCurrentPrice.text = (config.extra?.discountPrice ?: 0).toString()
        // Assigning flags replaces the existing ones, so anti-aliasing is set again next to the
        // strike-through.
        mViewBinding.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        mViewBinding.tvOriginPrice.text = (config.extra?.originPrice ?: 0).toString()
        mViewBinding.tvExpireTime.text =
            App.instance.getString(R.string.limit_special_gift_expired_popup_time, getExpireTime())

        AccountManager.currentUser?.avatarUrl?.let {
            mViewBinding.ivLeftAvatar.loadStaticImageWithDefaults(it)
        }
        other.avatarUrl?.let {
            mViewBinding.ivRightAvatar.loadStaticImageWithDefaults(it)
        }

        countDownJob?.cancel()
        // Runs on the main dispatcher, so the text is set directly; onDismiss cancels it. Each
        // pass decrements, then waits a second before showing the new value. At zero the job
        // cancels itself, and the loop condition then ends it.
        countDownJob = MainScope().launch {
            while (countDownJob?.isActive == true) {
                countDownTime -= 1
                if (countDownTime <= 0) {
                    countDownJob?.cancel()
                    continue
                }
                delay(1000L)
                mViewBinding.tvExpireTime.text =
                    App.instance.getString(
                        R.string.limit_special_gift_expired_popup_time,
                        getExpireTime()
                    )
            }
        }
        reportShown()
    }

    /**
     * 上报已展示
     */
    private fun reportShown() {
        // Removes the tm_lmt_sale_gift entry for this room type from RoomPopupManager once the
        // popup is displayed.
        RoomPopupManager.removePopup("tm_lmt_sale_gift", roomType)
    }

    private fun initListeners() {
        mViewBinding.ivClose?.setOnClickListener {

            AppLog.logEvent(
                "popup", "click", hashMapOf(
                    "popup_name" to "limited_special_gift",
                    "btn_name" to "close",
                )
            )

            dismissDialog()
        }

        mViewBinding.tvSendGift?.setOnClickListener {

            AppLog.logEvent(
                "popup", "click", hashMapOf(
                    "popup_name" to "limited_special_gift",
                    "btn_name" to "give_now",
                )
            )

            // While recharge is needed, the tap only opens the purchase screen; the gift is sent
            // on a later tap.
            if (needRecharge) {
                context?.let {
                    // Passes the cached wallet balance, or 0 when the wallet has no value yet.
                    val balance = AccountManager.getWalletLiveData().value?.coinAmount ?: 0L
                    GoldenCoinActivity.start(
                        it,
                        balance,
                        limitSpecialGiftSite = "pop",
                        refer = "pop",
                    )
                }
            } else {
                // Only a successful send marks sendGiftSuccess; on failure, errCall's toast and
                // log are all that happens.
                sendPaidGift({
                    dismissDialog()
                    sendGiftSuccess = true
                }, {})
            }
        }
    }

    /**
     * 发送付费礼物
     */
    private fun sendPaidGift(
        success: (() -> Unit)? = null,
        fail: ((Throwable) -> Unit)? = null,
    ) {
        // Maps the room type to the request's refer value; for example, radio_room sends live.
        val itemFrom = getParamByRefer(roomType)
        // This roomId shadows the constructor value. Ktv rooms take the id and nid from the shared
        // view model, live and radio rooms take them from LiveRoomApi, and any other type sends
        // both as null.
        val (roomId, timestamp) = when (roomType) {
            "ktv_room" -> {
                viewModel.roomId to viewModel.roomNid
            }
            "live_room",
            "radio_room",
            -> {
                LiveRoomApi.roomId to LiveRoomApi.lastActionTime
            }
            else -> null to null
        }
        // The same giftUUID goes into the request and, after success, into the room report as
        // groupId.
        val giftUUID = UUID.randomUUID().toString()
        val traceInfo = UUID.randomUUID().toString()
        val sreq = SendPaidGiftRequest(
            groupId = giftUUID,
            giftId = giftId,
            amount = 1,
            tUid = other.uid,
            refer = itemFrom,
            targetId = roomId,
            targetNid = timestamp,
            trackId = traceInfo,
        )
        // Shows a default error toast, logs gift_failed with the message, then forwards to the
        // caller's fail callback.
        val errCall: (Throwable) -> Unit = {
            toastErrorDefault(App.instance, it)

            sendGiftFailAppLog(it.message)

            fail?.invoke(it)
        }
        // After the paid send succeeds, the gift is announced to the room: ktv rooms go through
        // the view model, all others through LiveRoomApi, with an empty room id when none was
        // resolved.
        val succCall: (SendPaidGiftsResponse) -> Unit = {
            if (roomType == "ktv_room") {
                viewModel.reportSendGift(
                    giftId = giftId,
                    giftCount = 1,
                    uid = other.uid,
                    groupId = giftUUID,
                    isSummary = true,
                    seriesGiftInfo = it.seriesGiftInfo,
                )
            } else {
                LiveRoomApi.sendGift(
                    roomId = roomId ?: "",
                    giftId = giftId,
                    count = 1,
                    toUid = other.uid,
                    groupId = giftUUID,
                    isSummary = true,
                    seriesGiftInfo = it.seriesGiftInfo,
                )
            }
            success?.invoke()
            sendGiftAppLog()
        }
        GiftManager.getInstance()
            .sendPaidGift(true, sreq, refer, null, errCall, succCall)
    }

    private fun getParamByRefer(roomType: String) = when (roomType) {
        "live_room" -> "live"
        "ktv_room" -> "lounge"
        "radio_room" -> "live"
        else -> "music_video"
    }

    override fun onDismiss(dialog: DialogInterface) {
        EventBusHelper.unregister(this)

        // commit = true writes the flag synchronously, so it is stored before the close event is
        // posted.
        if (sendGiftSuccess) {
            StoragePrefs.getTipRecordPrefs().edit(commit = true) {
                putBoolean("limit_special_gift_sended_when_close", true)
            }
        } else {
            StoragePrefs.getTipRecordPrefs().edit(commit = true) {
                putBoolean("limit_special_gift_sended_when_close", false)
            }
            // Without a send, showTipLabel is set to 1; nothing happens if no profile extra is
            // loaded.
            AccountManager.getProfileExtra()?.apply {
                showTipLabel = 1
            }
        }

        EventBusHelper.post(LimitSpecialGiftDialogCloseEvent())
        countDownJob?.cancel()
        super.onDismiss(dialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        // Every purchase event hides the loading dialog, but sending is unlocked only by a
        // successful purchase with consumable type 1.
        LoadingDialog.dismissDialog()
        val consumable = event.consumable
        val isDiamond = consumable?.type == 1
        if (isDiamond && event.isSuccess) {
            StoragePrefs.getTipRecordPrefs().edit(commit = true) {
                putBoolean("limit_special_gift_recharge_success", true)
            }
            needRecharge = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: WebPurchaseSuccessEvent) {
        LoadingDialog.dismissDialog()

        StoragePrefs.getTipRecordPrefs().edit(commit = true) {
            putBoolean("limit_special_gift_recharge_success", true)
        }
        needRecharge = false
    }

    /**
     * 上报赠送礼物
     */
    private fun sendGiftAppLog() {
        // Missing fan club values are logged as -1 for state and 0 for level; a missing discount
        // price is logged as 1.
        AppLog.logEvent("user", "gift", hashMapOf<String, String>().apply {
            put("receiver_uid", other.uid ?: "")
            put("gift_id", giftId.toString())
            put("gift_count", 1.toString())
            put("fans_status", (LiveRoomApi.fansClubInfo?.state ?: -1).toString())
            put("fans_level", (LiveRoomApi.fansClubInfo?.level ?: 0).toString())
            put("limited_special_gift_site", "pop")
            put("gold_count", (config.extra?.discountPrice ?: 1).toString())
        })
    }

    /**
     * 上报赠送礼物失败
     */
    private fun sendGiftFailAppLog(errorMsg: String?) {
        AppLog.logEvent("user", "gift_failed", hashMapOf<String, String>().apply {
            put("receiver_uid", other.uid ?: "")
            put("gift_id", giftId.toString())
            put("gold_count", (config.extra?.discountPrice ?: 1).toString())
            put("gift_count", 1.toString())
            put("limited_special_gift_site", "pop")
            put("error_msg", errorMsg ?: "")
        })
    }

    companion object {
        /**
         * Only initViews in this class writes it; it starts at the same fallback id that initViews
         * uses.
         */
        var specialGiftId: Long = 5607L
            private set
        var isShowSpecialGiftAnim: Boolean = false // 是否显示专属礼物动画

        /**
         * Held weakly, so keeping the last shown dialog here does not keep it in memory;
         * dismissCurrent does nothing once it has been collected.
         */
        var dialogRef: WeakReference<LimitSpecialGiftDialog>? = null

        fun showDialog(
            fragment: Fragment,
            config: LivePopupConfig,
            other: User,
            roomId: String?,
            roomType: String,
        ) {
            // A null room id, or a target who is the signed-in user, stops the dialog from being
            // created.
            if (roomId == null) return
            // 不给自己弹
            if (AccountManager.currentUser?.uid == other.uid) return
            LimitSpecialGiftDialog(config, other, roomId, roomType)
                .also { it.showDialog(fragment, "LimitSpecialGiftDialog") }
                .let {
                    dialogRef = WeakReference(it)
                }
            // Stores the show time in milliseconds, written after showDialog is called.
            StoragePrefs.getTipRecordPrefs().edit(commit = true) {
                // 把弹窗展示的时间戳记录到本地
                putLong("show_limit_gift_dialog", System.currentTimeMillis())
            }
        }

        fun dismissCurrent() {
            dialogRef?.get()?.let {
                it.dismissDialog()
            }
        }
    }

}
