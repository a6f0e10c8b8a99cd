/*
 * Backs the screen that creates or edits a KTV room. It sends the create request, opens the new
 * live room on success, stores the created room in the local database and sends analytics events.
 * Edits go through updateInfo, updateRoomEvent and editSaveLogEvent. The screen must set roomInfo
 * through setRoomInfo before calling sendLogChangeCover, getBgList or editSaveLogEvent, because
 * all three read it. Rx requests either keep their disposables for onCleared or are wrapped in
 * suspendCancellableCoroutine so coroutine cancellation disposes them. Results reach the UI
 * through LiveData, StateFlow and SharedFlow fields.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.Banner
import com.telmezo.android.renvolix.data.bean.BannerList
import com.telmezo.android.renvolix.data.bean.CreateRoom
import com.telmezo.android.renvolix.data.bean.CreateRoomInfo
import com.telmezo.android.renvolix.data.bean.CreateRoomResponse
import com.telmezo.android.renvolix.data.bean.NewUserRoomDailyInfo
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.data.UpdateRoomEvent
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.createFileTypeParams
import com.telmezo.android.renvolix.utils.createImagePart
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2
import java.io.FileNotFoundException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Takes the room, lounge and avatar repositories as constructor arguments. The avatar repository
 * and mCharacterHelper are held here but never used by this class's own methods.
 */
