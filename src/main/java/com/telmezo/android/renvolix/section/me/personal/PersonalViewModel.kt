/*
 * Holds the state behind a personal page that runs in one of two modes set by init. TYPE_MINE
 * follows the signed-in account, and TYPE_PROFILE shows the user whose uid the caller assigns.
 * Some load methods call HttpManager or the repositories and post results to LiveData; the tab
 * loaders post a Boolean? signal (null with no uid, else the refresh flag) for tab observers to
 * act on. EventBus handlers registered in init react to login, network, profile and MV events by
 * re-running those loads. Call init first, because type, uid and refer steer every later branch
 * and events only arrive after registration. Rx subscriptions are collected in disposables and
 * released in onCleared.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.event.AccountBindEvent
import events.AnonymousFollowSyncResultEvent
import app.event.DynamicVisibleRefreshEvent
import app.event.FollowChangedEvent
import app.event.HitRecordUpdateEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.MomentVisibleRefreshEvent
import app.event.MvDeleteEvent
import app.event.MvIdUpdateEvent
import app.event.MvUpdateEvent
import events.MvVisibleEvent
import app.event.NetworkEvent
import app.event.ProfileUpdateEvent
import app.event.UnreadCountEvent
import app.event.UpdateMvPublishExpireEvent
import app.event.UserInfoEvent
import app.blacklist.event.RemoveBlackListUserEvent
import app.eventbus.EventBusHelper
import family.FamilyRepository
import familyaction.FamilyAction
import com.telmezo.android.renvolix.advancelounge.ui.MyCircleActivity
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.DynamicRankSimpleBean
import com.telmezo.android.renvolix.data.bean.FriendReturnTaskBean
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvPublicExpireData
import com.telmezo.android.renvolix.data.bean.MvVisibleData
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.RelationshipResponse
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.family.data.bean.FamilyUserList
import com.telmezo.android.renvolix.family.ui.FamilyCreateActivity
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.family.ui.FamilySquareActivity
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.me.accountbind.FriendGuideManager
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestManager
import com.telmezo.android.renvolix.utils.toPair
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastInfo
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnIoThread
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view model that drives both personal-page modes. It inherits launchInCoroutine and
 * exceptionLiveData from ViewModelWithExceptionHandler, and the family and singer-level calls
 * below depend on them.
 */
