/*
 * Drives a game panel screen: it loads the entry data, a headline banner with a repeating
 * countdown, an anonymity toggle, a sign-in progress list, and a head-border reward picker,
 * exposing each as a flow or LiveData for the UI. Repository calls report back through callbacks,
 * which relaunch coroutines to emit new UI states. The countdown timer is rebuilt whenever the
 * server gives a new countdown, either from the headline request or from the socket timestamp
 * stream that initWS starts. Reward selection is shared state: getSignInDate picks a default,
 * updateSelected changes it, and getSignInReward claims it with the stored receiveKey.
 */
package com.telmezo.android.renvolix.gamepanel.ui.viewmodel

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.gamepanel.data.PanelGameRepository
import com.telmezo.android.renvolix.gamepanel.data.bean.GameSignInHeadBorderRewardItemBean
import com.telmezo.android.renvolix.gamepanel.ui.GameHeadLineSetUiState
import com.telmezo.android.renvolix.gamepanel.ui.NotifyType
import com.telmezo.android.renvolix.gamepanel.ui.PlayStatus
import com.telmezo.android.renvolix.gamepanel.ui.RewardGetUiState
import com.telmezo.android.renvolix.gamepanel.ui.SignInProgressItemBean
import com.telmezo.android.renvolix.gamepanel.ui.SignInUiState
import com.telmezo.android.renvolix.gamepanel.ui.ValueHolder
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.CountDownTimerBase
import com.telmezo.android.renvolix.utils.firstNonNull
import com.telmezo.android.renvolix.utils.intOrDefault
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchCoroutineUnscoped
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.basic.utils.TimeUtils
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class PanelGameVM(val repository: PanelGameRepository) : ViewModelWithExceptionHandler(){

    private val _signInUiState: MutableStateFlow<SignInUiState?> = MutableStateFlow(null)
    val signInUiState: StateFlow<SignInUiState?> get() = _signInUiState
    private val _rewardGetUiState: MutableStateFlow<RewardGetUiState?> = MutableStateFlow(null)
    val rewardGetUiState: StateFlow<RewardGetUiState?> get() = _rewardGetUiState

    private val _headlineHideUiState:MutableStateFlow<Boolean?> = MutableStateFlow(true)
    val headlineHideUiState: StateFlow<Boolean?> get() = _headlineHideUiState


    /**
     * Replay of 1 lets a collector that subscribes late still get the latest headline, or the null
     * that clears it.
     */
    private val _headlineDataUiState = MutableSharedFlow<GameHeadLineSetUiState?>(replay = 1)
    val headlineDataUiState: SharedFlow<GameHeadLineSetUiState?> get() = _headlineDataUiState

    private val _headlineCountDownUiState = MutableStateFlow<String?>(null)
    val headlineCountDownUiState: StateFlow<String?> get() = _headlineCountDownUiState

    private val _emptyViewUiState = MutableStateFlow<Boolean?>(true)
    val emptyViewUiState: StateFlow<Boolean?> get() = _emptyViewUiState

    /**
     * Without replay, a dialog or toast event emitted while nothing collects is dropped, not
     * queued.
     */
    private val _showResultDialog = MutableSharedFlow<Byte>()
    val showResultDialog: SharedFlow<Byte> get() = _showResultDialog

    private val _toast = MutableSharedFlow<Pair<String, Int?>>()
    val toast: SharedFlow<Pair<String, Int?>> get() = _toast


    /**
     * Holds the border chosen in the reward list; the items are mutated in place, so this
     * reference and their selected flags always describe the same object.
     */
    private var mSelectedReward :GameSignInHeadBorderRewardItemBean? =null
    private var receiveKey: String? = null




    val gameData: MutableLiveData<GameEntryData> = MutableLiveData()

    private var timer: CountDownTimer? = null
    private var wsJob: Job? = null
    var refer: String? = null


    /**
     * The config value is in minutes; with the default of 20, each loop after the first lasts
     * 1,200,000 ms.
     */
    private val interval: Int = ClientConfigManager.xConfig.gameHeadLine?.interval ?: 20

    /**
     * countDownTime is the length used for the next timer; remainCountDownTime is the last tick's
     * remaining milliseconds, used to decide whether a server timestamp needs a reset.
     */
    private var countDownTime: Long = 0
    private var remainCountDownTime: Long = 0

    /**
     * Callers cancel the old timer first, otherwise two timers would tick into the same flow.
     */
    private fun startCountDown() {
        timer = object : CountDownTimerBase(countDownTime, 1000) {
            override fun onFinish() {
                // After the server-given countdown ends, the timer restarts itself with the
                // configured interval, so it loops until cancelled.
                countDownTime = interval * 60 * 1000L
                startCountDown()
            }

            override fun onTick(millisUntilFinished: Long) {
                remainCountDownTime = millisUntilFinished
                // Ticks arrive every second; for example, 754,000 ms left becomes 754 seconds
                // before formatting.
                viewModelScope.launchCorByMain {
                    _headlineCountDownUiState.emit(
                        TimeUtils.formatDurationSecondMMSS(
                            millisUntilFinished / 1000
                        )
                    )
                }
            }
        }
        timer?.start()
    }

    @SuppressLint("CheckResult")
    fun getGameEntry() {
        // A failed request posts null, so observers of gameData must handle a null value.
        HttpManager.api.getGameEntry("game_center", "")
            .subscribeOn(Schedulers.io()).unwrapData().subscribe({
                gameData.postValue(it)
            }, {
                gameData.postValue(null)
            })
    }

    fun getGameHeadlineGlobal(){

        repository.getGameHeadlineGlobal(viewModelScope){ gameHeadlinesBean, msg ->
            viewModelScope.launchCoroutine {
                // Only the first content item is shown; if its icon or content is null, nothing is
                // emitted and the current headline stays.
                gameHeadlinesBean?.contentList?.firstOrNull()?.let {
                    val icon = it.icon ?: return@let
                    val content = it.content ?: return@let
                    _headlineDataUiState.emit(
                        GameHeadLineSetUiState(
                            icon,
                            content,
                            interval)
                    )
                }
                gameHeadlinesBean?.countdown?.let {
                    // The server countdown is in seconds: 90 becomes 90,000 ms for the next timer.
                    countDownTime = it * 1000L
                    launchCoroutineInMain{
                        timer?.cancel()
                        startCountDown() }
                }
                msg?.let {
                    _toast.emit(it to null)
                }
            }

        }
    }

    fun getOrSetHideStatus(toggle: Boolean){
        repository.getHideStatus(viewModelScope, toggle){ bean, s ->
            viewModelScope.launchCoroutine{
                // Both branches can run if the repository returns a bean and a message; the error
                // branch then sets the empty view state to null after false.
                bean?.let {
                    _headlineHideUiState.emit(it.isAnonymous)
                    _emptyViewUiState.emit(false)
                }

                s?.let {
                    _emptyViewUiState.emit(null)
                    _toast.emit(it to null)
                }

            }

        }
    }

    fun getSignInDate(){

        repository.getSignInDate(viewModelScope,
            {msg ->
           launchCoroutineInIO {
               _toast.emit((msg ?: "") to null)
           }
            },{

                val list=it?.list
                // This returns from the success lambda, so an empty or missing list leaves the
                // sign-in and reward states as they were.
                if (list.isNullOrEmpty())return@getSignInDate
                launchCoroutineInIO {

                    val listItemBean:ArrayList<SignInProgressItemBean> = arrayListOf()
                    val signInProgressInt=it?.signedCnt.intOrDefault(0)
                    val progressMaxInt= it?.signTotal.intOrDefault(0)
                    it?.list?.forEach {
                        // Primary items show a tag instead of a title; Secondary items are drawn
                        // at half opacity and flagged as all-primary.
                        val title = if (it.status != ValueHolder.Primary.value) it.name else null
                        val primaryText = it.tag?:""
                        val isPrimaryText = it.status == ValueHolder.Primary.value
                        val isAllPrimary = it.status == ValueHolder.Secondary.value
                        val alphaFloat = if(it.status ==ValueHolder.Secondary.value) 0.5f else 1f
                        // Every item gets showResultDialogFun as its callback, so tapping any of
                        // them opens the same result dialog.
                        listItemBean.add(SignInProgressItemBean(title,primaryText,isPrimaryText,isAllPrimary,alphaFloat,it.icon,it.isToday?:false, callback = this@PanelGameVM::showResultDialogFun))
                    }
                    val signUrl =repository.getSignInUrl()

                    _signInUiState.emit(SignInUiState(
                        listItemBean,
                        signInProgressInt,
                        progressMaxInt,
                        signUrl,
                        showSplit = refer != "game_center"
                    ))


                    val rewards:ArrayList<GameSignInHeadBorderRewardItemBean> = arrayListOf()
                    // Picks the first Primary day that offers borders; if none does, the reward
                    // list is empty, receiveKey becomes null and mSelectedReward keeps whatever it
                    // held before.
                    val rewardItem = it?.list?.firstOrNull{it.status ==ValueHolder.Primary.value && !it.headBorderList.isNullOrEmpty()}
                    //默认选中第一个
                    rewardItem?.headBorderList?.forEachIndexed { index, gameSignInHeadBorderItemBean ->

                        if (index==0){
                            gameSignInHeadBorderItemBean.selected =true
                            mSelectedReward =gameSignInHeadBorderItemBean
                        }else {
                            gameSignInHeadBorderItemBean.selected = false
                        }
                        rewards.add(gameSignInHeadBorderItemBean)
                    }
                    receiveKey =rewardItem?.receiveKey
                    val statusTypeShow = PlayStatus.Playing
                    _rewardGetUiState.emit(
                        RewardGetUiState(
                       R.string.pop_title,
                        true,
                    rewards,
                        R.string.reward_pop_subtitle,
                        statusTypeShow,

                            isOnlyRefreshList = false,
                        isUpdateStateFlow = true,
                        )
                    )
                }

            })

    }

    fun getSignInReward(){

        // The callback gets null on success and an error message otherwise.
        repository.getSignInReward(viewModelScope,mSelectedReward?.privId, mSelectedReward?.privKey, receiveKey){
            if(it==null){
                launchCoroutineInIO {

                    if (mSelectedReward != null) {
                        // Clearing selected to null, not false, marks the claimed border for the
                        // result view, which then shows only that border with the Ended status.
                        mSelectedReward?.selected= null
                        // Reloads sign-in progress, which also rebuilds the reward state, so this
                        // Ended state and the reload's Playing state can both be emitted.
                        getSignInDate()
                        val statusTypeShow = PlayStatus.Ended
                        _rewardGetUiState.emit(
                            RewardGetUiState(
                                R.string.pop_title_2,
                                false,
                                listOf(mSelectedReward!!),
                                R.string.get_later,
                                statusTypeShow,

                                isOnlyRefreshList = false,
                                isUpdateStateFlow = true,
                            )
                        )
                    }


                }

            }else{
                launchCoroutineInIO {
                    _toast.emit(it to null)
                }
            }
        }
    }

    /**
     * Calling this again cancels the previous collectors before starting new ones, so only one
     * pair listens at a time.
     */
    fun initWS(type: NotifyType,source: String,gameid:String) {
        repository.bindPanel(viewModelScope,type,source,gameid)
        wsJob?.cancel()
        wsJob = viewModelScope.launchCoroutine {
            //实时消息监听
            launchCoroutineByIO {
                repository.observeHeadlineUpdates() .collect { headlineNotice ->
                    if (headlineNotice != null){
                        val icon = headlineNotice?.icon?:return@collect
                        val content = headlineNotice.content?:return@collect
                        _headlineDataUiState.emit(GameHeadLineSetUiState(
                            icon,content,interval
                        ))
                    }else{
                        // A null notice clears the banner for all collectors, including ones that
                        // join later through replay.
                        _headlineDataUiState.emit(null)
                    }}
            }
            launchCoroutineByIO {
                repository.observeTimestamp()
                    .collect {

                    // Resets only when the server time differs from the local remainder; for
                    // example, 59,400 ms left against a server value of 60 (60,000 ms) causes a
                    // reset.
                    if (remainCountDownTime!=it*1000L){
                            // Android's CountDownTimer needs a thread with a Looper, so the timer
                            // is rebuilt on the main dispatcher rather than the IO collector.
                            withContext(Dispatchers.Main) {//讲timer重置
                                timer?.cancel()
                                countDownTime = it * 1000L
                                startCountDown()
                            }
                    }
                }
            }
        }
    }

    //判断是否登录跳转
    fun isNotLoginAndJump(activity: FragmentActivity?) =
        if (!AccountManager.isLoggedIn) run {
            val elements = HashMap<String, String>()
            // With a null activity the method still returns true but opens no login screen.
            activity?.let { LoginActivity.start(it, refer = "live_room", extras = elements, showClose = false) }
            true
        } else false


    override fun onCleared() {
        // The timer is not tied to viewModelScope, so it must be cancelled here; the socket
        // collectors stop with the scope.
        timer?.cancel()
        super.onCleared()
    }

    fun showResultDialogFun(){
        launchCoroutineInIO {
            _showResultDialog.emit(1)
        }
    }

    /**
     * A position outside the list clears every flag and leaves mSelectedReward unchanged.
     */
    fun updateSelected(position :Int){

        rewardGetUiState.value?.rewards?.forEachIndexed { index, gameSignInHeadBorderRewardItemBean ->
            if (index ==position){
                gameSignInHeadBorderRewardItemBean.selected =true
                mSelectedReward =gameSignInHeadBorderRewardItemBean
            }else gameSignInHeadBorderRewardItemBean.selected =false
        }
        launchCoroutineInIO {
            // The items were mutated in place, so a plain copy would equal the current value and
            // StateFlow would drop it; flipping isUpdateStateFlow forces a new emission, and
            // isOnlyRefreshList tells the UI to redraw just the list.
            _rewardGetUiState.emit(
                rewardGetUiState.value?.copy(
                    isUpdateStateFlow = rewardGetUiState.value?.isUpdateStateFlow.firstNonNull(false).not(),
                    isOnlyRefreshList = true)

        )
        }
    }

}
