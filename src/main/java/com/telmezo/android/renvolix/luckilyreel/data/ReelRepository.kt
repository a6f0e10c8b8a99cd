/*
 * Holds the state and network calls behind a reel-sending screen. It picks a target user, prices
 * and sends either a paid reel gift or a trial reel, and exposes results, head lines, the chosen
 * user and toast messages as flows. Callers must set a user with a uid, through fetchUser,
 * updateUser or the IM collector, before sendReel or sendTrial, because both return early
 * otherwise. sendReel refreshes the wallet before checking the cost against AccountManager's
 * wallet, while sendTrial checks against the trial wallet loaded by fetchLuckyScrollsTrial.
 * dispose cancels only the Rx subscriptions made by fetchWallet.
 */
package com.telmezo.android.renvolix.luckilyreel.data

import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.common.network.websocket.specialStateFlow
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.luckilyreel.data.bean.HeadLineItem
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckilyReelMode
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckyScrollsTrialData
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckyScrollsTrialReq
import com.telmezo.android.renvolix.luckilyreel.data.bean.ReelResultBean
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.handleResponse
import com.telmezo.android.renvolix.utils.highlightText
import com.telmezo.android.renvolix.utils.launchInDefaultScope
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class ReelRepository {

    /**
     * Cache of the last non-empty user list from fetchUser, fetchUserList or loadRoomUsers. An
     * empty or null response leaves the previous list in place, so readers may see an older list.
     */
    var users:List<User>? = null

    /**
     * Each rate is read from the client config by position, and the built-in default is used when
     * the list is missing or shorter. reelRates keeps them in this order, so index 0 to 4 means
     * the same rate in indexOfRate and getReelRate.
     */
    private val reelRate1 = ClientConfigManager.getReelRates()?.getOrNull(0) ?: 1.2f
    private val reelRate2 = ClientConfigManager.getReelRates()?.getOrNull(1) ?: 2.0f
    private val reelRate3 = ClientConfigManager.getReelRates()?.getOrNull(2) ?: 3.0f
    private val reelRate4 = ClientConfigManager.getReelRates()?.getOrNull(3) ?: 5.0f
    private val reelRate5 = ClientConfigManager.getReelRates()?.getOrNull(4) ?: 10.0f

    private var disposables = CompositeDisposable()
    /**
     * This class only appends to this list, on the main thread in prepare, so calling prepare
     * twice stores the items twice.
     */
    internal val headLineItems: MutableList<HeadLineItem> = ArrayList()

    /**
     * Created with no replay or buffer, so a value emitted while nobody collects is dropped.
     */
    private val headLinesFlow = MutableSharedFlow<List<HeadLineItem>>()
    val headLinesReadOnlyFlow: SharedFlow<List<HeadLineItem>> = headLinesFlow

    private val trialLiveData = MutableLiveData<LuckyScrollsTrialData>()
    val trialLiveDataReadOnly = trialLiveData

    internal val imHeadLineFlow = MutableSharedFlow<HeadLineItem>()

    val headLineItemReadOnlyFlow: SharedFlow<HeadLineItem> = imHeadLineFlow

    private val reelResultFlow = MutableSharedFlow<ReelResultBean>()
    /**
     * The same flow object as reelResultFlow. It is exposed internally so the IM collector can
     * emit results next to those from sendTrial.
     */
    internal val imReelResultFlow = reelResultFlow

    val reelResultReadOnlyFlow: SharedFlow<ReelResultBean> = reelResultFlow

    /**
     * The triple holds the user, whether the update concerns status only, and a flag that flips on
     * every emit (see emitUserState).
     */
    internal val userStateFlow = MutableStateFlow<Triple<User?, Boolean, Boolean>?>(null)

    val userStateReadOnlyFlow: StateFlow<Triple<User?, Boolean, Boolean>?> = userStateFlow

    /**
     * Holds a message and an optional Int. fetchWallet's error path sends the error text with
     * null.
     */
    internal val toastFlow = MutableSharedFlow<Pair<String?, Int?>>()

    val toastReadOnlyFlow: SharedFlow<Pair<String?, Int?>> = toastFlow

    fun messageFlow() = toastReadOnlyFlow

    private val reelRates = arrayOf(reelRate1, reelRate2, reelRate3, reelRate4, reelRate5)

    /**
     * Matches by exact float equality against the configured rates. With the default config, 2.0f
     * gives 1 and 2.5f gives -1. If two configured rates are equal, the earlier index wins.
     */
    fun indexOfRate(multi: Float):Int {
        val index =
            when (multi) {
                reelRate1 -> 0
                reelRate2 -> 1
                reelRate3 -> 2
                reelRate4 -> 3
                reelRate5 -> 4
                else -> -1
            }
        return index
    }

    /**
     * Grades 0, 1 and 2 have their own icon, and any other grade falls back to the grade-0 icon.
     */
    fun reelGradeIcon(reelGrade: Int) =
        when (reelGrade) {
            0 -> R.drawable.icon_fruit_common
            1 -> R.drawable.icon_fruit_silver
            2 -> R.drawable.icon_fruit_gold
            else -> R.drawable.icon_fruit_common
        }

    /**
     * An unknown grade maps to the same gift id as grade 2, unlike the icon, title and background
     * lookups, which fall back to grade 0.
     */
    fun reelGradeGiftId(reelGrade: Int) =
        when (reelGrade) {
            0 -> 7012L
            1 -> 7013L
            2 -> 7014L
            else -> 7014L
        }

    /**
     * In MultiMode the title is the same for every grade. In the other mode it depends on the
     * grade. buildRewardText passes two format arguments for the first and one for the second.
     */
    fun reelGradeTitleRes(reelGrade: Int, playMode:LuckilyReelMode) =
        if (playMode == LuckilyReelMode.MultiMode) {
             R.string.text_reel_title_1
        } else {
            when (reelGrade) {
                0 -> R.string.congratulation_common_named_text
                1 -> R.string.congratulation_silver_named_text
                2 -> R.string.congratulation_gold_named_text
                else -> R.string.congratulation_common_named_text
            }
        }

    fun reelGradeBackground(reelGrade: Int) =
        when (reelGrade) {
            0 -> R.drawable.img_common_sufferer_bg
            1 -> R.drawable.img_silver_sufferer_bg
            2 -> R.drawable.img_gold_sufferer_bg
            else -> R.drawable.img_common_sufferer_bg
        }


    fun buildRewardText(reelGrade: Int,playMode:LuckilyReelMode): SpannableStringBuilder {
        // The reward is looked up by the gift id turned into a string key, with 1000 when the
        // config or the key is missing. The highlighted text becomes an empty builder if
        // highlightText returns null.
        val coinCountOfGrade = ClientConfigManager.getReelGiftReward()?.get(reelGradeGiftId(reelGrade).toString()) ?: 1000
        val realName = if(playMode == LuckilyReelMode.MultiMode) {
            val reelGift = GiftManager.getGiftResources()[reelGradeGiftId(reelGrade)]
            val reelGiftCoinCount = reelGift?.coinCount
            String.format(App.context.getString(reelGradeTitleRes(reelGrade, playMode)), reelGiftCoinCount, coinCountOfGrade)
        }else{
            String.format(App.context.getString(reelGradeTitleRes(reelGrade,playMode)), coinCountOfGrade)
        }
        return SpannableStringBuilder(highlightText(realName,
            R.color.reel_view_text_reward_chat_color, true) ?: "")
    }

    /**
     * Collapses both live sources into one value. For example, "live_video" becomes "live", and
     * null becomes an empty string.
     */
    private fun mapRefer(refer: String?): String {
        return when (refer) {
            "live_audio" -> "live"
            "live_video" -> "live"
            "mv" -> "music_video"
            else -> refer.orEmpty()
        }
    }

    /**
     * On success, the callback runs with no arguments. On error, the throwable's message becomes a
     * toast. The subscription is kept in disposables so that dispose can cancel it.
     */
    fun fetchWallet(successCallBack: (() -> Unit)? = null) {
        val observable2 = HttpManager.api.getWalletInfo().unwrapOnMainThread()

        disposables.add(
            observable2.subscribe({ successCallBack?.invoke() }, { showToast(Pair(it.message, null)) })
        )
    }

    /**
     * A null id sends nothing. Otherwise, tx_id is sent alongside the client_id that
     * sendWebSocketCommand adds.
     */
    fun notifyTxId(txId: String?) {
        if (txId == null) return
        val payLoad = HashMap<String, Any>()
        payLoad["tx_id"] = txId
        sendWebSocketCommand(10010, payLoad)
    }

    fun sendReel(
        activity: FragmentActivity?,
        multiGrade: Float?,
        targetId: String?,
        targetNId: Long?,
        currentCount: Int,
        reelGrade: Int,
        refer: String?,
        sendSelf:() -> Unit,
        needRecharge:() -> Unit,
        sendSuccess:() -> Unit
    ) {
        // Without a target uid, nothing happens and no callback fires.
        if (userStateReadOnlyFlow.value?.first?.uid == null) return
        // Targeting the signed-in user only calls sendSelf.
        if (AccountManager.isSameUser(userStateReadOnlyFlow.value?.first)){
            sendSelf()
            return
        }
        // The rest runs only if the wallet request succeeds. On error, nothing is sent, none of
        // the callbacks fires and the error message is shown as a toast.
        fetchWallet {
            val giftId = reelGradeGiftId(reelGrade)
            val reelGift = GiftManager.getGiftResources()[giftId]
            var reelGiftCoinCount = reelGift?.coinCount ?: 0
            // the product is computed as Int before it is compared with the wallet's Long amount
            val totalCost =
                reelGiftCoinCount * currentCount
            val wallet = AccountManager.walletLiveData.value
            val walletCoinAmount = wallet?.coinAmount ?: 0L
            if (totalCost > walletCoinAmount) {
                needRecharge.invoke()
                return@fetchWallet
            }
            // A fresh request id is made for each send.
            val reqId = UUID.randomUUID().toString()
            val toUserId = userStateReadOnlyFlow.value?.first?.uid ?: ""
            val remapRefer = mapRefer(refer)
            // The multiplier times ten is truncated to Int, so 1.2f gives 12. A null multiplier
            // stays null here, whereas sendTrial defaults to 10.
            val reelValue = (multiGrade?.times(10))?.toInt()
            val sendPaidGiftRequest =
                SendPaidGiftRequest(
                    reqId,
                    giftId,
                    currentCount,
                    toUserId,
                    remapRefer,
                    targetId,
                    targetNId ?: 0L,
                    normalChannel = true,
                    use_online = 1,
                    reelValue = reelValue,
                )

            // sendSuccess is passed as the last lambda, and the lambda before it does nothing.
            GiftManager.getInstance().sendPaidGift(
                false,
                sendPaidGiftRequest,
                "reel",
                null,
                { },
                { sendSuccess() }
            )
        }
    }

    fun sendTrial(
        activity: FragmentActivity?,
        scope: CoroutineScope,
        currentCount: Int,
        refer: String?,
        multiGrade: Float?,
        reelGrade: Int,
        sendSelf: () -> Unit
    ) {
        if (userStateReadOnlyFlow.value?.first?.uid == null) return
        if (AccountManager.isSameUser(userStateReadOnlyFlow.value?.first)) {
            sendSelf()
            return
        }
        // Returns silently if the trial data has not been loaded yet. It also returns when the
        // cost exceeds the trial balance; unlike sendReel, there is no recharge callback.
        val trialWallet = trialLiveData.value?.trialWallet ?: return
        val giftId = reelGradeGiftId(reelGrade)
        val reelGiftCoinCount = GiftManager.getGiftResources()[giftId]?.coinCount ?: 0
        if (reelGiftCoinCount * currentCount > trialWallet.balance) {
            return
        }
        val reqId = UUID.randomUUID().toString()
        val toUserId = userStateReadOnlyFlow.value?.first?.uid ?: ""
        val remapRefer = mapRefer(refer)
        // Defaults to 10, which is a multiplier of 1 under the same times-ten encoding.
        val reelValue = (multiGrade?.times(10))?.toInt() ?: 10
        val req = LuckyScrollsTrialReq(toUserId, giftId, currentCount, remapRefer, reelValue)
        scope.launchInScope {
            val response = HttpManager.api.sendLuckyScrollsTrial(req)
            // Only a non-null body is emitted, and it is lost if no one is collecting at that
            // moment.
            response.body()?.let { reelResultFlow.emit(it) }
        }
    }

    fun fetchUser(
        scope: CoroutineScope,
        sourceType: String,
        sourceId: String?,
        isFirstOpen: Int,
        callback: (user: User) -> Unit
    ) {
        scope.launchInScope {
            // The source filter is used only when sourceType is non-empty and sourceId is neither
            // null nor empty. Otherwise, both are sent as null.
            val data = if (sourceType.isNotEmpty() && sourceId.isNullOrEmpty().not()) {
                HttpManager.api.suspendSearchRoomUser(sourceType, sourceId, isFirstOpen.toString())
            } else {
                HttpManager.api.suspendSearchRoomUser(
                    null,
                    null,
                    isFirstOpen.toString()
                )
            }
            if (!data.isNullOrEmpty()) {
                users = data
            }
            // If the response was empty, this falls back to the first user of the previously
            // cached list.
            val user = users?.firstOrNull() ?: return@launchInScope
            if (user.uid == null) return@launchInScope
            // The user state is emitted before the callback, which then runs on the main thread.
            emitUserState(user)
            withContext(Dispatchers.Main) {
                callback.invoke(user)
            }
        }
    }

    fun fetchUserList(
        scope: CoroutineScope,
        sourceType: String,
        sourceId: String?,
        isFirstOpen: Int,
        callback: (user: List<User>) -> Unit
    ) {
        scope.launchInScope {
            // Unlike fetchUser, the source arguments are passed through without the emptiness
            // check.
            val data = HttpManager.api.suspendSearchRoomUser(sourceType, sourceId, isFirstOpen.toString())
            if (!data.isNullOrEmpty()) {
                users = data
            }
            // The callback gets the cached list even when this response was empty, and it is not
            // called at all if no list was ever loaded.
            val list = users ?: return@launchInScope
            withContext(Dispatchers.Main) {
                callback.invoke(list)
            }
        }
    }

    fun fetchLuckyScrollsTrial(scope: CoroutineScope) {
        scope.launchInScope {
            // The error handler is empty, so a failure leaves trialLiveData unchanged and
            // sendTrial keeps returning early. postValue delivers the value to observers later on
            // the main thread.
            handleResponse(HttpManager.api.luckilyScrollsTrial(), { trialLiveData.postValue(it) }, { })
        }
    }


    /** Loads the room's current head lines into headLineItems and the head-lines flow. */
    fun prepare() {
        launchInDefaultScope {
            // Nothing is stored or emitted when the body, data or items are null. The list is
            // appended before the flow emits.
            val items = HttpManager.api.luckilyReelHeadLines(null).body()?.data?.items ?: return@launchInDefaultScope
            withContext(Dispatchers.Main) { headLineItems.addAll(items) }
            headLinesFlow.emit(items)
        }
    }

    fun clearReelResult() = reelResultFlow.resetReplayCache()

    suspend fun updateUser(user: User?) = emitUserState(user)

    suspend fun collectData() {
        // Suspends for as long as the collection runs; ImMessageCollector handles each IM message.
        specialStateFlow.collect(ImMessageCollector(this))
    }

    fun sendUserSource(scope: CoroutineScope, uid: String, sourceType: String) {
        // Fire and forget: the response is ignored.
        scope.launchInScope {
            HttpManager.api.suspendReportUserSource(uid, sourceType)
        }
    }

    fun showToast(pair: Pair<String?, Int?>) {
        // Launched in the default scope so that non-suspending callers, such as fetchWallet's
        // error handler, can emit.
        launchInDefaultScope {
            toastFlow.emit(pair)
        }
    }


    /**
     * The third element negates the previous one, so null becomes true, true becomes false and
     * false becomes true. Two emits with the same user and flag therefore still differ, and
     * StateFlow, which drops equal values, passes both on.
     */
    suspend fun emitUserState(user: User?, onlyStatus: Boolean = false) {
        userStateFlow.emit(
            Triple(
                user,
                onlyStatus,
               userStateReadOnlyFlow.value?.third != true
            )
        )
    }

    private fun clientIdParams(): MutableMap<String, Any?> {
        val payLoad = HashMap<String, Any?>()
        payLoad["client_id"] = WebSocketManager.clientId
        return payLoad
    }

    private fun randomId(): String {
        val id = UUID.randomUUID()
        return id.toString()
    }

    /**
     * client_id is put first and data is merged over it, so a client_id key in data would replace
     * it. Each request gets a new random id.
     */
    private fun sendWebSocketCommand(
        command: Int, data: MutableMap<String, Any>, listener: RequestListener? = null
    ) {
        val payLoad = clientIdParams()
        payLoad.putAll(data)
        val request =
            WebSocketRequest(command, payLoad, randomId(), listener = listener)
        WebSocketManager.sendMessage(request)
    }

    /**
     * This updates the cached user objects in place on the main thread. If the current user
     * matches uid, it also marks that user and emits a status-only update. The return inside let
     * leaves the whole function.
     */
    internal suspend fun callJoinOrLeave(uid: String?, inKtv: Boolean) {
        withContext(Dispatchers.Main){
            users?.firstOrNull { it.uid == uid }?.let{ it.inKtv = inKtv }
        }
        userStateReadOnlyFlow.value?.first?.let { it ->
            if(uid != it.uid) return
            it.inKtv = inKtv
            emitUserState(it, true)
        }
    }



    /**
     * pos must be 0 to 4 and follows the config order, which makes this the inverse of
     * indexOfRate.
     */
    fun getReelRate(pos:Int): Float {
       return reelRates[pos]
    }

    fun dispose() {
        disposables.disposeIfActive()
    }

    /**
     * The help URL and its name and with_multiple query are encoded as one value of the url
     * parameter. with_multiple is 1 or empty. height and bottom_mask_enabled are appended
     * unencoded; for example, ratio 0.6f gives "&height=0.6".
     */
    fun buildPresentUrl(showMulti: Boolean, ratio: Float) =
        "local://present_webview?url=" + URLEncoder.encode(WebViewLauncher.buildWebUrl(
            "https://api.reelgame.example/webapp/static/online/cli/minigame/dist/help.html"
        ) + "?name=reel&with_multiple=" + (if (showMulti) 1.toString() else ""), "UTF-8") + "&height=$ratio&bottom_mask_enabled=0"

    /**
     * Only refreshes the cached users list. It neither emits user state nor calls back.
     */
    fun loadRoomUsers(scope: CoroutineScope, roomId: String?) {
        scope.launchInScope {
            val data = HttpManager.api.suspendGetRoomUsers(roomId)
            if (!data.isNullOrEmpty()) {
                users = data
            }
        }
    }

}