class PersonalViewModel constructor(
    internal val familyRepository: FamilyRepository,
    private val personalRepository: PersonalRepository
) : ViewModelWithExceptionHandler() {
    /**
     * The TYPE values pick the branch taken by init and by most event handlers. The LOGIN_STATUS
     * values are what loginStatusLiveData carries. The REQUEST_TAG values become the exception
     * message in getUserFamilyList, so an observer can tell a failed refresh from a failed
     * load-more.
     */
    companion object {
        const val TYPE_MINE = 1
        const val TYPE_PROFILE = 2
        const val LOGIN_STATUS_LOGIN = 1
        const val LOGIN_STATUS_LOGOUT = 2
        const val REQUEST_TAG_FAMILY_REFRESH = "family_refresh"
        const val REQUEST_TAG_FAMILY_LOADMORE = "family_loadmore"

        const val CENTER_HINT_TYPE_HIDE = 0
        const val CENTER_HINT_TYPE_FRIEND_RETURN = 1 //好友召回期间
        const val CENTER_HINT_TYPE_AUTHENTICATION_REWARD = 2//认证奖励
        const val CENTER_HINT_TYPE_TASK_CENTER = 3//任务中心
    }

    /**
     * Mirrors personalRepository.singerFirstUpStateFlow through the collector in init. Being a
     * MutableStateFlow, it drops an emit equal to its current value.
     */
    internal val _showSingLevelGuideDialog = MutableStateFlow<SingerFirstUpResponse?>(null)
    val showSingLevelGuideDialog: StateFlow<SingerFirstUpResponse?> = _showSingLevelGuideDialog

    /**
     * The collector lives as long as viewModelScope, so it stops when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            personalRepository
                .singerFirstUpStateFlow
                .collect { _showSingLevelGuideDialog.emit(it) }
        }
    }

    /**
     * Created on first use and handed to FamilySquareActivity.start in gotoFamilySquare.
     */
    val extra: HashMap<String, String> by lazy { HashMap<String, String>() }

    /**
     * The property extra already produces a JVM getter named getExtra, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("extraMap")
    fun getExtra(): HashMap<String, String> = extra

    /**
     * Stays TYPE_PROFILE until init sets it.
     */
    var type = TYPE_PROFILE

    /**
     * These holders are created on first access. Most are filled with postValue, which delivers on
     * the main thread later, so reading value right after a post can still return the old value.
     */
    val personalLiveData: MutableLiveData<UserProfile> by lazy { MutableLiveData<UserProfile>() }
    val relationLiveData: MutableLiveData<RelationshipResponse> by lazy { MutableLiveData() }
    val loginStatusLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val accountBindLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val mvUpdateLiveData: MutableLiveData<MV> by lazy { MutableLiveData<MV>() }
    val dismissUnreadLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val mvDeleteLiveData: MutableLiveData<MV> by lazy { MutableLiveData<MV>() }
    val momentVisibleRefreshLiveData: MutableLiveData<MomentVisibleRefreshEvent> by lazy { MutableLiveData<MomentVisibleRefreshEvent>() }
    val mvPublishExpireRefreshLiveData by lazy { MutableLiveData<UpdateMvPublishExpireEvent>() }
    val updateVoiceGreetLiveData: MutableLiveData<User> by lazy { MutableLiveData() }
    val followChangedLiveData: MutableLiveData<FollowChangedEvent> by lazy {
        MutableLiveData<FollowChangedEvent>()
    }
    val appBarLayoutScrollLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val localSongLiveData: MutableLiveData<Pair<LocalSong, Int>> by lazy { MutableLiveData<Pair<LocalSong, Int>>() }
    val profileErrLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Built with asLiveData, so it collects familyRepository.actionFlow only while the LiveData
     * has active observers.
     */
    val familyActionState: LiveData<FamilyAction>
            by lazy { familyRepository.actionFlow.asLiveData() }

    /**
     * Starts at false so an observer gets a value as soon as it subscribes.
     */
    val profileWishButtonVisibleLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(
            false
        )
    }
    val dynamicVisibleLiveData: MutableLiveData<DynamicVisibleRefreshEvent> by lazy {
        MutableLiveData<DynamicVisibleRefreshEvent>()
    }
    /**
     * loadCpRank posts null here on failure, so null means "no rank data".
     */
    val cpRankLiveData by lazy { MutableLiveData<DynamicRankSimpleBean?>() }

    /**
     * Unlike the lazy holders, this one is created when the view model is constructed.
     */
    val friendReturnTaskLiveData: LiveData<FriendReturnTaskBean> = personalRepository
        .friendReturnTaskFlow
        .asLiveData()

    /**
     * Every Rx subscription in this class is added here so onCleared can dispose it.
     */
    internal val disposables by lazy { CompositeDisposable() }
    var momentRequestBean: PageRequest? = null
    /**
     * A null uid makes loadProfile, loadMoment, loadCpRank and getUserFamilyList return early, and
     * makes the tab loaders post a null signal.
     */
    var uid: String? = null
    var refer: String? = null
    /**
     * isProfileLoading stops overlapping loadProfile calls. isLoadProfileSuccess decides whether
     * checkProfileLoadedSuccess and onNetworkEvent retry the profile.
     */
    private var isProfileLoading = false
    private var isLoadProfileSuccess = false

    /**
     * Set by getUserFamilyList once any page has an item with cellType 20. It stays set until the
     * next refresh.
     */
    internal var hasOwnerFamily = false

    /**
     * Keeps the visit log in loadProfile to the first successful load of this view model.
     */
    private var hasProfileDataInit = false

    /**
     * Set to 0 on a moment refresh, to the server's next cursor after each page, and to -1 when
     * the server sends no next cursor.
     */
    var nextMomentCursor = 0L

    var user: User? = null

    /**
     * In mine mode this gathers pending update kinds. onFollowChangedEvent sets 1 (or 3 if 2 is
     * pending), and onProfileUpdateEvent merges further kinds into 3.
     */
    var profileUpdateType = 0

    /**
     * Holds the time of the last accepted refresh for each tab, read by the 1.5 s debounce in its
     * loader. Because each tab has its own field, one tab's refresh never blocks another's.
     */
    private var lastDynamicRefreshRequest = 0L
    private var lastMomentRefreshRequest = 0L
    private var lastUgcRefreshRequest = 0L
    private var lastChorusRefreshRequest = 0L
    private var lastFamilyRefreshRequest = 0L

    /**
     * Filled from the profile response. Its familyId is the one the family-management methods act
     * on.
     */
    val familyRelationLiveData = MutableLiveData<FamilyRelation>()

    /**
     * Each signal is null (no uid), true (refresh) or false (load more). onNetworkEvent treats a
     * null value as "this tab has not loaded yet".
     */
    val momentLoadSignalLiveData by lazy { MutableLiveData<Boolean?>() }
    val ugcLoadSignalLiveData by lazy { MutableLiveData<Boolean?>() }
    val chorusLoadSignalLiveData by lazy { MutableLiveData<Boolean?>() }
    val familyLoadSignalLiveData by lazy { MutableLiveData<Boolean?>() }
    val dynamicLoadSignalLiveData by lazy { MutableLiveData<Boolean?>() }
    /**
     * Holds every family item loaded so far; load-more pages are appended to it.
     */
    val familyListLiveData by lazy { MutableLiveData<FamilyUserList>() }
    val momentLiveData by lazy { MutableLiveData<LoadCursorResult<List<RecommendItem>?>>() }

    /**
     * "0" asks for the first page. A null or blank cursor means there are no more pages, as
     * canFamilyLoadMore reports.
     */
    internal var familyCursor: String? = "0"

    fun hasSingLevelNeedShow() = personalRepository.canShowSingerFirstUp()

    /**
     * Starts the repository request in viewModelScope and returns at once without a result.
     */
    fun checkSingerLevel() {
        viewModelScope.launchOnScope {
            personalRepository.requestSingLevel()
        }
    }

    /**
     * Every tab load in profile mode goes through here, so a failed profile gets retried on the
     * next tab load. The isProfileLoading guard in loadProfile stops duplicate requests.
     */
    private fun checkProfileLoadedSuccess() {
        if (type == TYPE_PROFILE && !isLoadProfileSuccess) {
            loadProfile()
        }
    }

    fun hasOwnerFamily(): Boolean = hasOwnerFamily

    fun canFamilyLoadMore(): Boolean = !familyCursor.isNullOrBlank()

    /**
     * Fetches one page of the uid's family list. A refresh resets the cursor and the owner flag
     * first. Load-more appends to the current list: 10 items shown plus a page of 5 posts a list
     * of 15.
     */
    fun getUserFamilyList(isRefresh: Boolean) {
        val theUid = uid ?: return
        if (isRefresh) {
            hasOwnerFamily = false
            familyCursor = "0"
        }
        val requestTag = if (isRefresh) REQUEST_TAG_FAMILY_REFRESH else REQUEST_TAG_FAMILY_LOADMORE
        // A failure reaches exceptionLiveData with the request tag as its message.
        launchInCoroutine({ exceptionLiveData.postValue(Exception(requestTag, it)) }) {
            // Sends the current familyCursor, which is "0" on a refresh, with the "profile"
            // argument.
            familyRepository.fetchFamilyUsers(theUid, "profile", familyCursor).unwrapHttpResponse(
                { wrapper ->
                    if (isRefresh) familyListLiveData.postValue(wrapper)
                    else {
                        // Copies the old items into a new ArrayList so the list the LiveData
                        // already holds is not changed in place.
                        val newData = ArrayList<FamilyUserItem>(familyListLiveData.value?.list ?: emptyList())
                        newData.addAll(wrapper.list ?: emptyList())
                        wrapper.list = newData
                        familyListLiveData.postValue(wrapper)
                    }
                    // Set after posting. A null or blank next cursor makes canFamilyLoadMore
                    // false.
                    familyCursor = wrapper.pagination?.nextCursorStr
                    // Only checked while still false, so an owner item on an earlier page keeps
                    // the flag set across later pages.
                    if (!hasOwnerFamily) {
                        hasOwnerFamily = wrapper.list?.any { it.familyRelation?.cellType == 20 } == true
                    }
                }
            ) {
                // The second lambda of unwrapHttpResponse gets the failed response's error and
                // shows it as a toast.
                App.instance.toastErrorDefault(it)
            }
        }
    }

    /**
     * Stores the mode, posts the current login status and sets refer, which is later sent with the
     * profile request and used by getTagList. In TYPE_PROFILE the uid argument is not stored; the
     * caller assigns the uid property instead.
     */
    fun init(type: Int, uid: String? = null) {
        this.type = type

        when (type) {
            TYPE_MINE -> {
                this.uid = uid
                loginStatusLiveData.postValue(if (AccountManager.instance.isLoggedIn) LOGIN_STATUS_LOGIN else LOGIN_STATUS_LOGOUT)
                refer = "mine"
                // A cached profile is posted at once only when an account user exists; the same
                // case asks LoopRequestManager to refresh that user.
                AccountManager.currentUser?.let {
                    personalLiveData.postValue(UserProfile(user = it))
                    LoopRequestManager.instance.refreshUser()
                }
            }
            TYPE_PROFILE -> {
                loginStatusLiveData.postValue(if (AccountManager.instance.isLoggedIn) LOGIN_STATUS_LOGIN else LOGIN_STATUS_LOGOUT)
                refer = "profile"
            }
            else -> {
            }
        }
        // Registration comes last, so an event never reaches a handler before type and refer are
        // set.
        EventBusHelper.register(this)
    }

    /**
     * onCleared also unregisters, so the view model stops receiving events even if destroy is
     * never called.
     */
    fun destroy() {
        EventBusHelper.unregister(this)
    }

    /**
     * True only on a profile page whose uid is the signed-in account.
     */
    fun isProfileMine(): Boolean {
        return type == TYPE_PROFILE && !isOther()
    }

    fun isMine(): Boolean {
        return type == TYPE_MINE
    }

    /**
     * Delegates to AccountManager.isDifferentUid. Several handlers use it to limit reloads to the
     * user's own content.
     */
    fun isOther(): Boolean {
        return AccountManager.instance.isDifferentUid(uid)
    }

    /** The property forms that callers also use. */
    val isMine: Boolean
        /**
         * Each getter gets its own JVM name because the matching isMine(), isOther() and
         * isProfileMine() functions already use the default getter names.
         */
        @JvmName("isMineValue") get() = isMine()
    val isOther: Boolean
        @JvmName("isOtherValue") get() = isOther()
    val isProfileMine: Boolean
        @JvmName("isProfileMineValue") get() = isProfileMine()

    fun isLogin(): Boolean {
        return AccountManager.instance.isLoggedIn
    }

    /**
     * Returns when uid is null, although the request itself is sent with -1, null, null.
     * contactStatus is 1 when FriendGuideManager reports contact permissions and 0 otherwise. The
     * error callback is empty, so a failure leaves relationLiveData unchanged.
     */
    fun loadRelationShip() {
        if (uid == null) return
        launchInCoroutine {
            val contactPermissionInt = if (FriendGuideManager.hasContactPermissions(App.instance)) 1 else 0
            val observable = HttpManager.instance.api.getRelationship(
                -1, null, null,
                contactStatus = contactPermissionInt
            ).unwrapOnIoThread()
            val subscription = observable.subscribe(
                { response -> relationLiveData.postValue(response) },
                { }
            )
            // Track the subscription so onCleared disposes it
            withContext(Dispatchers.Main) {
                disposables.add(subscription)
            }
        }
    }

    /**
     * A refresh within 1.5 s of the last accepted one is dropped. With refreshes at t=1000, 2000
     * and 2600 ms, the one at 2000 is dropped (gap 1000) and the one at 2600 runs (gap 1600).
     * Load-more calls skip the debounce.
     */
    fun loadDynamic(isRefresh: Boolean) {
        val currentTime = System.currentTimeMillis()
        if (isRefresh) {
            // ignore refreshes repeated within 1.5 s
            if (currentTime - lastDynamicRefreshRequest < 1500L) return
            lastDynamicRefreshRequest = currentTime
        }
        // Posts null rather than the flag when there is no uid, so the tab observer can tell that
        // nothing can load.
        val data = if (uid.isNullOrBlank()) null else isRefresh
        dynamicLoadSignalLiveData.postValue(data)
        checkProfileLoadedSuccess()
    }

    /**
     * Only mine mode fetches moments here. A refresh starts at cursor 0, and load-more continues
     * from nextMomentCursor. In any other mode only the signal is posted, and the debounce works
     * as in loadDynamic.
     */
    fun loadMoment(isRefresh: Boolean) {
        val currentTime = System.currentTimeMillis()
        if (isRefresh) {
            if (currentTime - lastMomentRefreshRequest < 1500L) return
            lastMomentRefreshRequest = currentTime
        }
        if (isMine()) {
            val cursor: Long
            if (isRefresh) {
                cursor = 0
                nextMomentCursor = 0
            } else {
                cursor = nextMomentCursor
            }
            // With no uid nothing is requested, but a refresh has already reset nextMomentCursor
            // to 0.
            val realUid = uid ?: return
            disposables.add(
                HttpManager.instance.api.getMomentListFeed(realUid, cursor, "profile")
                    .unwrapOnMainThread().subscribe(
                        {
                            // A missing pagination or next cursor turns into -1.
                            val cs = it.pagination?.nextCursor?.toLong()
                            if (cs == null) {
                                nextMomentCursor = -1
                            } else {
                                nextMomentCursor = cs
                            }
                            // The result carries the cursor it was requested with, so an observer
                            // can treat 0 as a replace and anything else as an append.
                            momentLiveData.postValue(LoadCursorResult.Success(cursor, it.list))
                        }, {
                            // The error also carries its cursor, so the observer knows whether a
                            // refresh or a page load failed.
                            momentLiveData.postValue(LoadCursorResult.Error(cursor, it))
                        })
            )
        } else {
            val data = if (uid.isNullOrBlank()) null else isRefresh
            momentLoadSignalLiveData.postValue(data)
        }
        // Called in both modes, but it acts only in profile mode.
        checkProfileLoadedSuccess()
    }

    /**
     * Same debounce and signal rules as loadDynamic, with its own timestamp.
     */
    fun loadUgc(isRefresh: Boolean) {
        val currentTime = System.currentTimeMillis()
        if (isRefresh) {
            if (currentTime - lastUgcRefreshRequest < 1500L) return
            lastUgcRefreshRequest = currentTime
        }
        val data = if (uid.isNullOrBlank()) null else isRefresh
        ugcLoadSignalLiveData.postValue(data)
        checkProfileLoadedSuccess()
    }

    /**
     * Same debounce and signal rules as loadDynamic, with its own timestamp.
     */
    fun loadChorus(isRefresh: Boolean) {
        val currentTime = System.currentTimeMillis()
        if (isRefresh) {
            if (currentTime - lastChorusRefreshRequest < 1500L) return
            lastChorusRefreshRequest = currentTime
        }
        val data = if (uid.isNullOrBlank()) null else isRefresh
        chorusLoadSignalLiveData.postValue(data)
        checkProfileLoadedSuccess()
    }

    /**
     * Same debounce and signal rules as loadDynamic, with its own timestamp.
     */
    fun loadFamily(isRefresh: Boolean) {
        val currentTime = System.currentTimeMillis()
        if (isRefresh) {
            if (currentTime - lastFamilyRefreshRequest < 1500L) return
            lastFamilyRefreshRequest = currentTime
        }
        val data = if (uid.isNullOrBlank()) null else isRefresh
        familyLoadSignalLiveData.postValue(data)
        checkProfileLoadedSuccess()
    }

    /**
     * Requests the profile of uid with refer, falling back to "profile" when refer is null. While
     * a request is in flight, further calls return at once.
     */
    fun loadProfile() {
        if (uid == null || isProfileLoading) return
        isProfileLoading = true
        disposables.add(
            HttpManager.instance.api
                .getUserProfile(uid!!, refer ?: "profile")
                .unwrapOnMainThread()
                .subscribe(
                    {
                        // Both flags are reset before anything is posted, so a handler reacting to
                        // the post can start a new load.
                        isProfileLoading = false
                        isLoadProfileSuccess = true
                        personalLiveData.postValue(it)
                        it.familyRelation?.let { family ->
                            familyRelationLiveData.postValue(family)
                        }
                        // When the profile belongs to the signed-in account, AccountManager is
                        // updated with the user, bind history, platform info, wallet, profile
                        // extra, family relation and member data.
                        val account = AccountManager.instance
                        if (!account.isDifferentUid(uid)) {
                            account.updateUserFromProfile(it)
                            it.bindHistory?.let { bindList ->
                                account.setBindPlatforms(bindList)
                            }
                            it.info?.let { platformInfo ->
                                account.savePlatformInfo(platformInfo)
                            }
                            it.user?.apply {
                                // Inside apply, uid is the User's own property, so the wallet is
                                // applied and its coinAmount copied only when the wallet's uid
                                // matches the user's.
                                if (it.wallet != null && uid == it.wallet!!.uid) {
                                    account.applyWallet(it.wallet)
                                    coinCount = it.wallet!!.coinAmount
                                }
                                account.updateUser(this)
                            }
                            it.extra?.let { extra ->
                                account.applyProfileExtra(extra)
                            }
                            account.familyRelation = it.familyRelation
                            // The member data is stored under a key built from the uid, e.g.
                            // "personal_api_42" for uid 42.
                            account.updateMember("personal_api_$uid", it.member)

                        }
                        // Only profile mode keeps the user here. On the first successful load it
                        // logs a visit event when kolType is 1.
                        if (type == TYPE_PROFILE) {
                            user = it.user
                            if (!hasProfileDataInit) {
                                hasProfileDataInit = true
                                if (it.user?.kolType == 1) {
                                    UmengLogger.instance.logEvent("kol", "${user?.screenName}_visit_profile")
                                }
                            }
                        }
                    },
                    {
                        // Clearing the success flag lets the next tab load or network event retry.
                        // Only profile mode shows the error, and a KaraHttpException with code 999
                        // is also posted to profileErrLiveData.
                        isProfileLoading = false
                        isLoadProfileSuccess = false
                        if (type == TYPE_PROFILE) {
                            App.instance.toastErrorDefault(it)
                            if (it is KaraHttpException && it.code == 999) {
                                profileErrLiveData.postValue(it.code)
                            }
                        }
                    }
                )
        )
    }

    /**
     * Uses the familyId from familyRelationLiveData and does nothing if there is none. On success
     * it shows a fixed toast and dispatches an add-member action for the given uid, which shadows
     * the uid property here.
     */
    fun inviteJoinFamily(uid: String) {
        val familyId = familyRelationLiveData.value?.familyId?.toLong() ?: return
        launchInCoroutine {
            familyRepository.applyToFamily(uid, familyId).unwrapHttpResponse(
                {
                    App.instance.toastInfo("已发送邀请")
                    familyRepository.dispatch(
                        FamilyAction(
                            uid,
                            familyId,
                            FamilyAction.FAMILY_ACTION_ADD_MEMBER
                        )
                    )
                }, {
                    App.instance.toastErrorDefault(it)
                }
            )
        }
    }

    /**
     * Sends addMembers for the one uid. On success it dispatches a set-admin action for that uid
     * and family, and on failure it toasts the error.
     */
    fun setFamilyAdmin(uid: String) {
        val familyId = familyRelationLiveData.value?.familyId?.toLong() ?: return
        launchInCoroutine {
            familyRepository.addMembers(arrayListOf(uid), familyId).unwrapHttpResponse(
                {
                    familyRepository.dispatch(
                        FamilyAction(
                            uid,
                            familyId,
                            FamilyAction.FAMILY_ACTION_SET_ADMIN
                        )
                    )
                }, {
                    App.instance.toastErrorDefault(it)
                }
            )
        }
    }

    /**
     * Sends addMembersFromList for the one uid. On success it dispatches an unset-admin action;
     * unlike its neighbours, it shows a fixed toast on failure instead of the server error.
     */
    fun unSetFamilyAdmin(uid: String) {
        val familyId = familyRelationLiveData.value?.familyId?.toLong() ?: return
        launchInCoroutine {
            familyRepository.addMembersFromList(
                arrayListOf(uid),
                familyId
            ).unwrapHttpResponse(
                {
                    familyRepository.dispatch(
                        FamilyAction(
                            uid,
                            familyId,
                            FamilyAction.FAMILY_ACTION_UNSET_ADMIN
                        )
                    )
                }, {
                    App.instance.toastInfo("取消管理员失败")
                }
            )
        }
    }

    /**
     * removeMember takes the family id as a String, so the Long is turned back into text. Success
     * dispatches a remove-member action.
     */
    fun deleteFamilyMember(uid: String) {
        val familyId = familyRelationLiveData.value?.familyId?.toLong() ?: return
        launchInCoroutine {
            familyRepository.removeMember(familyId.toString(), uid).unwrapHttpResponse(
                {
                    familyRepository.dispatch(
                        FamilyAction(
                            uid,
                            familyId,
                            FamilyAction.FAMILY_ACTION_REMOVE_MEMBER
                        )
                    )
                },
                {
                    App.instance.toastErrorDefault(it)
                }
            )
        }
    }

    /**
     * Ignores lost connections. Once connected, it retries only if the profile has not loaded. It
     * then reloads the profile and re-sends each tab signal whose value is still null. Mine mode
     * also requires a login; for example, with only the moment tab never signalled, loadProfile
     * and loadMoment(true) run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkEvent(e: NetworkEvent) {
        if (type == TYPE_MINE) {
            if (!e.isConnective) {
                return
            }
            if (!isLoadProfileSuccess) {
                if (AccountManager.instance.isLoggedIn) {
                    loadProfile()
                    if(momentLoadSignalLiveData.value == null){
                        loadMoment(true)
                    }
                    if(ugcLoadSignalLiveData.value == null){
                        loadUgc(true)
                    }
                    if(chorusLoadSignalLiveData.value == null){
                        loadChorus(true)
                    }
                    if(familyLoadSignalLiveData.value == null){
                        loadFamily(true)
                    }
                    if(dynamicLoadSignalLiveData.value == null){
                        loadDynamic(true)
                    }
                }
            }
        } else if (type == TYPE_PROFILE) {
            if (!e.isConnective) {
                return
            }
            if (!isLoadProfileSuccess) {
                loadProfile()
                if(momentLoadSignalLiveData.value == null){
                    loadMoment(true)
                }
                if(ugcLoadSignalLiveData.value == null){
                    loadUgc(true)
                }
                if(chorusLoadSignalLiveData.value == null){
                    loadChorus(true)
                }
                if(familyLoadSignalLiveData.value == null){
                    loadFamily(true)
                }
                if(dynamicLoadSignalLiveData.value == null){
                    loadDynamic(true)
                }
            }
        }
    }

    /**
     * Events without a uid are ignored. In mine mode the view model adopts the account's uid and
     * reloads profile and relationship. The status is set with value, not postValue, because this
     * runs on the main thread and should apply at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (!event.hasUid()) {
            return
        }
        if (type == TYPE_MINE) {
            uid = AccountManager.currentUser?.uid
            loadProfile()
            loadRelationShip()
        }
        loginStatusLiveData.value = LOGIN_STATUS_LOGIN
    }

    /**
     * Relationship data is cleared in both modes. Mine mode also clears the profile, replaces
     * moments with an empty success at cursor 0, and drops uid, so later loads return early or
     * post null signals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(e: LogoutEvent) {
        relationLiveData.postValue(null)
        if (type == TYPE_MINE) {
            personalLiveData.postValue(null)
            momentLiveData.value = LoadCursorResult.Success(0, null)
            uid = null
        }
        loginStatusLiveData.value = LOGIN_STATUS_LOGOUT
    }

    /**
     * Only mine mode forwards the bound platform to its observers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountBindEvent(e: AccountBindEvent) {
        if (type == TYPE_MINE) {
            accountBindLiveData.postValue(e.platform)
        }
    }

    /**
     * Mine mode reloads the profile once an anonymous follow sync reports a result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnonymousFollowSyncResultEvent(e: AnonymousFollowSyncResultEvent) {
        if (type == TYPE_MINE) {
            loadProfile()
        }
    }

    /**
     * This event is also what setMvPublishExpireState posts on success, so its own changes come
     * back through here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMvPublishExpireEvent(event: UpdateMvPublishExpireEvent) {
        mvPublishExpireRefreshLiveData.postValue(event)
    }

    /**
     * Passes the updated MV straight to observers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMvUpdateEvent(event: MvUpdateEvent) {
        mvUpdateLiveData.postValue(event.mv)
    }

    /**
     * Only mine mode passes the unread count on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissUnreadEvent(event: UnreadCountEvent) {
        if (type == TYPE_MINE) {
            dismissUnreadLiveData.postValue(event.unreadCount)
        }
    }

    /**
     * Observers are always told about the deleted MV. On the user's own page, profile, chorus, ugc
     * and family are reloaded as well, but dynamic and moment are not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMvDeleteEvent(event: MvDeleteEvent) {
        mvDeleteLiveData.postValue(event.mv)
        if (!isOther()) {
            loadProfile()
            loadChorus(true)
            loadUgc(true)
            loadFamily(true)
        }
    }

    /**
     * Forwarded unchanged in either mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentVisibleRefreshEvent(event: MomentVisibleRefreshEvent) {
        momentVisibleRefreshLiveData.postValue(event)
    }

    /**
     * Forwarded unchanged in either mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicVisibleRefreshEvent(e: DynamicVisibleRefreshEvent) {
        dynamicVisibleLiveData.postValue(e)
    }

    /**
     * An MvIdUpdateEvent refreshes moments in mine mode, and in profile mode only when the page is
     * the user's own. A refresh within the 1.5 s window is still dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetSetTopChangedEvent(event: MvIdUpdateEvent) {
        if (type == TYPE_MINE) {
            loadMoment(true)
        } else if (type == TYPE_PROFILE) {
            if (!isOther()) {
                loadMoment(true)
            }
        }

    }

    /**
     * Only the user's own page passes the updated user on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateVoiceGreetEvent(e: UserInfoEvent) {
        if (!isOther()) {
            updateVoiceGreetLiveData.postValue(e.user)
        }
    }

    /**
     * In mine mode with a login, this marks a pending follow change as 1, or as 3 if kind 2 was
     * already pending. Starting from 0 gives 1, and from 2 gives 3. The event is forwarded in
     * every mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        if (type == TYPE_MINE) {
            if (AccountManager.instance.isLoggedIn) {
                profileUpdateType =
                    if (profileUpdateType == 2) 3 else 1
            }
        }
        followChangedLiveData.postValue(event)
    }

    /**
     * Mine mode acts only on its own uid when logged in. From 0 the event's kind is stored. From
     * 1, any other kind makes it 3. From 2 the tabs reload, any other kind makes it 3, and
     * AppStateStore is set inactive. Any event of kind 3 reloads the profile and all tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdateEvent(e: ProfileUpdateEvent) {
        if (type == TYPE_MINE) {
            if (!AccountManager.instance.isLoggedIn) {
                return
            }
            if (e.uid == uid) {
                when (profileUpdateType) {
                    0 -> profileUpdateType = e.updateType
                    1 -> if (e.updateType != 1) {
                        profileUpdateType = 3
                    }
                    2 -> {
                        loadDynamic(true)
                        loadMoment(true)
                        loadUgc(true)
                        loadChorus(true)
                        loadFamily(true)
                        if (e.updateType != 2) {
                            profileUpdateType = 3
                        }
                        AppStateStore.instance.setActive(false)
                    }
                    else -> {
                    }
                }
                if (e.updateType == 3) {
                    loadProfile()
                    loadDynamic(true)
                    loadMoment(true)
                    loadUgc(true)
                    loadChorus(true)
                    loadFamily(true)
                }
            }
        } else if (type == TYPE_PROFILE) {
            // Profile mode ignores events raised by a profile page. For its own uid, kind 1
            // reloads the profile, kind 2 the tabs and kind 3 both.
            if (e.isFromProfile) return
            if (e.uid == uid) {
                when (e.updateType) {
                    1 -> {
                        loadProfile()
                    }
                    2 -> {
                        loadDynamic(true)
                        loadMoment(true)
                        loadUgc(true)
                        loadChorus(true)
                        loadFamily(true)
                    }
                    3 -> {
                        loadProfile()
                        loadDynamic(true)
                        loadMoment(true)
                        loadUgc(true)
                        loadChorus(true)
                        loadFamily(true)
                    }
                }
            }
        }
    }

    /**
     * Reloads profile and moments when the user shown on a profile page leaves the blacklist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveBlackListUserEvent(event: RemoveBlackListUserEvent) {
        if (type == TYPE_PROFILE && event.user.uid == uid) {
            loadProfile()
            loadMoment(true)
        }
    }

    /**
     * Mine mode reloads everything on any hit-record update. Profile mode does so only when the
     * event's uid matches its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHitRecordUpdateEvent(e: HitRecordUpdateEvent) {
        when (type) {
            TYPE_MINE -> {
                loadProfile()
                loadDynamic(true)
                loadMoment(true)
                loadChorus(true)
                loadUgc(true)
                loadFamily(true)
            }
            TYPE_PROFILE -> {
                if (e.uid == uid) {
                    loadProfile()
                    loadDynamic(true)
                    loadMoment(true)
                    loadChorus(true)
                    loadUgc(true)
                    loadFamily(true)
                }
            }
            else -> {
            }
        }
    }


    /**
     * Disposing first ends every Rx subscription before the view model stops taking events.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.disposeIfActive()
        EventBusHelper.unregister(this)
    }

    /**
     * Asks for the opposite of the current visibility: a current 0 sends 1, and anything else
     * sends 0. After success it posts a MvVisibleEvent with that same new value. Nothing happens
     * when logged out.
     */
    fun setMvPrivate(mvVisibleType: Int, mvId: String, view: View) {
        if (!AccountManager.instance.isLoggedIn) {
            return
        }
        val visible = if (mvVisibleType == 0) 1 else 0
        val params = MvVisibleData(visible, null, null, mvId)
        disposables.add(
            HttpManager.instance.api
                .setMVVisibleV2(params)
                .unwrapOnMainThread()
                .subscribe(
                    {
                        val newVisibleType = if (mvVisibleType == 0) 1 else 0
                        EventBusHelper.instance.post(MvVisibleEvent(newVisibleType, mvId))
                    },
                    {
                        App.instance.toastErrorDefault(it)
                    })
        )
    }

    /**
     * Sends a MvPublicExpireData with 0 for the MV. On success it posts an
     * UpdateMvPublishExpireEvent whose id is mvId as a Long, or 0 if mvId is not numeric.
     */
    fun setMvPublishExpireState(publishExpire: Int, mvId: String, view: View) {
        if (!AccountManager.instance.isLoggedIn) {
            return
        }
        val params =
            MvPublicExpireData(0, mvId)
        disposables.add(
            HttpManager.instance.api
                .setMVPublicExpire(params)
                .unwrapOnMainThread()
                .subscribe(
                    {
                        EventBusHelper.instance.post(UpdateMvPublishExpireEvent(mvId.toLongOrNull() ?: 0))
                    },
                    {
                        App.instance.toastErrorDefault(it)
                    })
        )
    }

    /**
     * Works on the IO scheduler and delivers on the main thread. The callback runs only on
     * success; a failure is ignored.
     */
    fun requestRevokeUserAccountDelete(callback: () -> Unit) {
        disposables.add(
            HttpManager.instance.api
                .revokeUserAccountDelete()
                .unwrapData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        callback.invoke()
                    }, {
                    }
                )
        )
    }


    /**
     * Posts null when the repository has no songs, or when listSongs(1, 0) comes back empty even
     * though the count was not zero. Otherwise the first song is posted, paired with the total
     * count through toPair.
     */
    fun requestLocalSong() {
        viewModelScope.launchOnScope {
            val repo = LocalSongRepository.instance
            val song = repo.countSongs()
            if (song == 0) {
                localSongLiveData.postValue(null)
            } else {
                val songs = repo.listSongs(1, 0)
                if (songs.isEmpty()) {
                    localSongLiveData.postValue(null)
                } else {
                    localSongLiveData.postValue(songs[0].toPair(song))
                }
            }
        }
    }

    /**
     * Keeps leading tags up to userMaxCustomTagCount plus the number of official tags. With a
     * limit of 3, six tags and two official ones, the first five are kept. The flags are set on
     * the same Hashtag objects held in user.tags. The user's own page gets an extra add-button tag
     * at the end.
     */
    fun getTagList(user: User): MutableList<Hashtag> {
        val tagList: MutableList<Hashtag> = ArrayList()
        if (!user.tags.isNullOrEmpty()) {
            val count = user.tags!!.count { it.official }
            tagList.addAll(
                user.tags!!.subList(
                    0,
                    user.tags!!.size.coerceAtMost(ConfigManager.xConfig.userMaxCustomTagCount + count)
                ).toMutableList()
            )
            tagList.forEach {
                it.needSupportLight = user.hasAvatar()
                it.noPaddingTopBottom = true
                it.fromMine = refer == "mine"
            }
        }
        if (!isOther()) {
            val tag = Hashtag(
                needSupportLight = user.hasAvatar(),
                noPaddingTopBottom = true,
                fromMine = refer == "mine",
                isAddBtn = true
            )
            tagList.add(tag)
        }
        return tagList
    }

    /**
     * Opens the family's room in LiveRoomActivity with room type 2, its openUrl and its familyId.
     */
    fun gotoFamilyRoom(ctx: Context, family: FamilyUserItem) {
        LiveRoomActivity.enterRoom(
            ac = ctx,
            roomType = 2,
            openUrl = family.openUrl,
            familyId = family.family?.familyId
        )
    }

    /**
     * Falls back to MyCircleActivity when AccountManager cannot open a lounge for "mine".
     */
    fun gotoMineLounge(ctx: Context) {
        if (!AccountManager.instance.tryOpenLounge(ctx, "mine")) {
            MyCircleActivity.start(ctx)
        }
    }

    /**
     * Returns the first platform in the order 1, 0, 3, 4 that is not bound, or -1 when all four
     * are. For a bound set of {1, 3} the result is 0.
     */
    fun findUnbindPlatform(): Int {
        val boundSet =
            AccountManager.instance.getPlatformInfoList()?.mapNotNull { it.platform?.toInt() }?.toSet()
                ?: emptySet()

        return when {
            !boundSet.contains(1) -> 1
            !boundSet.contains(0) -> 0
            !boundSet.contains(3) -> 3
            !boundSet.contains(4) -> 4
            else -> -1
        }
    }

    fun gotoRootFamilySquare(ctx: Context) {
        WebViewLauncher.openWebView(
            ctx,
            "local://root?tab=song_ktv&fragment=family"
        )
    }

    /**
     * Starts the create screen first, then logs the click.
     */
    fun createFamily(ctx: Context) {
        FamilyCreateActivity.start(ctx, from = "mine")
        UmengLogger.instance.logEvent("profile", "center_click_family_create")
    }


    /**
     * The source string follows the mode, and the shared extra map travels with it.
     */
    fun gotoFamilySquare(ctx: Context) {
        FamilySquareActivity.start(
            ctx,
            if (isMine()) "mine" else "profile",
            extra
        )
        UmengLogger.instance.logEvent("profile", "center_click_family_plaza")
    }

    /**
     * The page opened is the same either way; only the source label differs, "profile_other" on
     * someone else's page. Nothing opens when familyId is null.
     */
    fun gotoFamilyDetail(ctx: Context, family: Family) {
        if (isOther()) {
            family.familyId?.let { FamilyHomeActivity.launch(ctx, it.toLong(), "profile_other") }
        } else {
            family.familyId?.let { FamilyHomeActivity.launch(ctx, it.toLong(), "mine") }
        }
    }

    /**
     * Needs a uid. Success posts the rank, and failure posts null so observers can clear a stale
     * rank.
     */
    fun loadCpRank() {
        val uid = uid ?: return
        disposables.add(
            HttpManager.instance.api
                .getEventRankSimple(uid)
                .unwrapOnMainThread()
                .subscribe(
                    {
                        cpRankLiveData.postValue(it)
                    }, {
                        cpRankLiveData.postValue(null)
                    }
                )
        )
    }


}
