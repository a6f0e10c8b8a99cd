/*
 * Sends free and paid gifts after local checks on the receiver, self-gifting, whether the gift is
 * known and the wallet balance; a short balance opens the coin purchase screen instead of sending.
 * Loading the user's gift list filters each tab, updates the wallet and writes every gift into the
 * account's gift cache, which the send paths and canSendGift read later. The companion parses the
 * config's gift resources once into a shared map, and icon URLs, spans, effect flags and composite
 * checks all read that map. checkGiftRes runs a one-time pass per process that moves legacy mp4
 * and png files into the video and image caches, runs the gift check, and then deletes composite
 * files that were not requested. Paid-gift responses that carry series-gift info are tagged with
 * the target and emitted on a shared flow.
 */
package com.telmezo.android.renvolix.common.gift

import com.bumptech.glide.load.model.GlideUrl
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.data.bean.UserGiftsResponse
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import threads.MainThreadHandler as MainThread
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.style.ImageSpan
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.edit
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.media.player.exo.VideoCache
import com.telmezo.android.renvolix.section.billing.BillingActivity
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.toastResourceDuration
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.CenteredImageSpan
import com.telmezo.basic.image.BitmapUtils
import com.telmezo.basic.view.ToastCompat
import image.ImageManager
import image.loadStaticImage
import io.reactivex.disposables.Disposable
import java.io.File
import java.lang.ref.WeakReference
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.apache.commons.io.FileUtils

/**
 * Reached through the companion's getInstance or instance, which hold one lazily built manager.
 * Listener references, pendingDownloads and fileCopier are per instance, while the resource map,
 * the check flag and the mutex live in the companion.
 */
class GiftManager {
    /**
     * 直接发送礼物或会员卡
     * @param request SendPaidGiftRequest
     * @param successCallBack Function1<SendPaidGiftsResponse, Unit>
     * @param errorCallBack Function1<Throwable, Unit>
     */
     private suspend fun sendPaidGiftDirectBody(
        request: SendPaidGiftRequest,
        successCallBack: (SendPaidGiftsResponse) -> Unit,
        errorCallBack: (Throwable) -> Unit
    ) {
        val giftId = request.giftId
        // For the special gift the dialog's animation flag is raised and then cleared 6000 ms
        // later on the main thread. A second send inside that window posts another clear, but the
        // first clear still fires at its own time.
        if (giftId == LimitSpecialGiftDialog.Companion.specialGiftId) {
            LimitSpecialGiftDialog.Companion.isShowSpecialGiftAnim = true
            MainThread.handler.postDelayed({
                LimitSpecialGiftDialog.Companion.isShowSpecialGiftAnim = false
            }, 6 * 1000)
        }
        // A request with member-card content or a duration goes to the VIP-card call, which
        // bypasses applySendPaidGiftResult, so no series-gift info is emitted for it.
        if (request.memberCardContent != null || request.duration != null) {
            //发送卡
            LiveRepository().sendVipCardGift(request).unwrapWithCallbacks(successCallBack, errorCallBack)
        } else {
            // On success the series gift, if any, is tagged with request.targetId and emitted
            // before the caller's callback runs, so observers may see it first.
            LiveRepository().sendPaidGift(request).unwrapWithCallbacks(
                { response ->
                    applySendPaidGiftResult(request.targetId, response)
                    successCallBack(response)
                },
                errorCallBack
            )
        }
    }

