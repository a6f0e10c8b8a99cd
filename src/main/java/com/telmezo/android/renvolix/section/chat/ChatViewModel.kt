/*
 * Turns the user's actions on special chat messages into API calls and reports the results through
 * callbacks, LiveData or flows. These actions cover intimate-relation, member-share and lounge
 * invites, pendant and voice rewards, calendar bookings and privilege rewards. Rx requests are
 * wrapped with unwrapOnMainThread or given explicit schedulers, and are added to one shared
 * CompositeDisposable that onCleared disposes. Coroutine requests go through viewModelScope or the
 * launch helpers. The screen must set otherUid before the invite replies, because they return
 * silently without it; clickSendLog also reads it.
 */
package com.telmezo.android.renvolix.section.chat

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.avatar.entity.ChatAvatarResponse
import com.telmezo.android.renvolix.common.calendar.AddCalendarDialog
import com.telmezo.android.renvolix.common.calendar.CalendarManager
import com.telmezo.android.renvolix.common.im.ChatAvatarChangeEvent
import com.telmezo.android.renvolix.common.im.ChatAvatarVisibleEvent
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.CMsgMemberShareInviteResult
import com.telmezo.android.renvolix.data.bean.ConsumeUserRewardBody
import com.telmezo.android.renvolix.data.bean.ConversationMsgIntimateRelationInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgLoungeInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgMemberShareInvite
import com.telmezo.android.renvolix.data.bean.ConversationMsgPokeMvRankRewardPush
import com.telmezo.android.renvolix.data.bean.ConversationMsgSendGift
import com.telmezo.android.renvolix.data.bean.ConversationMsgSingerWealthUpgradeReward
import com.telmezo.android.renvolix.data.bean.ConversationQiHuaBook
import com.telmezo.android.renvolix.data.bean.DealWithIntimateInvite
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.UpdateAvatarPendant
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.VideoClipStatus
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteLookRequestBean
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchChild
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.toSafeLong
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastString
import com.telmezo.android.renvolix.utils.unwrapData
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * avatarRepository is used here only by getProfileByUid; the other requests call
 * HttpManager.getApi() directly.
 */
class ChatViewModel(var avatarRepository: AvatarRepository2) : ViewModelWithExceptionHandler() {

    var simpleMode: Boolean = false
    var unRead: Int = 0
    /**
     * Peer uid: both invite replies send nothing while it is null or empty, and clickSendLog then
     * logs the text "null".
     */
    var otherUid: String? = null
    var chatAvatarChangeEvent: ChatAvatarChangeEvent? = null
    var mCharacterHelper: CharacterHelper? = null

    /**
     * Every Rx subscription in this class is added here, so one dispose in onCleared drops all
     * pending results. A subscription added after that is disposed at once.
     */
    var disposable = CompositeDisposable()
    var disableSend = MutableLiveData(false)

    /** A running process (a send or an avatar action) that blocks the message clicks; IDLE when none. */
    val processEvent = MutableLiveData(ProcessEvent.IDLE)

    /** The confirm guide's state; the message clicks wait while it shows. */
    val confirmGuideProgress = MutableLiveData(GuideProcess.GUIDE_NONE)

    /** True while a recording is being started from the chat. */
    var startRecordLoading = false

    enum class ProcessEvent { IDLE, PROCESSING }

    enum class GuideProcess { GUIDE_NONE, GUIDE_SHOWING }

    fun dealWithIntimateInvite(
        info: ConversationMsgIntimateRelationInvite,
        agree: Boolean,
        cid: String,
        msgId: String,
        fromUid: String,
        success: () -> Unit
    ) {
        // A missing relationType throws NullPointerException here, before any request is built.
        val relationType = info.relationType!!
        // The timestamp is in whole seconds, so 12_345_678 ms becomes 12_345.
        val requestTs = System.currentTimeMillis() / 1000

        // The final request argument is 1 to agree and 2 to refuse. Only a success runs the
        // callback; a failure shows the default error toast.
        disposable.add(
            unwrapOnMainThread(
                HttpManager.getApi().dealWithIntimateInvite(
                    DealWithIntimateInvite(
                        cid,
                        msgId,
                        fromUid,
                        relationType,
                        requestTs,
                        if (agree) 1 else 2
                    )
                )
            ).subscribe({ success() }, { toastErrorDefault(App.getInstance(), it) })
        )
    }

