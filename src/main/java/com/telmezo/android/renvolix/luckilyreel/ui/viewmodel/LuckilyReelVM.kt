/*
 * Holds the state of the luckily reel gift panel: the play mode, the chosen grade, the multiplier,
 * the send count and the receiving user. It hands loading, sending and toasts to ReelRepository,
 * and it publishes UI state through StateFlows and LiveData. Multi mode keeps its own grade and
 * send count, while Normal and Random mode share one of each. Property initializers run in
 * declaration order before the init block, so the first reel item state and send count are
 * computed before repository.prepare() is called.
 */
package com.telmezo.android.renvolix.luckilyreel.ui.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.gamepanel.data.PanelGameRepository
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.luckilyreel.data.ReelRepository
import com.telmezo.android.renvolix.luckilyreel.data.bean.HeadLineItem
import com.telmezo.android.renvolix.luckilyreel.data.bean.JoinGameMode
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckilyReelMode
import com.telmezo.android.renvolix.luckilyreel.ui.MultiGradeUiState
import com.telmezo.android.renvolix.luckilyreel.ui.ReelItemUiState
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import java.text.NumberFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * @property targetId 目标用户id
 * @property extras 附加参数
 * **/
class LuckilyReelVM(
    val liveRoomRepository: LiveRoomRepository,
    val repository: ReelRepository,
    val panelGameRepository: PanelGameRepository
) : ViewModelWithExceptionHandler() {
    /**
     * Grade used only in MultiMode; _reelGrade is shared by NormalMode and RandomMode, so
     * switching between those two keeps the same grade.
     */
    private var _reelGradeMulti: Int = 0
    private var _reelGrade: Int = 0

    var targetId: String? = null//送给的目标用户uid
    var targetNId: Long? = null//送给的目标用户nid
    var extras: HashMap<String, String>? = null//额外参数
    var refer: String? = null

    /**
     * Each assignment, including one to null, makes the repository load the room's users for that
     * id.
     */
    var roomId: String? = null
        set(value) {
            field = value
            repository.loadRoomUsers(viewModelScope, value)
        }

    private var showMulti: Boolean = false//是否展示多倍
    var clickedMulti = false

    //gameCenter handle multi/mode
    private val _JoinGameModeData: MutableLiveData<JoinGameMode> = MutableLiveData<JoinGameMode>()
    /**
     * Exposes the same LiveData instance as the private field, so callers can also write to it.
     */
    val joinGameModeData: MutableLiveData<JoinGameMode> = _JoinGameModeData

    private var _playMode: LuckilyReelMode = LuckilyReelMode.NormalMode//选中的模式
    private var _playModeData = MutableLiveData<LuckilyReelMode>()
    val playModeData: MutableLiveData<LuckilyReelMode> = _playModeData

    private var sendCount: Int = 1//各模式存储送礼次数
    private var sendCountMulti: Int = 1//各模式存储送礼次数

    //---gameCenter
    fun changeJoinGameModeData(mode: JoinGameMode) {
        _JoinGameModeData.value = mode
    }

    //===============user

    fun getChooseUser(): User? {
        // First element of the value the repository's user flow holds, or null when that value is
        // null.
        return repository.userStateFlow.value?.first
    }

    val chooseUserFlow get() = repository.userStateFlow

    private fun updateUsers(it: List<User>?) {
        repository.users = it
        // A list with two or more users, or an MV or game-center source, turns the chooser view
        // on; nothing in this class turns it off again.
        if ((it?.size ?: 0) > 1 || canChooseByRefer()) {
            _chooseView.value = true
        }
    }

    /**
     * With null extras, this and the other source checks return false.
     */
    private fun fromLive(): Boolean {
        return extras?.get("webview_query_game_source") == "live_video"
    }

    private fun fromLounge(): Boolean {
        return extras?.get("webview_query_game_source") == "lounge"
    }

    private fun fromMV(): Boolean {
        return extras?.get("webview_query_game_source") == "mv"
    }

    private fun fromGameCenter(): Boolean {
        return extras?.get("webview_query_game_source") == "game_center"
    }

    fun canChooseByRefer(): Boolean {
        return (fromMV() || fromGameCenter())
    }

    //========update
    private fun changeReelItemUi() {
        // Reads the grade of the current mode, so a mode change must already be stored in
        // _playMode before this runs.
        val reelItemGrade = reelGradeByMode
        val resId = repository.reelGradeIcon(reelItemGrade)
        val desc = repository.buildRewardText(reelItemGrade, playMode)
        _reelItemUiState.value = ReelItemUiState(reelItemGrade, desc, resId)
    }

    private fun getMultiGrade(pos: Int): Float {
        return repository.getReelRate(pos)
    }

    /**
     * Writes only the slot of the current mode, leaving the other mode's grade untouched.
     */
    private fun setReelGradeByMode(newReelGrade: Int) {
        if (playMode == LuckilyReelMode.MultiMode) {
            _reelGradeMulti = newReelGrade
        } else {
            _reelGrade = newReelGrade
        }
    }

    /**
     * Starts at the rate for position 0 and is changed only by clickMultiChange.
     */
    var multiGrade: Float = getMultiGrade(0)

    var sendCountByMode: Int
        get() = if (playMode == LuckilyReelMode.MultiMode) {
            sendCountMulti
        } else {
            sendCount
        }
        set(value) {
            if (playMode == LuckilyReelMode.MultiMode) {
                sendCountMulti = value
            } else {
                sendCount = value
            }
            // Publishes on every set, but StateFlow skips a value equal to its current one.
            _countChange.value = value
        }

    //======ui
    private val _tabUiState = MutableStateFlow<LuckilyReelMode>(LuckilyReelMode.NormalMode)
    val tabUiState: StateFlow<LuckilyReelMode> = _tabUiState
    /**
     * Aliases for the flows above; they return the same objects.
     */
    val tabState get() = tabUiState

    // first value of MultiGradeUiState: 0 show, 4 no click, 8 invisible
    private val _multiChange = MutableStateFlow(MultiGradeUiState(4))
    val multiChange: StateFlow<MultiGradeUiState> = _multiChange
    val multiGradeState get() = multiChange

    //--chance change
    private val _reelItemUiState = MutableStateFlow(
        ReelItemUiState(
            reelGradeByMode, repository.buildRewardText(reelGradeByMode, playMode)
            , repository.reelGradeIcon(reelGradeByMode)
        )
    )
    val reelItemUiState: StateFlow<ReelItemUiState> = _reelItemUiState
    val reelItemState get() = reelItemUiState

    //送礼次数更新
    private val _countChange = MutableStateFlow(sendCountList?.firstOrNull() ?: 1)
    /**
     * Starts at the first configured count for the starting grade, or 1 if no list is configured.
     */
    val countChange: StateFlow<Int> = _countChange

    //view展示
    private val _chooseView = MutableStateFlow(false)
    /**
     * Set only by updateUsers.
     */
    val chooseView: StateFlow<Boolean> = _chooseView

    //--multi rate click
    fun clickMultiChange(pos: Int, grade: Int = reelGradeByMode) {
        // The default grade is read when the call is made, so a call with only pos keeps the
        // current grade.
        val newMulti = getMultiGrade(pos)
        // Example: a call with the current grade and the position of the current rate returns here
        // without emitting any state.
        if ((reelGradeByMode == grade) && newMulti == multiGrade) {
            return
        }
        setReelGradeByMode(grade)
        multiGrade = newMulti
        viewModelScope.launchCoroutine {
            _multiChange.value = MultiGradeUiState(
                0, true,
                repository.reelGradeBackground(grade), repository.indexOfRate(newMulti)
            )
        }
    }

    //----点击改变展示
    fun chooseReelItem(newReelGrade: Int) {
        // Clicking the grade that is already chosen changes nothing, and the count is not reset.
        if (reelGradeByMode == newReelGrade) {
            return
        }
        setReelGradeByMode(newReelGrade)
        // Runs after the grade is stored, so sendCountList looks up the counts of the new grade's
        // gift.
        sendCountByMode = sendCountList?.firstOrNull() ?: 1
        viewModelScope.launchCoroutine {
            changeReelItemUi()
            // Multi mode shows the panel with the new grade's background and the index of the kept
            // multiplier; the other modes use the fixed states described above.
            _multiChange.value = when (playMode) {
                LuckilyReelMode.MultiMode -> {
                    MultiGradeUiState(
                        0, true,
                        repository.reelGradeBackground(newReelGrade), repository.indexOfRate(multiGrade)
                    )
                }
                LuckilyReelMode.NormalMode -> {
                    MultiGradeUiState(8)
                }
                LuckilyReelMode.RandomMode -> {
                    MultiGradeUiState(4)
                }
            }
        }
    }

    fun clickModeChange(mode: LuckilyReelMode) {
        if (mode == playMode) {
            return
        }
        // Must precede the self-assignment below, because the getters read the mode to pick which
        // stored count to use.
        _playMode = mode
        // postValue delivers on the main thread later, while _tabUiState is set inside the
        // coroutine below.
        _playModeData.postValue(mode)
        // The first switch to Multi mode saves a flag so later instances start with clickedMulti
        // true; the inner apply block puts the int and the trailing apply() saves the editor.
        if (!clickedMulti && mode == LuckilyReelMode.MultiMode) {
            clickedMulti = true
            StoragePrefs.getPrefs("tip_record").edit().apply {
                this.putInt("user_luckily_reel_multi", 1)
            }.apply()
        }
        // Reads the new mode's stored count and publishes it through _countChange, so the count
        // shown follows the mode.
        sendCountByMode = sendCountByMode
        viewModelScope.launchCoroutine {
            _tabUiState.value = playMode
            changeReelItemUi()
            when (playMode) {
                // Multi mode opens the panel with its selection flag false, unlike
                // clickMultiChange, which passes true.
                LuckilyReelMode.MultiMode ->
                    _multiChange.value = MultiGradeUiState(0, false)
                LuckilyReelMode.NormalMode ->
                    _multiChange.value = MultiGradeUiState(8)
                LuckilyReelMode.RandomMode ->
                    _multiChange.value = MultiGradeUiState(4)
            }
        }
    }

    init {
        repository.prepare()
        launchCoroutineInIO {
            repository.collectData()
        }
        // Reads back the flag that clickModeChange writes on the first switch to Multi mode.
        clickedMulti = StoragePrefs.getPrefs("tip_record").getInt(
            "user_luckily_reel_multi"
            , 0
        ) == 1
    }

    /*******
     * data
     * */
    fun getLuckyScrollsTrialData() {
        repository.fetchLuckyScrollsTrial(viewModelScope)
    }

    fun getHeadLines() = repository.headLinesReadOnlyFlow
    val headLines @JvmName("headLinesValue") get() = getHeadLines()

    fun getHeadLineFlow() = repository.headLineItemReadOnlyFlow
    val headLineFlow @JvmName("headLineFlowValue") get() = getHeadLineFlow()

    fun readHeadLine(item: HeadLineItem) {
        repository.notifyTxId(item.txId)
    }

    /*************
     * api
     * */
    fun initChooseUser(receiveId: String?) {
        // An is_first_open extra that is missing becomes 1; a present value goes through
        // NumberUtils.parseInt.
        if (canChooseByRefer()) {
            // MV or game center: fetch the chosen user and the user list
            repository.fetchUser(viewModelScope, refer ?: "",
                targetId, extras?.get("is_first_open")?.let { NumberUtils.parseInt(it) } ?: 1
            ) {
                // Each result also reports the user source, because updateChooseUser does that for
                // MV and game-center sources.
                updateChooseUser(it)
            }
            repository.fetchUserList(
                viewModelScope, refer ?: "",
                targetId, extras?.get("is_first_open")?.let { NumberUtils.parseInt(it) } ?: 1
            ) {
                updateUsers(it)
            }
        } else {
            // 派对会走设选中用户
            if (fromLounge()) {
                //派对--选择用户--
                var selectUser: User? = null
                val list = ArrayList<User>()
                // Room entries with a null user are skipped.
                liveRoomRepository.roomUsers?.forEach {
                    it.user?.let { it1 -> list.add(it1) }
                }
                if (list.isNotEmpty()) {
                    // The list is published only when there are two or more users; the published
                    // list keeps just those for which AccountManager.isDifferentUser is true.
                    if (list.size > 1) {
                        val userList = ArrayList<User>()
                        list.forEach {
                            if (AccountManager.isDifferentUser(it)) {
                                userList.add(it)
                            }
                        }
                        updateUsers(userList)
                    }

                    // The preferred user is the one whose uid matches receiveId, or else the first
                    // room user even if that is the current account; an empty room leaves it null.
                    selectUser = list.firstOrNull {
                        it.uid == receiveId
                    } ?: list.firstOrNull()
                }
                updateChooseUser(selectUser)
            } else {
                // Other sources take whatever user LiveRoomApi currently marks as selected.
                updateChooseUser(LiveRoomApi.selectedUser)
            }
        }
    }

    fun sendReel(
        activity: FragmentActivity?,
        sendSelf: () -> Unit,
        needRecharge: () -> Unit
    ) {
        // With no chosen user, MV and game-center sources show a toast and stop; other sources
        // still send with targetId.
        val toUsers = repository.userStateFlow.value?.first?.uid ?:
        if (canChooseByRefer()) {
            launchCoroutineByIO {
                repository.showToast(null to R.string.noGiftToast)
            }
            return
        } else null
        // The multiplier is sent only in Multi mode; other modes pass null.
        repository.sendReel(
            activity
            , if (playMode == LuckilyReelMode.MultiMode) multiGrade else null
            , targetId
            , targetNId
            , sendCountByMode
            , reelGradeByMode
            , refer
            , sendSelf
            , needRecharge
        ) {
            //check LuckilyScrollsTrial
            if (luckyTrialData?.isNewUser == true) {
                // Re-fetches trial data only when the trial data currently held marks the user as
                // new.
                getLuckyScrollsTrialData()
            }
        }
    }

    fun sendTrial(
        activity: FragmentActivity?,
        sendSelf: () -> Unit
    ) {
        // Same guard as in sendReel: with no chosen user, MV and game-center sources get a toast
        // and nothing is sent.
        val toUsers = repository.userStateFlow.value?.first?.uid ?:
        if (canChooseByRefer()) {
            launchCoroutineByIO {
                repository.showToast(null to R.string.noGiftToast)
            }
            return
        } else null
        repository.sendTrial(
            activity
            , viewModelScope, sendCountByMode, refer
            , if (playMode == LuckilyReelMode.MultiMode) multiGrade else null,
            reelGradeByMode,
            sendSelf
        )
    }

    /****ui**/
    fun getDescUrl(ratio: Float): String {
        // The URL depends on whether the multiplier panel is shown, as well as on the given ratio.
        return repository.buildPresentUrl(showMulti, ratio)
    }

    var isMultiShow: Boolean
        get() = showMulti
        /**
         * The default setter would be named setMultiShow and clash with the function below, so it
         * gets another JVM name.
         */
        @JvmName("setMultiShowValue") set(value) = setMultiShow(value)

    fun setMultiShow(show: Boolean) {
        showMulti = show
        // Setting false leaves the current mode as it is; setting true when Random is already
        // active is a no-op inside clickModeChange.
        if (showMulti) {//展示多倍的话就随机
            clickModeChange(LuckilyReelMode.RandomMode)
        }
    }
    /******ui**************************************************************************************/

    fun getMultiGradeFormat(pos: Int): String? {
        // Uses the default-locale NumberFormat, which keeps up to three fraction digits, so a rate
        // of 2.0 gives "2" and 1.5 gives "1.5" in an English locale.
        return nf.format(repository.getReelRate(pos))
    }

    /**
     * Declared after the init block, but it is set before construction ends, so it is ready before
     * any method can use it.
     */
    val nf: NumberFormat = NumberFormat.getInstance()

    val reelGradeByMode: Int
        get() {
            return if (playMode == LuckilyReelMode.MultiMode) {
                _reelGradeMulti
            } else {
                _reelGrade
            }
        }

    val playMode: LuckilyReelMode
        get() {
            return _playMode
        }

    val sendCountList: List<Int>?
        get() {
            // The config map is keyed by the gift id, as a string, of the current mode's grade; it
            // is null when the config has no entry.
            return ConfigManager.xConfig.specialGiftSendCount?.get(
                repository.reelGradeGiftId(reelGradeByMode).toString()
            )
        }

    fun getSendResult() = repository.reelResultReadOnlyFlow
    val sendResult @JvmName("sendResultValue") get() = getSendResult()

    fun getUsers(): List<User>? {
        return repository.users
    }
    val users: List<User>? @JvmName("usersValue") get() = getUsers()

    /**
     * Snapshot of the trial LiveData; null until the repository has posted a value.
     */
    val luckyTrialData get() = getLuckyTrialLiveData().value
    fun getLuckyTrialLiveData() = repository.trialLiveDataReadOnly
    val luckyTrialLiveData @JvmName("luckyTrialLiveDataValue") get() = getLuckyTrialLiveData()

    /**
     * Null until changeJoinGameModeData is first called.
     */
    val currentJoinMode: JoinGameMode?
        get() = _JoinGameModeData.value

    fun updateChooseUser(user: User?) {
        launchCoroutineInIO {
            // Runs on the IO dispatcher, so the repository's user flow updates after this method
            // returns.
            repository.updateUser(user)
        }
        // Only MV and game-center sources report the chosen user's source, and only when the user
        // and its uid are non-null.
        if (canChooseByRefer()) {
            user?.uid?.let { uid ->
                repository.sendUserSource(
                    viewModelScope,
                    uid, refer ?: ""
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the repository's resources when the ViewModel is cleared; the repository is not
        // used again here after this call.
        repository.dispose()
    }
}