    //region Gift - Get all UserGift
    internal inner class UserGiftsSuccessHandler(
        private val successCallBack: ((UserGiftsResponse?) -> Unit)?
    ) : (UserGiftsResponse?) -> Unit {
        /**
         * The wallet is applied before the null check, so it runs even for a null response. Each
         * tab is then filtered, tab 100's flag goes to the listener, and the remaining gifts are
         * stored in the account cache keyed by giftId, with 0 used when the id is null.
         */
        override fun invoke(data: UserGiftsResponse?) {//处理缓存
            AccountManager.applyWallet(data?.wallet)
            data?.apply {
                // Example: with avatar mode off, a tab holding gifts 7022 and 5000 keeps only
                // 5000, and one log line is written for 7022. With avatar mode on, both are kept.
                tabItems?.forEach { bean ->
                    bean.items = bean.items?.filter { gift ->
                        if (gift.giftId == 7022L || gift.giftId == 7038L) {
                            // 未开启头像模式时过滤掉这两个礼物
                            if (!ClientConfigManager.xConfig.openAvatarMode()) {
                                AppLog.info(logTag, "filter_exclude_gift", gift.giftId.toString())
                                return@filter false
                            }
                        }
                        true
                    }
                    // Only tab 100 supplies the flag. The listener is read through a weak
                    // reference, so one that has been garbage-collected is skipped without error.
                    if (bean.tabId == 100) {
                        updateGiftChanged(bean.giftChanged)
                        giftChangeListenerRef?.get()?.onGiftChanged(giftChangeData)
                    }
                    // Cache writes come after filtering, so excluded gifts are not added in this
                    // pass. Entries left from earlier loads are neither removed nor cleared.
                    bean.items?.forEach { giftNew ->
                        AccountManager.getGiftCache()[giftNew.giftId ?: 0] = giftNew
                    }
                }
            }
            // The caller gets the filtered data only after the wallet, the cache and the listener
            // have all been updated.
            successCallBack?.invoke(data)
        }

    }
    /**
     * An error callback that ignores the throwable it receives.
     */
    private object NoOpErrorCallback : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {}
    }

    /**
     * Lets a nullable failure callback be passed where a non-null function is required; a null
     * callback means the error is dropped.
     */
    internal class FailureCallbackForwarder(
        private val failedCallback: ((Throwable) -> Unit)?
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            failedCallback?.invoke(e)
        }
    }

    /**
     * Held weakly so this long-lived singleton does not keep a screen alive. Only one listener is
     * stored, and each call to setChangeListener replaces it.
     */
    private var giftChangeListenerRef: WeakReference<GiftChangeListener>? = null

    /** The last gift_changed flag of the gift tab (100), handed to the listener. */
    private var giftChangeData = false

    private fun updateGiftChanged(changed: Boolean) {
        giftChangeData = changed
    }

    private var loaded = false

    val tag = "GiftManager"
    private val logTag get() = tag

    /**
     * Receives tab 100's giftChanged value, true or false, on every successful gift-list load that
     * contains that tab.
     */
    interface GiftChangeListener {
        fun onGiftChanged(changed: Boolean)
    }

    /** Whether the gift push is offered (the canary switch) rather than the follow dialog. */
    fun shouldShowGiftPush(): Boolean = isSendGiftPushEnabled

    /**
     * Replaces any earlier listener, including an adapter installed by addGiftChangeListener.
     */
    fun setChangeListener(listener: GiftChangeListener) {
        giftChangeListenerRef = WeakReference(listener)
    }

    /** A listener told only that the gift tab changed (the playback screen's form). */
    interface GiftChangedListener {
        fun onGiftChanged()
    }

    /** Held weakly like the other listener; told when the gift tab reports a change. */
    fun addGiftChangeListener(listener: GiftChangedListener) {
        // Because only one listener slot exists, adding a GiftChangedListener removes whatever
        // GiftChangeListener was set before.
        setChangeListener(ChangedListenerAdapter(listener))
    }

    /**
     * Reassigned by each new adapter's init, so only the most recent adapter is strongly held.
     */
    private var changedListenerAdapter: ChangedListenerAdapter? = null

    /**
     * The adapter holds the wrapped listener weakly as well, so the caller must keep its own
     * reference or it will never be called. Reports of false are dropped.
     */
    private inner class ChangedListenerAdapter(listener: GiftChangedListener) : GiftChangeListener {
        private val ref = WeakReference(listener)

        init {
            // The weakly held adapter is kept here so that it lives as long as the manager.
            changedListenerAdapter = this
        }

        override fun onGiftChanged(changed: Boolean) {
            if (changed) ref.get()?.onGiftChanged()
        }
    }

    /** Loads the user's gifts for a scene (requestUserGifts). */
    fun loadGifts(
        scene: String,
        successCallBack: ((UserGiftsResponse) -> Unit)? = null,
        failedCallback: ((Throwable) -> Unit)? = null
    ): Disposable = requestUserGifts(scene, successCallBack = successCallBack, failedCallback = failedCallback)

    //发送免费礼物
    fun sendFreeGift(
        coroutineScope: CoroutineScope? = null,
        mGroupId: String,
        giftId: Long,
        giftCount: Int,
        mvId: String = "",
        sourceId: Long? = null,
        songId: Long? = null,
        tUid: String,
        roomId: String? = null,
        roomNid: Long? = null,
        roomUid: String? = null,
        micId: Long? = 0L,
        refer: String = "",
        actionType: Int = 0,
        loungeType: Int = 0,
        onError: (Throwable) -> Unit,
        onSuccess: () -> Unit
    ) {
        // A blank receiver shows a toast and returns without calling either onError or onSuccess.
        if (tUid.isBlank()) {
            showToast(App.instance.getString(R.string.sm_haodingmu_shanghai18766), Toast.LENGTH_SHORT)
            return
        }
        // Unlike sendGiftRequest, this path allows no gift-id exception for sending to oneself.
        if (tUid == AccountManager.currentUser?.uid) {
            showToast(App.instance.getString(R.string.sm_wujiaeryu), Toast.LENGTH_SHORT)
            return
        }
        // The gift must already be in the account cache, which the gift-list load fills; if it is
        // absent the call returns silently.
        val giftNew = AccountManager.instance.getGiftCache()[giftId]
        giftNew ?: return
        // The count is clamped to the assets owned. Example: assets 3 and giftCount 5 give 3;
        // assets of -1 give 0 and the call returns.
        var count = minOf(maxOf(giftNew.assets, 0), giftCount)
        if (count <= 0) return

        // The cached assets are deducted before the request. Example: assets 3 and count 2 leave
        // 1. fromAssets and preSubAssets both hold the original 3.
        val fromAssets = giftNew.assets
        val preSubAssets = giftNew.assets
        val leftAssets = maxOf(preSubAssets - count, 0)
        giftNew.assets = leftAssets

        // The error handler puts the assets back to fromAssets before calling onError, so a failed
        // send undoes the local deduction. The coroutine receives preSubAssets and the same
        // callbacks.
        launchCoroutineByIO(
            { throwable ->
                giftNew.assets = fromAssets
                onError(throwable)
            },
            { SendFreeGiftCoroutine(
                mvId, sourceId, songId, tUid, giftId, roomId, roomNid, roomUid, mGroupId, micId, count, refer,
                actionType, loungeType, onSuccess, giftNew, preSubAssets, onError
            ).send() }
        )

    }

    //发送礼物
    @SuppressLint("CheckResult", "SuspiciousIndentation")
    fun sendGiftRequest(
        coroutineScope: CoroutineScope? = null,
        request: SendPaidGiftRequest,
        refer: String? = null,
        extra: HashMap<String, String>? = null,
        errorCallBack: (Throwable) -> Unit,
        successCallBack: () -> Unit,
    ) {
        if (request.tUid.isNullOrBlank()) {
            showToast(App.instance.getString(R.string.sm_haodingmu_shanghai18766), Toast.LENGTH_SHORT)
            return
        }
        if (request.tUid == AccountManager.currentUser?.uid) {  //自己不能给自己送礼物
            if (request.giftId != 5005L && request.giftId != 5000L) {  //部分礼物可以给自己送
                showToast(App.instance.getString(R.string.sm_wujiaeryu), Toast.LENGTH_SHORT)
                return
            }
        }

        // The request goes ahead when the gift is known from either the account cache or the
        // config resources. Unknown ids return without calling any callback, and no wallet check
        // is made on this path.
        val giftNew = AccountManager.instance.getGiftCache()[request.giftId]
        val giftResourcesItem = getGiftResources()[request.giftId]
        if (giftNew == null && giftResourcesItem == null) {
            return
        }

        // Exceptions thrown in the IO coroutine are handed to an ErrorCallbackAdapter built from
        // errorCallBack.
        launchCoroutineByIO(ErrorCallbackAdapter(errorCallBack)) { SendGiftReturnCoroutine(request, successCallBack, errorCallBack).send() }
    }

    /**
     * sendGiftRequest in the positional form LoveHeartGiftView calls: the request's fields in its
     * constructor order, except that the receiver comes before the refer.
     */
    fun sendGift(
        coroutineScope: CoroutineScope?,
        groupId: String,
        giftId: Long,
        amount: Int,
        targetId: String?,
        targetNid: Long?,
        micId: Long?,
        tUid: String,
        coinAmount: Long?,
        partCount: Int?,
        entry: String?,
        trackId: String?,
        refer: String,
        actionType: Int?,
        loungeType: Int,
        errorCallBack: (Throwable) -> Unit,
        successCallBack: () -> Unit,
    ) = sendGiftRequest(
        coroutineScope,
        SendPaidGiftRequest(
            groupId, giftId, amount, tUid, refer, targetId, targetNid, micId, actionType, loungeType,
            coinAmount, partCount, entry, trackId
        ),
        refer, null, errorCallBack, successCallBack
    )

    /** sendPaidGift under the name the playback's quick gift calls. */
    fun sendPaidGifts(
        checkSelf: Boolean,
        request: SendPaidGiftRequest,
        refer: String? = null,
        extra: HashMap<String, String>? = null,
        errorCallBack: (Throwable) -> Unit,
        successCallBack: (SendPaidGiftsResponse) -> Unit,
    ) = sendPaidGift(checkSelf, request, refer, extra, errorCallBack, successCallBack)

    //发送付费礼物
    @SuppressLint("CheckResult")
    fun sendPaidGift(
        checkSelf: Boolean,
        request: SendPaidGiftRequest,
        refer: String? = null,
        extra: HashMap<String, String>? = null,
        errorCallBack: (Throwable) -> Unit,
        successCallBack: (SendPaidGiftsResponse) -> Unit,
    ) {
        // Each early return here dismisses the loading dialog first and calls neither callback.
        if (request.tUid.isNullOrBlank()) {
            LoadingDialog.dismissDialog()
            showToast(App.instance.getString(R.string.sm_haodingmu_shanghai18766), Toast.LENGTH_SHORT)
            return
        }
        if (checkSelf) {  //一部分礼物不可以给自己赠送
            if (request.tUid == AccountManager.currentUser?.uid) {
                // With checkSelf, sending to oneself is allowed only when realGiftId is 5005, 5000
                // or 7017; a null realGiftId is refused. This checks realGiftId, whereas
                // sendGiftRequest checks giftId.
                if (request.realGiftId == null ||
                    (request.realGiftId != 5005L && request.realGiftId != 5000L && request.realGiftId != 7017L)
                ) {
                    LoadingDialog.dismissDialog()
                    showToast(App.instance.getString(R.string.sm_wujiaeryu), Toast.LENGTH_SHORT)
                    return
                }
            }
        }

        val giftNew = AccountManager.instance.getGiftCache()[request.giftId]
        val giftResourcesItem = getGiftResources()[request.giftId]
        if (giftNew == null && giftResourcesItem == null) {
            if (App.isDebugBuild()) {
                showToast("无效礼物", Toast.LENGTH_SHORT)
            }
            return
        }
        // count is the number of gifts to pay for beyond those owned. Example: amount 10 and
        // assets 4 give 6. When the owned assets cover the amount, count is zero or less and the
        // balance check passes.
        val count = request.amount - (giftNew?.assets ?: 0)

        // Price order: customCost when useCustomCost is set, otherwise the cached costCoin, then
        // the config's coinCount, then 0.
        val price = if (request.useCustomCost) {
            request.customCost
        } else {
            giftNew?.costCoin ?: giftResourcesItem?.coinCount ?: 0
        }

        val luckyCoin = request.luckyCoin ?: 0
        // Example: count 6, price 10 and luckyCoin 2 give finalCost 6 × 12 = 72.
        val finalCost = count * (price + luckyCoin)

        val wallet = AccountManager.instance.getWalletLiveData().value
        // The purchase screen opens when the balance is below finalCost and either useCoin is not
        // false or the gift is outside both special pairs. Example: balance 50, cost 72 and
        // useCoin null open GoldenCoinActivity. With useCoin false, gifts 7202, 7203, 7020 and
        // 7021 are still sent.
        if ((wallet?.coinAmount ?: 0) < finalCost && (
                    request.useCoin != false ||
                            (!isSpecialGiftA(request.giftId) && !isSpecialGiftB(request.giftId))
                    )) {
            LoadingDialog.dismissDialog()
            // With no current activity the call just ends: no screen opens and no callback is
            // called.
            KaraBaseActivity.currentActivity()?.let {
                val balance = AccountManager.instance.getWalletLiveData().value?.coinAmount ?: 0
                GoldenCoinActivity.start(it, balance, refer, extra)
            }
        } else {
            sendPaidGiftDirect(request, errorCallBack, successCallBack)
        }
    }

    /**
     * Skips every check in sendPaidGift and sends at once on an IO coroutine; exceptions go to an
     * ErrorCallbackWrapper built from errorCallBack.
     */
    fun sendPaidGiftDirect(request: SendPaidGiftRequest, errorCallBack: (Throwable) -> Unit, successCallBack: (SendPaidGiftsResponse) -> Unit) {
        launchCoroutineByIO(ErrorCallbackWrapper(errorCallBack)) { sendPaidGiftDirectBody(request, successCallBack, errorCallBack) }
    }

    @SuppressLint("CheckResult")
    fun requestUserGifts(
        scene: String = "",
        sourceId: String? = null,
        ownerId: String? = null,
        showType: String? = null,
        roomType: String? = null,
        zegoGameId: String? = null,
        successCallBack: ((UserGiftsResponse) -> Unit)? = null,
        failedCallback: ((Throwable) -> Unit)? = null
    ): Disposable {
        // When the client config has no canary abGroupCons value, "b" is sent. The returned
        // Disposable lets the caller cancel the request.
        return HttpManager.instance.getApi().getUserGifts(scene, sourceId, ownerId, showType, roomType,
            ConfigManager.getClientConfig().canary?.abGroupCons ?: "b", zegoGameId = zegoGameId)
            .unwrapOnMainThread()
            .subscribe({
            // The shared handler runs first with no callback of its own, so the cache, wallet and
            // listener are updated before successCallBack sees the response.
            UserGiftsSuccessHandler(null).invoke(it)
            successCallBack?.invoke(it)
        }, {
            failedCallback?.invoke(it)
        })
    }

    /**
     * Unlike requestUserGifts, this response bypasses the cache handler, and errors are dropped by
     * the empty lambda.
     */
    fun loadUserGiftsVisit(refer: String, sourceId: String?, ownerId: String, tabId: Int, successCallBack: ((Any) -> Unit)?): Disposable {
        return HttpManager.instance.getApi().getUserGiftsVisit(
            scene = refer,
            sourceId = sourceId,
            ownerId = ownerId,
            tabId = tabId
        ).unwrapOnMainThread().subscribe({ response ->
            successCallBack?.invoke(response)
        }, { })
    }

    /**
     * Checks run in a fixed order, and the first one that fails shows a toast or opens a screen
     * and returns false. The result is true only when the owned assets cover giftCount or, for
     * giftType 1, the wallet covers the rest.
     */
    fun canSendGift(mContext: Context?, giftId: Long, giftCount: Int, uid: String, refer: String, extra: HashMap<String, String>?): Boolean {
        // Pairs the account-cache entry with the config resource for the same id; either may be
        // null.
        val giftPanelItem = GiftPanelItem(
            giftId,
            AccountManager.instance.getGiftCache()[giftId],
            getGiftResources()[giftId]
        )

        // A blank uid or the user's own uid passes only for time gifts and lucky-bag gifts.
        if (uid.isBlank() || uid == AccountManager.currentUser?.uid) {
            if (giftPanelItem.giftConfigItem?.isTimeGift != 1 &&
                giftPanelItem.giftConfigItem?.isLuckyBagGift != 1
            ) {
                toastResourceDuration(App.instance, R.string.sm_wujiaeryu)
                return false
            }
        }

        // Missing values count as -1. Example: requirement 5 with socialLevel 4 is refused.
        // Requirement 5 with level 5, subRequirement 3 and subLevel 2 is also refused.
        if (giftPanelItem.giftConfigItem?.isTalentGift == 1) {
            if ((giftPanelItem.giftConfigItem?.talentRequirement ?: -1) > (AccountManager.currentUser?.socialLevel ?: -1)
            ) {
                toastResourceDuration(App.instance, R.string.sm_helngjisebubuzu21595)
                return false
            }
            if (
                (giftPanelItem.giftConfigItem?.talentRequirement ?: -1) == (AccountManager.currentUser?.socialLevel ?: -1) &&
                (giftPanelItem.giftConfigItem?.talentSubRequirement ?: -1) > (AccountManager.currentUser?.socialSubLevel ?: -1)
            ) {
                toastResourceDuration(App.instance, R.string.sm_helngjisebubuzu21595)
                return false
            }
        }

        // For member gifts other than 4000, non-members are sent to BillingActivity when a context
        // is given and get false. Members below vipRequirement get a toast showing their current
        // level.
        if ((giftPanelItem.giftConfigItem?.isMemberGift == 1)) {
            if (giftPanelItem.giftId != 4000L) {
                if (!AccountManager.instance.isMember()) {
                    mContext?.let {
                        BillingActivity.start(it, refer = refer, extra = extra)
                    }
                    return false
                }
                if ((giftPanelItem.giftConfigItem?.vipRequirement ?: -1) > (AccountManager.currentUser?.memberLevel ?: -1)) {
                    toastMessage(
                        App.instance,
                        String.format(getAppString(R.string.sm_zhlengxiaoshitehsutequangyh), (AccountManager.currentUser?.memberLevel ?: 0).toString())
                    )
                    return false
                }
            }
        }

        // Owned stock that covers the count returns true before any price or type check.
        if ((giftPanelItem.giftItem?.assets ?: 0) >= giftCount) {
            return true
        }

        return if ((giftPanelItem.giftItem?.costCoin ?: 0) <= 0 && (giftPanelItem.giftItem?.assets ?: 0) == 0) {
            //当前礼物没有金币价格，也没有剩余数量，即为不可赠送
            toastResourceDuration(App.instance, R.string.sm_zhegliwubuzaigeid)
            false
        } else {
            //福袋礼物不让赠送
            if (giftPanelItem.giftConfigItem?.isLuckyBagGift == 1) {
                toastResourceDuration(App.instance, R.string.sm_kankan_haikeyi_shanghai11328)
                return false
            }

            //会员礼物
            if ((giftPanelItem.giftConfigItem?.isMemberGift == 1) && isNormalGift(giftPanelItem.giftConfigItem)) {
                // A member gift of giftType 0 can only be sent from stock, so members see a toast
                // and non-members are sent to billing.
                if (AccountManager.instance.isMember()) {
                    toastResourceDuration(App.instance, R.string.sm_danhuosytgiftason_shtgift796)
                } else {
                    mContext?.let {
                        BillingActivity.start(it, refer = refer, extra = extra)
                    }
                }
                return false
            }

            //金币礼物，余额不足则提醒充值
            if (isGiftTypeOne(giftPanelItem.giftConfigItem)) {
                // When costCoin is null it defaults to 5 here, not 0. Example: giftCount 5, assets
                // 2 and a null costCoin cost (5 − 2) × 5 = 15 coins.
                val finalCost = (giftCount - (giftPanelItem.giftItem?.assets ?: 0)) * (giftPanelItem.giftItem?.costCoin ?: 5)
                val wallet = AccountManager.instance.getWalletLiveData().value
                if ((wallet?.coinAmount ?: 0) < finalCost) {
                    mContext?.let {
                        val balance = AccountManager.instance.getWalletLiveData().value?.coinAmount ?: 0
                        GoldenCoinActivity.start(it, balance, refer, extra)
                    }
                    return false
                } else {
                    return true
                }
            }

            // Every other gift ends here with false; leftCount only chooses which toast is shown.
            if ((giftPanelItem.giftItem?.leftCount ?: 0) > 0) {
                toastResourceDuration(App.instance, R.string.sm_sychkeyonghgalenemeimyd)
            } else {
                toastResourceDuration(App.instance, R.string.sm_zhegliwubuzaigeid)
            }
            false
        }
    }

    /**
     * offlineTs is compared with the current time in epoch seconds, and a missing offlineTs means
     * the gift is never offline. Example: offlineTs 1000 and a current time of 1001 s make the
     * gift offline.
     */
    private fun isOffline(giftId: Long): Boolean {
        val offlineTs = giftResourceMap[giftId]?.offlineTs
        return offlineTs != null && offlineTs.toLong() < System.currentTimeMillis() / 1000
    }

    /**
     * Reads giftResourceMap directly, not through getGiftResources, so every gift reports false
     * until the map has been filled.
     */
    fun isEffectGift(giftId: Long, fromUid: String? = null, handleComposite: Boolean = true): Boolean {
        val isCg = isCompositeGift(giftId)
        // An effect gift (its effect is played) only when effect bit 1 is set and the gift is not offline. If bit 4 is set,
        // isDifferentUid(fromUid) must be false. Composite gifts also need handleComposite.
        // Example: giftEffectType 5 sets bits 1 and 4.
        return hasEffectFlag1(giftId) && isOffline(giftId).not() && (hasEffectFlag4(giftId).not() || AccountManager.instance.isDifferentUid(fromUid).not()) && (handleComposite && isCg || !isCg)
    }

    /**
     * Example: giftEffectType 5 gives 5 and 1 = 1, so true; a type of 4 gives false.
     */
    fun hasEffectFlag1(giftId: Long): Boolean {
        val giftEffectType = giftResourceMap[giftId]?.giftEffectType
        return giftEffectType != null && (giftEffectType.toInt() and 1) == 1
    }

    /**
     * Example: giftEffectType 6 gives 6 and 4 = 4, so true; 5 also sets bit 4, while 3 does not.
     */
    fun hasEffectFlag4(giftId: Long): Boolean {
        val giftEffectType = giftResourceMap[giftId]?.giftEffectType
        return giftEffectType != null && (giftEffectType.toInt() and 4) == 4
    }

    /**
     * The mutex makes reading and setting the companion flag one step, so once the flag is set,
     * later calls return at once. Errors are logged as an event rather than rethrown.
     */
    fun checkGiftRes() {
        launchCoroutineByIO({ throwable ->
            throwable.let {
                AppLog.logValueEvent(tag, "check_gift_res_error", it.toString())
            }
        },
            {
                DebugLog.d(tag, "check_gift_res:start")
                mutex.withLock {
                    if (!isGiftResChecked()) {
                        setGiftResChecked(true)
                    } else {
                        return@launchCoroutineByIO
                    }
                }
                // Runs outside the lock so the long file work does not hold the mutex.
                checkGiftResForOnce()
            })


    }

    /**
     * The legacy mp4 files are moved first, then the png files. The check and the clean-up run
     * only when the config has a gift config.
     */
    suspend fun checkGiftResForOnce() {
        supervisorScope {
            listOf(File(StoragePaths.getGiftsPath()), File(StoragePaths.getGiftsRootPath())).forEach { file ->
                copyAllGiftFileToExoCache(file)
            }

            listOf(File(StoragePaths.getGiftsImagePath()), File(StoragePaths.getGiftsImagesRootPath())).forEach { dir ->
                migrateGiftImageToGlideCache(dir)
            }

            val configGift = ConfigManager.getInstance().xConfig.giftConfig
            if (configGift != null) {
                // join waits for the check to finish, even if it fails under the supervisor,
                // before removeUselessFiles decides what to keep from pendingDownloads.
                launch { GiftCheckCoroutine(this@GiftManager).check() }.join()
                removeUselessFiles()
            }

        }
    }

    @SuppressLint("CheckResult")
    fun downloadGiftRes(url: String, dir: String, name: String) {
        // Without a network the call returns with nothing fetched. A path already added to
        // pendingDownloads by downloadIfMissing stays there, so the same path is skipped later.
        if (!NetworkManager.isNetworkAvailable()) {
            return
        }
        val downloadInfo = DownloadInfo(url, downloadDir = dir, downloadFileName = name)
        DownloadManager.getInstance().startDownloadWithListener(downloadInfo, true, GiftDownloadListener(url, dir, name, this))

    }

    private var fileCopier: f1.FilterFileCopier? = null

    /**
     * Holds "directory/fileName" keys for every resource requested, whether it was downloaded or
     * already present. Entries are only ever added, and removeUselessFiles keeps any file whose
     * absolute path or name is listed.
     */
    private val pendingDownloads = HashSet<String>()

    /**
     * The file name is guessed from the URL. A key already in the set returns at once, so each
     * path is requested at most once per instance.
     */
    private fun downloadIfMissing(url: String?, directory: String) {
        if (url.isNullOrBlank()) {
            return
        }
        val fileName = URLUtil.guessFileName(url, null, null)
        val combData = directory + "/" + fileName
        if (pendingDownloads.contains(combData)) return
        pendingDownloads.add(combData)
        val file = File(directory, fileName)
        // An existing file is not downloaded again, but its key is still recorded so the clean-up
        // keeps it.
        if (!file.exists()) {
            downloadGiftRes(url, directory, fileName)
        } else {
            if (file.absolutePath.contains("gifts_composite")) {
                AppLog.logEvent("effect", "exist", hashMapOf("file_path" to file.absolutePath))
            }
        }
    }

    /**
     * Copies an existing mp4 into the gift video cache under a key made of a fixed URL prefix plus
     * the file name, then deletes the source. It returns true for every existing mp4 file, even
     * when the copy throws, and false otherwise.
     */
    private fun cacheMp4File(sourceFile: File): Boolean {
        if (sourceFile.exists() && sourceFile.isDirectory.not() && sourceFile.name.endsWith("mp4")) {
            val fakeUrl = "https://cdn.giftstore.example/int/gift/" + sourceFile.name

            var dataSource = null as DataSource?
            var cacheDataSink = null as CacheDataSink?
            try {
                // A file already cached under that key is deleted without being copied.
                if (VideoCache.getGiftSimpleCache().keys.contains(fakeUrl)) {
                    FileUtils.deleteQuietly(sourceFile)
                    return true
                }
                val cacheDataSource = VideoCache.cacheDataSourceFactory
                    .createDataSource()
                val mDataSource = cacheDataSource
                dataSource = mDataSource
                // A fragment size of -1 (C.LENGTH_UNSET) means the cache entry is not split into
                // fragments.
                val sink = CacheDataSink(VideoCache.getGiftSimpleCache(), -1L)
                cacheDataSink = sink

                // The local file is read with the synthetic URL as its cache key, and length -1
                // reads it to the end.
                mDataSource.open(
                    DataSpec(Uri.fromFile(sourceFile), 0L, -1L, fakeUrl)
                )
                // Copies in 8192-byte chunks until the source reports C.RESULT_END_OF_INPUT.
                val maxLength = 8192
                val byteArray = ByteArray(maxLength)
                while (true) {
                    val byte = mDataSource.read(byteArray, 0, maxLength)
                    if (byte == C.RESULT_END_OF_INPUT) {
                        break
                    }
                    sink.write(byteArray, 0, byte)
                }

                // Reached only after a complete copy; when an exception occurs the source file
                // stays in place.
                FileUtils.deleteQuietly(sourceFile)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Also runs after the early return at the cache hit, when both are still null, so
                // both closes do nothing.
                dataSource?.close()
                cacheDataSink?.close()
            }
            return true
        }
        return false
    }

    /**
     * Returns true for every existing png and false otherwise, which callers use to decide whether
     * a directory is empty. The copier is created on first use over the image disk-cache folder
     * with the 250 MiB limit.
     */
    private fun cachePngFile(sourceFile: File): Boolean {
        if (sourceFile.exists() && sourceFile.isDirectory.not() && sourceFile.name.endsWith("png")) {
            if (fileCopier == null) {
                fileCopier = f1.DiskFilterFileCopier.create(File(App.instance.cacheDir, IMAGE_MANAGER_DISK_CACHE), DISK_CACHE_SIZE.toLong())
            }
            val url = "https://cdn.giftstore.example/int/gift/" + sourceFile.name
            val cacheKey = GlideUrl(url)
            // When get returns something for the GlideUrl key, the source is deleted. Otherwise
            // put is called with a GiftFileCopyFilter around the file, and the source is not
            // deleted here.
            if (fileCopier?.get(cacheKey) != null) {
                FileUtils.deleteQuietly(sourceFile)
            } else {
                fileCopier?.put(cacheKey, com.telmezo.android.renvolix.common.gift.GiftFileCopyFilter(sourceFile))
            }
            return true
        }
        return false
    }

    /**
     * Does nothing when pendingDownloads is empty, so a check that requested nothing deletes
     * nothing.
     */
    private fun removeUselessFiles() {
        if (pendingDownloads.isEmpty()) {
            return
        }
        try {
            val localFiles = File(StoragePaths.getGiftsCompositePath())
            val uselessList = ArrayList<String>()
            // Example: with "/x/composite/12/a.mp4" listed, "/x/composite/12/b.mp4" is deleted,
            // while "b.mp4.tmp" is kept because its name contains ".tmp".
            localFiles.walk().filter {
                !it.isDirectory && !pendingDownloads.contains(it.absolutePath) && !pendingDownloads.contains(it.name)
            }.forEach { file ->
                if (!file.name.contains(".tmp")) {
                    uselessList.add(file.absolutePath)
                    file.delete()
                }
            }
            if (uselessList.isNotEmpty()) {
                AppLog.logEvent(tag, "remove_useless", hashMapOf("path_list" to GsonUtils.getInstance().toJson(uselessList)))
            }
            // After the composite clean-up, the "gift_md5s" preferences are cleared and the four
            // legacy gift folders are deleted.
            val preferences = StoragePrefs.getPreferences("gift_md5s")
            preferences.edit {
                clear()
            }
            measureTimeMillis {
                FileUtils.deleteQuietly(File(StoragePaths.getGiftsImagePath()))
                FileUtils.deleteQuietly(File(StoragePaths.getGiftsImagesRootPath()))
            }
            measureTimeMillis {
                FileUtils.deleteQuietly(File(StoragePaths.getGiftsPath()))
                FileUtils.deleteQuietly(File(StoragePaths.getGiftsRootPath()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks one level into subdirectories. A subdirectory is deleted only when every child was a
     * png, but the final deleteQuietly removes the whole top folder recursively anyway, non-png
     * files included.
     */
    private fun migrateGiftImageToGlideCache(dir: File) {
        val cost = measureTimeMillis {
            if (dir.exists() && dir.isDirectory) {
                dir.listFiles()?.let { files ->
                    files.forEach { file ->
                        if (file.isFile) {
                            cachePngFile(file)
                        } else if (file.isDirectory) {
                            var emptyDir = true
                            file.listFiles()?.forEach { subFile ->
                                if (!cachePngFile(subFile)) {
                                    emptyDir = false
                                }
                            }
                            if (emptyDir) {
                                FileUtils.deleteQuietly(file)
                            }
                        }
                    }
                }
                FileUtils.deleteQuietly(dir)
            }
        }
        DebugLog.d("video_debug", "migrateGiftImageToGlideCache, cost $cost dir:${dir.absoluteFile}")
    }

    /**
     * Same walk as the image pass, but for mp4 files into the video cache; the top folder is
     * removed recursively at the end.
     */
    private fun copyAllGiftFileToExoCache(dir: File) {
        val cost = measureTimeMillis {
            if (dir.exists() && dir.isDirectory) {
                dir.listFiles()?.let {
                    it.forEach { file ->
                        if (file.isFile) {
                            cacheMp4File(file)
                        } else if (file.isDirectory) {
                            var emptyDir = true
                            file.listFiles()?.forEach { subFile ->
                                if (!cacheMp4File(subFile)) {
                                    emptyDir = false
                                }
                            }
                            if (emptyDir) {
                                FileUtils.deleteQuietly(file)
                            }
                        }
                    }
                }
                FileUtils.deleteQuietly(dir)
            }
        }
        DebugLog.d("video_debug", "copyAllGiftFileToExoCache, cost $cost dir:${dir.absoluteFile}")
    }

    /**
     * Swallows any toast exception so a failed toast does not break the send checks that call it.
     */
    private fun showToast(message: String, duration: Int) {
        try {
            ToastCompat.makeText(App.instance, message, duration).show()
        } catch (_: Exception) {
        }
    }

    /**
     * For each config resource, every composite value that does not end in ".mp4" is queued into
     * composite/<giftId>.
     */
    internal fun fixCompositeFiles() {
        val giftResources = getGiftResources()
        giftResources.forEach { (giftId, item) ->
            item.compositeGiftSets?.forEach {
                // A null value gives null == false, which is false, so it is skipped.
                if (it.value?.endsWith(".mp4") == false) {
                    val dirPath = StoragePaths.getGiftsCompositePath() + File.separator + giftId
                    downloadIfMissing(it.value, dirPath)
                }
            }
        }
    }

    /**
     * Built with the defaults: no replay and no extra buffer. emit waits for every active
     * collector, and a value emitted while nobody collects is lost.
     */
    internal val seriesGiftFlow = MutableSharedFlow<SeriesGiftInfo>()

    /**
     * Sets targetId on the response's own object before emitting, so observers see the receiver.
     */
    private fun applySendPaidGiftResult(target: String?, response: SendPaidGiftsResponse) {
        response.seriesGiftInfo?.let {
            it.targetId = target
            emitSeriesGift(it)
        }
    }

    /**
     * Emits inside a launched coroutine so callers that are not suspending can use it.
     */
    fun emitSeriesGift(seriesGiftInfo: SeriesGiftInfo) {
        launchCoroutine {
            seriesGiftFlow.emit(seriesGiftInfo)
        }
    }

    /** Hands a series gift (its targetId already set) to the series-gift observers. */
    fun addSeriesGiftInfo(seriesGiftInfo: SeriesGiftInfo) = emitSeriesGift(seriesGiftInfo)

    /** The series gifts as PlaybackFragment collects them (the series-gift flow; emitted by emitSeriesGift). */
    val giftFlow: SharedFlow<SeriesGiftInfo?>
        get() = seriesGiftFlow.asSharedFlow()

    fun observeSeriesGift(): SharedFlow<SeriesGiftInfo> {
        return seriesGiftFlow.asSharedFlow()
    }

    /**
     * True only when compositeGiftStyle is exactly 1. Like isEffectGift, it reads the raw map, so
     * it returns false before the map is filled.
     */
    fun isCompositeGift(giftId: Long) = giftResourceMap[giftId]?.compositeGiftStyle?.let { it == 1 } ?: false

    companion object {

        /**
         * Lives in the companion, so it is shared by every caller of checkGiftRes.
         */
        private val mutex = Mutex()

        /**
         * In memory only: it resets with each process, so the check runs once per process.
         */
        private var giftResChecked = false

        /**
         * Filled on demand by getGiftResources and read directly by the effect, offline and
         * composite checks.
         */
        val giftResourceMap = LinkedHashMap<Long, GiftResourcesItem>()

        fun giftResourceMap() = getGiftResources()

        const val IMAGE_MANAGER_DISK_CACHE = "image_manager_disk_cache"

        /**
         * 1024 × 1024 × 250 = 262,144,000 bytes, passed as the disk limit for the png copier.
         */
        private const val DISK_CACHE_SIZE = 1024 * 1024 * 250

        fun setGiftResChecked(checked: Boolean) {
            giftResChecked = checked
        }

        fun isGiftResChecked(): Boolean {
            return giftResChecked
        }

        /**
         * True only when canary.sendGiftPushSwitch is exactly 1; a missing canary gives false.
         */
        val isSendGiftPushEnabled get() = ConfigManager.getClientConfig().canary?.sendGiftPushSwitch == 1

        /** The gift resources are loaded (the config's gift list has been read). */
        fun isGiftReady(): Boolean = getGiftResources().isNotEmpty()

        /**
         * After a successful parse the config's raw resources are set to null, so this refill
         * finds entries only if the config has been loaded again since.
         */
        fun resetGiftResources() {
            giftResourceMap.clear()
            getGiftResources()
        }

        /**
         * SYNCHRONIZED ensures concurrent first calls all get the same single manager.
         */
        private val lazyInstance: Lazy<GiftManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ::GiftManager)

        fun getInstance(): GiftManager {
            return lazyInstance.value
        }

        /**
         * Without the rename, the getter's JVM name would be getInstance and would clash with the
         * function above.
         */
        @get:JvmName("instanceValue")
        val instance: GiftManager get() = lazyInstance.value

        /**
         * Builds the same path that fixCompositeFiles and downloadIfMissing use. Example: giftId
         * 12 and a URL ending in "a.mp4" give ".../12/a.mp4".
         */
        fun getGiftResPath(resUrl: String?, giftId: Long): String {
            val dirPath = StoragePaths.getGiftsCompositePath() + File.separator + giftId
            return dirPath + File.separator + URLUtil.guessFileName(resUrl, null, null)
        }

        /**
         * Parses only while the map is empty. Keys are converted with toLong, and each value is
         * read as a GiftResourcesItem. When the config has no resources, the map stays empty and
         * every call tries again.
         */
        fun getGiftResources(): LinkedHashMap<Long, GiftResourcesItem> {
            if (giftResourceMap.isEmpty()) {
                val giftConfig = ConfigManager.getInstance().xConfig.giftConfig
                giftConfig?.giftResources?.entrySet()?.forEach {
                    val key = it.key.toLong()
                    val temp = SingLogger.gson.fromJson(it.value, GiftResourcesItem::class.java)
                    giftResourceMap[key] = temp
                }
                // The raw JSON is cleared only when at least one entry was parsed.
                if (giftResourceMap.isNotEmpty()) {
                    val giftConfig = ConfigManager.getInstance().xConfig.giftConfig
                    giftConfig?.giftResources = null
                }
            }
            return giftResourceMap
        }

        /**
         * The "panel" tag uses the loading background, and every other tag uses the default gift
         * drawable.
         */
        private fun getPlaceholderResId(useTag: String) = if (useTag == "panel") R.drawable.seek_bg_loading else R.drawable.gift_default

        private fun getPlaceholderBitmap(useTag: String): Bitmap = BitmapUtils.decodeResourceByStream(App.instance.resources, getPlaceholderResId(useTag))

        /**
         * Always returns a bitmap: the placeholder is used when there is no URL or the decode
         * returns null. Decoding uses sampleSize 4.
         */
        fun getBitmap(giftId: Long?, useTag: String = "message"): Bitmap {

            val url = getIconUrlByTag(giftId, useTag) ?: return getPlaceholderBitmap(useTag)
            return ImageManager.decodeBitmap(App.instance, url, sampleSize = 4, width = 0, height = 0) ?: getPlaceholderBitmap(useTag)
        }

        fun getGiftItem(giftId: Long): GiftResourcesItem? {
            return getGiftResources()[giftId]
        }

        /**
         * The ids null, -1 and 0 return null without touching the resource map.
         */
        fun getIconUrlByTag(giftId: Long?, useTag: String): String? {
            if (giftId == null || giftId == -1L || giftId == 0L) {
                return null
            }
            val url = getGiftResources()[giftId]?.iconUrl
            return url?.getUrlByTag(useTag)
        }

        /**
         * Heights: "message" is 20 dp and "song_detail" is 14 dp; any other tag keeps the bitmap's
         * own height, so it is not scaled.
         */
        fun getImageSpan(giftId: Long, useTag: String = "message"): ImageSpan {

            val bitmap = getBitmap(giftId, useTag)
            return createCenteredSpan(
                bitmap, when (useTag) {
                    "message" -> dpIntToPx(20).toFloat()
                    "song_detail" -> dpIntToPx(14).toFloat()
                    else -> bitmap.height.toFloat()
                }
            )
        }

        // Icon urls and loaders under the names other files call them.
        fun getGiftImageUrl(giftId: Long?, useTag: String = "panel"): String? = getIconUrlByTag(giftId, useTag)

        fun getGiftIconUrl(giftId: Long?, useTag: String): String? = getIconUrlByTag(giftId, useTag)

        fun getIconUrl(giftId: Long?, useTag: String): String? = getIconUrlByTag(giftId, useTag)

        fun resolveGiftIcon(giftId: Long?, useTag: String): String? = getIconUrlByTag(giftId, useTag)

        fun getGiftUrl(giftId: Long): String? = getPanelUrl(giftId)

        fun loadGiftImage(imageView: ImageView, giftId: Long?, channel: String = "message") =
            loadGiftIcon(imageView, giftId, channel)

        fun loadIcon(imageView: ImageView, giftId: Long?, useTag: String = "message") =
            loadGiftIcon(imageView, giftId, useTag)

        fun createGiftSpan(giftId: Long, useTag: String = "message"): ImageSpan = getImageSpan(giftId, useTag)

        val giftMap: LinkedHashMap<Long, GiftResourcesItem>
            get() = getGiftResources()

        /** The marquee's names: the gift's icon span and the gift resources. */
        fun giftSpan(giftId: Long, useTag: String = "message"): ImageSpan = getImageSpan(giftId, useTag)

        val giftItems: LinkedHashMap<Long, GiftResourcesItem>
            get() = getGiftResources()

        /** The gift resources as the slot and room views read them (this companion's lookups). */
        val fileCopyFilter: Companion
            get() = this

        /** This companion under the name the holders write (GiftManager.GiftFileCopyFilter.x). */
        val GiftFileCopyFilter: Companion
            get() = this

        fun giftResources(): LinkedHashMap<Long, GiftResourcesItem> = getGiftResources()

        /** A gift image url as a span of the given height (createUrlSpan). */
        fun createImageSpan(url: String, height: Float): ImageSpan? = createUrlSpan(url, height)

        /** The gift's icon url for a use tag (panel, relay, message, sending). */
        fun resourcePath(giftId: Long?, useTag: String): String? = getIconUrlByTag(giftId, useTag)

        fun resourceItems(): LinkedHashMap<Long, GiftResourcesItem> = getGiftResources()

        fun getPanelUrl(giftId: Long): String? {
            return getGiftResources()[giftId]?.iconUrl?.panel
        }

        /**
         * Only scales down, keeping the aspect ratio; an mHeight of -1 keeps the original size.
         */
        fun createCenteredSpan(bitmap: Bitmap, mHeight: Float): ImageSpan {
            val drawable = BitmapDrawable(App.instance.resources, bitmap)
            var height = bitmap.height.toFloat()
            var width = bitmap.width.toFloat()
            val height2 = if (mHeight == -1f) height else mHeight
            // Example: a 100×60 bitmap with mHeight 20 becomes 100 / 60 × 20 ≈ 33.3, so 33×20. A
            // bitmap 15 high keeps its size.
            if (height > height2) {
                width = width / height * height2
                height = height2
            }
            drawable.setBounds(0, 0, width.toInt(), height.toInt())
            return CenteredImageSpan(drawable, -100)
        }

        /**
         * Returns null when the decode fails, whereas getImageSpan falls back to a placeholder.
         */
        fun createUrlSpan(url: String, mHeight: Float): ImageSpan? {
            return ImageManager
                .decodeBitmap(
                    App.instance,
                    url,
                    sampleSize = 4,
                    width = 0,
                    height = 0
                )
                ?.let {
                    createCenteredSpan(it, mHeight)
                }
        }

        fun isSpecialGiftA(giftId: Long) = giftId == 7202L || giftId == 7203L
        fun isSpecialGiftB(giftId: Long) = giftId == 7020L || giftId == 7021L

        fun isSpecialGift7039(giftId: Long) = giftId == 7039L

        /**
         * A missing resource gives -1, so neither this type check nor the next one matches.
         */
        fun isNormalGift(giftResourcesItem: GiftResourcesItem?) = (giftResourcesItem?.giftType ?: -1) == 0
        fun isGiftTypeOne(giftResourcesItem: GiftResourcesItem?) = (giftResourcesItem?.giftType ?: -1) == 1

        /**
         * A missing URL loads the tag's placeholder drawable instead, so the view is always set.
         */
        fun loadGiftIcon(imageView: ImageView, giftId: Long?, useTag: String = "message") {
            val url = getIconUrlByTag(giftId, useTag)
            if (url != null) {
                imageView.loadStaticImage(url)
            } else {
                imageView.loadStaticImage(getPlaceholderResId(useTag))
            }
        }

        /**
         * The caller owns the returned Disposable. The activity and both callbacks are passed to
         * the response handler, and only the error callback is passed to the error handler.
         */
        fun subscribeGiftPush(
            activity: Activity,
            success: (() -> Unit)? = null,
            error: (() -> Unit)? = null
        ): Disposable {
            // has_jump 0: the query that decides whether the push dialog shows (the dialog's own
            // jump sends 1); the handlers show it on push_switch 1 and run error otherwise.
            return HttpManager.instance.getApi()
                .sendGiftPush(0)
                .unwrapOnMainThread()
                .subscribe(GiftPushResponseHandler(error, activity, success), GiftPushErrorHandler(error))
        }

        /** subscribeGiftPush under the name the playback screen calls. */
        fun showGiftPush(activity: Activity, success: (() -> Unit)? = null, error: (() -> Unit)? = null): Disposable =
            subscribeGiftPush(activity, success, error)

        /** The follow-up after a sent gift is the gift push: on when the push switch is. */
        fun shouldShowSendGiftDialog(): Boolean = isSendGiftPushEnabled

        /** Asks for the gift push after a sent gift; the server's answer decides whether it shows. */
        fun showSendGiftDialog(activity: Activity): Disposable = subscribeGiftPush(activity)

        /** The AIGC gifts (7202, 7203): they open the AI gift sheet. */
        fun isAigcGift(giftId: Long) = isSpecialGiftA(giftId)

        /** The paid gift (7039, the member card trial): it opens its own send dialog. */
        fun isPaidGift(giftId: Long) = isSpecialGift7039(giftId)

        // Which panel gifts are hidden (no price shown) or special ("coming soon") is in no field
        // or id of the files: none is, until one is known.
        fun isGiftHidden(giftId: Long): Boolean = false

        fun isGiftSpecial(giftId: Long): Boolean = false
    }
}
