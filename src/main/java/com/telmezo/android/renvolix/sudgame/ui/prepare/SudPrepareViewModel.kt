/*
 * Backs a game preparation screen by collecting the repository's flows, started from init, and
 * republishing each value onto private MutableLiveData that the UI reads through read-only
 * LiveData getters. Request methods such as getGameNortaVikInfo, sudGameCreateRoom and
 * sudGameMatch only hand work to the repository, and their results come back through those
 * collected flows rather than as return values. Set gameType before calling them, because it picks
 * the game sent with each request. followUser and unFollowUser change the passed User in place,
 * post it to newFollowStatusUser and broadcast profile and follow events on the event bus.
 */
package com.telmezo.android.renvolix.sudgame.ui.prepare

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.NortaVikModel
import com.telmezo.android.renvolix.data.bean.NortaVikPlayer
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.sudgame.bean.GameMatchRequest
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoom
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import com.telmezo.android.renvolix.utils.collectFlow
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.FollowDialogs.showUnfollowDialog
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

class SudPrepareViewModel(
    var mRepository: SudGameRepository
) : ViewModelWithExceptionHandler(), LifecycleObserver {
    /**
     * These three URLs are filled only from the personal block of a non-recommendation info
     * emission, and stay null until one arrives.
     */
    var rankOpenUrl: String? = null
    var rankTodayOpenUrl: String? = null
    var rankMonthOpenUrl: String? = null

    // 1 = who is spy, 2 = UNO, 3 = draw & guess
    var gameType: Int = 1
    /**
     * Holds only the follow request subscription from followUser, so it can be disposed in
     * onCleared.
     */
    private val disposables = CompositeDisposable()
    private val _mUser = MutableLiveData<User?>()
    private val _rankToady = MutableLiveData<Int>()
    private val _rankMonth = MutableLiveData<Int>()
    private val _numWin = MutableLiveData<Int>()
    private val _numLike = MutableLiveData<Int>()
    private val _likeHint = MutableLiveData<Pair<Boolean, Int>>()
    private val _playModels = MutableLiveData<List<NortaVikModel>>()
    private val _recPlayers = MutableLiveData<List<NortaVikPlayer>>()
    private val _prepareInfoError = MutableLiveData<Throwable>()
    private val _newFollowStatusUser = MutableLiveData<User>()
    private val _createRoomResult = MutableLiveData<SudGameRoom>()
    private val _createRoomError = MutableLiveData<Throwable>()

    //match room
    private val _matchRoomResult = MutableLiveData<SudGameRoom>()
    private val _matchRoomError = MutableLiveData<Throwable>()

    val isSpyGmae: Boolean
        get() = gameType == 1

    val isUNOGame: Boolean
        get() = gameType == 2

    val isDrawGuessGame:Boolean
        get() = gameType == 3

    /**
     * Maps gameType to the string sent in GameMatchRequest, for example gameType 2 gives "uno";
     * any type other than 1, 2 or 3 gives an empty string.
     */
    val gameName: String
        get() {
            return if (isSpyGmae) "whoisspy" else if (isUNOGame) "uno" else if (isDrawGuessGame) "drawguess" else ""
        }

    /**
     * Collection begins at construction, so values the repository emits later reach the LiveData
     * even before the screen subscribes.
     */
    init {
        handleFlow()
    }

    private fun handleFlow() {
        mRepository.nortaVikFlow.collectFlow(viewModelScope) {
            // A recommendation-only reply updates just the recommended players and leaves the
            // personal stats and models as they were.
            if (it.isNewRecPlayerReq) {
                // Fewer than three players, a null list counting as zero, is reported as a
                // KaraHttpException with code -1 on prepareInfoError instead of replacing the
                // current list.
                if ((it.players?.size ?: 0) >= 3) {
                    postMainLiveValue(_recPlayers, it.players ?: emptyList())
                } else {
                    postMainLiveValue(
                        _prepareInfoError,
                        KaraHttpException(-1, "他におすすめユーザーがいません。後でもう一度お試しください")
                    )
                }


            } else {
                // Missing personal fields fall back to null for the user and 0 for the counters,
                // so a full reply always overwrites every stat.
                postMainLiveValue(_mUser, it.personal?.user)
                postMainLiveValue(_rankToady, it.personal?.rankToday ?: 0)
                postMainLiveValue(_rankMonth, it.personal?.rankMonth ?: 0)
                postMainLiveValue(_numWin, it.personal?.numWin ?: 0)
                postMainLiveValue(_numLike, it.personal?.numLike ?: 0)
                postMainLiveValue(_playModels, it.models ?: emptyList())
                postMainLiveValue(_recPlayers, it.players ?: emptyList())
                rankOpenUrl = it.personal?.rankOpenUrl
                rankTodayOpenUrl = it.personal?.rankTodayOpenUrl
                rankMonthOpenUrl = it.personal?.rankMonthOpenUrl
                val likeUnread = it.personal?.numLikeUnread ?: 0
                // The hint is posted whenever the unread count is not negative, including 0, so a
                // missing value still shows (true, 0).
                if (likeUnread >= 0) {
                    postMainLiveValue(_likeHint, Pair(true, likeUnread))
                }
            }
        }
        // Errors from the info request share prepareInfoError with the too-few-players case above.
        mRepository.errorFlow.collectFlow(viewModelScope) {
            postMainLiveValue(_prepareInfoError, it)
        }
        //create room
        mRepository.roomFlow.collectFlow(viewModelScope) {
            postMainLiveValue(_createRoomResult, it)
        }
        mRepository.codeErrorFlow.collectFlow(viewModelScope) {
            postMainLiveValue(_createRoomError, it)
        }

        //join room
        mRepository.roomSharedFlow.collectFlow(viewModelScope) {
            postMainLiveValue(_matchRoomResult, it)
        }

        //handle match room request error
        mRepository.requestErrorFlow.collectFlow(viewModelScope) {
            postMainLiveValue(_matchRoomError, it)
        }

        mRepository.likeFlow.collectFlow(viewModelScope) {
            // Zero or negative like counts are ignored, so neither the hint nor the total changes.
            if (it.count <= 0) {
                return@collectFlow
            }
            postMainLiveValue(_likeHint, Pair(true, it.count))
            // Adds to the current total, for example a total of 10 and a count of 3 posts 13 and a
            // hint of (true, 3).
            val nLike = _numLike.value ?: 0
            postMainLiveValue(_numLike, nLike + it.count)
        }
    }

    val mUser: LiveData<User?>
        get() = _mUser
    val rankToady: LiveData<Int>
        get() = _rankToady
    val rankMonth: LiveData<Int>
        get() = _rankMonth

    val numWin: LiveData<Int>
        get() = _numWin

    val numLike: LiveData<Int>
        get() = _numLike

    val likeHint: LiveData<Pair<Boolean, Int>>
        get() = _likeHint

    val playModels: LiveData<List<NortaVikModel>>
        get() = _playModels

    val recPlayers: LiveData<List<NortaVikPlayer>>
        get() = _recPlayers

    val prepareInfoError: LiveData<Throwable>
        get() = _prepareInfoError

    val newFollowStatusUser: LiveData<User>
        get() = _newFollowStatusUser

    val createRoomResult: LiveData<SudGameRoom>
        get() = _createRoomResult

    val createRoomError: LiveData<Throwable>
        get() = _createRoomError

    val matchRoomResult: LiveData<SudGameRoom>
        get() = _matchRoomResult

    val matchRoomError: LiveData<Throwable>
        get() = _matchRoomError

    /**
     * Posting (false, 0) clears the like hint once the user opens the like rank.
     */
    fun clickGotoLikeRank() {
        postMainLiveValue(_likeHint, Pair(false, 0))
    }

    override fun onCleared() {
        super.onCleared()
        // Collection in viewModelScope ends on its own when the model is cleared, so only the Rx
        // subscriptions need disposing here.
        disposeIfActive(disposables)
    }

    /**
     * The value of newRecPlayer is passed through unchanged, and the reply lands in the
     * recommendation or full-info branch of handleFlow.
     */
    fun getGameNortaVikInfo(newRecPlayer: Int) {
        mRepository.fetchNortaVikInfo(gameType,newRecPlayer)
    }

    fun unFollowUser(user: User, context: Context) {
        val uid = user.uid
        // On success the relation is copied to the user and its extra, the follower count drops by
        // one, the change is posted and a logUnfollow visit is recorded with uid as the anchor.
        showUnfollowDialog(context, user, onSuccess = {
            user.relation = it.relation
            user.extra?.relation = it.relation
            var numberFollower = user.extra?.followerCount ?: 0
            numberFollower -= 1
            if (numberFollower >= 0) {
                // Written only when the result is not negative, so a count of 0 stays 0 while 5
                // becomes 4.
                user.extra?.followerCount = numberFollower
            }
            updateUserRelation(user)
            VisitTracker.instance.logUnfollow(refer = "todo_refer", anchorId = uid)
            EventBusHelper.instance.apply {
                post(ProfileUpdateEvent(uid))
                post(FollowChangedEvent(user, false))
            }
        }, onError = {
            context.applicationContext.toastErrorDefault(it)
        }, onCancel = {

        })
    }

    /**
     * 包括发送请求，收到数据回调，更新model->view刷新
     */
    fun followUser(user: User, context: Context, logExtra: HashMap<String, String>? = null) {
        val uid = user.uid
        AnalyticsTracker.instance.trackFollowed()
        // Nothing is called when this request starts, so the user object and the UI change only
        // after the server replies.
        val d =
            HttpManager.api.followUsers2(uid, "lounge").unwrapOnMainThread().subscribe({
                user.relation = it.relation
                user.extra?.relation = it.relation
                // Followers are counted only when extra exists; a null count is treated as 0, so
                // it becomes 1.
                if (user.extra != null) {
                    user.extra!!.followerCount =
                        (user.extra?.followerCount ?: 0) + 1
                }
                updateUserRelation(user)
                VisitTracker.instance.logFollow(refer = "rec_module", toUid = uid, extras = logExtra)
                EventBusHelper.instance.apply {
                    post(ProfileUpdateEvent(uid))
                    post(FollowChangedEvent(user, true))
                }
                // After a successful follow, this questionnaire prompt and the permission guide
                // for an Activity context are shown.
                context.showUninstallQuestionnaireWithDefaults()
                (context.findActivity() as? Activity)?.let { activity ->
                    activity.showPermissionGuideDialogWithDefaults("perm_type_1")
                }
            }, {
                context.applicationContext.toastErrorDefault(it)
            })

        // Keeping the subscription lets onCleared cancel a request still in flight.
        disposables.add(d)

    }

    private fun updateUserRelation(user: User) {
        postMainLiveValue(_newFollowStatusUser, user)
    }

    /**
     * Creating a room calls requestMatch, and its reply is expected on roomFlow, which
     * createRoomResult republishes.
     */
    fun sudGameCreateRoom(mode: String) {
        val gameMatch = GameMatchRequest(gameType = gameName, expectType = mode)
        mRepository.requestMatch(gameMatch)
    }

    /**
     * Matching calls requestGameRoom, and its reply is expected on roomSharedFlow, which
     * matchRoomResult republishes.
     */
    fun sudGameMatch(mode: String) {
        val gameMatch = GameMatchRequest(gameType = gameName, expectType = mode)
        mRepository.requestGameRoom(gameMatch)
    }
}
