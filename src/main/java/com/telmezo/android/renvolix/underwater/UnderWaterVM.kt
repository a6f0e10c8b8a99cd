/*
 * Drives a sea stake game sheet. initData loads the wallet, stake config and a reward user through
 * seaInit, collects websocket join and leave events, and for MV or game-center sources fetches the
 * receiver list. refer, targetId, isFirstOpen and extras are read by these calls, so they must be
 * set before initData. The chosen receiver lives in a Triple StateFlow that both the UI and the
 * join/leave handler update. sendGift checks the selection, the self case and the coin balance in
 * that order, then posts a stake and emits the server response on a SharedFlow.
 */
package com.telmezo.android.renvolix.underwater

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.websocket.specialStateFlow
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckilyReelSetReceiverReq
import com.telmezo.android.renvolix.sudgame.bean.SeaGameConfig
import com.telmezo.android.renvolix.sudgame.bean.SeaStakePostData
import com.telmezo.android.renvolix.sudgame.bean.SeaStakeResponse
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toIntSafe
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.toastString
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber
import java.util.HashMap

class UnderWaterVM(val liveRoomRepository: LiveRoomRepository) :
    ViewModelWithExceptionHandler() {

    /**
     * Cached receiver candidates. initChooseUser's callback fills it, getUsers rebuilds it on
     * every call for lounge sources, and joinOrLeave edits the inKtv flag of its entries in place.
     */
    private var toUsers: List<User>? = null

    private var sendCount: Int = 1

    /**
     * The setter also pushes the value into _countChange, so observers of countChange see mode
     * changes. sendGift multiplies the per-stake coin by sendCount.
     */
    var sendCountByMode: Int
        get() = sendCount
        set(value) {
            sendCount = value
            _countChange.value = value
        }

    var refer: String? = null
    var roomId: String? = null
    var underWaterGrade = -1
    var targetNId: Long? = null
    var targetId: String? = null
    var isFirstOpen: Int = 0
    var firstOpen: Int
        get() = isFirstOpen
        /**
         * Both isFirstOpen and firstOpen would produce a JVM setter named setFirstOpen, so this
         * setter is renamed.
         */
        @JvmName("setFirstOpenValue") set(value) {
            isFirstOpen = value
        }
    var extras: HashMap<String, String>? = null

    val sendCountList: List<Int>
        get() {
            // A new list is built on every access. Its first element seeds _countChange, which
            // matches sendCount's starting value of 1.
            return listOf(1, 5, 10, 99)
        }

    val chooseUser: User?
        get() = chooseUserFlow.value?.first

    private val _countChange = MutableStateFlow(sendCountList.firstOrNull() ?: 1)
    val countChange: StateFlow<Int> = _countChange

    private val _seaGameConfig = MutableStateFlow<List<SeaGameConfig>?>(null)
    val seaGameConfig: StateFlow<List<SeaGameConfig>?> = _seaGameConfig
    val seaGameConfigs get() = seaGameConfig

    private val _chooseUser = MutableStateFlow<Triple<User?, Boolean, Boolean>?>(null)
    //用户Flow，Triple：first为选中的用户，second为是否仅更新状态，third每次取反以触发UI刷新
    val chooseUserFlow: StateFlow<Triple<User?, Boolean, Boolean>?> = _chooseUser

    private val _showSendResult = MutableSharedFlow<SeaStakeResponse>()
    val showSendResult: SharedFlow<SeaStakeResponse> = _showSendResult
    val stakeResult get() = showSendResult

    private suspend fun collectData() {
        specialStateFlow.collect {
            try {
                val type = it.command
                val data = it.message.optJSONObject("data") ?: return@collect
                when (type) {
                    NetworkConstants.instance.joinCommand() -> {
                        val uid = data.optJSONObject("user")?.optString("uid")
                        joinOrLeave(uid, true)
                    }
                    NetworkConstants.instance.leaveCommand() -> {
                        val uid = data.optString("to_uid")
                        joinOrLeave(uid, false)
                    }
                }
            } catch (e: Exception) {
                DebugLog.logErrorMessage(Timber.tag("WebSocketManager"), "IM receive exception: ${e.message}")
            }
        }
    }

    private fun fromLive(): Boolean {
        //直播间
        return extras?.get("webview_query_game_source") == "live_video"
    }

    private fun fromMV(): Boolean {
        //MV
        return extras?.get("webview_query_game_source") == "mv"
    }

    fun fromGameCenter(): Boolean {
        return extras?.get("webview_query_game_source") == "game_center"
    }

    private fun fromLounge(): Boolean {
        return extras?.get("webview_query_game_source") == "lounge"
    }

    /**
     * The live sources are excluded here, so sendGift only requires a chosen user for MV, game
     * center and lounge.
     */
    fun canChooseByRefer(): Boolean {
        return fromMV() || fromGameCenter() || fromLounge()
    }

    private suspend fun updateChooseUser(user: User?, onlyStatus: Boolean = false) {
        // The third flag flips on every call so that StateFlow, which drops equal values, still
        // emits when the same user and flag are set again, for example (u, false, false) followed
        // by (u, false, true).
        _chooseUser.emit(Triple(user, onlyStatus, !(_chooseUser.value?.third ?: false)))
    }

    /**
     * The public overload emits on IO. When the uid is non-null it also reports the receiver to
     * the server, with refer or an empty source.
     */
    fun updateChooseUser(user: User?) {
        launchCoroutineInIO {
            updateChooseUser(user, false)
        }
        user?.uid?.let { setGameChooseReceiver(it, refer ?: "") }
    }

    /**
     * Maps the referrer to the request's source parameter. For example "live_audio" becomes
     * "live", "mv" becomes "music_video", and any other value passes through unchanged.
     */
    private fun getParamByRefer(refer: String?): String {
        return when (refer) {
            "live_video", "live_audio" -> "live"
            "mv" -> "music_video"
            null -> ""
            else -> refer
        }
    }

    private fun initChooseUser() {
        // Lounge sources are left out here because getUsers rebuilds their list from the room on
        // every call. is_first_open defaults to 1 when the key is absent or toIntSafe yields null.
        if (fromMV() || fromGameCenter()) {
            getGameReceivers(
                viewModelScope, refer ?: "",
                targetId, extras?.get("is_first_open")?.toIntSafe() ?: 1
            ) {
                toUsers = it
            }
        }
    }

    private suspend fun joinOrLeave(uid: String?, inKtv: Boolean) {
        // The cached list is edited on Main, while the chosen user below is only re-emitted, with
        // onlyStatus true, when the event's uid matches it.
        withContext(Dispatchers.Main) {
            toUsers?.find {
                it.uid == uid
            }?.inKtv = inKtv
        }
        val user = chooseUserFlow.value?.first
        if (uid != user?.uid) return
        user?.inKtv = inKtv
        updateChooseUser(user, true)
    }


    private fun seaInit() {
        viewModelScope.launchInScope {
            // On success this applies the wallet and makes the reward user the chosen receiver,
            // which also reports it to the server. It then publishes the stake config that
            // getUnderWaterConfig indexes. On failure it toasts any message.
            val response = HttpManager.instance.api.seaInit(refer, targetId, isFirstOpen)
            response.unwrapHttpResponse(doOnSuccess = {
                AccountManager.instance.applyWallet(it.wallet)
                updateChooseUser(it.rewardUser)
                launchCoroutineInIO {
                    _seaGameConfig.emit(it.config)
                }
            }, doOnFailure = {
                it.message?.let {
                    toastString(App.instance, it)
                }
                DebugLog.logError(Timber.tag("UnderWaterVM"), it)
            })
        }
    }


    fun getUnderWaterConfig(type: Int): SeaGameConfig? {
        // Grades 0 to 2 map to the same list position, and any other grade falls back to 0. For
        // example, grade 5 and the default grade -1 both read index 0.
        val index = when (type) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 0
        }
        return _seaGameConfig.value?.getOrNull(index)
    }

    fun getUnderWaterCoin(type: Int): Int {
        return when (type) {
            // These fixed stakes apply until the config has loaded or when it has too few entries.
            // For example, grade 1 with no config gives 50.
            0 -> getUnderWaterConfig(type)?.stake ?: 10
            1 -> getUnderWaterConfig(type)?.stake ?: 50
            2 -> getUnderWaterConfig(type)?.stake ?: 500
            else -> getUnderWaterConfig(type)?.stake ?: 10
        }
    }

    fun getUnderWaterName(type: Int): String {
        return when (type) {
            0 -> getAppString(R.string.text_discover_game_sea_one_title)
            1 -> getAppString(R.string.text_discover_game_sea_seven_title)
            2 -> getAppString(R.string.text_discover_game_sea_thirty_title)
            else -> getAppString(R.string.text_discover_game_sea_one_title)
        }
    }

    private fun getLoungeUsers(): List<User> {
        val users = mutableListOf<User>()
        // This returns empty when the room has no user list or at most one user, then drops the
        // current account. For example, three room users including self leave two.
        liveRoomRepository.roomUsers?.also {
            it.forEach { roomUser ->
                roomUser.user?.let { user -> users.add(user) }
            }
        } ?: return emptyList()
        if (users.isNullOrEmpty() || users.size <= 1) return emptyList()
        return users.filter { user -> AccountManager.instance.isDifferentUser(user) }
    }

    fun getUsers(): List<User>? {
        // 如果从大厅来，每次获取
        if (fromLounge()) {
            toUsers = getLoungeUsers()
        }
        return toUsers

    }

    /**
     * Each access builds a fresh mutable copy. The JvmName keeps its getter from clashing with
     * getUsers().
     */
    val users: MutableList<User>? @JvmName("usersValue") get() = getUsers()?.toMutableList()

    fun initData() {
        // The config request, the event collector and the receiver fetch are all launched without
        // waiting for each other. collectData suspends for as long as its scope lives, so it gets
        // its own coroutine.
        seaInit()
        launchCoroutineInIO {
            collectData()
        }
        initChooseUser()
    }

    fun sendGift(activity: Context, sendSelf: () -> Unit, needRecharge: () -> Unit) {
        val uidEmpty = chooseUserFlow.value?.first?.uid == null && canChooseByRefer()
        if (uidEmpty) {
            toastResource(activity, R.string.text_select_user)
            return
        }
        // For live sources with no chosen user, this returns without any toast.
        if (chooseUserFlow.value?.first?.uid == null) return
        // Staking to your own account hands off to the caller's sendSelf instead of hitting the
        // server.
        val isSelf = chooseUserFlow.value?.first?.uid != null
                && AccountManager.instance.isSameUser(chooseUserFlow.value?.first)
        if (isSelf) {
            sendSelf()
            return
        }
        // For example, grade 1 without config at 10 stakes needs 50 × 10 = 500 coins. A wallet of
        // 400 takes the recharge path, and a missing wallet counts as 0.
        val needCount =
            ((getUnderWaterCoin(underWaterGrade) * this.sendCount).toLong())
        val isRecharge =
            needCount > (AccountManager.instance.walletLiveData.value?.coinAmount ?: 0)
        if (isRecharge) {
            needRecharge()
            return
        }
        // The user and stake are read again inside the coroutine, so they reflect state at launch
        // time rather than at the balance check.
        viewModelScope.launchInScope {
            val toUser = chooseUserFlow.value?.first?.uid
            val coin = getUnderWaterCoin(underWaterGrade)
            val realSource = getParamByRefer(refer)
            val postData = SeaStakePostData(
                toUser ?: "",
                coin,
                this@UnderWaterVM.sendCount,
                refer,
                targetId,
                realSource,
                targetId,
                targetNId,
                1
            )
            val response =
                HttpManager.instance.api.seaStake(postData)
            // The SharedFlow has no replay, so only collectors already subscribed receive the
            // stake result.
            response.unwrapHttpResponse(doOnSuccess = {
                viewModelScope.launch {
                    _showSendResult.emit(it)
                }
            }, doOnFailure = {
                it.message?.let { msg ->
                    toastString(App.instance, msg)
                }
                DebugLog.logError(Timber.tag("UnderWaterVM"), it)
            })
        }
    }

    private fun getGameReceivers(
        scope: CoroutineScope,
        sourceType: String,
        sourceId: String?,
        isFirstOpen: Int,
        callback: (receivers: List<User>) -> Unit
    ) {
        scope.launchInScope {
            val response = HttpManager.instance.api.getGameReceivers(
                "sea", sourceType, sourceId, isFirstOpen
            )
            response.unwrapWithCallbacks(onSuccess = {
                callback(it.users.orEmpty())
            }, onFailure = {
                if (it is KaraHttpException) {
                    it.message?.takeIf { message ->
                        return@takeIf message.isNotEmpty()
                    }?.let { _ ->
                        scope.launchInScope {
                            DebugLog.logError(Timber.tag("UnderWaterVM"), it)
                        }
                    }
                }
            })
        }
    }

    private fun setGameChooseReceiver(uid: String, sourceType: String) {
        viewModelScope.launchInScope {
            val response = HttpManager.instance.api.setGameReceiver(
                LuckilyReelSetReceiverReq(sourceType, "sea", uid)
            )
            // The server result is unwrapped but not used, so the local choice stands whether or
            // not the call succeeds.
            response.unwrapWithCallbacks()
        }
    }
}