    /**
     * 加入情侣空间的操作结果返回
     */
    val joinMemberShareData = MutableLiveData<CMsgMemberShareInviteResult>()

    /**
     * 加入情侣空间邀请
     * @param isJoin 是否同意加入
     */
    fun joinMemberShareInvite(
        isJoin: Boolean,
        info: ConversationMsgMemberShareInvite?,
        position: Int?
    ) {
        // Without a peer uid no request is sent and joinMemberShareData gets no value.
        if (otherUid.isNullOrEmpty()) return

        // Action 2 accepts and action 3 ignores; on success they become status 1 and 2.
        val action = if (isJoin) { //确认申请加入
            2
        } else { // 忽略申请
            3
        }

        disposable.add(
            unwrapOnMainThread(
                HttpManager.getApi().postMemberShareInvitation(
                    JSONObject().apply {
                        put("action", action)
                        put("uid", otherUid)
                        // With a null info, sub_id and mid are sent as empty strings.
                        put("sub_id", info?.subId ?: "")
                        put("mid", info?.mid ?: "")
                    }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            ).subscribe({
                // With a null info neither branch posts a result. Otherwise status is changed on
                // the caller's own object, so whoever holds info sees the new value too.
                info?.apply {
                    when (action) {
                        2 -> {
                            status = 1
                        }
                        3 -> {
                            status = 2
                        }
                    }
                    // The result carries info serialized with its new status and a trailing flag
                    // of 1. The failure branch posts the flag 0 together with the error message.
                    joinMemberShareData.postValue(
                        CMsgMemberShareInviteResult(
                            GsonUtils.getGson().toJson(this), action, position, status, 1
                        )
                    )
                }
            }, { err ->
                if (action == 2) toastString(
                    App.getInstance(),
                    err.message.toString()
                )
                info?.apply {
                    // Only a KaraHttpException with code 60100 marks the invite as status 3. Any
                    // other error posts the status unchanged, and only accept failures (action 2)
                    // are toasted.
                    if (err is KaraHttpException) {
                        if (err.code == 60100) {
                            status = 3
                        }
                    }
                    joinMemberShareData.postValue(
                        CMsgMemberShareInviteResult(
                            GsonUtils.getGson().toJson(this),
                            action,
                            position,
                            status,
                            0,
                            err.message.toString()
                        )
                    )
                }
            })
        )
    }

    /**
     * 回复 Lounge 邀请，成功后回调 1
     * @param isJoin 是否同意加入
     */
    fun joinLoungeInvite(
        isJoin: Boolean,
        info: ConversationMsgLoungeInvite?,
        position: Int?,
        complete: (Int) -> Unit
    ) {
        // Same peer guard as joinMemberShareInvite; nothing is sent or called back without it.
        if (otherUid.isNullOrEmpty()) return

        // Unlike the member-share reply, ignoring is operate 1 here, not 3.
        val operate = if (isJoin) { //确认申请加入
            2
        } else { // 忽略申请
            1
        }

        disposable.add(
            unwrapOnMainThread(
                HttpManager.getApi().postLoungeMemberReply(
                    JSONObject().apply {
                        put("operate", operate)
                        // A null info sends an empty invite_id.
                        put("invite_id", info?.invite_id ?: "")
                    }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
            ).subscribe({
                // complete runs only on success and always with 1; a failure toasts the message
                // and never calls complete.
                complete(1)
            }, { err ->
                toastString(
                    App.getInstance(),
                    err.message.toString()
                )
            })
        )
    }

    val unReadGiftMsgs = MutableLiveData<List<ConversationMsgSendGift>>()

    val userData = MutableLiveData<User>()

    /**
     * The result is not assigned to userData in this method; it goes only through the repository
     * call.
     */
    fun getProfileByUid(toUid: String) {
        avatarRepository.fetchProfileByUid(toUid)
    }

    /**
     * A null id sends nothing. Errors are swallowed, so the callback is only ever called with true
     * and never with false.
     */
    fun wearVoiceGreet(id: Long?, callback: (Boolean) -> Unit) {
        id?.apply {
            // The profile update carries a JSON string with audio_modifier_id as its only field.
            val reqJson = JSONObject().apply {
                put("audio_modifier_id", id)
            }

            disposable.add(
                unwrapOnMainThread(
                    HttpManager.getApi().updateUserProfile(ProfileUpdate(reqJson.toString()))
                ).subscribe({
                    callback(true)
                }, { })
            )
        }
    }

    /**
     * Like wearVoiceGreet: a null id does nothing, and failures never reach the callback.
     */
    fun wearModifier(id: Long?, callback: (Boolean) -> Unit) {
        id?.apply {
            disposable.add(
                unwrapOnMainThread(
                    HttpManager.getApi().updatePendant(UpdateAvatarPendant(id))
                ).subscribe({
                    callback(true)
                }, { })
            )
        }
    }

    /**
     * Sends both the modifier and the enter-effect id from the push, tagged with the source
     * "daily_rank_chat"; a failure shows the default error toast.
     */
    fun wearPendant(info: ConversationMsgPokeMvRankRewardPush, success: () -> Unit) {
        disposable.add(
            unwrapOnMainThread(
                HttpManager.getApi().updatePendant(
                    UpdateAvatarPendant(
                        info.modifierId,
                        info.enterEffectId,
                        "daily_rank_chat"
                    )
                )
            )
                .subscribe({
                    success()
                }, { err -> toastErrorDefault(App.getInstance(), err) })
        )
    }

    fun wearBackPack(type: String, id: Long?, callback: (Boolean) -> Unit) {
        if (id == null) return
        viewModelScope.launchSafely {
            // toInt keeps only the low 32 bits, so 4_294_967_297L is sent as 1. The callback runs
            // only on success.
            HttpManager.getApi().setUserPrivilege(type, id.toInt(), 1).unwrapWithCallbacks({
                callback(true)
            }, { })
        }
    }

    fun getChatAvatarActionList() {
        // On a successful fetch the value is emitted into _chatAvatarAction, which keeps only the
        // latest list. A StateFlow skips a value equal to its current one, so collectors see no
        // repeat emission.
        launchCoroutineByIO {
            HttpManager.getApi().getChatAvatarActionList().unwrapHttpResponse({
                launchChild {
                    _chatAvatarAction.emit(it)
                }
            }, {
                toastErrorDefault(App.getInstance(), it)
            })
        }
    }

    /**
     * Subscribes on io and observes on the main thread explicitly. The only outcome is an
     * analytics value of "1" on success or "0" on failure.
     */
    fun requestRevokeUserAccountDelete() {
        disposable.add(
            HttpManager.getApi().revokeUserAccountDelete().unwrapData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AppLog.logValueEvent("chat", "revoke_user_account_delete", "1")
                }, {
                    Logger2.d(it)
                    AppLog.logValueEvent("chat", "revoke_user_account_delete", "0")
                })
        )
    }