class CreateKtvViewModel(
    var roomRepository: LiveRoomRepository,
    val repository: LoungeRepository,
    val avatarRepository: AvatarRepository2
) : ViewModelWithExceptionHandler() {
    /**
     * Keeps only the most recent create subscription, so onCleared can dispose it if the request
     * is still running.
     */
    private var createHttpDisposable: Disposable? = null
    /**
     * Keeps only the most recent background-upload subscription, for the same disposal in
     * onCleared.
     */
    private var uploadHttpDisposable: Disposable? = null

    /**
     * The renamed JVM accessors keep the generated getter and setter from clashing with the
     * explicit getRoomInfo and setRoomInfo functions below, which have the same JVM signatures.
     */
    @get:JvmName("roomInfoValue") @set:JvmName("setRoomInfoValue")
    var roomInfo: RoomInfo? = null

    /**
     * Holds the event the user currently has picked. updateRoomEvent compares it with
     * lastSelectedEvent to decide whether a change request is needed.
     */
    val selectedEvent: MutableLiveData<Banner> = MutableLiveData()
    val showEventApplyDialog: UnPeekLiveData<Banner> = UnPeekLiveData<Banner>()
    val showEventQuestionDialog: UnPeekLiveData<Boolean> = UnPeekLiveData<Boolean>()
    val dismissRoomEventBannerDialog: UnPeekLiveData<Boolean> = UnPeekLiveData<Boolean>()
    val bannerListLiveData: MutableLiveData<BannerList> = MutableLiveData()
    /**
     * Created empty on first access and passed unchanged to LiveRoomActivity.enterRoom. Whatever
     * the screen puts in it before creating the room travels with that call.
     */
    val referMap by lazy { HashMap<String, String>() }

    /**
     * Holds the event the room already had. Only setLastSelectedEvent changes it; updateRoomEvent
     * only reads it.
     */
    private var lastSelectedEvent: Banner? = null

    internal var mCharacterHelper: CharacterHelper? = null

    /**
     * Stays false until requestLoungeNewWhite gets a successful response whose isWhite is true.
     */
    private val _loungeWhiteNewTipShow = MutableStateFlow(false)
    val loungeWhiteNewTipShow: StateFlow<Boolean> = _loungeWhiteNewTipShow

    /**
     * A null value means the backgrounds have not been published yet, which is different from an
     * empty list.
     */
    private val _bgListUiState = MutableStateFlow<List<XConfig.CreateRoomBackground>?>(null)
    val bgListUiState: StateFlow<List<XConfig.CreateRoomBackground>?> = _bgListUiState

    /**
     * Has no replay. A name emitted while nothing collects is dropped, and emit suspends until
     * collectors receive it.
     */
    private val _defaultRoomName: MutableSharedFlow<String> = MutableSharedFlow()
    val defaultRoomName = _defaultRoomName.asSharedFlow()

    private val _newUserRoomDailyInfo: MutableSharedFlow<NewUserRoomDailyInfo> = MutableSharedFlow()
    val newUserRoomDailyInfo = _newUserRoomDailyInfo.asSharedFlow()



    fun setMCharacterHelper(mCharacterHelper: CharacterHelper?) {
        this.mCharacterHelper = mCharacterHelper
    }

    fun getMCharacterHelper(): CharacterHelper? = mCharacterHelper

    /**
     * Builds the create_room tracking map. Values from the request are mixed with values from the
     * server response. public_range is written twice, so the response's authPolicy replaces the
     * request's value. Nullable fields read through string templates become the text "null"; for
     * example, a room without a family gives family_id "null".
     */
    private fun createRoomLogEvent(response: CreateRoomResponse, createRoom: CreateRoom, currentBackgroundId: Int?, isAvatarOpen: Boolean = false) {
        val map = hashMapOf<String, String>()
        response.room?.levelDetail?.let {
            map["lid"] = "${it.lid}"
        }
        map["name"] = createRoom.roomName ?: ""
        map["describe"] = createRoom.roomDesc ?: ""
        map["public_range"] = createRoom.authPolicy.toString()
        map["picture_id"] = currentBackgroundId.toString()
        map["room_id"] = response.room?.roomId ?: ""
        map["owner_id"] = response.room?.owner?.uid ?: ""
        map["family_id"] = "${response.room?.family?.familyId}"
        map["public_range"] = "${response.room?.authPolicy}"
        map["room_label"] = LiveRoomRepository.RoomPosition.getLabel()
        map["room_type"] = "${response.room?.roomType}"
        map["cover_url"] = response.room?.coverUrl ?: ""
        // Only push == true gives "1"; both false and null give "0".
        map["auto_notify_fans"] = if (createRoom.push == true) {
            "1"
        } else "0"
        map["is_avatar_open"] = if (isAvatarOpen.not()) {
            "0"
        } else "1"

        // A null evtId counts as 0. For example, evtId 5 gives "1", while null or 0 gives "0".
        map["is_set_activity"] = if ((createRoom.evtId ?: 0) > 0) {
            "1"
        } else "0"
        map["activity_open_url"] = createRoom.link ?: ""
        createRoom.roomTags?.getOrNull(0)?.let {
            map["tag_content"] = it
        }
        // A missing level is logged as an empty string, not as "null".
        map["lvl"] = (response.room?.levelDetail?.level ?: "").toString()
        response.petCoverType?.let {
            map["pet_cover_type"] = it.toString()
        }
        createRoom.bgName?.let {
            map["bg_name"] = it
        }
        map["room_sub_type"] = createRoom.roomSubType.toString()

        map["is_new_user_room"] = createRoom.mode.toString()

        AppLog.track("ktv_room", "create_room", map)
    }

    /**
     * Reads the backgrounds from the repository and publishes them to bgListUiState inside a
     * coroutine.
     */
    private fun dispatchBgList() {
        launchInCoroutine {
            _bgListUiState.emit(
                roomRepository.getCreateRoomBackgrounds()
            )
        }
    }

    /**
     * Sends the create request. successCall runs on every successful response, even one without a
     * room id. Entering the room, saving it locally, logging the cover change and the reward and
     * analytics reports all need both a room id and a signed-in uid. Any error only goes to
     * errorCall.
     */
    fun requestCreateRoom(
        createRoom: CreateRoom,
        activity: CreateKtvActivity,
        coverAction: Int,
        currentBgUseType: Int,
        liveMode: Int,
        currentBackgroundId: Int?,
        isAvatarOpen: Boolean = false,
        roleType: Int,
        successCall: () -> Unit,
        errorCall: (Throwable) -> Unit
    ) {
        val createRoomObservable = RxUtils.unwrapOnMainThread(HttpManager.instance.api.createRoom(createRoom))
        createHttpDisposable = createRoomObservable
            .subscribe({ response ->
                createRoomLogEvent(response, createRoom, currentBackgroundId, isAvatarOpen)
                successCall()
                response.room?.roomId?.let { roomId ->
                    AccountManager.instance.currentUser?.uid?.let { uid ->
                        LiveRoomActivity.enterRoom(
                            activity,
                            0,
                            roomId,
                            uid,
                            8,
                            referMap = referMap
                        )
                        saveRoomInfo(response.room)
                        // Reads the roomInfo property, not the response. It logs nothing unless
                        // the screen set roomInfo earlier.
                        sendLogChangeCover(coverAction, roleType)
                        // Reports a background reward use only for background use type 0, and only
                        // for a user without the privilege who still has a reward count for
                        // "background".
                        if (currentBgUseType == 0) {
                            if (!AccountManager.instance.hasPrivilege() && AdManager.hasRewardCount("background")) {
                                AdManager.reportRewardFeatureUse2("background")
                            }
                        }
                        AnalyticsTracker.onRoomCreated()
                        // A liveMode of 1 sends the additional voice_only_on event.
                        if (liveMode == 1) {
                            UmengLogger.logEvent("ktv_room", "voice_only_on")
                        }
                    }
                }
            }) { e ->
                errorCall(e)
            }
    }

    /**
     * Returns without a request when the lounge is unavailable to the account. A failed response
     * is ignored, so the flag keeps its last value.
     */
    fun requestLoungeNewWhite() {
        if(AccountManager.instance.isLoungeAvailable().not()){
            return
        }
        viewModelScope.launchSafely {
            val response = repository.fetchLoungeIsWhite()

            RxUtils.handle(response, { white ->
                launchInCoroutine {
                    // A null isWhite counts as false.
                    _loungeWhiteNewTipShow.emit(white.isWhite == true)
                }
            }, { _ ->
            })
        }
    }

    /**
     * Saves the created room in the local database on an IO coroutine, keyed by the current uid.
     * Nothing is saved when no user is signed in.
     */
    fun saveRoomInfo(room: RoomInfo?) {
        try {
            launchCoroutineInIO {
                AccountManager.instance.currentUser?.uid?.let {
                    AppDatabase.getInstance().createRoomInfoDao().insertInfo(
                        CreateRoomInfo(
                            it,
                            name = room?.roomName,
                            notice = room?.roomDesc,
                            cover = if (AccountManager.instance.hasPrivilege()) room?.coverUrl else null,
                            bg_url = room?.bgUrl,
                            room_sub_type = room?.roomSubType ?: 0,
                        )
                    )
                }
            }
        } catch (throwable: Throwable) {
            Logger2.d(throwable)
        }
    }

    /**
     * Sends a cover-change event. It returns early when roomInfo is unset or action is -1. A
     * roleType of 0 is logged as Room_Create and 1 as Room_Edit; any other role leaves out the
     * action key. For example, action 1 with role 1 sends click_camera_success with action
     * Room_Edit.
     */
    fun sendLogChangeCover(action: Int, roleType: Int) {
        if (roomInfo == null) {
            return
        }
        if (action == -1) {
            return
        }
        val map = hashMapOf<String, String>()
        if (roomInfo?.roomId != null) {
            map["room_id"] = roomInfo?.roomId ?: ""
        }
        when (roleType) {
            0 -> {
                map["action"] = "Room_Create"
            }
            1 -> {
                map["action"] = "Room_Edit"
            }
        }

        // An action outside 0–2 still sends an event, but with an empty name.
        val event = when (action) {
            0 -> "click_icon_album_success"
            1 -> "click_camera_success"
            2 -> "click_photo_success"
            else -> ""
        }

        UmengLogger.logEventWithParams("ktv_room", event, map)
    }

    /**
     * Sends the edit_save event. It combines the values passed in with the roomInfo property.
     * public_range is overwritten by roomInfo's authPolicy, which becomes "null" when roomInfo is
     * unset. The owner uid goes under the key "owner", not "owner_id".
     */
    fun editSaveLogEvent(
        currentBackgroundId: Int?,
        name: String,
        notice: String,
        userAuthPolicy: Int,
        tags: List<String>,
        banner: Banner?,
        roomSubType: Int,
    ) {
        val map = hashMapOf<String, String>()
        map["name"] = name
        map["describe"] = notice
        map["public_range"] = userAuthPolicy.toString()
        // An unset background id is logged as "-1".
        map["picture_id"] = if (currentBackgroundId != null) {
            "$currentBackgroundId"
        } else {
            "-1"
        }
        map["family_id"] = "${roomInfo?.family?.familyId}"
        map["public_range"] = "${roomInfo?.authPolicy}"
        roomInfo?.owner?.uid?.let {
            map["owner"] = it
        }
        roomInfo?.roomId?.let {
            map["room_id"] = it
        }
        tags.getOrNull(0)?.let {
            map["tag_content"] = it
        }
        map["is_set_activity"] = if ((banner?.evtId ?: 0) > 0) {
            "1"
        } else "0"
        map["activity_open_url"] = banner?.link ?: ""

        map["room_sub_type"] = roomSubType.toString()
        map["lvl"] = (roomInfo?.levelDetail?.level ?: "").toString()

        AppLog.track("ktv_room", "edit_save", map)
    }

    /**
     * Asks the repository to load backgrounds for the current room id, which may be null. Its
     * completion callback publishes them through dispatchBgList.
     */
    fun getBgList() {

        roomRepository.loadBgList(roomInfo?.roomId) {
            dispatchBgList()
        }
    }

    /**
     * Turns the one-shot Rx request into a suspend call. It resumes with evtId, which may be null,
     * or throws the Rx error. Cancelling the caller's coroutine disposes the subscription.
     */
    @SuppressLint("CheckResult")
    suspend fun getCurrentEvtId(): Int? {
        return suspendCancellableCoroutine { continuation ->
            val curEvtObservable = RxUtils.unwrapOnMainThread(
                HttpManager.instance.api.getRoomCurEvt(
                    roomRepository.getCurrentRoomId(),
                    roomRepository.getOwnerUid()
                )
            )
            val curEvtDisposable = curEvtObservable
                .subscribe({
                    continuation.resume(it.evtId)
                }) {
                    continuation.resumeWithException(it)
                }
            continuation.invokeOnCancellation { curEvtDisposable.dispose() }
        }
    }

    @SuppressLint("CheckResult")
    suspend fun getEventBannerList(): BannerList = suspendCancellableCoroutine { continuation ->
            val bannerListObservable = RxUtils.unwrapOnMainThread(HttpManager.instance.api.getBannerList(
                bannerType = 18
            ))
            val bannerListDisposable = bannerListObservable
                .subscribe({
                    continuation.resume(it)
                }) {
                    continuation.resumeWithException(it)
                }
            continuation.invokeOnCancellation { bannerListDisposable.dispose() }
        }

    fun getLastSelectedEvent() = lastSelectedEvent

    fun setLastSelectedEvent(lastSelectedEvent: Banner?) {
        this.lastSelectedEvent = lastSelectedEvent
    }

    /**
     * Maps a role to a page id: 1 gives ktv_edit, 2 gives ktv_look, and any other value, 0
     * included, gives ktv_create.
     */
    fun getPathId(roleType: Int): String {
        return when (roleType) {
            1 -> {
                "ktv_edit"
            }
            2 -> {
                "ktv_look"
            }
            else -> "ktv_create"
        }
    }

    fun getRoomUsers(): List<RoomUser>? {
        return roomRepository.getRoomUsers()
    }

    fun getRoomInfo() = roomInfo

    /**
     * Returns true only when the signed-in user is one of the first three room users with status 1
     * or 2. For example, if that user is at index 3, the loop returns false on reaching it. A null
     * user list also gives false.
     */
    fun isShowClearInviteDialog(): Boolean {

        val roomUsers = getRoomUsers()
        roomUsers?.forEachIndexed { index, it ->
            // only first three room users
            if (index > 2) {
                return false
            }
            if (AccountManager.instance.matchesUser(it.user)) {
                // A null status counts as 0, so it never matches.
                if ((it.status ?: 0) == 1) {
                    return true
                }
                if ((it.status ?: 0) == 2) {
                    return true
                }
            }
        }
        return false
    }

    fun setRoomInfo(roomInfo: RoomInfo?) {
        this.roomInfo = roomInfo
    }

    /**
     * Passes every argument, in the same order, to the repository's updateRoomInfo.
     */
    fun updateInfo(
        roomId: String?,
        name: String? = null,
        notice: String? = null,
        authPolicy: Int? = null,
        bgUrl: String? = null,
        liveMode: Int? = null,
        clearInvitation: Boolean? = null,
        cover: String? = null,
        presenterUid: String? = null,
        tags: List<String>? = null,
        subAuthArr: IntArray? = null,
        roomSubType: Int? = null,
        customCover: String? = null,
        coverContent: List<String>? = null,
    ) {
        roomRepository.updateRoomInfo(
            roomId,
            name,
            notice,
            authPolicy,
            bgUrl,
            liveMode,
            clearInvitation,
            cover,
            presenterUid,
            tags,
            subAuthArr,
            roomSubType,
            customCover,
            coverContent)
    }

    /**
     * Disposes only the create and upload subscriptions. The suspend bridges are cleaned up by
     * coroutine cancellation, and the subscription from updateRoomEvent is not kept anywhere.
     */
    override fun onCleared() {
        super.onCleared()
        createHttpDisposable?.dispose()
        uploadHttpDisposable?.dispose()
    }

    /**
     * Skips the request when the picked event equals the previous one, and both being null counts
     * as equal. It does not update lastSelectedEvent afterwards; the caller must do that with
     * setLastSelectedEvent.
     */
    fun updateRoomEvent() {
        if(lastSelectedEvent == selectedEvent.value) {
            return
        }
        updateRoomEvent(selectedEvent.value)
    }

    @SuppressLint("CheckResult")
    private fun updateRoomEvent(evt: Banner?) {
        val event = UpdateRoomEvent(
                roomRepository.getCurrentRoomId(),
                evt?.evtId,
                evt?.link,
                evt?.image?.urls?.getOrNull(0)
            )
        RxUtils.applySchedulers(HttpManager.instance.api.changeRoomEvent(event)).subscribe({
        }) {
            ToastUtils.show(App.getContext(), it.message)
        }
    }

    /**
     * Uploads a room background. The file type, the type code and the later handling all depend on
     * whether the path ends with ".gif", which is a case-sensitive check. Only non-gif files are
     * decoded into a Bitmap for successCall. The upload_picture event is tracked after either
     * callback runs.
     */
    fun uploadBackgroundForHttp(path: String, successCall: (UploadFileResponse, Bitmap?) -> Unit, errorCall: (Throwable) -> Unit) {
        uploadHttpDisposable = RxUtils.unwrapOnMainThread(
            HttpManager.instance.uploadApi.uploadFileWithDefaults(
                params = createFileTypeParams(if (path.endsWith(".gif")) "gif" else "jpg"),
                file = createImagePart("file", path),
                type = if (path.endsWith(".gif")) {
                    5
                } else 3,
                category = "back_creatktv"
            )
        )
            .subscribe({
                var bitmap: Bitmap? = null
                if (!path.endsWith(".gif")) {
                    try {
                        // A FileNotFoundException is only printed, so successCall still runs, with
                        // a null bitmap.
                        bitmap = BitmapFactory.decodeFile(path)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    successCall(it, bitmap)
                } else {
                    successCall(it, null)
                }
                uploadPictureEvent(path, "lounge_background", true)

            }) { error ->
                errorCall(error)
                uploadPictureEvent(path, "lounge_background", false)
            }
    }

    /**
     * Sends upload_picture with gif and success flags of "1" or "0". The gif flag comes from the
     * same ".gif" suffix check as the upload.
     */
    fun uploadPictureEvent(it: String, site: String, success: Boolean) {
        val map = hashMapOf<String, String>()
        if (it.endsWith(".gif")) {
            map["gif"] = "1"
        } else {
            map["gif"] = "0"
        }
        map["site"] = site
        if (success) {
            map["success"] = "1"
        } else {
            map["success"] = "0"
        }
        AppLog.track("user", "upload_picture", map)
    }

    /**
     * Fetches a suggested room name and emits it to defaultRoomName. A response with a null
     * roomName emits nothing, and errors are shown as a toast.
     */
    fun getDefaultRoomName() {

        launchCoroutineByIO {

            val response = HttpManager.instance.api.getRoomName(1)

            RxUtils.unwrapHttpResponse(response, {
                launchTask {
                    _defaultRoomName.emit(
                        it.roomName ?: return@launchTask
                    )
                }
            }) {
                ToastUtils.showError(App.getContext(), it)
            }
        }
    }

    /**
     * Requests the daily new-user room info with empty parameters and emits the result. Errors are
     * shown as a toast.
     */
    fun getNewUserRoomDailyInfo(){
        launchCoroutineByIO {

            val response = HttpManager.instance.api.newUserRoomDailyInfo(hashMapOf())

            RxUtils.unwrapHttpResponse(response, {
                launchTask {
                    _newUserRoomDailyInfo.emit(
                        it
                    )
                }
            }) {
                ToastUtils.showError(App.getContext(), it)
            }
        }
    }

}