    val canShowQuickEmoji = MutableLiveData<Boolean>()

    /**
     * Posts ChatAvatarVisibleEvent(-1) to the event bus before disposing, then drops every pending
     * Rx request.
     */
    override fun onCleared() {
        super.onCleared()
        EventBusHelper.post(ChatAvatarVisibleEvent(-1))
        disposable.dispose()
    }

    fun clickSendLog(logExtra: HashMap<String, String>) {
        // Writes into the caller's map and overwrites any friend_uid already in it.
        logExtra["friend_uid"] = otherUid.toString()
        AppLog.logEvent("chat", "click_msg", logExtra)
    }

    /**
     * No replay and no buffer: emit waits for active collectors, and a value emitted with none
     * collecting is lost.
     */
    private val _showAvatarAwardGiftReceive = MutableSharedFlow<Pair<AvatarClothesEggDetailBean, Int>>()
    val showAvatarAwardGiftReceive = _showAvatarAwardGiftReceive.asSharedFlow()

    /**
     * A null giftReceive emits nothing.
     */
    fun showAvatarAward(giftReceive: AvatarClothesEggDetailBean?, detailType: Int) {
        giftReceive?.let {
            launchInCoroutine {
                _showAvatarAwardGiftReceive.emit(Pair(it, detailType))
            }
        }
    }

    private val _chatAvatarAction = MutableStateFlow<ChatAvatarResponse?>(null)
    val chatAvatarAction = _chatAvatarAction.asStateFlow()

    /**
     * Thin wrapper; both the result and the error are handed to the caller unchanged.
     */
    fun getVideoClipStatus(id: String?, success: (VideoClipStatus) -> Unit, error: (Throwable) -> Unit) {
        disposable.add(
            unwrapOnMainThread(
                HttpManager.getApi().getLiveVideoClipStatus(id)
            ).subscribe({
                success(it)
            }, {
                error(it)
            })
        )
    }

    fun getUserProfile(uid: String, success: (User) -> Unit, error: (Throwable) -> Unit) {
        disposable.add(
            unwrapOnMainThread(
                HttpManager.getApi().getUserProfile(uid, "chat")
            ).subscribe({
                // A response without a user calls neither success nor error.
                success(it.user ?: return@subscribe)
            }, {
                error(it)
            })
        )
    }

    fun clickQiHuaInviteBtn(ac: FragmentActivity?, data: ConversationQiHuaBook, callback: () -> Unit) {
        // A null activity does nothing. Only a dialog status of 1 starts the booking.
        if (ac != null) {
            AddCalendarDialog.showAddCalendar(ac, type = 5) { status ->
                if (status == 1) {
                    launchCoroutineInIO {
                        val timeStamp = data.calendarTime
                        // A missing title or content ends the coroutine before both the calendar
                        // insert and the booking request.
                        val title = data.title ?: return@launchCoroutineInIO
                        val content = data.content ?: return@launchCoroutineInIO
                        // The calendar event is written before the booking request, so it stays
                        // even when the booking fails. Only a successful booking shows the success
                        // toast and runs the callback.
                        CalendarManager.insertEvent(ac, title, content, timeStamp.first, timeStamp.second)
                        val request = QiHuaInviteLookRequestBean(applyId = data.applyId?.toSafeLong())
                        HttpManager.getApi().qiHuaInviteBook(request).unwrapHttpResponse({
                            toastResourceDefault(App.getInstance(), R.string.book_success)
                            callback()
                        }, {
                            toastErrorDefault(App.getInstance(), it)
                        })
                    }
                }
            }
        }
    }

    private val _toast = MutableSharedFlow<Pair<String, Int>>()
    val toast: SharedFlow<Pair<String, Int>> = _toast

    var pushMsgType = ""

    /**
     * A null data does nothing and the callback is not run.
     */
    fun gotoUserPrivilege(ctx: Context, data: ConversationMsgSingerWealthUpgradeReward?, callback: (Boolean) -> Unit) {
        if (data == null) {
            return
        } else if (data.type != 17) {
            // Every type other than 17 opens openUrl at once and reports true without any request.
            WebViewLauncher.open(ctx, data.openUrl)
            callback(true)
        } else {
            // For type 17 a null privilegeKey does nothing at all. A null privilegeId is sent as
            // 0.
            data.privilegeKey?.let { key ->
                disposable.add(unwrapOnMainThread(
                    HttpManager.getApi().reportUserReward(
                        ConsumeUserRewardBody(key, data.privilegeId?.toInt() ?: 0)
                    )
                ).subscribe({
                    // The page opens and the callback runs only after the reward report succeeds.
                    // This subscription is added to disposable.
                    WebViewLauncher.open(ctx, data.openUrl)
                    callback(true)
                    // The analytics label is logged after the page has opened and the callback has
                    // run.
                    AppLog.logLabelEvent("user_level:sing", "speed_open_click")
                }, {
                    // On a failed report the page stays closed and the callback is never called;
                    // only the default error toast appears.
                    toastErrorDefault(App.getInstance(), it)
                }))
            }
        }
    }

}
