/*
 * Holds the state of one live room and connects it to the screens that show it. The state covers
 * the room id, owner, singer, chat mic seats, play way, family, level and timers. Requests go out
 * through an http data source and a socket data source, and changes come back out through the many
 * flows the view models collect. Socket data takes one path: connect() starts two collectors,
 * broadcasts are checked against the held room id, their room JSON is merged into roomJson and
 * applied at most every 400 ms, and updateRoom changes only the fields whose keys the push
 * carried. Responses reach the handler stored under their message id, and http join answers go to
 * handleRoomInfo or handleRequestError. Call setScope before anything that launches work
 * (coroutines otherwise fall back to launchCoroutine), and setRoomId before sending room requests;
 * the companion's strings are shared process-wide for the room logs.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.RoomFinish
import com.telmezo.android.renvolix.liveroom.RoomError
import com.telmezo.android.renvolix.liveroom.data.HttpLiveRoom
import com.telmezo.android.renvolix.liveroom.data.OriginalUsers
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.log.RoomEnterLogCoroutine
import com.telmezo.android.renvolix.liveroom.social.structure.SocialSession
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.launchCoroutine
import org.json.JSONObject
import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean as Emoticon
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.match.Match
import com.telmezo.android.renvolix.firework.data.FireworkTogetherBean
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.GiftGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomHttpDataSource
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomWsDataSource
import com.telmezo.android.renvolix.utils.isTrue
import com.telmezo.android.renvolix.utils.launchInScope
import app.topic.repo.TopicEditRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import app.liveroom2.ForceCloseBean
import app.liveroom2.SocialGameBean
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.logMessage
import com.telmezo.android.renvolix.common.network.WebSocketClient
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.jank.JankEffectType
import com.telmezo.android.renvolix.liveroom.jank.JankFloatWindowMode
import com.telmezo.android.renvolix.liveroom.jank.JankItemBean
import com.telmezo.android.renvolix.liveroom.jank.JankReducer
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterFlows
import com.telmezo.android.renvolix.section.webview.jsobj.WsSend
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.launchGlobal
import com.telmezo.android.renvolix.utils.launchJob
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferInfo
import com.telmezo.android.renvolix.avatar.datasource.AvatarHttpDataSource
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.liveroom.LuckyBagCache
import com.telmezo.android.renvolix.liveroom.carriage.CarriageHolder2
import com.telmezo.android.renvolix.liveroom.data.ChristmasCarriage
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.liveroom.data.KtvPetChange
import com.telmezo.android.renvolix.liveroom.data.KtvPetExpChange
import com.telmezo.android.renvolix.liveroom.data.Monster
import com.telmezo.android.renvolix.liveroom.match.LiveMGMatchState
import com.telmezo.android.renvolix.utils.isModeZero
import com.telmezo.android.renvolix.utils.launchSafely
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logging.Logger2
import x6.GameApi
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeUpgradePopData
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.TrafficPreOpen
import com.telmezo.android.renvolix.liveroom.LiveRoomChatMsgHelper
import com.telmezo.android.renvolix.avatar.manager.AvatarManager as AvatarHelper
import com.telmezo.android.renvolix.liveroom.data.DiamondList
import com.telmezo.android.renvolix.liveroom.view.RoomNoticeData
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.launchTask
import retrofit2.Response
import android.app.Activity
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FlipItem
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.carriage.CarriageStatus
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.utils.isAvatarPlayWayType
import com.telmezo.android.renvolix.utils.launch
import com.telmezo.android.renvolix.utils.unwrapData
import com.zego.avatar.bean.ZegoExpression
import io.reactivex.schedulers.Schedulers
import local.LocalDataSource
import remote.RemoteDataSource
import android.text.TextUtils
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.liveroom.data.RoomRankData
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxManager
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable
import app.liveroom2.WarnConfigBean
import socket.SocketListener
import com.telmezo.android.renvolix.common.network.WebSocketEvent
import kotlinx.coroutines.flow.collect
import tuple.Tuple3
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineGameItemBean
import com.telmezo.android.renvolix.liveroom.data.BehaveMsg
import com.telmezo.android.renvolix.liveroom.data.LevelUpGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.LuckyBagGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.PkResultGlobalMsg
import com.telmezo.android.renvolix.utils.launchCorInIo
import v6.DefaultSongProvider
import kotlinx.coroutines.delay
import app.liveroom2.MicLineCapabilities
import v6.SongCache
import java.util.Arrays
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.GiftLuckyScrollsResponse
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.launchCorByMain
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeApplyStatus
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeRoleData
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.websocket.WSResponseData
import com.telmezo.android.renvolix.firework.data.FireworkTogetherListBean
import com.telmezo.android.renvolix.liveroom.MessageStock
import com.telmezo.android.renvolix.liveroom.data.ChristmasDroppedGift
import com.telmezo.android.renvolix.liveroom.data.ToUserAndUserData
import com.telmezo.android.renvolix.liveroom.view.RoomUserInfo
import com.telmezo.android.renvolix.utils.appString
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResDefault
import app.eventbus.EventBusHelper
import app.liveroom2.SocialGameData
import loungeevents.LoungeRoleAnchorEvent
import loungeevents.LoungeRoleMemberEvent
import org.json.JSONException
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.utils.DensityUtils2
import org.json.JSONArray

/**
 * 直播间数据仓库
 */
@SuppressLint("CheckResult")
class LiveRoomRepository {

    /**
     * Ends the room with finish code 4 and the generic unknown-error text. handleRequestError
     * reaches it through emitJoinErrorOnCatchJoinError when an http join fails with something that
     * is neither a server error, a socket timeout nor an unknown host. The room sent along is
     * whatever liveRoom holds at that moment, which can be null before a first join succeeds.
     */
    private inner class OnJoinError() {
        suspend operator fun invoke() {
            roomFinishInner.emit(
                RoomFinish(
                    4,
                    getAppString(R.string.code_unknown_error),
                    getCurrentRoom()
                )
            )
        }
    }

    /**
     * Publishes the owner to the owner flow and then, for rooms whose sub type is 0 or unset, the
     * formatted owner-name line. Sub-type rooms get no name line. A null owner still reaches
     * ownerFlow, and for an ordinary room the name line is then formatted with a null screen name.
     */
    private inner class UpdateOwner(val ownerUser: User?) {
        suspend operator fun invoke() {
            ownerInner.emit(ownerUser)
            if (!isSubTypeRoom()) {
                ownerNameInner.emit(
                    String.format(
                        App.context.getString(R.string.KTV_Owner_Name),
                        ownerUser?.screenName
                    )
                )
            }
        }
    }

    /**
     * The normal-priority socket collector. It suspends on the socket source's message flow for as
     * long as its job lives and passes each message to handleWsMessage. connect() keeps the job in
     * normalWsJob and relaunches it only when it is no longer active.
     */
    private inner class StartHandleWsMessage {
        suspend operator fun invoke() {
            LiveRoomLog.logKtvRoomLabel("normal_ws")

            wsClient.getMessageFlow()
                .collect {
                    handleWsMessage(it)
                }
        }
    }

    /**
     * Applies the answer to a room info request sent by requestRoomInfoWs. A parse failure, or any
     * exception while applying the room or its messages, ends the call quietly. The series gift
     * and play box step sits in a separate try, so a failure there does not undo the room update
     * already applied.
     */
    private inner class WsGetRoomInfo {
        suspend operator fun invoke(wsRes: WebSocketMessage.Response2) {
            // An answer without a data object changes nothing.
            val roomData = wsRes.msg.optJSONObject("data") ?: return
            var room: HttpLiveRoom? = null

            try {
                room = GsonUtils.getInstance().fromJson<HttpLiveRoom>(
                    roomData.toString(),
                    HttpLiveRoom::class.java
                )
                // The raw room object goes to updateRoom beside the parsed bean, because
                // updateRoom applies only the fields whose keys appear in that JSON. A parse that
                // yields null fails on the non-null assertion, which lands in the catch below and
                // returns.
                if (roomData.has("room"))
                    updateRoom(room!!.room, roomData.optJSONObject("room"))
                // Chat history in the answer goes to the chat helper as one mutable list. Without
                // a helper bound through setChatMsgHelper, the messages are dropped.
                if (roomData.has("messages"))
                    room?.messages?.let {
                        chatCallback?.dispatchMsgList(it.toMutableList())
                    }
            } catch (e: Exception) {
                return
            }

            try {
                room?.apply {
                    // A series gift carried by the answer gets this room's id as its target before
                    // the gift manager emits it.
                    seriesGiftInfo?.let {
                        val giftManager = GiftManager.getInstance()
                        it.targetId = this.room.roomId
                        giftManager.emitSeriesGift(it)
                    }
                }

                // Only an explicit true showPlayBox turns the play box on. An absent or false flag
                // leaves boxShowing as it was; it does not hide a box that is already showing.
                if (room?.trafficShow?.showPlayBox == true)
                    setBoxShow(true)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Wraps the caller's camera permission callback. A result of -1 first emits the
     * no-camera-permission tip on the tip flow (cameraInner is tipEvents) in a new coroutine. The
     * caller then always receives the result unchanged, whatever it is.
     */
    private inner class CameraPermissionCallback(
        private val call: (Int) -> Unit
    ) : (Int) -> Unit {
        override fun invoke(result: Int) {
            if (result == -1) {
                launchCoroutine {
                    cameraInner.emit(null to R.string.room_no_camera_permission_tips)
                }
            }
            call(result)
        }
    }

    /**
     * Turns a socket payload carrying the room's play way into one play-way event on the play-way
     * flow: connection mode, raw play way type, and the users parsed from the payload. Nothing is
     * emitted when the room object lacks play_way_type or the users parse to null. Nothing is
     * emitted either when the play way equals the users' original one and no reason text is given.
     */
    private inner class HandleWsMessageUsers(private val dataJson: JSONObject) {
        suspend operator fun invoke() {
            // The arrival time only moves syncTime forward; awaitTimeSync keeps the newest value
            // it has seen.
            val currentTs = System.currentTimeMillis()
            awaitTimeSync(currentTs)
            val roomData = dataJson.optJSONObject("room")

            if (hasKey(roomData, "play_way_type")) {
                // A missing or non-numeric play_way_type reads as -1, which passes straight
                // through as both the connection mode and the play way type.
                val playWayType = roomData.optInt("play_way_type", -1)
                // For a play way that passes isValueThree, the connection mode is 3 only where
                // is3dRoom() holds (avatar support and the 3D test available now), else 0. Any
                // other play way is used as the mode unchanged. E.g. play_way_type 3 on a device
                // without avatar support gives the triple (0, 3, users).
                val connMode = if (isValueThree(playWayType)) {
                    if (is3dRoom()) 3 else 0
                } else {
                    playWayType
                }
                val userData = GsonUtils.getInstance().fromJson<OriginalUsers>(
                    dataJson.toString(),
                    OriginalUsers::class.java
                )

                if (userData != null) {
                    if (hasKey(roomData, "room_sub_type"))
                        // The sub type is copied only when the room object has room_sub_type,
                        // which keeps getInt from throwing on a missing key.
                        userData.newRoomSubType = roomData!!.getInt("room_sub_type")
                    // A push that repeats the original play way without a reason is ignored, so an
                    // unchanged room does not trigger the play-way switch again.
                    if ((userData.originPlayWayType == playWayType) && (userData.reason.isNullOrEmpty()))
                        return
                    playWayInner.emit(Triple(connMode, playWayType, userData))
                }
            }
        }
    }

  /**
   * Process-wide strings shared by every instance of the repository: the tags, labels and feed
   * position that describe where a room was entered from, read back by the room logs. Several
   * accessors are aliases of one backing field. firstKey, tagContent, tag() and getTagContent()
   * all read roomTag; sceondKey reads and writes roomKey; extraKey reads and writes extraTag.
   * RoomPosition exposes the same fields under its own names.
   */
  companion object {
    var roomTagA: String = ""

    var roomTagB: String = ""

    var roomTagA2: String = ""

        /**
         * The room's tag for the logs. It is written by firstKey, setCreatedTagDisplayName and
         * RoomPosition.roomTag, and clearAllStatus resets it to an empty string on leaving a room.
         */
        var roomTag: String = ""

        /** The room's tag as the room logs report it. */
        val tagContent: String
            get() = roomTag
    

        var roomKey: String = ""

        var currentRoomTag: String = ""

        /**
         * The label of the room being entered. It is written by setEnterRoomLabel and
         * RoomPosition, and read by getLabel, getRoomLabel and RoomPosition.
         */
        var roomLabel: String = ""
    

        var firstKey: String
            get() = roomTag
            set(value) {
                roomTag = value
            }

        var roomSource: String = ""
    

        var enterFrom: String = ""

        var enterPage: String = ""

        var enterScene: String = ""
    

        /**
         * Private, so outside code reaches it only through extraKey or setExtraTagName.
         */
        private var extraTag = ""

        var extraKey: String
            get() = extraTag
            set(value) {
                extraTag = value
            }

        var sceondKey: String
            get() = roomKey
            set(value) {
                roomKey = value
            }
    

        // The feed position the room was entered from (setFeedPosition), for the room logs.
        var position: String = ""
        /**
         * Three read paths for the same position value, under the names different callers use.
         */
        val roomPosition: String get() = position
        fun position() = position

        /**
         * On the JVM a function named getPosition() would clash with the getter the position
         * property already generates, hence the JvmName.
         */
        @JvmStatic
        @JvmName("positionOf")
        fun getPosition(): String = position

        @JvmStatic
        fun setFeedPosition(feedPosition: String) {
            // Overwrites the previous position; the last room entered wins.
            position = feedPosition
        }

        // The tag names the room page shows (the current and the extra tag).
        @JvmStatic
        fun setCurrentTagName(name: String) {
            currentRoomTag = name
        }

        @JvmStatic
        fun setExtraTagName(name: String) {
            // Writes through extraKey into the private extraTag.
            extraKey = name
        }

        /** The room labels and tags under the names the feed, create and log screens use. */
        val instance: RoomPosition get() = RoomPosition

        // The tag chosen on the create-room page (its id name), read back when the page reopens.
        private var selectedTagName: String = ""

        @JvmStatic
        fun setSelectedTagName(name: String) {
            selectedTagName = name
        }

        @JvmStatic
        fun getSelectedTagName(): String = selectedTagName

        /** The created room's first tag is the room's tag of the logs. */
        @JvmStatic
        fun setCreatedTagDisplayName(name: String) {
            // The created room's tag overwrites roomTag, which the logs read as the room's tag.
            roomTag = name
        }

        @JvmStatic
        fun setEnterRoomLabel(label: String) {
            roomLabel = label
        }

        /** The home tab's tag the room list shows. */
        @JvmStatic
        fun updateCurrentTag(label: String) {
            currentRoomTag = label
        }

        @JvmStatic
        fun getLabel(): String = roomLabel

        @JvmStatic
        fun tag(): String = roomTag

        /**
         * getRoomLabel() and getTagContent() would clash with the getters of the roomLabel and
         * tagContent properties, so both take their own JVM names.
         */
        @JvmStatic
        @JvmName("roomLabelOf")
        fun getRoomLabel(): String = roomLabel

        @JvmStatic
        @JvmName("tagContentOf")
        fun getTagContent(): String = roomTag

        /**
         * A static entry point for code outside the class. It forwards to the private
         * updateMicList, which also credits the social durations, recomputes my mic state and
         * publishes the seats.
         */
        @JvmStatic
        fun dispatchMicList(repository: LiveRoomRepository, list: List<RoomChatMic>) {
            repository.updateMicList(list)
        }
    
  }

  private var networkType: Int = NetworkConstants.currentNetworkType()

  private var released: Boolean = false

    private val createTime = System.currentTimeMillis()

  private var retryCount: Int = 0

  private var enterTimestamp: Long = 0L

  private var micIndex: Int = 0

  var roomStartTime: Long = 0L
    private set

  /**
   * Set by onEnterRoomPage and setEnterTime. Besides the aliases below, getSocialGameTime uses it
   * as the start when no game round has started.
   */
  private var enterPageTime: Long = 0L
  // Set when the room page is entered (onEnterRoomPage); read by the logs as the enter time.
  @get:JvmName("enterRoomTimeValue")
  val enterRoomTime: Long get() = enterPageTime
  fun enterRoomTime() = enterPageTime
  fun getEnterRoomTime() = enterPageTime
  // The room's mode, which the room lists log as "is_new_user_room" too.
  @get:JvmName("isNewUserRoomValue")
  val isNewUserRoom: Int get() = liveRoom?.mode ?: 0
  fun isNewUserRoom() = isNewUserRoom

  /**
   * Changed only through setRoomId, which also points the socket source at the room, or through
   * enterRoomWith. The JvmName pair avoids clashing with getRoomId() and setRoomId(String)
   * declared as functions below.
   */
  @get:JvmName("roomIdValue")
  @set:JvmName("roomIdValueSet")
  var roomId: String = ""
      private set

  /**
   * Set by setUid, which updateRoom calls with each pushed owner's uid. startPlay,
   * reportRoomEnter, streamCreateRoom, reportSdkConfig and the global message senders read it.
   * Reading it before any setUid throws UninitializedPropertyAccessException, so these calls need
   * a room with an owner applied first.
   */
  private lateinit var uid: String

  /**
   * The newest timestamp passed to awaitTimeSync. It never moves backwards.
   */
  private var syncTime: Long = 0L

  private var isEntering: Boolean = false

  /**
   * Type 1 is treated as a match room (isMatchRoom) and type 2 as a lounge (isLoungeRoom).
   * setRoomType also publishes each change on roomTypeFlow.
   */
  @get:JvmName("roomTypeValue")
  var roomType: Int = 0

  private var previousCurrent: Current? = null

  var owner: User? = null
    private set

  private var userRole: Int = 0

  /**
   * The last free_times of the free-times command, or the room's mode when an update carries the
   * "mode" key. clearAllStatus clears it to null, and pkScore() returns it.
   */
  @set:JvmName("freeTimesValueSet")
  var freeTimes: Int? = null
      private set

  private var pageSource: String? = null

  var song: Song = Song()
    private set

  private var pendingSong: Song? = null

  private var seatCount: Int = 0

  private var currentSeat: Current? = null

  @get:JvmName("roomUsersValue")
  var roomUsers: List<RoomUser>? = null

  /**
   * The last chat mic list exactly as pushed, null seats included. onChatMicListChanged compares
   * each new list against it seat by seat, and chatMics is its copy without null seats.
   */
  var chatMicList: List<RoomChatMic?>? = null

  private var roomSource: Int = 0

  private var roomUserCount: Int = 0

  /**
   * The room header's counters and settings. updateRoom patches its fields one key at a time and
   * republishes it, and resetRoomState replaces it with an empty status.
   */
  @get:JvmName("roomStatusValue")
  var roomStatus: LiveRoomStatus? = null

  /**
   * The same instance as roomDataSource; the getter only gives it another name.
   */
  private val httpDataSource: LiveRoomHttpDataSource get() = roomDataSource

  val topicEditRepository: TopicEditRepository get() = giftRepo

  /**
   * The same instance as liveRoomDataSource; both names reach one socket source.
   */
  private val wsDataSource: LiveRoomWsDataSource get() = liveRoomDataSource

  /**
   * The room's stream engine, set by setLiver, setLiveRole or setLiveCore (liveCore is a second
   * name for this field). The stream calls below check it for null and do nothing without it.
   */
  @get:JvmName("liverValue")
  var liver: Liver? = null

  /**
   * Whether the play box is shown. setBoxShow changes it and trafficIsShow reads it.
   */
  private var boxShowing: Boolean = false

  @get:JvmName("extraParamsValue")
  @set:JvmName("extraParamsValueSet")
  var extraParams: HashMap<String, String>? = null
      private set

  var chatMicApplyUnreadCount: Int = 0
    private set

  private val roomClosedFlow: MutableSharedFlow<Boolean>

  private val chatMicApplyUnreadFlow: MutableSharedFlow<Int>

  fun roomUsersFlow() = roomUsersFlow
  val roomUsersFlow: MutableStateFlow<List<RoomUser>>

  val roomEventFlow: MutableSharedFlow<Pair<Int, JSONObject>>

  private val clickedEvents: MutableSharedFlow<Boolean>

  val roomSubTypeFlow: MutableSharedFlow<Int>

  fun micStateFlow() = micStateFlow
  val micStateFlow: MutableSharedFlow<Int>

  fun pkInfoFlow() = pkInfoFlow
  @get:JvmName("pkInfoFlowValue")
  val pkInfoFlow: MutableSharedFlow<PkInfo>

  @get:JvmName("giftReceiveFlowValue")
  val giftReceiveFlow: MutableSharedFlow<Pair<LiveGiftReceive, Int>>

  fun liveRoomFlow() = liveRoomFlow
  val liveRoomFlow: MutableSharedFlow<LiveRoom>

  private val currentFlow: MutableSharedFlow<Current?>

  val messageFlow: MutableSharedFlow<String>

  private val songProgressFlow: MutableSharedFlow<Long>

  private val enterEventResetFlow: MutableSharedFlow<Long>

  private val matchFlow: MutableSharedFlow<Pair<Match, JSONObject>>

    private val originalUsersFlow: SharedFlow<Triple<Int, Int, OriginalUsers>> get() = originalUsersMutableFlow

  val tagsFlow: MutableSharedFlow<List<String>>

  val roomUserCountFlow: MutableSharedFlow<Int>

  fun roomInfoFlow() = roomInfoFlow
  val roomInfoFlow: MutableSharedFlow<LiveRoom>

  val roomReadyState: StateFlow<Boolean> = MutableStateFlow(false)

  private val heartbeatFlow: MutableSharedFlow<Long>

  val fireworkTogetherFlow: MutableStateFlow<FireworkTogetherBean?> = MutableStateFlow(null)

  private val bannerEvents: MutableSharedFlow<String>

  private val bannerFlow: SharedFlow<String>

  private val forceCloseEvents: MutableSharedFlow<ForceCloseBean>

  private val forceCloseFlow: MutableSharedFlow<ForceCloseBean>

  private val tipEvents: MutableSharedFlow<Pair<String?, Int?>>

  val tipFlow: SharedFlow<Pair<String?, Int?>>

  private val seatPairFlow: MutableSharedFlow<Pair<Int, Int>>

  fun socialGameFlow() = socialGameFlow
  /**
   * The room's current social game. isSocialGamePlayer reads its value directly, and being a
   * StateFlow it hands the last game to new collectors.
   */
  private val socialGameFlow: MutableStateFlow<SocialGameBean?> = MutableStateFlow(null)

  private val giftBadgeShowState: MutableStateFlow<Boolean>

  private val overlayShowState: MutableStateFlow<Boolean>

  private val micCountState: MutableStateFlow<Int>

    private val seatCountState: StateFlow<Int> get() = seatCountMutable

  private val boxShowEvents: MutableSharedFlow<Boolean>

  val boxShowFlow: SharedFlow<Boolean>

  private var roomStatusLoaded: Boolean = false

  /**
   * Set by setWidth; a width of 0 or less clears hasPanelWidth.
   */
  private var panelWidth: Int? = null

  private var hasPanelWidth: Boolean = false

  private var panelVisible: Boolean = false

  /**
   * Every assignment is published to clickedEvents in a new coroutine, even when the value does
   * not change.
   */
  var hasClicked: Boolean = false
    set(clicked) {
      field = clicked
      launchInScope {
        clickedEvents.emit(clicked)
      }
    }

  var isReconnected: Boolean = false
    private set

  /**
   * The merged room JSON waiting to be applied. It becomes null once updateRoomState applies it.
   */
  private val pendingRefreshData: JSONObject? get() = roomJson

  /**
   * The time of the last apply, which the 400 ms throttle in checkRoomState measures from.
   */
  private val lastRefreshTime: Long get() = lastFetchTime

  // Whether the signed-in user currently holds a seat in the chat mic list.
  private var isSelfOnMic: Boolean = false

  private var roomJob: Job? = null

  private var countDownJob: Job? = null

  /**
   * The delayed apply scheduled by checkRoomState. While it is active, later pushes only merge
   * into roomJson and wait for it.
   */
  private var refreshJob: Job? = null

  private var lastOpenState: Boolean? = null

  private var hasReported: Boolean = false

  private fun updateSyncTime(time: Long) {
    syncTime = time
  }

  private fun updateRoomUserCount(count: Int) {
    roomUserCount = count
    launchInScope {
      roomUserCountFlow.emit(count)
      roomCountFlow.emit(count to micCountState.value)
    }
  }

  /**
   * Stores the status, then in one coroutine emits it through UpdateRoomStatusEmitter and its
   * name, if any, to roomNameFlow. Last it emits whether the room is closed: closed only when
   * liveRoom's closeTime is positive, so a null room or a close time of 0 both emit false. A null
   * status is stored and still emits the closed flag.
   */
  private fun updateRoomStatus(oldStatus: LiveRoomStatus?) {
    roomStatus = oldStatus
    launchInScope {
      oldStatus?.let {
        UpdateRoomStatusEmitter(this@LiveRoomRepository, it)()
        it.name?.let { name -> roomNameFlow.emit(name) }
      }
      roomClosedFlow.emit((liveRoom?.closeTime ?: 0) > 0)
    }
  }

  /**
   * A null-safe has(): a missing JSON object lacks every key. This is what lets updateRoom test
   * its keys on a null roomJson.
   */
  private fun JSONObject?.hasJsonKey(key: String): Boolean {
    return this != null && has(key)
  }

  private fun onChatMicListChanged(newList: List<RoomChatMic?>?) {
    val list = chatMicList
    // Walks the longer of the two lists, so an added or dropped trailing seat counts as a change.
    // E.g. old [A, B] against new [A] compares index 1 as B against null and finds the change.
    val size = (list?.size ?: 0).coerceAtLeast(newList?.size ?: 0)
    var changed = false
    for (index in 0 until size) {
      val oldMic = list?.getOrNull(index)
      val newMic = newList?.getOrNull(index)
      // A seat differs when exactly one side is null or when hasChange reports a difference. Two
      // null seats count as equal, and the loop stops at the first difference.
      if (oldMic == null && newMic != null || oldMic != null && newMic == null ||
        oldMic?.hasChange(newMic) == true
      ) {
        changed = true
        break
      }
    }
    if (!changed) {
      return
    }
    // Appearing in the new list sets my mic status to 2. Leaving the list does not reset the
    // status here; the mic leave, kick and close commands do that.
    if (newList?.firstOrNull { AccountManager.isSelfUid(it?.user?.uid) } != null) {
      setMicStatus(2)
    }
    // Only a one-seat list yields a single mic user, built from that seat and marked as a chat
    // mic. Any other size, empty included, sets it to null. E.g. [A] gives a Current with A's mic
    // id, user, stream status, rdType and mic status; [A, B] gives null.
    val current = if (newList?.size == 1) {
      val mic = newList.getOrNull(0)
      Current(
        micId = mic?.micId,
        user = mic?.user,
        mic_stream_status = mic?.micStreamStatus,
        rdType = mic?.rdType ?: 0,
        micStatus = mic?.micStatus ?: 0,
        isChatMic = true
      )
    } else {
      null
    }
    setMicUser(current)
    val selfWasOnMic = list?.firstOrNull { AccountManager.isSelf(it?.user) } != null
    if (!selfWasOnMic && newList?.firstOrNull { AccountManager.isSelf(it?.user) } != null) {
      isSelfOnMic = true
    } else if (newList?.firstOrNull { AccountManager.isSelf(it?.user) } == null) {
      isSelfOnMic = false
    }
    // Stored last, so the comparison above always runs against the previous list.
    chatMicList = newList
  }

  /**
   * The social durations are credited first, while the old sub type still holds; then the state
   * takes the new value and the change is emitted.
   */
  private fun setRoomSubType(newRoomSubType: Int) {
    accumulateSocialDurations()
    roomSubTypeState.value = newRoomSubType
    launchInScope {
      roomSubTypeFlow.emit(newRoomSubType)
    }
  }

  /**
   * True only when the device supports avatars and the 3D A/B test is available now; every other
   * case is false.
   */
  private fun is3dRoom(): Boolean {
    if (AvatarManager.isSupported()) {
      if (ConfigManager.config.is3dABTestAvailableNow()) {
        return true
      }
    }
    return false
  }

  private suspend fun virtualAudioLianmaiOpen() {
    if (liver == null) {
      return
    }
    val isOpen = withContext(Dispatchers.Main) {
      liver?.getStatus()
    }
    if (isTrue(isOpen) && liver!!.liveStatus == 2) {
      liveRoomDataSource.sendMicStreamStatus(1)
      return
    }
    // A null result or a zero result counts as not open. In that case mic status 0 is
    // reported only while the virtual audio state is 1.
    if (isOpen == null || isOpen == 0) {
      if (liver!!.liveStatus == 1) {
        liveRoomDataSource.sendMicStreamStatus(0)
      }
    }
  }

  /**
   * Stores the singing mic and emits it, null included, so collectors also see the mic being
   * cleared.
   */
  private fun updateCurrent(current: Current?) {
    this.current = current
    launchInScope {
      currentFlow.emit(current)
    }
  }

  /**
   * A null list is stored as null but emitted as an empty list, because roomUsersFlow holds
   * non-null lists.
   */
  private fun updateRoomUsers(roomUsers: List<RoomUser>?) {
    this.roomUsers = roomUsers
    launchInScope {
      roomUsersFlow.emit(roomUsers ?: emptyList())
    }
  }

  private suspend fun updateUnreadApplyCount(data: JSONObject) {
    val unread = data.optJSONObject("chat_mic_apply_unread")
    if (unread != null) {
      val count = unread.optInt(AccountManager.currentUser?.uid)
      socialApplyCountState.value = count
      launchInScope {
        chatMicApplyUnreadFlow.emit(count)
      }
    }
  }

  // Refreshes at most once per 400 ms; calls in between schedule a single pending refresh.
  private suspend fun checkRoomState() {
    val now = System.currentTimeMillis()
    // Applies at once when 400 ms or more have passed since the last apply. E.g. last apply at
    // t=1000 and a push at t=1250: 250 ms have passed, so an apply is scheduled 150 ms later, at
    // about t=1400. A push at t=1450 applies immediately.
    if (now - lastRefreshTime >= 400L) {
      refreshRoomState(now)
      return
    }
    // Nothing is scheduled while no JSON waits or a delayed apply is already pending. The pending
    // job then applies whatever roomJson has merged by the time it runs.
    if (pendingRefreshData != null && refreshJob?.isActive != true) {
      refreshJob = launchInScope {
        delay(400L - (now - lastRefreshTime))
        refreshRoomState(System.currentTimeMillis())
      }
    }
  }

  private suspend fun emitSocialGame(socialGame: SocialGameBean) {
    // emit on a StateFlow sets its value, so an equal game is not delivered again.
    socialGameFlow.emit(socialGame)
  }

  private suspend fun emitFireworkTogether(bean: FireworkTogetherBean) {
    fireworkTogetherFlow.emit(bean)
  }

  /**
   * Only a message naming both sender and receiver reaches the room chat, and a missing open URL
   * becomes an empty string. The call reads uid, so it needs an owner applied first.
   */
  private fun sendGiftMessage(msg: GiftGlobalMsg) {
    if (msg.fromUser != null && msg.toUser != null) {
      LiveRoomChatSender.sendGiftGlobalMsg(
        msg.fromUser!!,
        msg.toUser!!,
        msg.giftId,
        msg.count,
        msg.openUrl ?: "",
        roomId = roomId,
        uid = uid
      )
    }
  }

  private fun setFreeTimes(freeTimes: Int?) {
    this.freeTimes = freeTimes
  }

  /**
   * Builds a new list from each seat's copy(), keeping null seats as null. updateMicStatus and
   * insertChatMic change seats in this list before handing it to updateMicList.
   */
  fun copyMicList(list: List<RoomChatMic?>?): MutableList<RoomChatMic?> {
    val result = ArrayList<RoomChatMic?>()
    if (list != null) {
      for (mic in list) {
        result.add(mic?.copy())
      }
    }
    return result
  }

  fun updateSongProgress(songProgress: Long) {
    launchInScope {
      songProgressFlow.emit(songProgress)
    }
  }

  /**
   * Takes the uid from to_user.uid and falls back to to_uid only when to_user is missing. When
   * to_user exists without a uid, optString returns an empty string and the result is false
   * without to_uid being read. A logged-out account is always false.
   */
  fun isToUserSelf(data: JSONObject): Boolean {
    if (!AccountManager.isLogin()) {
      return false
    }
    val toUserUid = data.optJSONObject("to_user")?.optString("uid")
      ?: data.optString("to_uid")
    if (toUserUid.isNullOrBlank()) {
      return false
    }
    return AccountManager.currentUser?.uid == toUserUid
  }

  /**
   * A width of 0 or less marks the width as unknown. Any call re-emits the mic count
   * (syncMicCounts) so views laid out by it redo their layout.
   */
  fun setWidth(width: Int) {
    panelWidth = width
    hasPanelWidth = width > 0
    syncMicCounts()
  }

  fun setGiftBadgeShow(show: Boolean) {
    launchInScope {
      giftBadgeShowState.emit(show)
    }
  }

  fun requestUserInfo(uid: String, listener: RequestListener?) {
    wsDataSource.requestUserInfo(uid, listener)
  }

  /**
   * Like setWidth, a visibility change re-emits the mic count.
   */
  fun setVisible(visible: Boolean) {
    panelVisible = visible
    syncMicCounts()
  }

  /**
   * Stores the flag and publishes it; setTrafficBoxShowing and the play box command both land
   * here.
   */
  fun setBoxShow(boxShow: Boolean) {
    boxShowing = boxShow
    launchInScope {
      boxShowEvents.emit(boxShow)
    }
  }

  /**
   * Only the socket source takes the scope here; the repository's own coroutines use the scope
   * given to setScope.
   */
  fun bindScope(viewModelScope: CoroutineScope) {
    wsDataSource.bindScope(viewModelScope)
  }

  fun resetEnterEvent() {
    launchInScope {
      enterEventResetFlow.emit(System.currentTimeMillis())
    }
  }

  fun setOverlayShow(show: Boolean) {
    launchInScope {
      overlayShowState.emit(show)
    }
  }

  fun follow(uid: String, success: (FollowResult) -> Unit, error: (Throwable) -> Unit) {
    httpDataSource.follow(uid, roomId, success, error)
  }

  /**
   * Records the page enter time before reporting, so the report and later reads of enterRoomTime
   * agree.
   */
  fun onEnterRoomPage(roomPageType: RoomMode) {
    enterPageTime = System.currentTimeMillis()
    LiveRoomLog.reportEnterRoomPage(roomId, owner, roomSource, roomPageType)
  }

  fun sendEmoticon(emoticon: Emoticon, msgType: Int): Boolean {
    return wsDataSource.sendEmoticon(this, emoticon, msgType)
  }

  /**
   * Publishes a tip as a text or a string resource; either side may be null.
   */
  fun postResult(resS: String?, resI: Int?) {
    launchInScope {
      tipEvents.emit(Pair(resS, resI))
    }
  }

    /**
     * The two collectors connect() starts. They are kept so a repeated connect restarts only a
     * collector that has stopped.
     */
    private var normalWsJob: Job? = null

    private var highWsJob: Job? = null

    /**
     * Null until canShowKtvActions first reads the stored preference; later calls return this
     * cached value.
     */
    private var ktvActionsVisible: Boolean? = null

    @Volatile
    private var pendingCount: Int? = null

    private var isHeadSetOn = false

    private var active = false

    /**
     * Milliseconds spent in play ways other than 1 and 3, added by updatePlayWayType on each
     * switch away from them.
     */
    private var defaultModeDuration: Long = 0

    /**
     * Milliseconds spent in play way 1, added by updatePlayWayType when the room leaves it.
     */
    private var elapsedTime: Long = 0

    private var lastActiveTime: Long = 0

    private var firstLoad = false

    /**
     * Milliseconds spent in play way 3, added by updatePlayWayType when the room leaves it.
     */
    private var duration: Long = 0

    private var muted = false

    /**
     * The play way as shown, after the mapping of updatePlayWayType. realPlayWayType keeps the
     * server's value.
     */
    @get:JvmName("playWayTypeValue")
    var playWayType = 0

    @get:JvmName("enterTimeValue")
    var enterTime: Long = 0

    /**
     * When the current play way started. It is 0 before any switch, and updatePlayWayType then
     * counts the stay from pageEnterTime. recordStartTime also sets it; resetRoomState and
     * clearAllStatus set it back to 0.
     */
    private var startTime: Long = 0

    /**
     * The room as setLiveRoom last set it. updateRoom then patches many of its fields in place
     * from later pushes instead of replacing it.
     */
    @get:JvmName("liveRoomValue")
    @set:JvmName("liveRoomValueSet")
    var liveRoom: LiveRoom? = null
        private set

    private var entered = false

    /**
     * Created on demand by whichever jank method runs first; none of them requires an earlier
     * setup call.
     */
    private var jankMonitor: JankReducer? = null

    /**
     * Holds the source given to joinRoomWithCallback (before any join, the default cache limit).
     * It is compared with NetworkConstants values to choose the stream window type and to gate the
     * KTV-only commands.
     */
    private var cacheLimit = NetworkConstants.defaultCacheLimit()

    private var roomToken: String = ""

    /**
     * Handed to the socket source with each muteMic request.
     */
    private var mutedUids = hashSetOf<String>()

    private val roomDataSource = LiveRoomHttpDataSource()

    private val liveRoomDataSource = LiveRoomWsDataSource()

    /**
     * Callbacks waiting for a socket response, keyed by the request's message id.
     * handleWebSocketMessage runs the matching one once and then removes it; a response with an
     * unknown id only gets its error toast.
     */
    private val handlers = HashMap<String, suspend (message: WebSocketMessage) -> Unit>()

    val viewerCountFlow = MutableSharedFlow<Long>()

    @get:JvmName("loadingFlowValue")
    val loadingFlow = MutableSharedFlow<Boolean>()

    fun roomLevelFlow() = roomLevelFlow
    val roomLevelFlow = MutableSharedFlow<RoomLevel>()

    fun familyFlow() = familyFlow
    @get:JvmName("familyFlowValue")
    val familyFlow = MutableSharedFlow<Family>()

    fun userFlow() = userFlow
    val userFlow = MutableSharedFlow<User>()

    fun roomStatusFlow() = roomStatusFlow
    val roomStatusFlow = MutableSharedFlow<LiveRoomStatus>()

    val chatMicsFlow = MutableSharedFlow<List<RoomChatMic>>()

    val activeFlow = MutableSharedFlow<Boolean>()

    val announcementFlow = MutableSharedFlow<String>()

    val timestampFlow = MutableSharedFlow<Long>()

    fun roomCountFlow() = roomCountFlow
    // The room's user count with its mic count.
    private val roomCountFlow = MutableSharedFlow<Pair<Int, Int>>()

    private val roomTitleFlow = MutableStateFlow("")

    private val originalUsersMutableFlow = MutableSharedFlow<Triple<Int, Int, OriginalUsers>>()

    private val monsterFlows = MonsterFlows()

    private val songFlow = MutableSharedFlow<Song>()

    val userListFlow = MutableSharedFlow<List<User>>()

    fun httpLiveRoomFlow() = httpLiveRoomFlow
    @get:JvmName("httpLiveRoomFlowValue")
    val httpLiveRoomFlow = MutableSharedFlow<HttpLiveRoom>()

    private val gameModeMutableFlow = MutableStateFlow(0)

    private val gameModeFlow: StateFlow<Int> = gameModeMutableFlow.asStateFlow()

    private val micPairMutableFlow = MutableSharedFlow<Pair<Int, Int>>()

    private val micPairFlow: SharedFlow<Pair<Int, Int>> = micPairMutableFlow.asSharedFlow()

    val headsetFlow: StateFlow<Boolean> = MutableStateFlow(false)

    val socialGameActiveFlow: StateFlow<Boolean> = MutableStateFlow(false)

    @get:JvmName("effectFlowValue")
    val effectFlow: StateFlow<Boolean> = MutableStateFlow(false)

    private val defaultBackground: XConfig.CreateRoomBackground

    private var backgroundList: List<XConfig.CreateRoomBackground> = emptyList()

    private var cachedBackgrounds: List<XConfig.CreateRoomBackground>? = null

    private val jankItemFlow = MutableSharedFlow<JankItemBean>()

    @get:JvmName("jankItemsValue")
    val jankItems: SharedFlow<JankItemBean> = jankItemFlow.asSharedFlow()

    private val jankShowFlow = MutableSharedFlow<Boolean>()

    val jankShow: SharedFlow<Boolean> = jankShowFlow.asSharedFlow()

    /**
     * Forwards every field, null ones included, to the socket source's room update.
     */
    fun updateRoom(
            roomId: String?, name: String?, notice: String?, authPolicy: Int?, bgUrl: String?, liveMode: Int?,
            clearInvitation: Boolean?, cover: String?, presenterUid: String?, tags: List<String>?, subAuthArr: IntArray?,
            roomSubType: Int?, customCover: String?, coverContent: List<String>?
    ) {
        liveRoomDataSource.updateRoom(roomId, name, notice, authPolicy, bgUrl, liveMode, clearInvitation, cover,
                presenterUid, tags, subAuthArr, roomSubType, customCover, coverContent)
    }

    fun expelUser(expelUid: String, listener: RequestListener?) {
        liveRoomDataSource.expelUser(expelUid, listener)
    }

    fun getRoomName(): String {
        return roomId
    }

    /**
     * Marks the start of the play-way timing in startTime and logs it.
     */
    fun recordStartTime() {
        startTime = System.currentTimeMillis()
        LiveRoomLog.logStartTime()
    }

    fun sendWs(data: WsSend) {
        liveRoomDataSource.send(data)
    }

    fun uploadPkAudio(matchId: String, roomId: String, audioId: String, round: Int, path: String) {
        roomDataSource.uploadPkAudio(matchId, roomId, audioId, round, path)
    }

    fun muteUser(muteUid: String, listener: RequestListener?) {
        liveRoomDataSource.muteUser(muteUid, listener)
    }

    fun getExtraParams(): HashMap<String, String>? {
        return extraParams
    }

    fun isEntered(): Boolean {
        return entered
    }

    fun setPkMatchEnable(can: Boolean, matchId: String, listener: RequestListener?) {
        liveRoomDataSource.setPkMatchEnable(can, matchId, listener)
    }

    fun starRoom() {
        liveRoomDataSource.sendMicRelease()
    }

    fun stopRoom() {
        liveRoomDataSource.sendMicReset()
    }

    /**
     * Stores the flag and asks the liver to mute or unmute on a global coroutine, so the call
     * returns before the liver acts.
     */
    fun setMicMuted(micMuted: Boolean) {
        active = micMuted
        launchGlobal {
            liver?.setMute(micMuted)
        }
    }

    /**
     * Only in social game mode: looks the uid up among the players of the game named by gameId.
     * escape_shark, truth_or_dare and digital_bomb each check their own player list. An empty or
     * missing list, topic_board, an unknown game or no game all give false. E.g. gameId
     * "truth_or_dare" with players [u1, u2] and uid u2 gives true.
     */
    fun isSocialGamePlayer(uid: String): Boolean {
        if (isSocialGameMode()) {
            val value = socialGameFlow.value
            when (value?.gameId) {
                "escape_shark" -> {
                    val data = value.escapeShark
                    if (data != null) {
                        val players = data.players
                        if (players.isNullOrEmpty()) {
                            return false
                        }
                        return players.any { it.uid == uid }
                    }
                }
                "truth_or_dare" -> {
                    val data = value.truthOrDare
                    if (data != null) {
                        val players = data.players
                        if (players.isNullOrEmpty()) {
                            return false
                        }
                        return players.any { it.uid == uid }
                    }
                    return false
                }
                "topic_board" -> {
                }
                "digital_bomb" -> {
                    val data = value.velriLor
                    if (data != null) {
                        val players = data.players
                        if (players.isNullOrEmpty()) {
                            return false
                        }
                        return players.any { it.uid == uid }
                    }
                    return false
                }
            }
        }
        return false
    }

    fun unmuteUser(muteUid: String, listener: RequestListener?) {
        liveRoomDataSource.unmuteUser(muteUid, listener)
    }

    /**
     * Creates the reducer on first use, then returns its items.
     */
    suspend fun getJankItems(): List<JankItemBean>? {
        if (jankMonitor == null) {
            jankMonitor = JankReducer()
        }
        return jankMonitor?.getItems()
    }

    fun sendPkRound(matchId: String, round: Int, listener: RequestListener?) {
        liveRoomDataSource.sendPkRound(matchId, round, listener)
    }

    fun updateSingProgress(id: Long?, progressMs: Long, singing: Boolean) {
        liver?.sendSongProgressSei(id, progressMs, singing)
    }

    /**
     * True when the game mode value passes isValueOne.
     */
    fun isSocialGameMode(): Boolean {
        return gameModeFlow.value.isValueOne()
    }

    /**
     * Stores the state and starts or stops the liver's echo on a global coroutine. notifyHeadset
     * does the same without storing the state.
     */
    fun setHeadset(headSetOn: Boolean) {
        isHeadSetOn = headSetOn
        launchGlobal {
            liver?.let { if (headSetOn) it.startEcho() else it.stopEcho() }
        }
    }

    /**
     * Looks the uid up among the null-free chatMics; with no list it is false.
     */
    fun isOnMic(uid: String): Boolean {
        return getChatMics()?.firstOrNull { it?.user?.uid == uid } != null
    }

    fun inviteUser(inviteUid: String) {
        liveRoomDataSource.inviteUser(inviteUid)
    }

    /**
     * Asks the reducer whether its panel should show, given whether the play way passes
     * isValueThree and whether the device level is "LOW". The inputs and the answer are logged,
     * and the answer is emitted on jankShowFlow. A null answer counts as false.
     */
    suspend fun refreshJankState() {
        if (jankMonitor == null) {
            jankMonitor = JankReducer()
        }
        val isShow = jankMonitor?.shouldShow(isValueThree(playWayType), ClientConfigManager.deviceLevelV2 == "LOW") ?: false

        Timber.tag(JankReducer.TAG).logMessage(
                "lowDevice: ${ClientConfigManager.deviceLevelV2 == "LOW"}" +
                        "  avatarMode: ${isValueThree(playWayType)}, isShow = $isShow"
        )
        this.jankShowFlow.emit(isShow)
    }

    fun getLastActiveTime(): Long {
        return lastActiveTime
    }

    fun getLastHeartbeatTime(): Long {
        return duration
    }

    fun unmuteMic(uid: String) {
        liveRoomDataSource.unmuteMic(uid)
    }

    fun sendMessage(msg: String, ignoreMsgFrequency: Boolean, callback: ((Boolean) -> Unit)?) {
        liveRoomDataSource.sendMessage(msg, ignoreMsgFrequency, callback)
    }

    fun applyMic(listener: RequestListener?) {
        liveRoomDataSource.applyMic(listener)
    }

    fun notifyHeadset(headSetOn: Boolean) {
        launchGlobal {
            liver?.let { if (headSetOn) it.startEcho() else it.stopEcho() }
        }
    }

    /**
     * Compares with the user of the singing mic only, not the chat mics.
     */
    fun isCurrentSinger(uid: String): Boolean {
        return getCurrentMic()?.user?.uid == uid
    }

    fun registerHandler() {
        val key = liveRoomDataSource.sendRequestWithId()
        handlers[key] = { message ->
            handleWebSocketMessage(message)
        }
    }

    fun getLastSyncTime(): Long {
        return elapsedTime
    }

    fun muteMic(uid: String) {
        liveRoomDataSource.muteMic(uid, mutedUids)
    }

    fun cancelApplyMic(listener: RequestListener?) {
        liveRoomDataSource.cancelApplyMic(listener)
    }

    /** The view model's name for cancelling this user's chat mic application. */
    fun cancelChatMicRequest(listener: RequestListener?) = cancelApplyMic(listener)

    /** Mutes (On) or unmutes (Off) this user's own chat mic; the answer goes to listener. */
    fun chatMicMuteOn(listener: RequestListener?) = liveRoomDataSource.muteMic(selfUid, mutedUids, listener)

    fun chatMicMuteOff(listener: RequestListener?) = liveRoomDataSource.unmuteMic(selfUid, listener)

    /** Kicking a user out of the room (the user detail's kick-off) is the expel request. */
    fun kickOff(uid: String, listener: RequestListener?) = expelUser(uid, listener)

    /** Declines a chat mic invitation: the invite reply names the inviter (accepting is the mic join itself). */
    fun refuseChatMicInvite(inviteUid: String) = liveRoomDataSource.sendMicInviteReply(inviteUid)

    /** The lounge's room number for gift requests (the gift panel sends roomId as the lounge target). */
    fun getRoomNo(): String = roomId

    /** The current mic's id, sent as the gift request's mic id. */
    fun getMicTime(): Long? = current?.micId

    /** The firework-together bean the ws handler publishes (null after clearFireworkTogether). */
    fun togetherFlow(): StateFlow<FireworkTogetherBean?> = fireworkTogetherFlow

    /** Whether the room is in social game mode (a firework bean is annotated with it). */
    val socialMode: Boolean get() = isSocialGameMode()

    /** The pet's experience changes that the pet exp command publishes. */
    fun petExpChangeFlow(): SharedFlow<KtvPetExpChange> = petExpFlow

    /**
     * Relayout signals for the pet view and the hamburger view; the fragment's collectors ignore
     * the value and re-read the layout state themselves.
     */
    private val petLocationFlow = MutableSharedFlow<Int?>()
    fun petLocationFlow(): SharedFlow<Int?> = petLocationFlow
    private val hamburgerLocationFlow = MutableSharedFlow<Int?>()
    fun hamburgerLocationFlow(): SharedFlow<Int?> = hamburgerLocationFlow

    /** The room's live mode, as the more-menu settings and the gold rank page read it. */
    fun mode(): Int? = liveMode
    fun getMode(): Int = liveMode

    /** The room sub type state under the name the more-menu reads (.value). */
    val roomSubTypeLiveData: StateFlow<Int?> get() = roomSubTypeState

    /**
     * Keeps the flag both here (read as isMute) and on the room, then mutes the liver on a global
     * coroutine.
     */
    fun setMute(mute: Boolean) {
        muted = mute
        liveRoom?.isMute = mute
        launchGlobal {
            liver?.setMute(mute)
        }
    }

    suspend fun fetchUserStatus(uids: String?, success: (ArrayMap<String, Int>) -> Unit, error: (Throwable) -> Unit) {
        roomDataSource.fetchUserStatus(uids, success, error)
    }

    /**
     * Reads the stored preference once and caches it; later calls return the cached value even if
     * the preference changes.
     */
    fun canShowKtvActions(): Boolean {
        if (ktvActionsVisible == null) {
            ktvActionsVisible = isKtvActionsVisible
        }
        return ktvActionsVisible ?: true
    }

    /**
     * Creates the reducer on first use. A null state from the reducer counts as SHOW_ALL, meaning
     * the effect is not reduced.
     */
    fun getJankMode(type: JankEffectType): JankFloatWindowMode {
        if (jankMonitor == null) {
            jankMonitor = JankReducer()
        }
        return jankMonitor?.getItemState(type) ?: JankFloatWindowMode.SHOW_ALL
    }

    fun getLastPingTime(): Long {
        return defaultModeDuration
    }

    fun refreshRoom() {
        liveRoomDataSource.refreshRoom()
    }

    /**
     * A null user or uid sends nothing.
     */
    fun mentionUser(toUser: User?) {
        toUser?.uid?.let { liveRoomDataSource.sendUserMessage(it) }
    }

    /**
     * Connects the socket source in the given scope and makes sure both message collectors run
     * there: the normal one (StartHandleWsMessage) and the high-priority one
     * (startHandleWsMessage2). A collector whose job is still active is left alone, so a repeated
     * connect does not deliver messages twice. A stopped one is logged, cancelled and launched
     * again.
     */
    fun connect(viewModelScope: CoroutineScope) {
        liveRoomDataSource.connect(viewModelScope)
        // Restart a web-socket collector only when it is missing or no longer active
        if (normalWsJob == null || !normalWsJob!!.isActive) {
            if (normalWsJob != null) {
                LiveRoomLog.logEvent("normal_ws_cancel")
            }
            normalWsJob?.cancel()
            normalWsJob = viewModelScope.launchJob {
                StartHandleWsMessage()()
            }
        }
        if (highWsJob == null || !highWsJob!!.isActive) {
            if (highWsJob != null) {
                LiveRoomLog.logEvent("high_ws_cancel")
            }
            highWsJob?.cancel()
            highWsJob = viewModelScope.launchJob {
                startHandleWsMessage2()
            }
        }
    }

    private var liveStatus: Int = 0

    private var micStatusValue: Int = 0

    private var onlineCount: Int = 0

    private var level: Int = 0

    private var pageIndex: Int = 0

    private var micCount: Int = 0

    /**
     * The singing mic (current_sing) as the last room update gave it; null while nobody sings.
     * isMeOnMic, isCurrentSinger, isPlayingLocked, userForSendGift and checkMicStatus all read it.
     * It carries a JvmName because getCurrent() is also declared.
     */
    @get:JvmName("currentValue")
    var current: Current? = null

    /**
     * The only chat mic seat when exactly one exists (onChatMicListChanged), otherwise null.
     */
    private var singleMicUser: Current? = null

    private var ownerUser: User? = null

    private var hostUser: User? = null

    @set:JvmName("putMatchId")
    var matchId: String? = null

    /**
     * Starts as the default song of the provider. The JvmName pair avoids clashing with
     * getCurrentSong() and setCurrentSong(Song?) declared below.
     */
    @get:JvmName("currentSongValue")
    @set:JvmName("currentSongValueSet")
    var currentSong: Song? = DefaultSongProvider.instance.getDefaultSong()

    private var maxMicCount: Int = 0

    @set:JvmName("matchStateValueSet")
    var matchState: MatchState? = null
        private set

    /**
     * Null until the first toggle; a null value reads as shown.
     */
    private var avatarActionsShown: Boolean? = null

    /**
     * The seat list without nulls, as updateMicList or refreshChatMicCache last stored it.
     * isSelfOnMic, isOnMic, isCurrentMicOccupied and currentMicUser read it.
     */
    private var chatMics: List<RoomChatMic>? = null

    private var ownerMuted: Boolean = false

    /**
     * The stream id startPlay uses for room type 2.
     */
    private var numericRoomId: Long = 0

    private var roomEffectType: Int = 0

    @get:JvmName("matchPlayersValue")
    var matchPlayers: List<LiveMGMatchPlayer>? = null

    private var pendingRoomType: Int? = null

    private var lastEventTime: Long = 0

    private var guestMicCount: Int? = null

    /**
     * The socket connection state as collectWsState tracks it. It changes only on a transition, so
     * the listener hears once per connect or disconnect.
     */
    private var connected: Boolean = false

    @get:JvmName("christmasCarriageValue")
    var christmasCarriage: ChristmasCarriage? = null

    private var carriageManager: CarriageStatus? = null

    private var micMode: Int? = null

    /**
     * The enter-room prefer info of the last room that carried one. setLiveRoom keeps it across
     * rooms, and clearAllStatus clears it.
     */
    private var preferInfo: PreferInfo? = null

    private var roomStyle: Int = 0

    private var firstEnter: Boolean = false

    /**
     * Holds the stream-ready flag that setStreamReady sets and isReady() returns.
     */
    private var isChanging: Boolean = false

    private val giftManager = GameApi()

    @get:JvmName("avatarDataSourceValue")
    val avatarDataSource: AvatarHttpDataSource

    private val countFlow: MutableSharedFlow<Int>

    private val enterRoomPairFlow: MutableSharedFlow<Pair<String, Long>>

    private val pkTimeFlow: MutableSharedFlow<Int>

    private val boolFlowG: MutableSharedFlow<Boolean>

    private val guestUserFlow: MutableSharedFlow<User>

    private val levelFlow: MutableSharedFlow<Int>

    fun roomNameFlow() = roomNameFlow
    private val roomNameFlow: MutableSharedFlow<String>

    fun hamburgerFlow() = hamburgerFlow
    private val hamburgerFlow: MutableSharedFlow<HamburgerInfo>

    private val eventFlow: MutableSharedFlow<RoomFinish>

    private val carriageFlow: MutableSharedFlow<ChristmasCarriage>

    private val effectTypeFlow: MutableStateFlow<Int?>

    fun micCountFlow() = micCountFlow
    private val micCountFlow: MutableSharedFlow<Int>

    @get:JvmName("enterEffectFlowValue")
    val enterEffectFlow: MutableSharedFlow<RoomEnterEffectAndUserData>

    @get:JvmName("pairStringsChannelValue")
    private val pairStringsChannel: SharedFlow<Pair<String, String>> get() = pairStringsFlow

    @get:JvmName("petExpChannelValue")
    private val petExpChannel: SharedFlow<KtvPetExpChange> get() = petExpFlow

    @get:JvmName("petChangeChannelValue")
    private val petChangeChannel: SharedFlow<KtvPetChange> get() = petFlow

    @get:JvmName("messageEventsValue")
    private val messageEvents: SharedFlow<String> get() = messageFlow

    private val intStateFlow2: StateFlow<Int> get() = roomModeState

    var createMode: Boolean = false

    var roomBackgrounds: List<XConfig.CreateRoomBackground> = emptyList()

    var liveRoomBackgrounds: List<XConfig.CreateRoomBackground>? = null

    // KTV 更新房间风格
    fun updateRoomStyle(styleNum: Int) {
        launchCoroutine { doUpdateRoomStyle(styleNum) }
    }

    /**
     * Stores the source in cacheLimit before the enter request goes out, so later window-type and
     * KTV-gate checks use it. When a response is wanted, its key is mapped to onJoinRoomResponse,
     * which applies it through handleWsAttachRoom.
     */
    fun joinRoomWithCallback(roomId: String, source: Int, needResponse: Boolean) {
        cacheLimit = source
        val key = liveRoomDataSource.sendRoomEnter(roomId, NetworkConstants.clientId(), source)
        if (needResponse) {
            handlers[key] = { response -> onJoinRoomResponse(response) }
        }
    }

    fun getHttpLiveRoomFlow(): MutableSharedFlow<HttpLiveRoom> {
        return httpLiveRoomFlow
    }

    fun getLiveStatus(): Int {
        return liveStatus
    }

    fun getCountFlow(): MutableSharedFlow<Int> {
        return countFlow
    }

    fun getMicCountFlow(): MutableSharedFlow<Int> {
        return micCountFlow
    }

    fun inviteUser(toUser: User) {
        liveRoomDataSource.inviteUser(toUser)
    }

    fun pausePlay() {
        val liver = liver
        if (liver != null) {
            liver.pauseSing()
        }
    }

    fun getAvatarDataSource(): AvatarHttpDataSource {
        return avatarDataSource
    }

    fun getPetChangeChannel(): SharedFlow<KtvPetChange> {
        return petChangeChannel
    }

    fun getHostUser(): User? {
        return hostUser
    }

    fun getGuestUserFlow(): MutableSharedFlow<User> {
        return guestUserFlow
    }

    // 演唱者是自己时，改为取房间内第一个非自己的用户
    fun getSingingUser(): User? {
        // In a match room the singer comes from the round status: the user of the analyze, sing or
        // turn state. Another state names no player, and then the owner (when the owner hosts) or
        // the host stands in. Without a round status there is no singer.
        if (isMatchRoom()) {
            val state = roundStatus
            var user: User? = if (state != null) {
                val player = when (state) {
                    is LiveMGMatchState.AnalyzeState -> state.user
                    is LiveMGMatchState.SingState -> state.user
                    is LiveMGMatchState.TurnState -> state.user
                    else -> null
                }
                player?.user ?: if (isOwnerMode()) ownerUser else hostUser
            } else {
                null
            }
            // When the chosen singer is myself, the first room user whose uid differs from mine
            // replaces me, or nobody when no such user exists.
            if (AccountManager.isSelf(user)) {
                user = roomUsers?.firstOrNull { it.user?.uid != AccountManager.getUid() }?.user
            }
            return user
        }
        // Outside a match: the singer on the singing mic, otherwise the host when a presenter is
        // set and the owner holds no chat mic, otherwise the owner.
        var user = getCurrentSinger()
            ?: if (!isOwnerMode() && !isOwnerLive()) hostUser else ownerUser
        if (AccountManager.isSelf(user)) {
            user = roomUsers?.firstOrNull { it.user?.uid != AccountManager.getUid() }?.user
        }
        return user
    }

    /**
     * Sends the play request for currentSong, which sends nothing when no song is set. The play
     * type is recorded and the play reported in either case.
     */
    fun playCurrentSong(playType: Int) {
        currentSong?.let { song ->
            liveRoomDataSource.playSong(song.id, playType, song.downloadHq)
        }
        LiveRoomLog.setPlayType(playType)
        LiveRoomLog.reportPlay()
    }

    /**
     * A null state counts as shown, so the first toggle hides the list; the new state is saved to
     * preferences at once.
     */
    fun toggleAvatarActionsShown() {
        avatarActionsShown = !(avatarActionsShown ?: true)
        StoragePrefs.getPrefs().edit().apply {
            putBoolean("avatar_ktv_actions_show_state", avatarActionsShown ?: true)
        }.apply()
    }

    fun playLiverSong(song: Song) {
        val liver = liver
        if (liver != null) {
            liver.startSing(song)
        }
    }

    /**
     * A null type changes nothing. Otherwise the type is written to the room and to
     * roomEffectType, then emitted on effectTypeFlow, a StateFlow that does not deliver an equal
     * type again.
     */
    suspend fun emitRoomEffectType(topImg: Int?) {
        if (topImg != null) {
            liveRoom?.roomEffectType = topImg
            roomEffectType = topImg
            effectTypeFlow.emit(topImg)
        }
    }

    fun buildRoomKey(roomId: String, source: Int): String {
        return liveRoomDataSource.generateRequestId()
    }

    fun getPairStringsChannel(): SharedFlow<Pair<String, String>> {
        return pairStringsChannel
    }

    fun getPetExpChannel(): SharedFlow<KtvPetExpChange> {
        return petExpChannel
    }

    fun getLevel(): Int {
        return level
    }

    fun getCarriageFlow(): MutableSharedFlow<ChristmasCarriage> {
        return carriageFlow
    }

    fun getMicCount(): Int {
        return micCount
    }

    fun playSongById(songId: Long, playType: Int) {
        liveRoomDataSource.playSongById(songId, playType)
    }

    fun addRequestListener(listener: RequestListener?) {
        liveRoomDataSource.requestRoomInfo(listener)
    }

    /**
     * Keeps the enter-room prefer info across rooms: a room with its own prefer info replaces the
     * kept one, then the kept one is written onto the new room. E.g. room A brings prefer P and
     * room B brings none, so B's enterRoomPrefer becomes P.
     */
    fun setLiveRoom(liveRoom: LiveRoom?) {
        if (liveRoom != null) {
            liveRoom.enterRoomPrefer?.let { this.preferInfo = it }
        }
        this.liveRoom = liveRoom
        liveRoom?.let { it.enterRoomPrefer = preferInfo }
        // The room is published first. Then a room without an id ends the page through
        // doClearLiveRoom; a room with an id sets roomId, which also points the socket source at
        // it, and the owner uid.
        launchCoroutine { doUpdateLiveRoom(liveRoom) }
        if (liveRoom?.roomId.isNullOrEmpty()) {
            launchCoroutine { doClearLiveRoom() }
        } else {
            setRoomId(liveRoom?.roomId ?: "", "join_http")
            updateOwnerUid(liveRoom?.owner?.uid ?: "")
        }
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun getRoomStyle(): Int {
        return roomStyle
    }

    fun getLevelFlow(): MutableSharedFlow<Int> {
        return levelFlow
    }

    fun fetchUserProfile(uid: String, success: (UserProfile) -> Unit, error: (Throwable) -> Unit) {
        roomDataSource.getUserProfile(uid, success, error)
    }

    fun updatePlayStatus(status: Int) {
        liveRoomDataSource.sendMicStreamStatus(status)
    }

    fun resumePlay() {
        val liver = liver
        if (liver != null) {
            liver.resumeSing()
        }
    }

    fun setMatchId(matchId: String?) {
        this.matchId = matchId
    }

    /**
     * When the room keeps running, the response to the exit request resumes the caller's
     * continuation with true. Otherwise no handler is registered and the continuation is not
     * resumed here.
     */
    fun exitRoomWs(keepRunning: Boolean, thisCoroutine: Continuation<Boolean>?) {
        Logger2.tag("ZegoGamePlayer").d("wsExitRoom")
        val key = liveRoomDataSource.exitRoom(keepRunning)
        if (keepRunning) {
            handlers[key] = { thisCoroutine?.resume(true) }
        }
    }

    fun getEnterTime(): Long {
        return enterTime
    }

    /** The extras the room was opened with (refer, scene and position keys), read by the room logs. */
    @set:JvmName("referMapValueSet")
    var referMap: HashMap<String, String>? = null
        private set

    /** The room enter log copies its listed keys from these opening extras. */
    val logExtra: HashMap<String, String>? get() = referMap

    /** The query parameters the room was opened with, sent again when the room info is requested. */
    @set:JvmName("paramMapValueSet")
    var paramMap: HashMap<String, String>? = null
        private set

    /** Whether the user may still apply to join the room's family; set from the family info. */
    var familyCanApply: Boolean = false
        private set

    /**
     * The three setters below each just store their value.
     */
    fun setReferMap(referMap: HashMap<String, String>?) {
        this.referMap = referMap
    }

    fun setParamMap(paramMap: HashMap<String, String>?) {
        this.paramMap = paramMap
    }

    fun setCanApply(canApply: Boolean) {
        familyCanApply = canApply
    }

    fun updateFamilyCanApply(canApply: Boolean) {
        familyCanApply = canApply
    }

    fun isConnected(): Boolean {
        return connected
    }

    fun getCurrentFlow(): MutableSharedFlow<Current?> {
        return currentFlow
    }

    /**
     * Drops the cached lucky bag messages before asking for the room info again over the socket.
     */
    fun refreshRoomInfo() {
        LuckyBagCache.clearMessages()
        requestRoomInfoWs()
    }

    fun pauseSong() {
        liver?.pauseSing()
    }

    fun stopLiverPlay() {
        val liver = liver
        if (liver != null) {
            liver.stopPlay()
        }
    }

    /**
     * Stores the players and publishes them; a null list is published as empty.
     */
    fun setFinalPlayers(finalPlayers: List<LiveMGMatchPlayer>?) {
        matchPlayers = finalPlayers
        launchCoroutine { doUpdateMatchPlayers(finalPlayers) }
    }

    fun getEffectFlow(): StateFlow<Boolean> {
        return effectFlow
    }

    fun getOnlineCount(): Int {
        return onlineCount
    }

    fun getEnterEffectFlow(): MutableSharedFlow<RoomEnterEffectAndUserData> {
        return enterEffectFlow
    }

    fun getChatMics(): List<RoomChatMic>? {
        return chatMics
    }

    fun resumeSong() {
        liver?.resumeSing()
    }

    fun setStreamReady(r01: Boolean) {
        isChanging = r01
    }

    // 房间类型为 2 时使用数字房间号作为流 id，否则使用房主 uid
    fun startPlay(roomType: Int?) {
        val liver = liver
        if (liver != null) {
            // Joins with the owner's uid as stream id, except room type 2, which uses the numeric
            // room id. The window is Normal only when the join source is the default source; any
            // other source plays in the Other window.
            liver.joinRoom(
                roomId,
                if (roomType != 2) uid else numericRoomId.toString(),
                if (cacheLimit == NetworkConstants.defaultSource()) Liver.LiverTypes.WindowType.Normal
                else Liver.LiverTypes.WindowType.Other
            )
        }
        onStartPlay()
    }

    /** The play is reported whether or not a liver started it. */
    private fun onStartPlay() {
        LiveRoomLog.reportPlay()
    }

    /**
     * Stores the status (read as meChatMicStatus) and publishes it on a new coroutine.
     */
    fun setMicStatus(status: Int) {
        micStatusValue = status
        launchCoroutine { doUpdateMeChatMicStatus(status) }
    }

    /**
     * The response is routed by its message id to onRoomInfoResponse, which applies it through
     * WsGetRoomInfo.
     */
    fun requestRoomInfoWs() {
        val key = liveRoomDataSource.requestRoomInfo()
        handlers[key] = { response -> onRoomInfoResponse(response) }
    }

    fun getMessageEvents(): SharedFlow<String> {
        return messageEvents
    }

    fun getRoomEffectType(): Int {
        return roomEffectType
    }

    fun getLastEventTime(): Long {
        return lastEventTime
    }

    fun getFamilyFlow(): MutableSharedFlow<Family> {
        return familyFlow
    }

    fun getSingleMicUser(): Current? {
        return singleMicUser
    }

    fun isMicModeOn(): Boolean {
        return micMode == 1
    }

    fun setPendingRoomType(id: Int?) {
        pendingRoomType = id
    }

    fun releaseLiver() {
        val liver = liver
        if (liver != null) {
            liver.release()
        }
    }

    fun refreshRoomWs() {
        liveRoomDataSource.refreshRoom()
    }

    /**
     * The callback runs after the duration check succeeds, and it is also given to launchSafely as
     * its error handler. A null or empty room id skips the check and only calls back.
     */
    fun checkRoom(roomId: String?, callback: (() -> Unit)?) {
        launchSafely({ callback?.invoke() }, {
            if (!roomId.isNullOrEmpty()) roomDataSource.checkRoomDuration(roomId)
            callback?.invoke()
        })
    }

    @JvmName("liverOf")
    fun getLiver(): Liver? {
        return liver
    }

    fun getMaxMicCount(): Int {
        return maxMicCount
    }

    fun getPkTimeFlow(): MutableSharedFlow<Int> {
        return pkTimeFlow
    }

    fun queryMatchRound(matchId: String, round: Int, listener: RequestListener?) {
        liveRoomDataSource.queryMatchRound(matchId, round, listener)
    }

    fun isRoomModeEnabled(): Boolean {
        return intStateFlow2.value.isModeZero()
    }

    fun setOwnerMuted(value: Boolean) {
        ownerMuted = value
    }

    fun preloadRooms(roomIds: List<String>?) {
        val liver = liver
        if (liver != null) {
            liver.subscribeRooms(roomIds)
        }
    }

    /**
     * Credits the social durations up to now before the mic user changes, then stores and
     * publishes the new one. A null user is stored but not emitted.
     */
    fun setMicUser(micUserMulti: Current?) {
        accumulateSocialDurations()
        singleMicUser = micUserMulti
        launchCoroutine { doUpdateMicUser(micUserMulti) }
    }

    fun stopSong() {
        LiveRoomLog.reportStop()
        liver?.stopPlay()
    }

    fun getLiveRoom(): LiveRoom? {
        return liveRoom
    }

    /** The room now entered, as the last room data received describes it. */
    @get:JvmName("currentRoomValue")
    val currentRoom: LiveRoom?
        get() = liveRoom

    fun getCurrentRoom(): LiveRoom? = liveRoom

    fun getChristmasCarriage(): ChristmasCarriage? {
        return christmasCarriage
    }

    fun getRoomNameFlow(): MutableSharedFlow<String> {
        return roomNameFlow
    }

    fun setNumericRoomId(parseToLong: Long) {
        this.numericRoomId = parseToLong
    }

    /**
     * Without a liver the callback is called directly, so callers still get it.
     */
    fun stopStream(streamFailed: Boolean, from: String?, callback: (() -> Unit)?) {
        val liver = liver
        if (liver != null) {
            liver.exitLive(streamFailed, from, callback)
        } else if (callback != null) {
            callback.invoke()
        }
    }

    /**
     * Writes the monster to the room and publishes it; a null monster is written but not emitted.
     */
    fun setMonster(monster: Monster?) {
        liveRoom?.monster = monster
        launchCoroutine { doUpdateMonster(monster) }
    }

    fun getRoomType(): Int {
        return pageIndex
    }

    fun getCarriageManager(): CarriageStatus? {
        return carriageManager
    }

    fun getHamburgerFlow(): MutableSharedFlow<HamburgerInfo> {
        return hamburgerFlow
    }

    fun setFirstEnter(value: Boolean) {
        firstEnter = value
    }

    fun updateTopPosition(position: Int?) {
        launchCoroutine { doUpdateTopPosition(position) }
    }

    fun getGiftManager(): GameApi {
        return giftManager
    }

    fun getEnterRoomPairFlow(): MutableSharedFlow<Pair<String, Long>> {
        return enterRoomPairFlow
    }

    fun getEventFlow(): MutableSharedFlow<RoomFinish> {
        return eventFlow
    }

    fun getBoolFlowG(): MutableSharedFlow<Boolean> {
        return boolFlowG
    }

    fun setGuestMicCount(value: Int?) {
        guestMicCount = value
    }

    private var connectionState: Int = NetworkConstants.getConnectionState()

    /**
     * True after a successful http join of type 1 or 0, and also set by setGuestMode.
     * clearAllStatus clears it. It is read as joinRoomSuccess and isHttpJoined, and it gates
     * reportEnterClick.
     */
    private var hasEntered = false

    private var hasSeatCount = false

    /**
     * The owner stored by updateOwner; isAvatarAvailable reads the owner's avatar JSON from it.
     */
    private var guestUser: User? = null

    /**
     * The presenter stored by updatePresenter, read as presenter and by isOwnerMode.
     */
    private var currentUser: User? = null

    private var hasGuestMicCount: Boolean = false

    private var currentSong2: Song = Song()

    /**
     * The chat helper bound by setChatMsgHelper. WsGetRoomInfo and handleWsMessage hand chat
     * messages to it; handleWebSocketMessage uses handlerCallback instead.
     */
    private var chatCallback: LiveRoomChatMsgHelper? = null

    /**
     * Cleared by initPkInfo.
     */
    private var isPkActive: Boolean = false

    /**
     * Counts recorded events per game id (recordEvent).
     */
    private val getSpeakerUserFlow = ArrayMap<String, Int>()

    // The room's liver, held in liver (set by the view model through setLiveRole).
    @get:JvmName("liveCoreOf")
    @set:JvmName("liveCoreSet")
    private var liveCore: Liver?
        get() = liver
        set(value) {
            liver = value
        }

    /**
     * Set by the family setter (0 without a family) or setFamilyId. reportRoomEnter and
     * streamCreateRoom use it as stream id for room type 2.
     */
    var familyId: Long = 0

    @get:JvmName("roomLevelValue")
    @set:JvmName("roomLevelValueSet")
    var roomLevel: RoomLevel? = null
        private set

    @Volatile
    private var statusFlag: Int? = null

    private var roomCapacity: Int? = null

    private var liveMicCount: Int? = null

    private var layoutHeight: Int? = null

    private var layoutOffset: Int? = null

    private var roomVisible = false

    private var adminMode = false

    private var enterRoomDone = false

    /**
     * The event counters of recordEvent: events with a known game id against those without one,
     * each also split by normal room and by my holding a chat mic.
     */
    private var gameEventCount: Long = 0

    private var noGameIdEventCount: Long = 0

    private var gameEventCountOnMic: Long = 0

    private var gameEventCountNormalRoom: Long = 0

    private var noGameIdEventCountOnMic: Long = 0

    private var noGameIdEventCountNormalRoom: Long = 0

    private var roomTitle: String? = null

    private val countdownFlow: MutableSharedFlow<Pair<String, Long>>

    private val getPetCountFlow: MutableSharedFlow<Boolean>

    private val intFlowW = MutableSharedFlow<Int>()

    private val boolFlowX: MutableSharedFlow<Boolean>

    private val isFollowingFlow: MutableSharedFlow<Boolean>

    private val bannerTextFlow: MutableSharedFlow<String>

    private val adminUserFlow: MutableSharedFlow<User>

    private val chatFlow: MutableSharedFlow<RoomNoticeData>

    private val seatCountFlow: MutableSharedFlow<Int>

    private val boolFlowE: MutableSharedFlow<Boolean>

    private val boolFlowF: MutableSharedFlow<Boolean>

    private val dialogUrlFlow: MutableSharedFlow<String>

    private val getPetExpFlow: MutableSharedFlow<Int>

    private val boolFlow2: MutableSharedFlow<Boolean>

    private val boolFlow3: MutableSharedFlow<Boolean>

    private val jsonFlow: MutableSharedFlow<JsonObject>

    private val boolFlow4: MutableSharedFlow<Boolean>

    private val intFlow3: MutableSharedFlow<Int>

    private val expFlow: MutableSharedFlow<Int>

    private val httpRoomFlow: MutableSharedFlow<HttpLiveRoom>

    private val intFlow5: MutableSharedFlow<Int>

    private val freeTimesCountFlow: MutableSharedFlow<Int>

    private val avatarModeFlow: MutableSharedFlow<Boolean>

    private val intFlow8: MutableSharedFlow<Int>

    private val longChannel: SharedFlow<Long> get() = heartbeatFlow

    private val pairIntIntChannel: SharedFlow<Pair<Int, Int>> get() = seatPairFlow

    private val gameStateFlow: StateFlow<SocialGameBean?> get() = commandEvents

    private val boolStateFlow4: StateFlow<Boolean>

    private val intStateFlow3: StateFlow<Int> get() = countFlow3

    private val intEventsB: MutableStateFlow<Int>

    private val intStateFlow4: StateFlow<Int>

    private val intStateFlow5: StateFlow<Int>

    private val giftValueFlow: StateFlow<Int> get() = intSharedFlow7

    private val boolFlow7: MutableSharedFlow<Boolean>

    // The flows declared above without a value, created here (after their declarations); the
    // read-only views share the instance of the mutable flow they view.
    init {
        avatarDataSource = AvatarHttpDataSource()
        roomClosedFlow = MutableSharedFlow()
        chatMicApplyUnreadFlow = MutableSharedFlow()
        roomUsersFlow = MutableStateFlow(emptyList())
        roomEventFlow = MutableSharedFlow()
        clickedEvents = MutableSharedFlow()
        roomSubTypeFlow = MutableSharedFlow()
        micStateFlow = MutableSharedFlow()
        pkInfoFlow = MutableSharedFlow()
        giftReceiveFlow = MutableSharedFlow()
        currentFlow = MutableSharedFlow()
        songProgressFlow = MutableSharedFlow()
        enterEventResetFlow = MutableSharedFlow()
        matchFlow = MutableSharedFlow()
        tagsFlow = MutableSharedFlow()
        roomUserCountFlow = MutableSharedFlow()
        roomInfoFlow = MutableSharedFlow()
        bannerEvents = MutableSharedFlow()
        bannerFlow = bannerEvents
        forceCloseEvents = MutableSharedFlow()
        forceCloseFlow = forceCloseEvents
        tipEvents = MutableSharedFlow()
        tipFlow = tipEvents
        giftBadgeShowState = MutableStateFlow(false)
        overlayShowState = MutableStateFlow(false)
        micCountState = MutableStateFlow(0)
        boxShowEvents = MutableSharedFlow()
        boxShowFlow = boxShowEvents
        countFlow = MutableSharedFlow()
        enterRoomPairFlow = MutableSharedFlow()
        pkTimeFlow = MutableSharedFlow()
        boolFlowG = MutableSharedFlow()
        guestUserFlow = MutableSharedFlow()
        levelFlow = MutableSharedFlow()
        roomNameFlow = MutableSharedFlow()
        hamburgerFlow = MutableSharedFlow()
        eventFlow = MutableSharedFlow()
        micCountFlow = MutableSharedFlow()
        countdownFlow = MutableSharedFlow()
        getPetCountFlow = MutableSharedFlow()
        boolFlowX = MutableSharedFlow()
        isFollowingFlow = MutableSharedFlow()
        bannerTextFlow = MutableSharedFlow()
        adminUserFlow = MutableSharedFlow()
        chatFlow = MutableSharedFlow()
        seatCountFlow = MutableSharedFlow()
        boolFlowE = MutableSharedFlow()
        boolFlowF = MutableSharedFlow()
        dialogUrlFlow = MutableSharedFlow()
        boolStateFlow4 = MutableStateFlow(false)
        intStateFlow4 = MutableStateFlow(0)
        intStateFlow5 = MutableStateFlow(0)
    }

    // Names the view models and the emitting helpers use for flows held above under other names.
    val christmasCarriageFlow get() = carriageFlow
    fun christmasCarriageFlow() = carriageFlow
    val roomTagsFlow get() = tagsFlow
    fun roomTagsFlow() = tagsFlow
    val singPitchFlow get() = pitchState
    fun singPitchFlow() = pitchState
    val roomRankFlow get() = rankDataFlow
    fun roomRankFlow() = rankDataFlow
    fun ktvSubTypeFlow() = roomSubTypeFlow
    fun chatMicListFlow() = chatMicsFlow
    val matchPairFlow get() = matchFlow
    fun matchEventFlow() = matchFlow
    fun roomEnterEffectFlow() = enterEffectFlow
    val trafficIsShowFlow get() = boxShowEvents
    fun trafficIsShowFlow() = boxShowFlow
    fun chatMicsFlow() = chatMicsFlow
    fun currentFlow() = currentFlow
    fun forceCloseFlow() = forceCloseFlow
    fun closeLiveRoomFlow() = roomFinishFlow
    fun roomInfoUpdateFlow() = liveRoomInfoFlow

    // Flows the view models collect, filled by the room handlers of this class (updateRoomInfo,
    // handleRoomInfo, the ws command handlers) and by the emitting helpers of this package; a
    // helper that writes under another name than the view model reads is pointed at the same flow.
    fun diamondViewFlow() = diamondViewFlow
    internal val diamondViewFlow = MutableSharedFlow<Int>()
    fun streamIsSingFlow() = streamIsSingFlow
    internal val streamIsSingFlow = MutableSharedFlow<Boolean>()
    internal val streamSingFlow get() = streamIsSingFlow
    fun streamSongIdFlow() = streamSongIdFlow
    internal val streamSongIdFlow = MutableSharedFlow<Long>()
    fun streamSongProgressMsFlow() = songProgressFlow
    fun streamSongProgressFlow() = songProgressFlow
    fun chatMicRemainCountFlow() = chatMicRemainCountFlow
    private val chatMicRemainCountFlow = MutableSharedFlow<Int>()
    // The chat mic seats left, as last pushed in current_chat.remain.
    var chatMicRemainCount: Int = 0
        private set
    fun micUserMultiFlow() = micUserMultiFlow
    private val micUserMultiFlow = MutableSharedFlow<Current>()
    fun backgroundUrlFlow() = backgroundUrlFlow
    private val backgroundUrlFlow = MutableSharedFlow<String>()
    fun remainTimeFlow() = remainTimeFlow
    private val remainTimeFlow = MutableSharedFlow<Long>()
    fun upTimeFlow() = upTimeFlow
    private val upTimeFlow = MutableSharedFlow<Long>()
    // The remaining time last taken over by updateRemainAndUpTime.
    val remainTime: Long get() = lastRemainTime
    fun ownerCurrentSongFlow() = ownerCurrentSongFlow
    private val ownerCurrentSongFlow = MutableSharedFlow<Song>()
    internal val _ownerCustomCurrentSong get() = ownerCurrentSongFlow
    fun showTimeUserFlow() = showTimeUserFlow
    private val showTimeUserFlow = MutableSharedFlow<RoomUser>()
    fun roomLatestUserFlow() = showTimeUserFlow
    fun liveMoodEffectFlow() = liveMoodEffectFlow
    private val liveMoodEffectFlow = MutableSharedFlow<Int>()
    fun moodTimeFlow() = moodTimeFlow
    private val moodTimeFlow = MutableSharedFlow<Long>()
    fun liveEffectExtrasFlow() = liveEffectExtrasFlow
    private val liveEffectExtrasFlow = MutableSharedFlow<JsonObject>()
    internal val notifyJsonFlow get() = liveEffectExtrasFlow
    fun httpLiveRoomEnterFlow() = httpLiveRoomEnterFlow
    private val httpLiveRoomEnterFlow = MutableSharedFlow<HttpLiveRoom>()
    fun joinSuccessRoomFlow() = httpLiveRoomEnterFlow
    fun joinSuccessFlow() = httpLiveRoomFlow
    fun ownerOfflineFlow() = ownerOfflineFlow
    private val ownerOfflineFlow = MutableSharedFlow<Boolean?>()
    fun topUsersFlow() = topUsersFlow
    private val topUsersFlow = MutableSharedFlow<List<User>>()
    fun topUserFlow() = topUsersFlow
    fun meChatMicStatusFlow() = meChatMicStatusFlow
    private val meChatMicStatusFlow = MutableSharedFlow<Int>()
    fun micChatStatusFlow() = meChatMicStatusFlow
    fun roomChatMicOffFlow() = roomChatMicOffFlow
    private val roomChatMicOffFlow = MutableSharedFlow<Boolean>()
    fun chatMicOffFlow() = chatMicOffFlow
    private val chatMicOffFlow = MutableSharedFlow<Boolean>()
    // Chat mic off events as (status, duration): under the room's current play way, under the
    // match play way (1), and under the normal ones (0 and 3).
    fun chatMicOffEventFlow() = chatMicOffEventFlow
    private val chatMicOffEventFlow = MutableSharedFlow<Pair<String, Long>>()
    internal val chatMicDefaultFlow get() = chatMicOffEventFlow
    fun matchChatMicOffFlow() = matchChatMicOffFlow
    private val matchChatMicOffFlow = MutableSharedFlow<Pair<String, Long>>()
    internal val chatMicTypeOneFlow get() = matchChatMicOffFlow
    fun normalChatMicOffFlow() = normalChatMicOffFlow
    private val normalChatMicOffFlow = MutableSharedFlow<Pair<String, Long>>()
    internal val chatMicTypeFlow get() = normalChatMicOffFlow
    fun countDownFlow() = countdownFlow
    fun micOnFlow() = micOnFlow
    internal val micOnFlow = MutableSharedFlow<Boolean>()
    fun multiMicInviteFlow() = inviteUserFlow
    fun otherMsgFlow() = roomEventFlow
    fun newChatMicRequestCountFlow() = newChatMicRequestCountFlow
    private val newChatMicRequestCountFlow = MutableSharedFlow<Int>()
    fun chatMicRequestCountFlow() = newChatMicRequestCountFlow
    fun giftAnimationFlow() = giftAnimationFlow
    internal val giftAnimationFlow = MutableSharedFlow<Pair<LiveGiftReceive, Int>>()
    fun luckyBagFlow() = luckyBagFlow
    internal val luckyBagFlow = MutableSharedFlow<Int>()
    fun ownerGuideFlow() = ownerGuideFlow
    private val ownerGuideFlow = MutableSharedFlow<Int>()
    fun micUserMicOffFlow() = micOffTypeFlow
    internal val _lastAutoMicOffType get() = micOffTypeFlow
    fun otherUserMicOffFlow() = otherUserMicOffFlow
    private val otherUserMicOffFlow = MutableSharedFlow<Triple<Int, String?, String?>>()
    fun wsDismissFlow() = wsDismissFlow
    private val wsDismissFlow = MutableSharedFlow<Pair<String, LiveRoom?>>()
    fun tipRoomPairFlow() = wsDismissFlow
    fun roomFreeFlow() = roomFreeFlow
    private val roomFreeFlow = MutableSharedFlow<Boolean>()
    fun receiveThanksFlow() = receiveThanksFlow
    private val receiveThanksFlow = MutableSharedFlow<Boolean>()
    fun showEffectFlow() = showEffectFlow
    private val showEffectFlow = MutableSharedFlow<LiveGiftReceive>()
    fun roomLevelUpFlow() = levelIconFlow
    fun levelIconFlow() = levelIconFlow
    fun roomConfirmFlow() = roomConfirmFlow
    private val roomConfirmFlow = MutableSharedFlow<Boolean>()
    fun mcInviteFlow() = mcInviteFlow
    private val mcInviteFlow = MutableSharedFlow<User?>()
    fun familyUnreadFlow() = familyUnreadFlow
    private val familyUnreadFlow = MutableSharedFlow<Int>()
    fun unreadApplyCountFlow() = familyUnreadFlow
    fun echoOnFlow() = echoOnFlow
    internal val echoOnFlow = MutableSharedFlow<Boolean>()
    fun echoEnableFlow() = echoEnableFlow
    private val echoEnableFlow = MutableSharedFlow<Boolean>()
    internal val isEchoEnableFlow get() = echoEnableFlow
    // The headset plug state as the headset handlers report it.
    internal val headSetFlow = MutableSharedFlow<Boolean>()
    internal val echoFlow get() = headSetFlow
    fun showTopMenuFlow() = switchStatesFlow
    internal val topMenuFlow get() = switchStatesFlow
    fun fujiMountainFlow() = fujiMountainFlow
    private val fujiMountainFlow = MutableSharedFlow<String>()
    internal val fujiUrlFlow get() = fujiMountainFlow
    fun wsCommonDialogFlow() = commonDialogFlow
    fun chatMicOnFlow() = chatMicOnFlow
    private val chatMicOnFlow = MutableSharedFlow<Boolean>()
    fun revokeMcFlow() = revokeMcFlow
    private val revokeMcFlow = MutableSharedFlow<Boolean>()
    fun chatMicOnEventFlow() = chatMicOnEventFlow
    private val chatMicOnEventFlow = MutableSharedFlow<String>()
    fun ktvTopStyleFlow() = ktvTopStyleFlow
    internal val ktvTopStyleFlow = MutableSharedFlow<Int>()
    internal val roomDataFlow get() = roomNoticeFlow
    internal val roomFinishInner get() = roomFinishFlow
    internal val _roomFinishingEvent get() = roomFinishFlow
    internal val playWayInner get() = originalUsersMutableFlow
    private val cameraInner get() = tipEvents
    private val ownerInner get() = ownerFlow
    // The owner's name line as the room header shows it (not sent while the name is hidden).
    fun ownerNameFlow() = ownerNameInner
    private val ownerNameInner = MutableSharedFlow<String>()

    /**
     * A private shorthand for the null-safe key check.
     */
    private fun hasKey(json: JSONObject?, key: String): Boolean = json.hasJsonKey(key)

    // The room state the view model reads and sets; each setter also publishes into the flow the
    // view model collects for it.
    @set:JvmName("isEchoEnableValue")
    var isEchoEnable: Boolean = false
        private set
    /**
     * Stores the flag and publishes it on echoEnableFlow.
     */
    fun setEchoEnable(enable: Boolean) {
        isEchoEnable = enable
        launchInScope { echoEnableFlow.emit(enable) }
    }
    val isEchoOn: Boolean get() = isEchoOnLocal
    /**
     * Keeps the local echo flag (read as isEchoOn) and publishes it.
     */
    fun setEchoOn(on: Boolean) {
        setEchoOnLocal(on)
        launchInScope { echoOnFlow.emit(on) }
    }
    val isMute: Boolean get() = muted
    /**
     * Updates the liver's echo through setHeadset, then publishes the plug state on headSetFlow.
     */
    fun setHeadSetOn(on: Boolean) {
        setHeadset(on)
        launchInScope { headSetFlow.emit(on) }
    }
    fun setKtvTopStyleNum(styleNum: Int) = updateRoomStyle(styleNum)
    @set:JvmName("liveMoodEffectValue")
    var liveMoodEffect: Int = 0
        private set
    /**
     * Suspends until the emit completes, unlike the launching setters around it.
     */
    suspend fun setLiveMoodEffect(type: Int) {
        liveMoodEffect = type
        liveMoodEffectFlow.emit(type)
    }
    val meChatMicStatus: Int get() = micStatusValue
    fun setMeChatMicStatus(status: Int) = setMicStatus(status)
    @set:JvmName("ownerCurrentSongValue")
    var ownerCurrentSong: Song = Song()
        private set
    fun setOwnerCurrentSong(song: Song) {
        ownerCurrentSong = song
        launchInScope { ownerCurrentSongFlow.emit(song) }
    }
    @set:JvmName("showTopMenuValue")
    var showTopMenu: Triple<Boolean, Boolean, Boolean> = Triple(false, false, false)
        private set
    fun setShowTopMenu(show: Triple<Boolean, Boolean, Boolean>) {
        showTopMenu = show
        launchInScope { switchStatesFlow.emit(show) }
    }
    val singPitch: Int get() = pitchState.value
    /**
     * Sets the StateFlow's value directly, so an equal pitch is not delivered again.
     */
    fun setSingPitch(pitch: Int) {
        pitchState.value = pitch
    }
    val trafficIsShow: Boolean get() = boxShowing
    val upTime: Long get() = lastUpTime
    val userMicReqType: Int get() = userMicReqTypeFlow.value
    @set:JvmName("roleMicStateValue")
    var roleMicState: Int = 0
        private set
    /**
     * Stores the state and emits it through updateRoleMicState in a new coroutine.
     */
    fun setRoleMicState(state: Int) {
        roleMicState = state
        launchInScope { updateRoleMicState(state) }
    }
    val micUserMulti: Current? get() = current
    @get:JvmName("currentMicValue")
    val currentMic: Current? get() = current
    /**
     * 0 while nobody sings or the mic has no id.
     */
    val roomMicId: Long get() = current?.micId ?: 0L
    // The family's unread apply count; each change is published to the family unread collectors.
    var familyUnreadApplyCount: Int = 0
        set(value) {
            field = value
            launchInScope { familyUnreadFlow.emit(value) }
        }
    /**
     * Assigns the property, whose setter publishes the count.
     */
    fun setUnreadApplyCount(count: Int) {
        familyUnreadApplyCount = count
    }
    val joinRoomSuccess: Boolean get() = hasEntered
    var receivedVipGift: Boolean = false
    private var roomQuoteCount: Int = 0
    fun getRoomQuoteCount() = roomQuoteCount
    fun setRoomQuoteCount(count: Int) {
        roomQuoteCount = count
    }
    fun setRdType(rdType: Int) = sendRdType(rdType)
    fun setOwnerId(ownerId: String) = updateOwnerUid(ownerId)
    /**
     * These setters carry JvmNames because the familyId, owner, roomType, family and
     * familyRelation properties already generate setters with the same JVM signature.
     */
    @JvmName("applyFamilyIdOf")
    fun setFamilyId(id: Long) {
        familyId = id
    }
    @JvmName("applyOwnerOf")
    fun setOwner(ownerUser: User?) = updateOwner(ownerUser)
    @JvmName("updateRoomTypeOf")
    fun setRoomType(type: Int) {
        roomType = type
        launchInScope { roomTypeFlow.emit(type) }
    }
    fun currentPlayWayType() = playWayType

    /** Stores the room's family and publishes it to the family collectors. */
    fun setFamilyData(familyData: Family?) {
        family = familyData
        familyData?.let { launchInScope { familyFlow.emit(it) } }
    }
    @JvmName("applyFamilyOf")
    fun setFamily(familyData: Family?) = setFamilyData(familyData)
    @JvmName("applyFamilyRelationOf")
    fun setFamilyRelation(relation: FamilyRelation?) {
        familyRelation = relation
    }
    fun setRoomLevelDetail(level: RoomLevel?) = updateRoomLevel(level)

    // The http join answers: type 1 is a join, 2 a rejoin, 0 a join without owner setup.
    private fun onRoomLoaded(type: Int, room: HttpLiveRoom) = handleRoomInfo(type, room)
    /**
     * Failures go to handleRequestError, which logs a rejoin failure for type 2 and a join failure
     * for any other type.
     */
    private fun onRoomLoadFailed(type: Int, error: Throwable) = handleRequestError(type, error)
    private fun onFamilyRoomLoaded(type: Int, room: HttpLiveRoom) = handleRoomInfo(type, room)
    private fun onFamilyRoomLoadFailed(type: Int, error: Throwable) = handleRequestError(type, error)

    // The ws answers to the join and room info requests.
    private suspend fun onJoinRoomResponse(response: WebSocketMessage) {
        (response as? WebSocketMessage.Response2)?.let { handleWsAttachRoom(it) }
    }
    /**
     * Both socket answers apply only the Response2 kind; other response kinds are dropped.
     */
    private suspend fun onRoomInfoResponse(response: WebSocketMessage) {
        (response as? WebSocketMessage.Response2)?.let { WsGetRoomInfo()(it) }
    }

    // What the ws join answer (handleWsAttachRoom) applies of the joined room.
    internal fun setOnline(online: Boolean) {
        // Stores the online flag read as isOnline.
        isOnline = online
    }
    @set:JvmName("isOnlineValue")
    internal var isOnline: Boolean = false
        private set
    /**
     * Publishes the effect type in a new coroutine; a null type changes nothing.
     */
    internal fun applyRoomEffectType(type: Int?) {
        launchInScope { emitRoomEffectType(type) }
    }
    internal fun applyMicReqType(type: Int) = updateSelectedIndex(type)
    internal fun applyPlayWayType(type: Int) = updatePlayWayType(type)
    internal fun applyLevelDetail(level: RoomLevel?) = updateRoomLevel(level)
    internal fun applyFamily(familyData: Family?) = setFamilyData(familyData)
    internal fun applyFamilyRelation(relation: FamilyRelation?) = setFamilyRelation(relation)
    internal fun applyOwner(ownerUser: User?) = updateOwner(ownerUser)
    internal fun refreshRoomUi() = refreshRoom()
    internal suspend fun applyRoomInfo(room: LiveRoom, roomJson: JSONObject?) = updateRoom(room, roomJson)
    internal fun fileUtils() = chatCallback

    // The room's sub type as last pushed (room_sub_type); null until the room gives one.
    val roomSubType: StateFlow<Int?> get() = roomSubTypeState
    fun roomSubType() = roomSubTypeState
    /**
     * Null until a room_sub_type is applied; isSubTypeRoom reads null as 0.
     */
    private val roomSubTypeState = MutableStateFlow<Int?>(null)

    // Time spent in each play way before the current one (updatePlayWayType credits the way being
    // left: 0/other the KTV mode, 1 the match mode, 3 the avatar mode), and when the current one
    // started.
    val ktvModeStayTime: Long get() = defaultModeDuration
    val matchModeStayTime: Long get() = elapsedTime
    val avatarModeStayTime: Long get() = duration
    /**
     * Before any play-way switch startTime is 0, and the page enter time stands in.
     */
    val playWayStartTime: Long get() = if (startTime == 0L) pageEnterTime else startTime

    // The view model's names for the requests and checks held above.
    fun isMeOnChatMic(): Boolean = isSelfOnMic()
    fun isOnChatMic(uid: String): Boolean = isOnMic(uid)
    fun isOwnerOnChatMic(): Boolean = isOwnerOnMic()
    /** True when the account holds the singing mic (the current mic user). */
    fun isMeOnMic(): Boolean = AccountManager.isSameUser(current?.user)
    fun bindChatMsgHelper(helper: LiveRoomChatMsgHelper) = setChatMsgHelper(helper)
    fun updateRoomTime(remain: Long?, uptime: Long?) = updateRemainAndUpTime(remain, uptime)
    fun collectWebSocket(scope: CoroutineScope, socketListener: SocketListener) = bindWebSocket(scope, socketListener)
    fun unsubscribeRooms(roomIds: List<String>) = notifyRoomIds(roomIds)
    fun release() = releaseLiver()
    fun switchPlayWay(playWayType: Int, listener: RequestListener?) = changePlayWay(playWayType, listener)
    fun switchGetMicWay(getMicWay: Int, listener: RequestListener?) = changeMicWay(getMicWay, listener)
    fun refuseChatMicRequest(toUid: String, listener: RequestListener?) = refuseUser(toUid, listener)
    fun acceptChatMic(toUid: String, listener: RequestListener?) = agreeApply(toUid, listener)
    fun requestChatMicOn(
        index: Int?, requestMicOnType: String?, gameId: String?, roundId: String?, socialGameId: String?,
        listener: RequestListener?
    ) = requestMicOn(index, requestMicOnType, gameId, roundId, socialGameId, listener)
    fun forceMuteOn(toUid: String, listener: RequestListener?) = muteUser(toUid, listener)
    fun forceMuteOff(toUid: String, listener: RequestListener?) = unmuteUser(toUid, listener)
    fun forceOff(toUid: String, listener: RequestListener?) = expelUser(toUid, listener)
    fun micInvite(uid: String) = inviteUser(uid)
    fun sendChatMessage(content: String) = sendMessage(content, false, null)
    // A rejoin passes only the play-box flag and join type 2; the rest take these defaults.
    fun httpJoinRoom(
            timeLimitGift: Boolean = false,
            fromPlayBoxEntry: Boolean? = null,
            source: String = "",
            onMicOp: Int = 2,
            params: HashMap<String, String>? = null,
            joinType: Int
    ) = requestGiftRoom(timeLimitGift, fromPlayBoxEntry, source, onMicOp, params, joinType)
    fun httpJoinFamilyRoom(familyId: Long, type: Int) = loadFamilyRoom(familyId, type)
    /** The view model's room info request by the opening params (the family room's counterpart is requestFamilyRoomInfo). */
    fun requestRoomInfo(paramMap: HashMap<String, String>?, queryType: Int) = httpJoinRoom(params = paramMap, joinType = queryType)
    fun requestFamilyRoomInfo(familyId: Long, type: Int) = loadFamilyRoom(familyId, type)
    fun requestGameEntry(success: (GameEntryData) -> Unit, error: (Throwable) -> Unit) = getGameEntry(success, error)
    fun sendGameEntryAck() = roomDataSource.ackGameEntry()
    fun leaveRoom() = leaveRoomFor(null)
    fun clear() = clearAllStatus()
    fun updateCurrentSong(song: Song?) = setCurrentSong(song)
    /** Enters the stream room of the joined room with its sdk config. */
    fun startLiveWithRoom(httpLiveRoom: HttpLiveRoom) = reportSdkConfig(httpLiveRoom)
    fun getFinishRoomInfo(): LiveRoom? = liveRoom
    /**
     * Returns joinTime, which stays 0 unless something outside this class sets it.
     */
    fun getJoinTimestamp(): Long = getJoinTime()
    fun getEnterTimeMillis(): Long = enterPageTime
    @JvmName("applyEnterTimeOf")
    fun setEnterTime(time: Long) {
        enterPageTime = time
    }
    val lastPlayWayTypeChangedTime: Long get() = startTime
    /** Shows a tip (a text or a string resource) through the tip flow. */
    fun showToast(msg: String?, resId: Int?) {
        launchInScope { tipEvents.emit(msg to resId) }
    }
    // The page's stream state: the push state (1 published, 2 failed), whether the stream is
    // connected, and whether the mic was turned off.
    @set:JvmName("pushStateValue")
    var pushState: Int = 0
        private set
    /**
     * Stores the push state; only state 1 also restarts the push clock.
     */
    fun setPushState(state: Int) {
        pushState = state
        // The push counts from when it is published.
        if (state == 1) pushStartTime = System.currentTimeMillis()
    }
    // When the push was last published (0 before any), for the push duration logs.
    var pushStartTime: Long = 0L
    val isHttpJoined: Boolean get() = hasEntered
    val isStreamStarted: Boolean get() = isStreamConnected
    @set:JvmName("isStreamConnectedValue")
    var isStreamConnected: Boolean = false
        private set
    fun setStreamConnected(connected: Boolean) {
        isStreamConnected = connected
    }
    var isMicOff: Boolean = false
        private set
    fun setMicOffState(micOff: Boolean) {
        isMicOff = micOff
    }
    private var refCount: Int = 0
    fun getRefCount() = refCount
    fun setRefCount(count: Int) {
        refCount = count
    }
    // The site the room was entered from (the room enter log reports it).
    @set:JvmName("siteValue")
    var site: String? = null
        private set
    fun setSite(site: String?) {
        this.site = site
    }
    // The room page the view model shows and the refer of the room it entered.
    @set:JvmName("roomPageTypeValue")
    var roomPageType: RoomMode? = null
        private set
    fun setRoomPageType(type: RoomMode?) {
        roomPageType = type
    }
    private var roomRefer: String = ""
    /**
     * Sets the room id, which also targets the socket source, and remembers where the room was
     * opened from.
     */
    fun setRoomInfo(roomId: String, refer: String) {
        setRoomId(roomId)
        roomRefer = refer
    }
    /** Parses a stream SEI message (sid, tms and the flag it carries). */
    fun onSeiMessage(msg: String) {
        launchInScope { OnReceiveSeiMessageParser(msg, this@LiveRoomRepository)() }
    }
    // What the last SEI message carried.
    var seiSid: Long = 0L
        private set
    var seiTms: Long = 0L
        private set
    var seiFlag: Boolean = false
        private set
    /**
     * The three update functions below store what the SEI parser found, one field each.
     */
    fun updateSid(sid: Long) {
        seiSid = sid
    }
    fun updateTms(tms: Long) {
        seiTms = tms
    }
    fun updateFlag(flag: Boolean) {
        seiFlag = flag
    }

    fun reportSongStart(songId: Long, playType: Int, downloadHq: Int?) = reportPlayStart(songId, playType, downloadHq)
    /**
     * The sing time widens from Int to Long for the score report.
     */
    fun reportSingSong(mvId: Long?, songId: Long, artistId: Long, uid: String?, score: Double, type: Int, songTime: Int) =
        reportSongScore(mvId, songId, artistId, uid, score, type, songTime.toLong())
    suspend fun fetchTrafficPreOpen(roomId: String?, ownerId: String?, success: (TrafficPreOpen) -> Unit, error: (Throwable) -> Unit) =
        trafficPreOpen(roomId, ownerId, success, error)
    /** Broadcasts a sent gift to the room (its own real gift, with no limit, coin or source). */
    fun reportSendGift(giftId: Long, giftCount: Int, toUid: String?, groupId: String, isSummary: Boolean, seriesGiftInfo: SeriesGiftInfo?) =
        sendGiftBroadcast(giftId, giftCount, toUid, groupId, isSummary, seriesGiftInfo, giftId, "", null, null)
    fun reportGiftSent(giftId: Long, giftCount: Int, toUid: String?, groupId: String, isSummary: Boolean, seriesGiftInfo: SeriesGiftInfo?) =
        reportSendGift(giftId, giftCount, toUid, groupId, isSummary, seriesGiftInfo)
    val socialGameBeanLiveData get() = socialGameFlow

    /** Broadcasts a gift sent in the KTV room (the gift panel's names). */
    fun sendKtvGift(
        giftId: Long, giftCount: Int, toUid: String?, groupId: String, isSummary: Boolean, seriesGiftInfo: SeriesGiftInfo?,
        realGiftId: Long, limitId: String, receiveCoin: Int? = null, receiveGiftSource: String? = null
    ) = sendGiftBroadcast(giftId, giftCount, toUid, groupId, isSummary, seriesGiftInfo, realGiftId, limitId, receiveCoin, receiveGiftSource)
    /** A gift that goes to the room (its owner) rather than to a mic user. */
    fun sendRoomGift(
        giftId: Long, giftCount: Int, ownerUid: String?, groupId: String, isSummary: Boolean, seriesGiftInfo: SeriesGiftInfo?,
        realGiftId: Long, limitId: String
    ) = sendKtvGift(giftId, giftCount, ownerUid, groupId, isSummary, seriesGiftInfo, realGiftId, limitId)
    /**
     * A non-numeric or empty roomId reads as 0.
     */
    fun getRoomIdLong(): Long = roomId.toLongOrNull() ?: 0L
    /** The user the room's one-to-one gifts go to: its owner. */
    fun getTargetUid(): String = ownerUid
    fun isInSocialGame(uid: String): Boolean = isSocialGamePlayer(uid)

    fun followUserRequest(uid: String, success: (FollowResult) -> Unit, error: (Throwable) -> Unit) = follow(uid, success, error)

    // Off while a paid emoji's animation plays (the ws source turns it back on when it ends).
    var isChatEnabled: Boolean = true

    /** Updates the room's settings over the socket; only the given (non-null) fields are sent. */
    fun updateRoomInfo(
            roomId: String?, name: String? = null, notice: String? = null, authPolicy: Int? = null, bgUrl: String? = null,
            liveMode: Int? = null, clearInvitation: Boolean? = null, cover: String? = null, presenterUid: String? = null,
            tags: List<String>? = null, subAuthArr: IntArray? = null, roomSubType: Int? = null, customCover: String? = null,
            coverContent: List<String>? = null
    ) = updateRoom(roomId, name, notice, authPolicy, bgUrl, liveMode, clearInvitation, cover, presenterUid, tags,
            subAuthArr, roomSubType, customCover, coverContent)

    /** The match's current round (round_info), -1 outside a match round. */
    val currentMatchRound: Int get() = liveRoom?.match?.roundInfo?.roundIndex ?: -1
    /**
     * An alias with the same -1 fallback.
     */
    val matchRound: Int get() = currentMatchRound

    // The room's live files' names (presenters, timers and sessions).
    /** Shows a tip: a text, or a string resource. */
    fun showTip(msg: String? = null, resId: Int? = null) = showToast(msg, resId)
    /** Whether the room plays in the social (game) mode. */
    fun isSocialEnabled(): Boolean = isSocialGameMode()
    fun isSocialRoom(): Boolean = isSocialGameMode()
    /** Whether this is a KTV room (the handlers' KTV gate: the join source is the KTV room type). */
    fun isKtvRoom(): Boolean = cacheLimit == NetworkConstants.instance.ktvRoomType()
    /** When a room update snapshot was last applied (0 before any). */
    fun getLastUpdateTime(): Long = lastFetchTime
    /** The signed-in account's uid. */
    val selfUid: String get() = AccountManager.instance.getCurrentUidOrFallback()
    // The match slots as the match session last stored them.
    var players: List<LiveMGMatchPlayer>? = null
    fun getCurrentGameFlow() = socialGameFlow
    /**
     * Publishes the visibility on the pet flow in a new coroutine.
     */
    fun setPetEntranceVisible(visible: Boolean) {
        launchInScope { _petVisible.emit(visible) }
    }
    fun c3() = roomSubTypeState
    fun getRoomChatMics() = getChatMics()
    fun isChatMicUser(uid: String): Boolean = isOnMic(uid)
    fun getMuteStateFlow() = muteFlow
    val micStatusFlow get() = meChatMicStatusFlow
    // How many users hold a chat mic seat (updateMicList keeps it).
    val onMicCountFlow: StateFlow<Int> get() = micCountState
    suspend fun checkRoomDuration() = roomDataSource.checkRoomDuration(roomId)
    fun getExitStatus(): Boolean = isExiting
    fun setExitStatus(exiting: Boolean) = setExiting(exiting)
    val tagFlow get() = tagsFlow
    val ownerInfoFlow get() = ownerFlow
    // The match session's state, round status and round as it last saved them.
    fun saveMatchState(state: MatchState?) = setMatchState(state)
    var roundStatus: LiveMGMatchState? = null
        private set
    /**
     * Only stores the status; nothing is published.
     */
    fun saveRoundStatus(state: LiveMGMatchState?) {
        roundStatus = state
    }
    var matchRoundIndex: Int = 0
        private set
    fun saveRound(round: Int) {
        matchRoundIndex = round
    }
    /** The room's match data (null when the match session resets). */
    fun setMatchData(match: Match?) {
        liveRoom?.match = match
    }
    /**
     * These four forward straight to the socket source with their listener.
     */
    fun sendMatchOption(matchOption: Int, listener: RequestListener?) = liveRoomDataSource.sendMatchMode(matchOption, listener)
    fun sendOuterUser(withOther: Boolean, listener: RequestListener?) = liveRoomDataSource.sendMatchOuter(withOther, listener)
    fun sendCanJoin(canJoin: Boolean, matchId: String, listener: RequestListener?) = liveRoomDataSource.sendCanSingStatus(canJoin, matchId, listener)
    fun sendStartMatch(matchId: String, round: Int, listener: RequestListener?) = liveRoomDataSource.sendMatchRound(matchId, round, listener)
    fun gameApi(): GameApi = gameApi
    fun getCurrentMic(): Current? = current
    /** The singer: the user on the singing mic. */
    fun getCurrentSinger(): User? = current?.user
    /** A match room (room type 1, the type whose match data the room handlers take). */
    fun isMatchRoom(): Boolean = roomType == 1
    @get:JvmName("isMatchRoomValue")
    val isMatchRoom: Boolean get() = isMatchRoom()
    // The stream's readiness as setStreamReady last reported it.
    val isLiveStreamReady: Boolean get() = isReady()
    // The level the room logs fall back to when the room has none.
    val defaultLevelDetail: RoomLevel? get() = roomLevel

    // The monster and diamond panels' names.
    fun getDiamondList(roomId: String?, diamondNextCursor: Int, onSuccess: (DiamondList) -> Unit, onError: (Throwable) -> Unit) =
        loadDiamonds(roomId, diamondNextCursor, onSuccess, onError)
    fun ownerUid() = ownerUid
    fun roomId() = roomId
    fun roomNid() = roomNid
    fun micId() = roomMicId
    /** The monster's room state, which the room state collectors follow. */
    fun statusFlow() = monsterRoomStateFlow
    fun setMonsterData(monster: Monster?) = setMonster(monster)
    fun reportGift(giftId: Long, giftCount: Int, toUid: String?, groupId: String, isSummary: Boolean) =
        reportSendGift(giftId, giftCount, toUid, groupId, isSummary, null)

    /** Takes a chat mic seat (the chat mic join request). */
    fun chatMicOn(listener: RequestListener?) = applyMic(listener)
    /** Leaves the singing mic. */
    fun micOff() = leaveMic()
    /** Withdraws the pending mic-on request. */
    fun cancelMicRequest() = liveRoomDataSource.sendMicOnCancel()
    fun micCancelReq() = cancelMicRequest()
    /** Tells the room that the account followed uid. */
    fun sendFollow(uid: String) = liveRoomDataSource.sendFollowUser(User(uid = uid))

    /** Reports the room enter (room_enter, with the click type) once the room's state is complete. */
    fun updateRoomState(isNormalRoom: Boolean, hasEnterRoom: Boolean, clickType: String?) {
        launchInScope { RoomEnterLogCoroutine(clickType, isNormalRoom, hasEnterRoom).run() }
    }

    /** Asks for the singing mic with a song (the song play request by id and play type). */
    fun requestMicOn(songId: Long, playType: Int) = playSongById(songId, playType)

    /** The owner or presenter reserves a song directly: it becomes the current song and is played. */
    infix fun postPresenterReserveSong(song: Song) {
        // The song is played with the play type setSongPlayType last set, 0 until then.
        currentSong = song
        playCurrentSong(songPlayType)
    }

    /** The room's upgrade popup config (the lounge upgrade pop). */
    fun fetchRoomDialogConfig(success: (LoungeUpgradePopData) -> Unit, error: (Throwable) -> Unit) = loadUpgradePop(success, error)

    // Set while the page is closing the room.
    @set:JvmName("isExitingValue")
    var isExiting: Boolean = false
        private set
    fun setExiting(exiting: Boolean) {
        isExiting = exiting
    }
    /**
     * Set by sendLiveMode from the room extras' is_free flag.
     */
    fun isRoomFree(): Boolean = roomFree
    private var roomFree: Boolean = false

    // The room handlers' names for the updates held above.
    @JvmName("applyLiveModeOf")
    fun setLiveMode(mode: Int) {
        // Assigning liveMode runs its setter, which also updates the room and roomTypeFlow.
        liveMode = mode
    }
    private fun setRoomMute(mute: Boolean) = setMute(mute)
    @JvmName("applyRoomStatusOf")
    private fun setRoomStatus(status: LiveRoomStatus?) = updateRoomStatus(status)
    private fun setPresenter(user: User?) = updatePresenter(user)
    /**
     * A null game is ignored, so the current game stays.
     */
    private suspend fun handleSocialGame(gameData: SocialGameBean?) {
        gameData?.let { emitSocialGame(it) }
    }
    /**
     * A room without match data emits nothing. A missing raw match object becomes an empty
     * JSONObject, so the pair never carries null.
     */
    private suspend fun emitMatchInfo(room: LiveRoom, roomJson: JSONObject?) {
        val match = room.match ?: return
        matchFlow.emit(match to (roomJson?.optJSONObject("match") ?: JSONObject()))
    }
    private suspend fun updateMicRemain(remain: Int) = updateChatMicRemainCount(remain)
    private fun setMicStatusValue(status: Int) = setMicStatus(status)
    // The ws handler's names for the updates above.
    private suspend fun parseGiftAnimation(gift: LiveGiftReceive, size: Int) = ParseGiftAnimationEmitter(this, gift, size)()
    private suspend fun handleFireworkTogether(bean: FireworkTogetherBean?) = showFireworkTogether(bean)
    private fun handleRefreshRoom() = refreshRoom()
    private fun updateLoungeApplyStatus(status: LoungeApplyStatus) = updateApplyStatus(status)
    private fun handleLevelUp(msg: LevelUpGlobalMsg) = handleLevelUpGlobalMsg(msg)
    private fun setMicCount(count: Int) {
        // Publishes the count in a new coroutine without storing it.
        launchInScope { micCountFlow.emit(count) }
    }
    /** A failed match returns the room to play way 0. */
    private fun setPlayWay(playWay: Int) = updatePlayWayType(playWay)

    // What the emitting helpers of this package call on the room.
    internal suspend fun handleRoomEffectType(type: Int?) = emitRoomEffectType(type)
    internal suspend fun handleSocialGameJoin(game: SocialGameBean?) = handleSocialGame(game)
    internal suspend fun showFireworkTogether(bean: FireworkTogetherBean?) {
        bean?.let { emitFireworkTogether(it) }
    }
    internal fun handleGlobalMessage(msg: PkResultGlobalMsg) = handlePkResultGlobalMsg(msg)
    internal fun showLuckyBag(msg: LuckyBagGlobalMsg) = handleLuckyBagGlobalMsg(msg)
    internal fun emitChatText(text: String) {
        launchInScope { messageFlow.emit(text) }
    }
    internal val currentLiveRoom: LiveRoom? get() = liveRoom
    /**
     * A null list is handled as empty, which clears the seats.
     */
    internal fun notifyLivedataChatMics(list: List<RoomChatMic?>?) = updateMicList(list ?: emptyList())

    private suspend fun doUpdateRoomStyle(styleNum: Int) = ktvTopStyleFlow.emit(styleNum)

    private suspend fun doUpdateLiveRoom(room: LiveRoom?) {
        room?.let { liveRoomFlow.emit(it) }
    }

    // A room without an id ends the page (finish code 14) instead of being joined.
    private suspend fun doClearLiveRoom() = UpdateLiveRoomContinuation(this).emitRoomFinish()

    /**
     * A null list is published as empty.
     */
    private suspend fun doUpdateMatchPlayers(players: List<LiveMGMatchPlayer>?) = matchPlayersFlow.emit(players ?: emptyList())

    private suspend fun doUpdateMeChatMicStatus(status: Int) = meChatMicStatusFlow.emit(status)

    /**
     * A null mic user is not emitted.
     */
    private suspend fun doUpdateMicUser(micUserMulti: Current?) {
        micUserMulti?.let { micUserMultiFlow.emit(it) }
    }

    private suspend fun doUpdateMonster(monster: Monster?) {
        // A null monster is not emitted.
        monster?.let { monsterFlows.monsterDataFLow.emit(it) }
    }

    private suspend fun doUpdateTopPosition(position: Int?) = monsterTopFlow.emit(position)
    // Names the emitting helpers of this package use for flows held above under other names.
    fun boxVisibleFlow() = boxShowEvents
    fun trafficShowFlow() = boxShowEvents
    fun chatMicStateFlow() = chatMicOffFlow
    fun dispatchUpgradeUserFlow() = roleIdAndCountFlow
    fun enterEffectFlow() = enterEffectFlow
    fun messageFlow() = messageFlow
    fun roomFlow() = liveRoomFlow
    internal val hamburgerInfoFlow get() = hamburgerFlow
    internal val stateHolder get() = monsterFlows
    fun monsterData() = monsterFlows
    fun micReqTypeFlow() = userMicReqTypeFlow
    internal val singPitchState get() = pitchState

    // Flows only the emitting helpers of this package fill.
    fun wsConnectedState() = wsConnectedState
    private val wsConnectedState = MutableSharedFlow<Boolean>()
    fun micSettingFlow() = micSettingFlow
    private val micSettingFlow = MutableSharedFlow<String>()
    fun chatCountFlow() = chatCountFlow
    private val chatCountFlow = MutableSharedFlow<Int>()
    internal val hasFlagFlow = MutableSharedFlow<Boolean>()
    internal val noticeFlagFlow = MutableSharedFlow<Boolean>()
    fun wsFlagFlow() = wsFlagFlow
    private val wsFlagFlow = MutableSharedFlow<Boolean>()
    fun whiteFlow() = whiteFlow
    private val whiteFlow = MutableSharedFlow<Boolean>()
    fun lgTagFlow() = lgTagFlow
    private val lgTagFlow = MutableSharedFlow<String>()
    fun liveRoomNameFlow() = liveRoomNameFlow
    private val liveRoomNameFlow = MutableSharedFlow<String?>()
    internal val trafficCountDownShowFlow = MutableSharedFlow<Boolean>()
    fun monsterTopFlow() = monsterTopFlow
    private val monsterTopFlow = MutableSharedFlow<Int?>()
    internal val _petVisible = MutableSharedFlow<Boolean>()
    internal val hasClickedQuickSendFlow = MutableSharedFlow<Boolean>()
    internal val _behaveLeftMaxWidth = MutableSharedFlow<Int>()
    fun viewLocationFlow() = viewLocationFlow
    private val viewLocationFlow = MutableSharedFlow<Boolean>()
    internal val walletPacketsFlow = MutableSharedFlow<Int>()
    internal val _playOnTheLoudSpeaker = MutableSharedFlow<Int>()
    internal val msgEventWithSourceEvent = MutableSharedFlow<Pair<Int, JSONObject?>>()

    // The echo state last set by the echo handlers.
    @set:JvmName("isEchoOnLocalValue")
    var isEchoOnLocal: Boolean = false
        private set
    fun setEchoOnLocal(on: Boolean) {
        isEchoOnLocal = on
    }

    /**
     * Runs on the main thread inside updateRoom before the seats are pushed.
     */
    private suspend fun emitChatMicRemain(room: LiveRoom) {
        // A null chat counts as 0.
        updateChatMicRemainCount(room.currentChat?.remain ?: 0)
    }

    private suspend fun emitBgUrl(url: String) = backgroundUrlFlow.emit(url)

    private suspend fun emitTopNUsers(users: List<User>) = topUsersFlow.emit(users)

    /**
     * A null notice is not emitted.
     */
    private suspend fun emitRoomNotice(room: LiveRoom) {
        room.notice?.let { noticeFlow.emit(it) }
    }

    /**
     * Emits the end time held by liveRoom; updateRoom copies the pushed value there before calling
     * this.
     */
    private suspend fun emitOnRoomEffectEndTime() {
        liveRoom?.roomEffectEndTime?.let { moodTimeFlow.emit(it) }
    }

    private suspend fun emitJson(extras: JsonObject) = liveEffectExtrasFlow.emit(extras)

    private suspend fun emitLiveRoom(room: LiveRoom) = liveRoomFlow.emit(room)

    /**
     * A room without tags is published as an empty list.
     */
    private suspend fun emitRoomTagList(room: LiveRoom) = tagsFlow.emit(room.roomTags ?: emptyList())

    private suspend fun emitOwnerOnline(room: LiveRoom) = ownerOfflineFlow.emit(room.isOwnerOffline)

    private suspend fun emitLatestManagerTime(room: LiveRoom) {
        room.latestTimeManager?.let { showTimeUserFlow.emit(it) }
    }

    private suspend fun emitChristmasCarriageInfo(room: LiveRoom) {
        room.christmasCarriage?.let { carriageFlow.emit(it) }
    }

    private suspend fun emitMicJoined() = micJoinedFlow.emit(true)

    /**
     * Stores the flag first, so isRoomFree agrees with the emitted value.
     */
    private suspend fun sendLiveMode(isFree: Boolean) {
        roomFree = isFree
        roomFreeFlow.emit(isFree)
    }

    private suspend fun emitOnEnterRoomNotify(room: HttpLiveRoom) = httpLiveRoomFlow.emit(room)

    private suspend fun emitOnJoinSuccess(room: HttpLiveRoom) = httpLiveRoomEnterFlow.emit(room)

    private suspend fun emitOnEnterRoomNotifyEmitGifts(room: HttpLiveRoom) = joinSuccessGiftEmitter(room)

    // A join that the server refuses (http code 1001) ends the room with the server's message.
    private suspend fun emitEnterErrorShowTips(error: KaraHttpException) {
        // The server's sub code is preferred as the join error, falling back to its code.
        roomFinishFlow.emit(RoomFinish(4, error.message, getCurrentRoom(), RoomError.JoinFail(error.subCode ?: error.code)))
    }

    private suspend fun emitOnJoinError(error: KaraHttpException) {
        // Other server errors end the room with code 4, the cannot-enter text and the plain error
        // code.
        roomFinishFlow.emit(RoomFinish(4, getAppString(R.string.can_not_enter_this_room), getCurrentRoom(), RoomError.JoinFail(error.code)))
    }

    private suspend fun emitJoinErrorShowDialog() {
        // Socket timeouts and unknown hosts both end the room with the same do-not-join text as a
        // network error.
        roomFinishFlow.emit(RoomFinish(4, getAppString(R.string.ktv_do_not_join_room_tips), getCurrentRoom(), RoomError.NetworkError))
    }

    private suspend fun emitOnJoinErrorEmitStatus() {
        roomFinishFlow.emit(RoomFinish(4, getAppString(R.string.ktv_do_not_join_room_tips), getCurrentRoom(), RoomError.NetworkError))
    }

    private suspend fun emitJoinErrorOnCatchJoinError() = OnJoinError()()

    private suspend fun emitOnRoomOfflineNotify(room: HttpLiveRoom) {
        // An offline room ends with code 7 and carries the room just loaded, not the one held.
        roomFinishFlow.emit(RoomFinish(7, null, room.room, RoomError.RoomClosed))
    }

    // The presenter set by updatePresenter.
    @get:JvmName("presenterValue")
    val presenter: User? get() = currentUser
    fun getPresenter() = currentUser
    fun getPresenterUser() = currentUser

    fun getRoom() = liveRoom
    fun currentRoom() = liveRoom

    // The room's nid, stored by the room update handler (setProgressTime(room.roomNid)).
    @get:JvmName("roomNidValue")
    var roomNid: Long = 0L
        private set
    fun getRoomNid() = roomNid
    /**
     * Despite its name, stores the room's nid, read as roomNid.
     */
    private fun setProgressTime(nid: Long) {
        roomNid = nid
    }

    fun clearCache() {
        LuckyBagCache.clearMessages()
    }

    /**
     * A no-op without a liver.
     */
    fun notifyRoomIds(roomIds: List<String>) {
        liveCore?.unsubscribeRooms(roomIds)
    }

    /**
     * Stores the width in liveMicCount, then re-emits the mic count.
     */
    fun setScreenWidth(width: Int) {
        var w = width
        liveMicCount = w
        syncMicCounts()
    }

    fun getRoomId(): String {
        return roomId
    }

    fun getBoolFlowE(): MutableSharedFlow<Boolean> {
        return boolFlowE
    }

    /**
     * Blank text is dropped; anything else is emitted on bannerTextFlow. The overload with a
     * frequency flag and callback is the one that sends to the room.
     */
    fun sendMessage(msg: String) {
        if (!msg.isBlank()) {
            launchJob {
                bannerTextFlow.emit(msg)
            }
        }
    }

    /**
     * Stores the flag in enterRoomDone.
     */
    fun setRefreshing(refreshing: Boolean) {
        enterRoomDone = refreshing
    }

    fun reportRoomEnter(roomType: Int?) {
        // Room type 2 joins with the family id instead of the uid
        liveCore?.joinRoom(roomId, roomType?.let {
            if (it != 2) uid else familyId.toString()
        } ?: uid, if (cacheLimit == NetworkConstants.instance.normalType()){
            Liver.LiverTypes.WindowType.Normal
        }else{
            Liver.LiverTypes.WindowType.Other
        })
    }

    /** Joins the room's stream (reportRoomEnter: type 2 joins with the family id). */
    fun streamJoinRoom(roomType: Int?) = reportRoomEnter(roomType)

    /** Creates the room's stream as its owner, with the same id and window type as a join. */
    fun streamCreateRoom(roomType: Int?) {
        liveCore?.createRoom(roomId, roomType?.let {
            if (it != 2) uid else familyId.toString()
        } ?: uid, if (cacheLimit == NetworkConstants.instance.normalType()) {
            Liver.LiverTypes.WindowType.Normal
        } else {
            Liver.LiverTypes.WindowType.Other
        })
    }

    /** Subscribes to the streams of the match's rooms. */
    fun joinMatchRooms(roomIds: List<String>) {
        // Remembered so exitAllRooms can unsubscribe them later; the set keeps insertion order and
        // ignores duplicates.
        matchRoomIds.addAll(roomIds)
        liveCore?.subscribeRooms(roomIds)
    }

    fun setRoomVisible(visible: Boolean) {
        roomVisible = visible
        syncMicCounts()
    }

    fun isReady(): Boolean{
        return isChanging
    }

    fun getCountdownFlow(): MutableSharedFlow<Pair<String, Long>> {
        return countdownFlow
    }

    fun getRoomLevel(): RoomLevel? {
        return roomLevel
    }

    fun getPkActiveFlow(): MutableSharedFlow<Boolean> {
        return boolFlowF
    }

    /**
     * Publishes the item, then stores its state in the reducer, which also recomputes the gift
     * display switches.
     */
    suspend fun emitJankItem(jankItemBean: JankItemBean){
        jankItemFlow.emit(jankItemBean)
        val type = jankItemBean.type
        val state = jankItemBean.state
        dispatchJankState(type, state)
    }

    fun notifyMicOnFail(micOnFail: Boolean) {
        liveCore?.onMicOff(micOnFail)
    }

    /**
     * Re-emits the held room so collectors apply it again; nothing happens without a room.
     */
    fun reloadRoom() {
        launchTask {
            liveRoom?.let { liveRoomFlow.emit(it) }
        }
    }

    fun getHasSeatCount(): Boolean {
        return hasSeatCount
    }

    fun getRoomTimeFlow(): MutableSharedFlow<Pair<String, Long>> {
        return enterRoomPairFlow
    }

    fun pkScore(): Int? {
        return freeTimes
    }

    fun getBoolFlow2(): MutableSharedFlow<Boolean> {
        return boolFlow2
    }

    /**
     * Stores the float window switch in the reducer, then emits it on boolFlow7. With a replay of
     * 1, that flow hands the last switch to new collectors.
     */
    suspend fun emitShowState(show: Boolean) {
        if (jankMonitor == null){
            jankMonitor = JankReducer()
        }
        jankMonitor?.setJankReducerFloatWindowShow(show)
        boolFlow7.emit(show)
    }

    /**
     * Keeps the owner in guestUser, where isAvatarAvailable reads it. One coroutine then emits a
     * non-null owner to adminUserFlow and runs UpdateOwner for the owner flow and the name line.
     */
    fun updateOwner(ownerUser: User?) {
        guestUser = ownerUser
        launchTask {
            ownerUser?.let { adminUserFlow.emit(it) }
            // The owner flow and the owner's name line the room header collects.
            UpdateOwner(ownerUser)()
        }
    }

    fun reportSdkConfig(httpLiveRoom: HttpLiveRoom) {
        // The room's sdk config is turned into JSON for the liver's enterRoom; the call reads uid,
        // so an owner must have been applied.
        val sdkConfig = GsonUtils.instance.gson.toJson(httpLiveRoom.room.sdkConfig)
        liveCore?.enterRoom(roomId, uid, sdkConfig, if (cacheLimit == NetworkConstants.instance.normalType()){
            Liver.LiverTypes.WindowType.Normal
        }else {
            Liver.LiverTypes.WindowType.Other
        })
    }

    /**
     * Re-emits the held room, not the song, so liveRoomFlow collectors read currentSong again.
     */
    fun setCurrentSong(s: Song?) {
        currentSong = s
        launchTask {
            liveRoom?.let { liveRoomFlow.emit(it) }
        }
    }

    fun isFollowingFlowValue(): MutableSharedFlow<Boolean> {
        return getPetCountFlow
    }

    fun loadDiamonds(
            roomId: String?,
            diamondNextCursor: Int,
            success: (DiamondList) -> Unit,
            error: (Throwable) -> Unit) {
        roomDataSource.getDiamondList(roomId, diamondNextCursor, success, error)
    }

    fun getLiveMicCountFlow(): StateFlow<Int> {
        return giftValueFlow
    }

    fun getBoolFlow3(): MutableSharedFlow<Boolean> {
        return boolFlow3
    }

    /**
     * Three seats when avatar mode is on for the room, the device supports avatars, and the user
     * is owner or MC; one seat otherwise.
     */
    fun getAvatarSeatCount(isOwner: Boolean, isMC: Boolean): Int {
        return if (isAvatarEnabled() && AvatarHelper.isSupported() && (isOwner || isMC)) {
            3
        } else 1
    }

    /**
     * Sets hasEntered directly, as a join would.
     */
    fun setGuestMode(guestMode: Boolean) {
        hasEntered = guestMode
    }

    fun stopLive() {
        liveCore?.exitLive()
    }

    fun getIntStateFlow5(): StateFlow<Int> {
        return intStateFlow5
    }

    /**
     * An Rx request whose subscription is not kept; the two callbacks get the result or the error.
     */
    fun loadUpgradePop(
            success: (LoungeUpgradePopData) -> Unit,
            error: (Throwable) -> Unit) {
        RxUtils.applySchedulers(
                        HttpManager.instance.getApi().getLoungeLevelUpgradePopInfo())
                .subscribe({ success(it) }, { error(it) })
    }

    fun getUptime(): Long {
        return startTime
    }

    fun getAvatarModeFlow(): MutableSharedFlow<Boolean> {
        return avatarModeFlow
    }

    /**
     * The answer goes to onFamilyRoomLoaded or onFamilyRoomLoadFailed with the same type, like a
     * normal room request.
     */
    fun loadFamilyRoom(familyId: Long, type: Int) {
        roomDataSource.getFamilyRoom(familyId, { room -> onFamilyRoomLoaded(type, room) },
                { e -> onFamilyRoomLoadFailed(type, e) })
    }

    fun setTimestamp(timestamp: Long) {
        lastEventTime = timestamp
    }

    fun loadImagePath(path: String?, callback: ((String) -> Unit)?) {
        // The liver loads no images: the path is handed on as it is.
        path?.let { callback?.invoke(it) }
    }

    fun setUid(s: String) {
        uid = s
    }

    fun getRoomCapacity(): Int? {
        return roomCapacity
    }

    fun getRoomStatus(): LiveRoomStatus? {
        return roomStatus
    }

    fun getEventCountFlow(): MutableSharedFlow<Int> {
        return intFlow8
    }

    suspend fun trafficPreOpen(
            roomId: String?,
            ownerId: String?,
            success: (TrafficPreOpen) -> Unit,
            error: (Throwable) -> Unit) {
        roomDataSource.trafficPreOpen(roomId, ownerId, success, error)
    }

    fun setLiveCore(liveCore: Liver?) {
        this.liveCore = liveCore
    }

    fun setLiveRole(liver: Liver?) = setLiveCore(liver)

    // The view model's scope (setScope): the repository's own coroutines run in it, and on the
    // shared default scope until one is set. The dispatch scope is the one the ws messages are
    // handled in.
    private var repositoryScope: CoroutineScope? = null
    private var dispatchScope: CoroutineScope? = null
    fun setScope(scope: CoroutineScope) {
        repositoryScope = scope
    }
    fun setDispatchScope(scope: CoroutineScope) {
        dispatchScope = scope
    }
    /**
     * Uses the scope given to setScope and falls back to launchCoroutine until one is set.
     * launchTask and launchJob below both end here.
     */
    private fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
        repositoryScope?.launchInScope(block) ?: launchCoroutine(block = block)
    private fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = launchInScope(block)
    private fun launchJob(block: suspend CoroutineScope.() -> Unit): Job = launchInScope(block)
    /**
     * The same fallback, with the error handler passed on to either launcher.
     */
    private fun launchSafely(error: ((Throwable) -> Unit)?, block: suspend CoroutineScope.() -> Unit): Job =
        repositoryScope?.launchSafely(error, block) ?: launchCoroutine(error, block = block)

    fun getLiveCore(): Liver? = liver

    // The stream role given on entering the room (setRole): 0 creates the stream room (the
    // owner), 1 joins it.
    val liveStreamRole: Int get() = userRole

    fun setRole(role: Int) {
        userRole = role
    }

    // The play type of the room's song (0 or 1) that the mic-on and play requests send; the view
    // model sets it as the push starts.
    private var songPlayTypeValue: Int = 0
    val songPlayType: Int get() = songPlayTypeValue
    fun setSongPlayType(type: Int) {
        songPlayTypeValue = type
    }
    fun setPlayType(type: Int) = setSongPlayType(type)

    /** Stores the level and publishes it to the level collectors; a null level is only stored. */
    fun updateRoomLevel(level: RoomLevel?) {
        roomLevel = level
        // The level is published through launchCoroutine, not the repository scope.
        level?.let { launchCoroutine { roomLevelFlow.emit(it) } }
    }

    /** Stores the chat mic list (null seats kept in chatMicList) and publishes its seats. */
    private fun updateMicList(list: List<RoomChatMic?>) {
        accumulateSocialDurations()
        // onChatMicListChanged recomputes the mic state on a real change and stores chatMicList.
        onChatMicListChanged(list)
        // chatMics and the mic count leave out null seats. E.g. [A, null, B] keeps three entries
        // in chatMicList but stores chatMics [A, B] and a count of 2.
        val mics = list.filterNotNull()
        chatMics = mics
        // micCountState is a StateFlow, so an equal count does not notify again; syncMicCounts
        // re-emits it on micCountFlow when needed.
        micCountState.value = mics.size
        launchCoroutine { chatMicsFlow.emit(mics) }
    }
    private val liveMicDataFlow get() = chatMicsFlow

    fun setAvatarVisible(visible: Boolean) {
        launchTask {
            avatarModeFlow.emit(visible)
        }
    }

    /**
     * Needs both the client config switch and the room's permission for the owner to use avatars.
     */
    fun isAvatarEnabled(): Boolean {
        return ClientConfigManager.xConfig.openAvatarMode() && liveRoom?.ownerCanAvatar == true
    }

    fun getJsonFlow(): MutableSharedFlow<JsonObject> {
        return jsonFlow
    }

    fun isStatusFlagOn(): Boolean {
        return statusFlag.isTrue()
    }

    fun setAdminMode(isAdminMode: Boolean) {
        adminMode = isAdminMode
    }

    /**
     * Only an explicit 1 opens the match; null or any other value keeps it closed.
     */
    fun isKtvMatchOpen(): Boolean {
        val ktvMatchOpen = ClientConfigManager.xConfig.ktvMatchOpen
        return ktvMatchOpen != null && ktvMatchOpen == 1
    }

    /**
     * Counts an event while a game is active, per game id when one is known.
     */
    fun recordEvent() {
        // Events outside an active game are not counted. E.g. with game g1 active in a normal room
        // and me on a chat mic, one call adds 1 to g1's count, gameEventCount,
        // gameEventCountNormalRoom and gameEventCountOnMic.
        val currentGameId = gameStateFlow.value?.gameId
        if (isGameActive()) {
            if (currentGameId != null) {
                val currentValue = getSpeakerUserFlow.get(currentGameId) ?: 0
                getSpeakerUserFlow[currentGameId] = currentValue + 1
                gameEventCount++
                if (isNormalRoom()) {
                    gameEventCountNormalRoom++
                }
                if (isSelfOnMic()) {
                    gameEventCountOnMic++
                }
            } else {
                noGameIdEventCount++
                if (isNormalRoom()) {
                    noGameIdEventCountNormalRoom++
                }
                if (isSelfOnMic()) {
                    noGameIdEventCountOnMic++
                }
            }
        }
    }

    fun getScorePairFlow(): SharedFlow<Pair<Int, Int>> {
        return pairIntIntChannel
    }

    fun getTimeFlow2(): SharedFlow<Long> {
        return longChannel
    }

    fun getRankFlow(): MutableSharedFlow<Int> {
        return getPetExpFlow
    }

    fun requestGiftRoom(
            timeLimitGift: Boolean,
            fromTrafficEntry: Boolean?,
            source: String,
            onMicOp: Int,
            params: HashMap<String, String>?,
            type: Int
    ) {
        // Requests the held roomId. The answer goes to onRoomLoaded or onRoomLoadFailed with the
        // same type, which selects join (1), rejoin (2) or plain join (0) handling.
        roomDataSource.requestRoom(
                roomId, timeLimitGift, fromTrafficEntry, source, onMicOp, params,
                { room -> onRoomLoaded(type, room) },
                { e -> onRoomLoadFailed(type, e) }
        )
    }

    fun setMicIndex(index: Int) {
        pageIndex = index
    }

    fun canUseAvatarMode(isOwner: Boolean, isMC: Boolean): Boolean {
        // Owner or MC only: true when avatar mode is fully available, or when the KTV match is
        // open. && binds tighter than ||, so the match branch needs no avatar support.
        return isAvatarEnabled() && AvatarHelper.isSupported() && (isOwner || isMC) || isKtvMatchOpen() && (isOwner || isMC)
    }

    fun getRoomStatusTextFlow(): MutableSharedFlow<String> {
        return dialogUrlFlow
    }

    suspend fun fetchRoomUser(roomId: String, tUid: String, loungeId: Long, familyId: Long?) : Response<HttpResponse<RoomUser>> {
        return roomDataSource.getRoomUser(roomId, tUid, loungeId, familyId)
    }

    fun getRoomUsers(): List<RoomUser>? {
        return roomUsers
    }

    fun getEffectTypeFlow(): MutableStateFlow<Int?> {
        return effectTypeFlow
    }

    fun refuseUser(refuseUid: String, listener: RequestListener?) {
        liveRoomDataSource.refuseUser(refuseUid, listener)
    }

    fun changeMicWay(getMicWay: Int, listener: RequestListener?) {
        liveRoomDataSource.changeMicWay(getMicWay, listener)
    }

    fun changePlayWay(playWayType: Int, listener: RequestListener?) {
        liveRoomDataSource.changePlayWay(playWayType, listener)
    }

    fun setChatMsgHelper(chatMsgHelper: LiveRoomChatMsgHelper){
        chatCallback = chatMsgHelper
    }

    fun getConnectionStateFlow(): Int {
        return connectionState
    }

    fun getRoomTitleValue(): String? {
        return roomTitle
    }

    fun getMatchManager(): MatchState? {
        return matchState
    }

    fun getMatchResultFlow(): MutableSharedFlow<Pair<Match, JSONObject>> {
        return matchFlow
    }

    private var matchController: MatchState? = null

    /**
     * Every assignment, even of the same family, updates familyId (0 for null), the room's family
     * and the box manager's family id, and publishes the id on familyIdFlow.
     */
    @get:JvmName("familyValue")
    var family: Family? = null
        set(familyData) {
            familyId = familyData?.familyId ?: 0L
            liveRoom?.family = familyData
            field = familyData
            KtvBoxManager.updateFamilyId(familyData?.familyId)
            launchCoroutine {
                familyIdFlow.emit(familyData?.familyId ?: 0L)
            }
        }

    private var manager = false

    private var micOpen = false

    private var cfgLiveTime = 0L

    private var endTime = 0L

    private var audienceMicCount: Int? = null

    private var pauseTime = 0L

    private var liveRoomMicCount: Int? = null

    /**
     * The last remain time taken over; only a different value is published.
     */
    private var lastRemainTime = 0L

    private var reserveMicCount: Int? = null

    /**
     * The newest up time published; it only grows.
     */
    private var lastUpTime = 0L

    private var seatPanelVisible = false

    private var guessStartTime = 0L

    private var guestVisible = false

    private var pkActive = false

    private var curSeat = 0

    private var joinTime = 0L

    private var roomReady = false

    private var reserveVisible = false

    private var living = false

    private var inRoom = false

    /**
     * Taken from custom_cover when a room update carries that key.
     */
    var customCover: String? = null
        private set

    private var lastCurrent: Current? = null

    private var enterRoomHandled = false

    /**
     * The room JSON merged from pushes and waiting to be applied. updateRoomState parses and
     * applies it, then clears it. The chat mic handlers also edit its current_chat items, so a
     * pending apply carries their changes.
     */
    private var roomJson: JSONObject? = null

    private var extraMap: HashMap<String, String>? = null

    private var micState = 0

    private var hostId: String = ""

    private var fetchCount = 0

    private var switchStates: Triple<Boolean, Boolean, Boolean> = Triple(false, false, false)

    private var reportedIds: HashSet<String> = HashSet()

    private val remoteDataSource = RemoteDataSource()

    private val localDataSource = LocalDataSource()

    fun matchPlayersFlow() = matchPlayersFlow
    @get:JvmName("matchPlayersFlowValue")
    val matchPlayersFlow = MutableSharedFlow<List<LiveMGMatchPlayer>>()

    private val userUpdateFlow = MutableSharedFlow<User>()

    private val onlineCountFlow = MutableSharedFlow<Int>()

    fun toastFlow() = toastFlow
    @get:JvmName("toastFlowValue")
    val toastFlow = MutableSharedFlow<Pair<Int, String>>()

    private val micMuteFlow = MutableSharedFlow<Boolean>()

    private val followFlow = MutableSharedFlow<Boolean>()

    private val userCardFlow = MutableSharedFlow<User>()

    fun webSocketNoticeFlow() = roomNoticeFlow
    private val roomNoticeFlow = MutableSharedFlow<RoomNoticeData>()
    fun roomNoticeFlow() = noticeFlow

    private val giftVisibleFlow = MutableSharedFlow<Boolean>()

    private val switchStatesFlow = MutableSharedFlow<Triple<Boolean, Boolean, Boolean>>()

    private val inviteUserFlow = MutableSharedFlow<User>()

    fun normalModeFlow() = normalModeFlow
    private val normalModeFlow = MutableSharedFlow<Int>()

    private val pkVisibleFlow = MutableSharedFlow<Boolean>()

    fun roomIdFlow() = roomIdFlow
    val roomIdFlow = MutableSharedFlow<String>()

    fun commonDialogFlow() = commonDialogFlow
    private val commonDialogFlow = MutableSharedFlow<LiveWsCommonDialogBean>()

    val noticeFlow = MutableSharedFlow<String>()

    fun loungeInviteFlow() = loungeInviteFlow
    @get:JvmName("loungeInviteFlowValue")
    val loungeInviteFlow = MutableSharedFlow<LoungeInviteData>()

    private val titleState = MutableStateFlow("")

    /** The pet changes of the rooms (the pet change command). */
    fun petChangeFlow() = petChangeEvents
    private val petChangeFlow = MutableSharedFlow<RoomUser>()

    private val lastHeartbeatFlow = MutableSharedFlow<User>()

    private val roomEffectTypeFlow = MutableSharedFlow<Int>()

    private val fansCountFlow = MutableSharedFlow<Int>()

    private val errorFlow = MutableSharedFlow<Triple<Int, String, String>>()

    private val liveRoomInfoFlow = MutableSharedFlow<LiveRoom>()

    private val enterFlow = MutableSharedFlow<Boolean>()

    private val roomSwitchFlow = MutableSharedFlow<Pair<String, LiveRoom>>()

    private val codeMessageFlow = MutableSharedFlow<Pair<Int, String>>()

    val roomState = MutableSharedFlow<RoomState>()

    private val events: SharedFlow<Pair<String, String>> get() = eventFlow2

    private val roomModeState: StateFlow<Int> = MutableStateFlow(0)

    private val seatCountMutable = MutableStateFlow(0)

    private val muteMutable = MutableStateFlow(false)

    private val muteState: StateFlow<Boolean> = muteMutable.asStateFlow()

    private val speakerMutable = MutableStateFlow(false)

    private val speakerState: StateFlow<Boolean> = speakerMutable.asStateFlow()

    private val refreshFlow = MutableSharedFlow<Boolean>()

    private val refreshEvents: SharedFlow<Boolean> = refreshFlow.asSharedFlow()

    fun leaveMic() {
        LiveRoomLog.logLeaveMic()
        liveRoomDataSource.leaveMic()
    }

    fun setRoomTitle(title: String?) {
        roomTitle = title
    }

    fun resetMicQueue() {
        liveRoomDataSource.resetMicQueue()
    }

    fun sendRdType(rdType: Int) {
        liveRoomDataSource.sendRdType(rdType)
    }

    fun sendRoomHeartbeat() {
        liveRoomDataSource.sendHeartbeat()
    }

    fun getRoomClosedFlow(): MutableSharedFlow<Boolean> {
        return roomClosedFlow
    }

    fun getMatchPlayers(): List<LiveMGMatchPlayer>? {
        return matchPlayers
    }

    fun getGiftReceiveFlow(): MutableSharedFlow<Pair<LiveGiftReceive, Int>> {
        return giftReceiveFlow
    }

    fun getMatchPlayersFlow(): MutableSharedFlow<List<LiveMGMatchPlayer>> {
        return matchPlayersFlow
    }

    fun sendRoomReset() {
        liveRoomDataSource.resetRoom()
    }

    fun sendMatchMode(mode: Int, listener: RequestListener?) {
        liveRoomDataSource.sendMatchMode(mode, listener)
    }

    fun sendRoomState() {
        liveRoomDataSource.sendRoomState()
    }

    fun setEntered(entered: Boolean) {
        this.entered = entered
    }

    fun isSingAutoDialogTipShown(): Boolean {
        return StoragePrefs.getPrefs().getBoolean("avatar_action_sing_auto_dialog_tip", false)
    }

    fun getLiveRoomUpdates(): MutableSharedFlow<LiveRoom> {
        return liveRoomFlow
    }

    fun getMatchController(): MatchState? {
        return matchController
    }

    fun getLoungeInviteFlow(): MutableSharedFlow<LoungeInviteData> {
        return loungeInviteFlow
    }

    fun getRoomEffectTypeFlow(): MutableSharedFlow<Int> {
        return roomEffectTypeFlow
    }

    fun setMatchController(c: MatchState?) {
        matchController = c
    }

    fun setSceneAction(action: String?, loop: Boolean) {
        liveCore?.setPlayAction(action, loop)
    }

    // Only a changed remain time and a newer up time are taken over and published.
    fun updateRemainAndUpTime(remain: Long?, uptime: Long?) {
        // E.g. remain 120 after 120 changes nothing; 90 after 120 is written to the room, kept,
        // and published with the room.
        if (remain != null && lastRemainTime != remain) {
            liveRoom?.remainTime = remain
            lastRemainTime = remain
            launch {
                remainTimeFlow.emit(remain)
                liveRoom?.let { liveRoomFlow.emit(it) }
            }
        }
        // The room's up time only grows, independently of what is published below.
        if ((uptime ?: 0L) > (liveRoom?.upTime ?: 0L)) {
            liveRoom?.upTime = uptime
        }
        // A new up time is published only when it is newer than the last: 50 after 40 is
        // published, 30 after 40 is not.
        if (uptime != null && lastUpTime != uptime && uptime > lastUpTime) {
            lastUpTime = uptime
            launch {
                upTimeFlow.emit(uptime)
                // A new up time re-emits the room on liveRoomInfoFlow, a new remain time on
                // liveRoomFlow.
                liveRoom?.let { liveRoomInfoFlow.emit(it) }
            }
        }
    }

    fun reportPlayStart(songId: Long, playType: Int, downloadHq: Int?) {
        liveRoomDataSource.reportPlayStart(songId, playType, downloadHq)
    }

    fun getCodeMessageFlow(): MutableSharedFlow<Pair<Int, String>> {
        return codeMessageFlow
    }

    fun getMicIndex(): Int {
        return micIndex
    }

    fun getSeatCountFlow(): MutableSharedFlow<Int> {
        return seatCountFlow
    }

    fun getFansCountFlow(): MutableSharedFlow<Int> {
        return fansCountFlow
    }

    fun sendInviteUser(inviteUid: String, listener: RequestListener?) {
        liveRoomDataSource.inviteUser(inviteUid, listener)
    }

    /**
     * Sent and forgotten: both the result and any error are ignored.
     */
    fun reportGameEntry(gameId: String) {
        HttpManager.api
                .gameEntryFlipReport(FlipItem(gameId, ""))
                .subscribeOn(Schedulers.io())
                .unwrapData()
                .subscribe({ }, { })
    }

    fun setExtraMap(map: HashMap<String, String>?) {
        extraMap = map
    }

    fun setExpression(expression: ZegoExpression?) {
        liveCore?.setExpression(expression)
    }

    /**
     * Stores the state and publishes it in a new coroutine.
     */
    fun setMicState(state: Int) {
        micState = state
        launch {
            micStateFlow.emit(state)
        }
    }

    fun stopRoomUpdates() {
        liveRoomDataSource.stopUpdates()
    }

    fun getFetchCount(): Int {
        return fetchCount
    }

    fun getJoinTime(): Long {
        return joinTime
    }

    fun getUserCardFlow(): MutableSharedFlow<User> {
        return userCardFlow
    }

    fun getCurrentSong(): MutableSharedFlow<Current?> {
        return currentFlow
    }

    fun kickUser(uid: String) {
        liveRoomDataSource.kickUser(uid)
    }

    fun setWithOther(withOther: Boolean, listener: RequestListener?) {
        liveRoomDataSource.setWithOther(withOther, listener)
    }

    fun setMotion(motion: String?) {
        liveCore?.setPlayAction(motion, false)
    }

    /**
     * Logs the switch while the old id is still held, then takes the new id, retargets the socket
     * source and publishes the id. Unlike setRoomId, the change is logged and published.
     */
    fun enterRoomWith(roomId: String, refer: String) {
        LiveRoomLog.logChangeRoom(from = refer, live = this.roomId, changeLive = roomId)
        this.roomId = roomId
        liveRoomDataSource.switchRoom(roomId)
        launch {
            roomIdFlow.emit(roomId)
        }
    }

    // Outside the avatar A/B test avatars are always available; inside it only for
    // a guest with an avatar while the logged-in user is white-listed.
    fun isAvatarAvailable(): Boolean {
        val inAvatarTest = if(ConfigManager.config.isAvatarABTesting()) guestUser?.avatarJson?.isNotEmpty() == true &&
        AccountManager.currentUser?.isInWhiteList ==true else false
        // Outside the test every user passes.
        val isHit = if(ConfigManager.config.isAvatarABTesting()) inAvatarTest else true
        return isHit
    }

    fun getLiveRoomRequestListener(listener: RequestListener?) {
        liveRoomDataSource.requestRoomInfo(listener)
    }

    fun getCurrent() = current

    fun getReportedIds(): HashSet<String> {
        return reportedIds
    }

    fun getFollowFlow(): MutableSharedFlow<Boolean> {
        return followFlow
    }

    fun getRoomModeState(): StateFlow<Int> {
        return roomModeState
    }

    /**
     * Compares the account with owner, which nothing in this class assigns, so it depends on how
     * owner is set.
     */
    fun isOwner(): Boolean {
        return AccountManager.isSameUser(owner)
    }

    fun setCurSeat(seat: Int) {
        curSeat = seat
    }

    fun agreeApply(applyUid: String, listener: RequestListener?) {
        liveRoomDataSource.agreeApply(applyUid, listener)
    }

    /**
     * Also resets the guess start time and the socket source's state.
     */
    fun clearLiveRoomLog() {
        LiveRoomLog.clearLog()
        guessStartTime = 0L
        liveRoomDataSource.clearState()
    }

    fun getCurrentSongOrNull() = currentSong

    fun getLoadingFlow(): MutableSharedFlow<Boolean> {
        return loadingFlow
    }

    fun getMicMuteFlow(): MutableSharedFlow<Boolean> {
        return micMuteFlow
    }

    fun getUserUpdateFlow(): MutableSharedFlow<User> {
        return userUpdateFlow
    }

    fun isManager(): Boolean {
        return manager
    }

    fun sendGiftBroadcast(
        giftId: Long, giftCount: Int, toUid: String?,
        groupId: String, isSummary: Boolean, seriesGiftInfo: SeriesGiftInfo?,
        realGiftId: Long, limitId: String, receiveCoin: Int?, giftSource: String?
    ) {
        // Forwards all gift fields to the socket source; the wrappers above only fill defaults.
        liveRoomDataSource.sendGift(giftId, giftCount, toUid, groupId, isSummary,
                seriesGiftInfo, realGiftId, limitId, receiveCoin, giftSource)
    }

    fun setGiftVisible(visible: Boolean) {
        launch { giftVisibleFlow.emit(visible) }
    }

    suspend fun loadGameStatus(gameType: String?) {
        // The room info (with its game status) is requested again; its response replaces the room.
        requestRoomInfoWs()
    }

    fun getRoomCustomCover(): String? {
        return customCover
    }

    fun getLastCurrent(): Current? {
        return lastCurrent
    }

    fun getMicFlowByMode(): MutableSharedFlow<RoomUser> {
        return petChangeFlow
    }

    fun getOnlineCountFlow(): MutableSharedFlow<Int> {
        return onlineCountFlow
    }

    fun hasFamily() = family != null

    fun setExtraParams(params: HashMap<String, String>?) {
        extraParams = params
    }

    fun setNormalMode(normalMode: Int) {
        launch { normalModeFlow.emit(normalMode) }
    }

    fun leaveRoomFor(listener: RequestListener?) {
        liveRoomDataSource.leaveRoom(listener)
    }

    fun getToastFlow(): MutableSharedFlow<Pair<Int, String>> {
        return toastFlow
    }

    fun getMonsterFlows(): MonsterFlows {
        return monsterFlows
    }

    fun getSwitchStates(): Triple<Boolean, Boolean, Boolean> {
        return switchStates
    }

    fun getErrorFlow(): MutableSharedFlow<Triple<Int, String, String>> {
        return errorFlow
    }

    /**
     * True when the reducer hides this effect everywhere, or hides it in avatar mode while the
     * play way is an avatar play way. The many isEffect and jank-named functions below all return
     * this same value.
     */
    fun isJankInfoVisible(type: JankEffectType): Boolean {
        return getJankConfig(type) == JankFloatWindowMode.HIDDEN_ALL ||
                (getJankConfig(type) == JankFloatWindowMode.HIDDEN_WHEN_AVATAR && playWayType.isAvatarPlayWayType())
    }

    fun requestMicOn(
        index: Int?, requestMicOnType: String?, gameId: String?, roundId: String?, socialGameId: String?,
        listener: RequestListener?
    ) {
        liveRoomDataSource.requestMicOn(index, requestMicOnType, gameId, roundId, socialGameId, listener)
    }

    fun updateCarriageStatus(category: CarriageStatus?) {
        carriageManager = category
    }

    fun stopLiveRoom(listener: RequestListener?) {
        liveRoomDataSource.leaveRoom(listener)
    }

    fun getCreateRoomBackground(): XConfig.CreateRoomBackground {
        return defaultBackground
    }

    fun getLiveRoomStatusFlow(): MutableSharedFlow<RoomState> {
        return roomState
    }

    fun getRoomNoticeFlow(): MutableSharedFlow<RoomNoticeData> {
        return roomNoticeFlow
    }

    fun getSongFlow(): MutableSharedFlow<Song> {
        return songFlow
    }

    fun isLiving(): Boolean {
        return living
    }

    fun reportSongScore(mvId: Long?, songId: Long, artistId: Long, uid: String?, score: Double, type: Int, songTime: Long) {
        roomDataSource.reportSongScore(mvId, songId, artistId, uid, score, type, songTime)
    }

    fun setMicOpen(open: Boolean) {
        micOpen = open
    }

    /**
     * Unlike updateRoomLevel, it re-emits the held room instead of publishing the level itself.
     */
    fun setRoomLevel(roomLevel: RoomLevel?) {
        this.roomLevel = roomLevel
        launch {
            liveRoom?.let { liveRoomFlow.emit(it) }
        }
    }

    fun pauseLive(listener: RequestListener?) {
        liveRoomDataSource.sendStatusOffline(listener)
    }

    fun getAudienceMicCount(): Int? {
        return audienceMicCount
    }

    fun getCommonDialogFlow(): MutableSharedFlow<LiveWsCommonDialogBean> {
        return commonDialogFlow
    }

    fun getLastHeartbeatFlow(): MutableSharedFlow<User> {
        return lastHeartbeatFlow
    }

    fun isInRoom(): Boolean {
        return inRoom
    }

    /**
     * Clears the per-room state when the page is reused for another room: song, play-box entry
     * flag, pending JSON, seats, counters and timers. updateCurrentSong(null) re-emits the room
     * still held. updateRoomStatus publishes an empty status.
     */
    fun resetRoomState() {
        lastCurrent = null
        updateCurrentSong(null)
        extraParams?.remove("from_play_box_entry")
        inRoom = false
        enterRoomHandled = false
        roomJson = null
        chatMicList = null
        updateCurrent(null)
        updateRoomUsers(arrayListOf())
        updateRoomStatus(LiveRoomStatus())
        // startTime is zeroed only after this call, so the switch to play way 0 still credits the
        // time spent in the way being left.
        updatePlayWayType(0)
        startTime = 0L
        cfgLiveTime = 0L
        endTime = 0L
        pauseTime = 0L
        guestMicCount = null
        audienceMicCount = null
        liveRoomMicCount = null
        reserveMicCount = null
        // The cleared match players are published as an empty list.
        launch {
            matchPlayersFlow.emit(emptyList())
        }
        seatPanelVisible = false
        roomVisible = false
        guestVisible = false
        pkActive = false
        reserveVisible = false
    }

    /** Sets the room id; reason only names the caller. */
    @Suppress("UNUSED_PARAMETER")
    fun setRoomId(liveRoomId: String, reason: String) = setRoomId(liveRoomId)

    fun setRoomId(liveRoomId: String) {
        roomId = liveRoomId
        // the room's socket requests carry its id
        liveRoomDataSource.switchRoom(liveRoomId)
    }

    fun stopRoomTask(listener: RequestListener?) {
        liveRoomDataSource.stopUpdates()
    }

    fun getFamily() = family

    fun getTitleState(): MutableStateFlow<String> {
        return titleState
    }

    /**
     * Play way 1 is the one the match handlers check.
     */
    fun isPlayWayTypeSingle(): Boolean {
        return playWayType == 1
    }

    fun setMatchState(state: MatchState?) {
        matchState = state
    }

    /**
     * Forwards the result unchanged; requestCameraPermission also shows the no-permission tip.
     */
    fun prepareAvatar(activity: Activity, call: (Int) -> Unit) {
        avatarDataSource.requestCameraPermission(activity) { code ->
            call(code)
        }
    }

    fun isActive(): Boolean {
        return isActive
    }

    fun getActiveState(): StateFlow<Boolean> {
        return MutableStateFlow(isActive)
    }

    fun getLastError(): String? {
        return lastError
    }

    fun getPkInfoFlow(): MutableSharedFlow<PkInfo> {
        return pkInfoFlow
    }

    /**
     * Each assignment also writes the value to the room's roomType and publishes it on
     * roomTypeFlow. updateRoom treats liveMode 2 as the mode that uses the total mic duration as
     * remain time.
     */
    var liveMode: Int = 0
        set(value) {
            field = value
            liveRoom?.roomType = value
            launchCoroutine {
                roomTypeFlow.emit(value)
            }
        }

    /**
     * Each assignment, null included, passes the cell type to the box manager.
     */
    var familyRelation: FamilyRelation? = null
        set(data) {
            field = data
            KtvBoxManager.updateCellType(data?.cellType)
        }

    /**
     * Each assignment is published on familyLevelFlow in a new coroutine.
     */
    var familyLevel: Int = 0
        set(value) {
            field = value
            launchCoroutine {
                familyLevelFlow.emit(value)
            }
        }

    var updateTime: Long = 0L
        private set

    var loadBindTime: Long = 0L

    var ktvPlayEndTime: Long = 0L

    private var pitch = 0

    var songStartTime: Long = 0L

    var isFreeMicCounting = false
        private set

    var nextMuteTime: Long = 0L

    var sortTimestamp: Long = 0L

    var isRoomNormal: Boolean = false

    var isRoomLoading = false
        private set

    private var carriageHolder: CarriageHolder2? = null

    private var giftHintSent = false

    private var serverType: String? = null

    var referSong: Song? = null

    var isActivityActive: Boolean = false
        private set

    /**
     * The owner's uid from each room given to setLiveRoom, or from setOwnerId; an empty string
     * until then. It carries a JvmName because getOwnerUid() is also declared.
     */
    @get:JvmName("ownerUidValue")
    var ownerUid: String = ""
    fun getOwnerUid() = ownerUid
    private fun updateOwnerUid(uid: String) {
        ownerUid = uid
    }
    @get:JvmName("currentRoomIdValue")
    val currentRoomId: String get() = roomId
    fun currentRoomId() = roomId
    fun getCurrentRoomId() = roomId
    fun getPlayWayType() = playWayType
    fun isRoomOwner(uid: String?) = uid == ownerUid

    // The mic request queue ("num_mic_queue") the room update handler keeps in countFlow3.
    val micRequestFlow get() = intStateFlow3
    fun getMicRequestCount() = intStateFlow3.value

    // The room's user mic request type, which the join and room update handlers apply.
    private val userMicReqTypeFlow = MutableStateFlow(0)
    fun userMicReqTypeFlow() = userMicReqTypeFlow
    fun getMicRequestMode() = userMicReqTypeFlow.value
    /**
     * Sets the StateFlow's value, so an equal type does not notify again.
     */
    private fun updateSelectedIndex(type: Int) {
        userMicReqTypeFlow.value = type
    }

    /**
     * -1 while unset; clearAllStatus puts it back to -1.
     */
    var singerSort: Int = -1

    private var micSettings = Triple(true, true, true)

    /**
     * Cleared by clearAllStatus; the response handlers in handlers are kept separately.
     */
    private val messageHandlers =
        HashMap<String, suspend (WebSocketMessage) -> Unit>()

    private var hasCleared = false

    var pageType: Int = 0

    var enterSource: String? = null

    val familyIdFlow = MutableSharedFlow<Long>()

    val singingFlow = MutableSharedFlow<Boolean>()

    val openMicStateFlow = MutableSharedFlow<Boolean>()

    val errorCodeFlow = MutableSharedFlow<Pair<Int, String>>()

    val sortTemplateFlow = MutableSharedFlow<LiveRoom>()

    val songIdStateFlow = MutableSharedFlow<Long>()

    // Filled by the handlers below (handleWsMessage18, updateCurrentMicUser, updateRoleMicState,
    // dealWithMicInvite, updatePlayWayType, updatePresenter) and collected by the view models.
    val micEnabledFlow = MutableSharedFlow<Boolean>()

    private val currentMicUserFlow = MutableSharedFlow<Current>()
    fun currentMicUserFlow() = currentMicUserFlow

    private val roleMicStateFlow = MutableSharedFlow<Int>()
    fun roleMicStateFlow() = roleMicStateFlow

    private val micInviteFlow = MutableSharedFlow<Pair<Int, String>>()
    fun micInviteFlow() = micInviteFlow

    private val playWayTypeFlow = MutableSharedFlow<Int>()
    fun playWayTypeFlow() = playWayTypeFlow

    private val presenterFlow = MutableSharedFlow<User?>()
    fun presenterFlow() = presenterFlow

    val familyLevelFlow = MutableSharedFlow<Int>()

    fun roomTypeFlow() = roomTypeFlow
    val roomTypeFlow = MutableSharedFlow<Int>()

    val householdFlow = MutableSharedFlow<Pair<String, LiveRoom>>()

    private val fireworkTogetherState: MutableStateFlow<FireworkTogetherBean?> get() = fireworkTogetherFlow

    val roomTagFlow: SharedFlow<ForceCloseBean> = MutableSharedFlow<ForceCloseBean>().asSharedFlow()

    val wsStateFlow: StateFlow<SocialGameBean?> = MutableStateFlow<SocialGameBean?>(null).asStateFlow()

    private val pitchState = MutableStateFlow(0)

    val pitchFlow: StateFlow<Int> = pitchState.asStateFlow()

    /**
     * A logged-out account never holds a chat mic; otherwise my uid is looked up in chatMics.
     */
    fun isSelfOnMic(): Boolean {
        if (!AccountManager.instance.isLoggedIn) {
            return false
        }
        return getChatMics()?.find {
            it?.user?.uid == AccountManager.currentUser?.uid
        } != null
    }

    // Brings the live core's host role in line with whether the current user sings or sits on a mic.
    suspend fun checkMicStatus() {
        // A singing current user is made host and starts publishing. A non-singer is demoted only
        // if they hold no chat mic. Cancellation is rethrown; any other exception is logged,
        // leaving the role as it was.
        try {
            if (current != null) {
                val uid = current?.user?.uid
                if (uid != null && liveCore != null) {
                    if (TextUtils.equals(AccountManager.currentUser?.uid, uid)) {
                        if (!liveCore!!.isHost) {
                            switchLiverRole()
                            startPublish()
                        }
                    } else if (!isSelfOnMic()) {
                        if (liveCore!!.isHost) {
                            switchLiverRole()
                        }
                    }
                }
            } else {
                // Without a singer the chat mics decide: seated and not host means switch to host
                // and publish; unseated but host means drop the role. An empty or missing seat
                // list changes nothing.
                val mics = getChatMics()
                if (!mics.isNullOrEmpty() && liveCore != null) {
                    if (isSelfOnMic() && !liveCore!!.isHost) {
                        switchLiverRole()
                        startPublish()
                        return
                    }
                    if (!isSelfOnMic() && liveCore!!.isHost) {
                        switchLiverRole()
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DebugLog.logThrowable(e)
        }
    }

    /**
     * Compares the account with the singer only, not the chat mics.
     */
    val isMicOn: Boolean
        get() = AccountManager.instance.isSameUser(current?.user)

    val isRoomActive: Boolean
        get() = liveCore?.isHost == true

    /**
     * All three emoji sends share sendEmoji and differ only in the kind number: 2 here, 1 in
     * sendGif, 3 in sendEmoticon.
     */
    fun sendGifEffect(gifId: String) {
        liveRoomDataSource.sendEmoji(gifId, 2)
    }

    /**
     * A null id sends and logs nothing.
     */
    fun sendEmoticon(emoticonId: String?) {
        if (emoticonId == null) {
            return
        }
        LiveRoomLog.logEmoticonSend(emoticonId)
        liveRoomDataSource.sendEmoji(emoticonId, 3)
    }

    /**
     * All three flags are stored, but only the first is published, on openMicStateFlow.
     */
    fun updateMicSettings(pair: Triple<Boolean, Boolean, Boolean>) {
        micSettings = pair
        launchCoroutine {
            openMicStateFlow.emit(pair.first)
        }
    }

    suspend fun fetchRoomInfo(): Response<HttpResponse<WarnConfigBean>> {
        return roomDataSource.checkRoomDuration(roomId)
    }

    /**
     * Looks the uid up among the chat mics, not the singing mic. A null uid matches a seat whose
     * user or uid is null.
     */
    fun isCurrentMicOccupied(uid: String?): Boolean {
        return getChatMics()?.find {
            it?.user?.uid == uid
        } != null
    }

    /**
     * Logs the click once per repository (giftHintSent), only after an http join and only in a
     * normal room.
     */
    fun reportEnterClick(
        isNormalRoom: Boolean,
        hasEnterRoom: Boolean,
        clickType: String?
    ) {
        if (hasEntered && !giftHintSent && isNormalRoom) {
            LiveRoomLog.logClickAsync(clickType, true, hasEnterRoom)
            giftHintSent = true
        }
    }

    fun updatePitch(pitch: Int) {
        this.pitch = pitch
        launchCoroutine {
            pitchState.emit(pitch)
        }
    }

    /**
     * False while the owner uid is unknown.
     */
    fun isOwnerOnMic(): Boolean {
        return ownerUid.isNotEmpty() && isCurrentMicOccupied(ownerUid)
    }

    /**
     * Resets the state of the room being left: id and socket target, seats, family, level,
     * monster, carriage, message handlers and the global roomTag. family = null runs its setter,
     * so familyIdFlow publishes 0. setRoomLevel(null) re-emits the room still held.
     */
    fun clearAllStatus() {
        setRoomId("", "clear_all_status")
        startTime = 0L
        serverType = ""
        chatMics = null
        chatMicList = null
        setFreeTimes(null)
        singerSort = -1
        family = null
        setRoomLevel(null)
        setMonster(null)
        hostId = ""
        LuckyBagCache.clearMessages()
        christmasCarriage = null
        carriageHolder = null
        hasCleared = true
        liveStatus = 0
        messageHandlers.clear()
        roomTag = ""
        hasEntered = false
        preferInfo = null
    }

    /**
     * The singer when someone sings, otherwise the first chat mic's user, or null.
     */
    val currentMicUser: User?
        get() {
            return if (current != null) {
                current?.user
            } else {
                getChatMics()?.firstOrNull()?.user
            }
        }

    /**
     * False while nobody sings.
     */
    fun isOwnerSinging(): Boolean {
        return current?.user?.equalUid(ownerUid) == true
    }

    fun sendUserMessage(toUid: String) {
        liveRoomDataSource.sendUserMessage(toUid)
    }

    /**
     * Sets the firework state back to null, so collectors see the firework cleared.
     */
    fun clearFireworkTogether() {
        launchCoroutine {
            fireworkTogetherState.emit(null)
        }
    }

    fun sendGif(gifId: String) {
        liveRoomDataSource.sendEmoji(gifId, 1)
    }

    /**
     * Only a canary switch of exactly 1 turns it on.
     */
    fun isSendGiftPushOpen(): Boolean {
        val canary = ClientConfigManager.instance.getClientConfig().canary
        return canary != null && canary.sendGiftPushSwitch == 1
    }

    fun setSinging(singing: Boolean) {
        launchCoroutine {
            singingFlow.emit(singing)
        }
    }

    fun bindWebSocket(scope: CoroutineScope, socketListener: SocketListener) {
        // The room's ws source collects the socket's messages in this scope and the room handles them; the listener
        // hears when the socket connects again.
        connect(scope)
        // collectWsState runs for as long as the scope does.
        scope.launchJob { collectWsState(socketListener) }
    }

    fun getGameEntry(success: (GameEntryData) -> Unit, error: (Throwable) -> Unit) {
        roomDataSource.getGameEntry(success, error)
    }

    /**
     * Sends the gift-push request (value 0) and reports on the main thread: success only while the
     * activity is not finishing. A finishing activity or a failed request both call error. The
     * caller owns the returned Disposable.
     */
    fun subscribeRoomInfo(
        activity: Activity, success: (() -> Unit)?, error: (() -> Unit)?
    ): Disposable {
        return HttpManager.instance.getApi().sendGiftPush(0)
            .unwrapOnMainThread()
            .subscribe({
                if (activity.isFinishing) {
                    error?.invoke()
                } else {
                    success?.invoke()
                }
            }, {
                error?.invoke()
            })
    }

    fun requestSong(songId: Long) {
        launchCoroutine {
            songIdStateFlow.emit(songId)
        }
    }

    suspend fun updateChatMicRemainCount(count: Int) {
        chatMicRemainCount = count
        chatMicRemainCountFlow.emit(count)
    }

    suspend fun updateRemainOrUpTime(remain: Long?, uptime: Long?) {
        updateRemainAndUpTime(remain, uptime)
    }

    /**
     * Maps socket events onto the connected flag and tells the listener only on a change. E.g.
     * Open, Open, Closing, Connecting gives one onSocketConnected and one onSocketDisconnected.
     */
    suspend fun collectWsState(listener: SocketListener) {
        WebSocketManager.eventFlow.collect {
            when (it) {
                is WebSocketEvent.Open -> {
                    if (!connected) {
                        connected = true
                        listener.onSocketConnected()
                    }
                }

                is WebSocketEvent.Failed,
                is WebSocketEvent.Closed,
                is WebSocketEvent.Closing -> {
                    if (connected) {
                        connected = false
                        listener.onSocketDisconnected()
                    }
                }

                is WebSocketEvent.Connecting -> {
                    if (connected) {
                        connected = false
                        listener.onSocketDisconnected()
                    }
                }

                // Other events (idle, messages) leave the connection state as it is.
                else -> {}
            }
        }
    }

    suspend fun handleWsMessage18() {
        micEnabledFlow.emit(true)
    }

    /**
     * Publishes only the inner room of the join answer.
     */
    suspend fun onJoinSuccess(httpRoom: HttpLiveRoom) {
        liveRoomFlow.emit(httpRoom.room)
    }

    suspend fun updateCurrentMicUser(current: Current) {
        currentMicUserFlow.emit(current)
    }

    suspend fun updateRoleMicState(state: Int) {
        roleMicStateFlow.emit(state)
    }

    suspend fun dealWithMicInvite(inviteType: Int, fromUid: String) {
        micInviteFlow.emit(Pair(inviteType, fromUid))
    }

    /**
     * Pairs the gift with 0 on giftReceiveFlow.
     */
    suspend fun handleWsMessage19(giftData: LiveGiftReceive) {
        giftReceiveFlow.emit(Pair(giftData, 0))
    }

    private var heartbeatJob: Job? = null

    private var countdownJob: Job? = null

    private var mgMatchState: LiveMGMatchState? = null

    private var pendingMuteState: Boolean? = null

    private var roomOwner: User? = null

    @Volatile
    private var pendingSeatIndex: Int? = null

    private var ownerRole: Int = 0

    private var memberCount: Int = 0

    private var isOwner: Boolean = false

    private var micUpTime: Long = 0L

    private var isAdmin: Boolean = false

    private var micDownTime: Long = 0L

    private var roomMode: Int = 0

    private var lastHeartbeatTime: Long = 0L

    private var isLocked: Boolean = false

    private var lastMessageTime: Long = 0L

    private var lastSyncTime: Long = 0L

    private var giftValue: Long = 0L

    private var pkScore: Long = 0L

    private var seatMode: Int? = null

    private var pkOpponentScore: Long = 0L

    private var pkStartTime: Long = 0L

    private var pkEndTime: Long = 0L

    private var effectType: Int? = null

    private var isInRoom: Boolean = false

    private var pkDuration: Long = 0L

    private var isMuted: Boolean = false

    private var isFollowing: Boolean = false

    private var isSpeakerOn: Boolean = false

    private var liveType: Int = 0

    private var chatMsgHelper: LiveRoomChatMsgHelper? = null

    private var isGameMode: Boolean = false

    private var sourceType: Int = 0

    private var isAvatarMode: Boolean = false

    // The owner's uid, as the logs and the room requests send it.
    val ownerId: String get() = ownerUid

    private var isReconnecting: Boolean = false

    private var isFirstEnter: Boolean = false

    private var isLiving: Boolean = false

    var isHost: Boolean = false

    private var hasShownGuide: Boolean = false

    private var pendingMessage: String? = null

    private var pendingGiftCount: Int? = null

    private var host: User? = null

    private var isCameraOn: Boolean = false

    private var themeId: Int? = null

    private var extraJson: JSONObject? = null

    private var roomName: String? = null

    private var reportParams: HashMap<String, String>? = null

    private var lastEnterEffectTime: Long = 0L

    private var trackParams: HashMap<String, String>? = null

    private var nextSong: Song? = null

    private var jankReducer: JankReducer? = null

    private var songIndex: Int = 0

    private var isClosing: Boolean = false

    private var env: Int = NetworkConstants.getEnv()

    private var sessionId: String = ""

    private var traceId: String = ""

    private var maxSeatCount: Int = 0

    private var pkTime: Int = 0

    var isFamilyRoom: Boolean = false

    private var pkResult: Tuple3<Boolean, Boolean, Boolean> = Tuple3(false, false, false)

    private var followedUids: HashSet<String> = HashSet()

    private val gameApi = GameApi()

    private val topicRepository: TopicEditRepository get() = giftRepo

    private val wsHandlers: HashMap<String, suspend (WebSocketMessage) -> Unit> = HashMap()

    private var isReleased: Boolean = false

    private var enterFrom: String? = null

    private val followStateFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val memberCountFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    fun ownerFlow() = ownerFlow
    private val ownerFlow: MutableSharedFlow<User?> = MutableSharedFlow()

    private val userJoinFlow: MutableSharedFlow<Pair<String, Long>> = MutableSharedFlow()

    private val userLeaveFlow: MutableSharedFlow<Pair<String, Long>> = MutableSharedFlow()

    private val userKickFlow: MutableSharedFlow<Pair<String, Long>> = MutableSharedFlow()

    private val roomLockFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val roomCloseFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val hostFlow: MutableSharedFlow<User> = MutableSharedFlow()

    private val wsEventFlow: MutableSharedFlow<Pair<Int, JSONObject>> = MutableSharedFlow()

    fun roomModeFlow() = roomModeFlow
    private val roomModeFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    fun muteFlow() = muteFlow
    val muteFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val speakerFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val challengerUserFlow: MutableSharedFlow<User> = MutableSharedFlow()

    private val pkActiveFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val pkViewFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val pkMatchingFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    val pkStateFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    private val pkResultFlow: MutableSharedFlow<Tuple3<Boolean, Boolean, Boolean>> = MutableSharedFlow()

    private val pkOpponentFlow: MutableSharedFlow<User> = MutableSharedFlow()

    private val pkScoreFlow = MutableSharedFlow<Triple<Boolean, Boolean, Boolean>>()

    private val pkEndFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val pkTitleFlow: MutableSharedFlow<String> = MutableSharedFlow()

    private val confirmFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val giftComboFlow: MutableSharedFlow<Pair<LiveGiftReceive, Int>> = MutableSharedFlow()

    private val rankDataFlow: MutableSharedFlow<Pair<JSONObject, RoomRankData>>

    /**
     * Runs in textual order with the property initializers, so rankDataFlow exists before the
     * fields below it are initialized.
     */
    init {
        rankDataFlow = MutableSharedFlow()
    }

    private val emojiFlow: MutableSharedFlow<Pair<Int, String>> = MutableSharedFlow()

    fun roomFinishFlow() = roomFinishFlow
    val roomFinishFlow: MutableSharedFlow<RoomFinish> = MutableSharedFlow()

    private val liveRoomDetailFlow: MutableSharedFlow<LiveRoom> = MutableSharedFlow()

    private val currentUpdateFlow: MutableSharedFlow<Current> = MutableSharedFlow()

    private val kickOutFlow: MutableSharedFlow<String> = MutableSharedFlow()

    private val heartbeatTimeFlow: MutableSharedFlow<Long> = MutableSharedFlow()

    private val matchCountFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    private val inputTextFlow: MutableStateFlow<String> = MutableStateFlow("")

    private val originalUsersEvents: SharedFlow<Tuple3<Int, Int, OriginalUsers>> = MutableSharedFlow()

    private val roomUserFlow: MutableSharedFlow<RoomUser> = MutableSharedFlow()

    private val rankPositionFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    private val userInfoFlow: MutableSharedFlow<User> = MutableSharedFlow()

    private val bulletinFlow: MutableSharedFlow<String> = MutableSharedFlow()

    private val playingFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val levelUpFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    private val onlineNumFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    private val audienceCountFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    private val rankChangeFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    private val systemNoticeFlow: MutableSharedFlow<Tuple3<Int, String, String>> = MutableSharedFlow()

    private val roomVisibleFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val roomJumpFlow: MutableSharedFlow<Pair<String, LiveRoom>> = MutableSharedFlow()

    private val codeDataFlow: MutableSharedFlow<Pair<Int, JSONObject>> = MutableSharedFlow()

    /** The play way changes (connection mode, play way type, original users) the room page collects. */
    fun roomStateFlow() = originalUsersFlow
    /** The monster's margin follows the bottom mode of the room page. */
    val roomStateFlow: StateFlow<Boolean> get() = bottomModeState
    // The monster's status (RoomState) that MonsterViewModel publishes.
    private val monsterRoomStateFlow: MutableSharedFlow<RoomState> = MutableSharedFlow()

    private val pairStringsFlow: MutableSharedFlow<Pair<String, String>>

    private val pairStringsEvents: SharedFlow<Pair<String, String>> get() = pairStringsFlow

    private val loadingStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val loadingState: StateFlow<Boolean> get() = loadingStateFlow

    private val petExpFlow: MutableSharedFlow<KtvPetExpChange>

    private val petExpEvents: SharedFlow<KtvPetExpChange> get() = petExpFlow

    private val petChangeEvents: SharedFlow<KtvPetChange> get() = petFlow

    private val heartbeatEvents: SharedFlow<Long> get() = heartbeatFlow

    private val fireworkFlow: MutableStateFlow<FireworkTogetherBean?>

    private val fireworkState: StateFlow<FireworkTogetherBean?> get() = fireworkFlow

    private val giftCountFlow: MutableSharedFlow<Pair<String, Int>>

    private val giftCountEvents: SharedFlow<Pair<String, Int>> get() = giftCountFlow

    private val effectIdFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    private val effectIdState: StateFlow<Int> get() = effectIdFlow

    private val seatPairEvents: SharedFlow<Pair<Int, Int>> get() = seatPairFlow

    private val socialGameState: StateFlow<SocialGameBean?> get() = socialGameFlow

    private val gamePlayingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val gamePlayingState: StateFlow<Boolean> get() = gamePlayingFlow

    private val gameCountFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    private val gameCountState: StateFlow<Int> get() = gameCountFlow

    private val gameReadyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val gameReadyState: StateFlow<Boolean> get() = gameReadyFlow

    private val multiMicFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val multiMicState: StateFlow<Boolean> get() = multiMicFlow

    private val dayCountFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    private val dayCountState: StateFlow<Int> get() = dayCountFlow

    private val panelHeightFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    private val panelHeightState: StateFlow<Int> get() = panelHeightFlow

    private val selectedIndexFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    private val selectedIndexState: StateFlow<Int> get() = selectedIndexFlow

    private val resetFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val resetState: StateFlow<Boolean> get() = resetFlow

    private val followingFlagFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val followingFlagState: StateFlow<Boolean> get() = followingFlagFlow

    private val brokeFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val brokeEvents: SharedFlow<Boolean> get() = brokeFlow

    private val giftValueLevelFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    private val giftValueLevelState: StateFlow<Int> get() = giftValueLevelFlow

    private var chatEnabled: Boolean

    private val jankItemEvents: SharedFlow<JankItemBean> get() = jankItemFlow

    private val publishStateFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val publishStateEvents: SharedFlow<Boolean> get() = publishStateFlow

    private val speakerMap: ArrayMap<String, Int> = ArrayMap()

    private var lastSeqId = 0L

    private var isSearching = false

    private var flagP = false

    private var lastStatus = -1

    private var isActive = true

    private var gameStateFlag = Triple(false, false, false)

    /**
     * The repository behind topicEditRepository and topicRepository. Those are getters, so they
     * read it only when called, after construction.
     */
    private val giftRepo = TopicEditRepository()

    private var lastError: String? = ""

    private val balanceFlow = MutableSharedFlow<Long>()

    private val commandFlow = MutableSharedFlow<String>()

    private val currentFlow2 = MutableSharedFlow<Current>()

    private val avatarActionsFlow = MutableSharedFlow<Boolean>()

    private val enterRoomFlow = MutableSharedFlow<Pair<String, Long>>()

    private val boolFlowR = MutableSharedFlow<Boolean>()

    private val codeFlow = MutableSharedFlow<Int>()

    private val codeTextFlow = MutableSharedFlow<Pair<Int, String>>()

    private val comboCountFlow = MutableSharedFlow<Int>()

    private val giftReceiveFlow2 = MutableSharedFlow<Pair<LiveGiftReceive, Int>>()

    private val liveRoomFlow2 = MutableSharedFlow<LiveRoom>()

    private val longFlow2 = MutableSharedFlow<Long>()

    val timeFlow = MutableSharedFlow<Long>()

    private val countFlow2 = MutableSharedFlow<Int>()

    private val messageFlow2 = MutableStateFlow<String?>(null)

    /**
     * Initialized through the getter at this point, so it is the same flow instance as
     * originalUsersMutableFlow, declared earlier.
     */
    private val originalUsersChannel: SharedFlow<Triple<Int, Int, OriginalUsers>> = originalUsersFlow

    // Flows and read-only views the block below set up; the views read the flow they view.
    private val getPetChangeFlow = MutableSharedFlow<KtvPetChange>()
    private val getLastHeartbeat = MutableSharedFlow<Long>()
    private val getSeatCount = MutableSharedFlow<Int>()
    private val getRoomEffectType = MutableSharedFlow<Int>()
    private val getRoomType = MutableSharedFlow<Int>()
    private val intFlow7 = MutableSharedFlow<Int>()
    private val tripleFlow = MutableSharedFlow<Triple<Boolean, Boolean, Boolean>>()
    private val liveRoomFlow3 = MutableSharedFlow<LiveRoom>()
    private val pairFlow = MutableSharedFlow<Pair<Int, String>>()
    private val messageFlow3 = MutableSharedFlow<String>()
    private val eventFlow2 = MutableSharedFlow<Pair<String, String>>()
    private val commandEvents = MutableStateFlow<SocialGameBean?>(null)
    private val intSharedFlow3 = MutableStateFlow<Int?>(null)
    private val boolEventsR = MutableStateFlow(false)
    private val boolSharedFlow4 = MutableStateFlow(false)
    private val countFlow4 = MutableStateFlow(0)
    private val boolSharedFlow5 = MutableStateFlow(false)
    private val boolFlow6 = MutableSharedFlow<Boolean>()
    private val boolStateFlow get() = boolSharedFlow
    private val fireworkStateFlow get() = fireworkFlow
    private val eventChannel get() = eventFlow2
    private val giftEvents get() = giftCountFlow
    private val intState3 get() = intSharedFlow3
    private val boolStateR get() = boolEventsR
    private val boolState4 get() = boolSharedFlow4
    private val intStateB get() = intEventsB
    private val countState4 get() = countFlow4
    private val boolState5 get() = boolSharedFlow5
    private val boolStateL get() = boolEventsL
    private val boolChannel6 get() = boolFlow6
    private val jankItemChannel get() = jankItemFlow
    private val boolChannel2 get() = boolFlow7

    /**
     * Runs after every initializer above it in the class body, so avatarDataSource, created in the
     * first init block, is ready when its refer is set.
     */
    init {
        carriageFlow = MutableSharedFlow()
        getPetExpFlow = MutableSharedFlow()
        boolFlow2 = MutableSharedFlow()
        boolFlow3 = MutableSharedFlow()
        effectTypeFlow = MutableStateFlow(null)
        jsonFlow = MutableSharedFlow()
        boolFlow4 = MutableSharedFlow()
        intFlow3 = MutableSharedFlow()
        expFlow = MutableSharedFlow()
        liveRoomFlow = MutableSharedFlow()
        httpRoomFlow = MutableSharedFlow()
        intFlow5 = MutableSharedFlow()
        enterEffectFlow = MutableSharedFlow()
        freeTimesCountFlow = MutableSharedFlow()
        avatarModeFlow = MutableSharedFlow()
        intFlow8 = MutableSharedFlow()
        pairStringsFlow = MutableSharedFlow()
        petExpFlow = MutableSharedFlow()
        heartbeatFlow = MutableSharedFlow()
        fireworkFlow = MutableStateFlow(null)
        messageFlow = MutableSharedFlow()
        giftCountFlow = MutableSharedFlow()
        seatPairFlow = MutableSharedFlow()
        intEventsB = MutableStateFlow(0)
        avatarDataSource.setRefer("ktv")
        // Reads the stored auto-tip flag; false when it was never stored.
        chatEnabled = StoragePrefs.getPrefs().getBoolean("avatar_action_sing_auto_tip", false)
        defaultBackground =
                XConfig.CreateRoomBackground("https://rescdn.app.example/asset/image/ktv_bg_default@3x.png", "光のトンネル", 1)
        // The create-room background list starts with only the built-in default.
        backgroundList = listOf(defaultBackground)
        // Backgrounds that are not reserved for avatar mode
        cachedBackgrounds = backgroundList.filter { !it.isAvatarModeUse }
        // A replay of 1 lets a collector that starts late still see the last float-window switch.
        boolFlow7 = MutableSharedFlow(1)
    }

    /**
     * A strict to_uid check without the to_user fallback of isToUserSelf. A missing to_uid reads
     * as an empty string and matches no account.
     */
    private fun isToCurrentUser(data: JSONObject): Boolean =
            data.optString("to_uid") == AccountManager.currentUser?.uid

    // Global broadcast messages: the payload's class depends on "type"
    private suspend fun dispatchWsMessage(dataJson: JSONObject) {
        // A missing type reads as -1 and matches no branch.
        when (dataJson.optInt("type", -1)) {
            0 -> {
                val msg = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), BehaveMsg::class.java)
                // Behavior messages show only when their roomType lists "all" or "lounge"; a null
                // list is skipped.
                if (msg.roomType?.contains("all") != true && msg.roomType?.contains("lounge") != true) return
                withContext(Dispatchers.Main) {
                    LiveRoomChatSender.sendBehaveMessage(msg)
                }
            }
            1 -> {
                val msg = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), GiftGlobalMsg::class.java)
                // A gift sent from this very room is not repeated as a global message.
                if (msg.fromRoomId == roomId) return
                sendGiftMessage(msg)
            }
            2 -> {
                val msg = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), LuckyBagGlobalMsg::class.java)
                // Lucky bags under 500 show only in their own room; 500 or more show everywhere.
                // E.g. 300 from another room is dropped, while 300 from this room or 800 from any
                // room is shown. The gift id is then set to 5005 before display.
                if (msg.amount < 500 && msg.fromRoomId != roomId) return
                msg.giftId = 5005L
                withContext(Dispatchers.Main) {
                    showGlobalMessage(msg)
                }
            }
            3 -> {
                val msg = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), LevelUpGlobalMsg::class.java)
                handleLevelUp(msg)
            }
            4 -> {
                val msg = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), PkResultGlobalMsg::class.java)
                // Same filter as type 0, on the target list.
                if (msg.target?.contains("all") != true && msg.target?.contains("lounge") != true) return
                withContext(Dispatchers.Main) {
                    ShowGlobalMessageCoroutine(this@LiveRoomRepository, msg)
                }
            }
            6 -> {
                val bean = GsonUtils.getInstance().fromJson(dataJson.optString("payload"), GameHeadLineGameItemBean::class.java)
                // A headline needs both an icon and content; either missing drops it.
                val icon = bean.icon ?: return
                val content = bean.content ?: return
                LiveRoomChatSender.instance.sendGameHeadline(icon, content)
            }
        }
    }

    /**
     * Runs the emitter in a coroutine from launchCorInIo; the clear command passes an empty url.
     */
    private fun fetchUrl(url: String) {
        launchCorInIo {
            UpdateFujiMountainViewEmitter(this@LiveRoomRepository, url)()
        }
    }

    /**
     * Only invites addressed to me (to_uid) are forwarded, with invite_type defaulting to 0.
     */
    private suspend fun handleInvite(dataJson: JSONObject) {
        if (isToCurrentUser(dataJson)) {
            val inviteType = dataJson.optInt("invite_type", 0)
            val fromUid = dataJson.optString("from_uid")
            launchCorInIo {
                dealWithMicInvite(inviteType, fromUid)
            }
        }
    }

    private var index: Int = 0

    private var episodeId: Int = 0

    private var liveModeFlag = false

    /**
     * Read from the default preferences, with true when never stored.
     */
    private val isKtvActionsVisible: Boolean
        get() {
            return StoragePrefs.getDefaultPrefs().getBoolean("avatar_ktv_actions_show_state", true)
        }

    /**
     * Carries (command, uid) pairs from sendCommand for the mic and room commands that name a
     * user.
     */
    private val roleIdAndCountFlow = MutableSharedFlow<Pair<Int, String>>()
    fun commandStatusFlow() = roleIdAndCountFlow
    fun userStatusCommandFlow() = roleIdAndCountFlow

    private val outOfRoomFlow = MutableStateFlow(0)

    private val capabilitiesFlow = MutableStateFlow<MicLineCapabilities?>(null)

    private val playModeFlow = MutableStateFlow(0)

    private val _isPlaying = MutableStateFlow(false)

    private val chatActiveFlow = MutableStateFlow(false)

    fun liveModeFlow() = liveModeFlow
    val liveModeFlow = MutableStateFlow(0)

    private var micStatus = 0

    private var delayTime = 0L

    private var lastSendGuestClearTime = 0L

    private var shouldDispatchRightMicClick = false

    private var retryMicBtnState = false

    private var pkStatus = 0

    /**
     * Only lounge level-ups with a user name reach the chat: levels above 39 everywhere, levels 37
     * to 39 only in this room. E.g. 38 from another room is dropped; 40 from any room is shown.
     */
    private fun handleLevelUpGlobalMsg(msg: LevelUpGlobalMsg) {
        if (msg.roomType?.contains("lounge") == true && msg.userName != null) {
            if (msg.toLevel > 39 || (msg.toLevel > 36 && msg.toLevel <= 39 && msg.roomId == roomId)) {
                LiveRoomChatSender.sendUserLevelMessage(msg.userName ?: "", msg.toLevel)
            }
        }
    }

    private var rightMicBtnState = false

    /**
     * Copies keys missing in [target] from [source]; nested "extra" objects are merged recursively.
     */
    private fun mergeJson(
        source: JSONObject,
        target: JSONObject
    ): JSONObject {
        val keys = source.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = source.get(key)
            // Keys already in target win, so the newer push, passed as target, overrides the
            // pending JSON while keys only the pending JSON had survive. E.g. source {a:1,
            // extra:{x:1}} into target {a:2, extra:{y:2}} gives {a:2, extra:{y:2, x:1}}.
            if (!target.has(key)) {
                target.put(key, value)
            } else if (key == "extra" && value is JSONObject) {
                mergeJson(value, target.getJSONObject(key))
            }
        }
        return target
    }

    /**
     * Needs a sender and a positive amount; a missing url or room name becomes an empty string.
     */
    private fun handleLuckyBagGlobalMsg(msg: LuckyBagGlobalMsg) {
        if (msg.fromUser != null && msg.amount > 0) {
            LiveRoomChatSender.sendLuckyWinMessage(
                msg.fromUser!!, msg.amount, msg.openUrl ?: "", msg.fromRoomName
                    ?: "", msg.giftId, roomId, uid
            )
        }
    }

    /**
     * A missing target defaults to the lounge list.
     */
    private fun handlePkResultGlobalMsg(msg: PkResultGlobalMsg) {
        LiveRoomChatSender.sendPkResultMessage(msg.target ?: listOf("lounge"), msg.winUser, msg.openUrl, roomId, uid)
    }

    private var playMode = 0

    /**
     * A null uid emits nothing.
     */
    private fun sendCommand(command: Int, uid: String?) {
        if (uid != null) {
            launchCoroutine {
                roleIdAndCountFlow.emit(Pair(command, uid))
            }
        }
    }

    private fun updatePlayMode(mode: Int) {
        playMode = mode
        launchCoroutine {
            playModeFlow.emit(mode)
        }
    }

    private suspend fun delaySingState(startSing: Boolean) {
        delay(createTime)

        launchCoroutine {
            _isPlaying.emit(startSing)
        }
    }

    private fun updateLiveMode(mode: Int) {
        liveRoom?.liveMode = mode
        liveMode = mode
        launchCoroutine {
            liveModeFlow.emit(mode)
        }
    }

    private fun setDelayTime(time: Long) {
        delayTime = time
    }

    private suspend fun handleCurrentChat(dataJson: JSONObject, isActive: Boolean) {
        val toUid = dataJson.optString("to_uid")
        if (toUid.isNotBlank()) {
            liveCore?.onPullStreamReady(toUid)
            if (!AccountManager.instance.isDifferentUid(toUid)) {
                launchCoroutine {
                    codeDataFlow.emit(Pair(if (isActive) 1 else 0, dataJson))
                }
                launchCoroutine {
                    chatActiveFlow.emit(isActive)
                }
            }
        }

        val remain = dataJson.optInt("remain", -1)
        if (remain != -1) {
            updateChatMicRemainCount(remain)
            roomJson?.optJSONObject("current_chat")?.put("remain", remain)
        }
    }

    private var lastUpdateTime = 0L

    private val codeDataFlowL = MutableSharedFlow<Pair<Int, String>>()

    private val countFlow3 = MutableStateFlow<Int>(0)

    private val boolEventsL = MutableStateFlow<Boolean>(false)

    private val intSharedFlow7 = MutableStateFlow<Int>(0)

    private suspend fun updateRoom(room: LiveRoom?, roomJson: JSONObject?) {
        // Applies only rooms whose id equals the held roomId; any other room, or a null one, is
        // ignored.
        if (room == null || !TextUtils.equals(room.roomId, roomId)) {
            return
        }
        if (roomJson.hasJsonKey("current_sing")) {
            if (AccountManager.isSameUser(current?.user) && AccountManager.isSameUser(
                    room.currentSing?.user
                ).not()
            ) {
                setCurrentSong(SongCache.getCurrentSong())
                launchCoroutine {
                    emitServerTime(room)
                }
            }
            updateCurrent(room.currentSing)
            liveRoom?.currentSing = room.currentSing
        }
        if (roomJson.hasJsonKey("current_chat")) {
            liveRoom?.currentChat = room.currentChat
            // This suspends until the main-thread emission finishes, so listeners see the chat
            // remain and the pushed mic seats before the mic status is set. A null chat counts as 0.
            withContext(Dispatchers.Main) {
                emitChatMicRemain(room)
                NotifyLivedataChatMicsContinuation(room, this@LiveRoomRepository)()
            }
            setMicStatus(room.currentChat?.remain ?: 0)
        }

        // The singer's mic id is kept in lastCheckTime on every update that carries one.
        room.currentSing?.micId?.let { setLastCheckTime(it.toLong()) }

        if (roomJson.hasJsonKey("presenter")) {
            setPresenter(room.presenter)
        }

        // Patches the held level in place (roomLevel, else the room's levelDetail), only for the
        // keys the push named, then publishes it. E.g. {"level_detail": {"level": 5}} changes only
        // the level to 5. Without a held level, updateRoomLevel(null) stores null.
        if (roomJson?.has("level_detail") == true) {
            room.levelDetail?.let { levelDetail ->
                val liveRoomLevel = roomLevel ?: liveRoom?.levelDetail
                liveRoomLevel?.let { currentRoomLevel ->
                    roomJson.optJSONObject("level_detail")?.let { levelJson ->
                        if (levelJson.has("lid")) currentRoomLevel.lid = levelDetail.lid
                        if (levelJson.has("level")) currentRoomLevel.level = levelDetail.level
                        if (levelJson.has("icon")) currentRoomLevel.icon = levelDetail.icon
                        if (levelJson.has("is_singer")) currentRoomLevel.isSinger = levelDetail.isSinger
                        if (levelJson.has("role")) currentRoomLevel.role = levelDetail.role
                        if (levelJson.has("mem_num")) currentRoomLevel.currentNum = levelDetail.currentNum
                        if (levelJson.has("mem_limit")) currentRoomLevel.limitNum = levelDetail.limitNum
                        if (levelJson.has("audit")) currentRoomLevel.needCheck = levelDetail.needCheck
                        if (levelJson.has("has_apply")) currentRoomLevel.hasApply = levelDetail.hasApply
                    }
                }
                updateRoomLevel(liveRoomLevel)
            }
        }
        // A non-blank background url is published and kept on the room.
        val bgUrl = room.bgUrl
        if (bgUrl?.isBlank() == false) {
            launchCoroutine { emitBgUrl(bgUrl) }
            liveRoom?.bgUrl = bgUrl
        }
        // A missing remain time is filled from the total mic duration. Live mode 2 passes the
        // total mic duration as remain, the others the remain time. E.g. remainTime null and
        // totalMicDuration 300 give remain 300 in any mode.
        if (room.remainTime != null || room.upTime != null || room.totalMicDuration != null) {
            if (room.remainTime == null && room.totalMicDuration != null) {
                room.remainTime = room.totalMicDuration
            }
            if (this.liveMode == 2) {
                updateRemainOrUpTime(room.totalMicDuration, room.upTime)
            } else {
                updateRemainOrUpTime(room.remainTime, room.upTime)
            }
        }
        // A held status is patched key by key: zero user counts and null names, notices and covers
        // leave the old value. Without a held status one is built from the room. Either way
        // setRoomStatus republishes it.
        roomStatus?.let {
            if (roomJson.hasJsonKey("num_diamonds")) room.numDiamonds?.let { _ ->
                it.numDiamonds = room.numDiamonds
            }
            if (roomJson.hasJsonKey("num_coin")) room.numCoins?.let { _ ->
                it.numCoins = room.numCoins
            }
            if (roomJson.hasJsonKey("num_mic_queue")) {
                it.numMicQueue = room.numMicQueue
            }
            if (roomJson.hasJsonKey("num_users")) {
                if (room.numUsers > 0) {
                    it.numUsers = room.numUsers
                }
            }
            if (roomJson.hasJsonKey("name")) {
                if (room.name != null) {
                    it.name = room.name
                }
            }
            if (roomJson.hasJsonKey("notice")) {
                if (room.notice != null) {
                    it.notice = room.notice
                }
            }
            if (roomJson.hasJsonKey("auth_policy")) {
                it.authPolicy = room.authPolicy
            }
            if (roomJson.hasJsonKey("sub_auth_arr")) {
                // The sub-auth arrays are compared by content, not identity.
                if (Arrays.equals(it.subAuthArr, room.subAuthArr).not()) {
                    it.subAuthArr = room.subAuthArr
                }
            }
            if (roomJson.hasJsonKey("cover")) {
                if (room.cover != null) {
                    it.cover = room.cover
                }
            }

            setRoomStatus(it)
        } ?: run {
            setRoomStatus(LiveRoomStatus().apply {
                numDiamonds = room.numDiamonds
                numCoins = room.numCoins
                numMicQueue = room.numMicQueue
                numUsers = room.numUsers
                name = room.name
                notice = room.notice
                authPolicy = room.authPolicy
                subAuthArr = room.subAuthArr
                cover = room.cover
            })
        }

        // Users, total, owner and top users are taken whenever the parsed room has them, whatever
        // keys the JSON named. A new owner also sets uid, which the stream joins use as their id.
        room.users?.let {
            updateRoomUsers(it)
            liveRoom?.users = it
        }
        room.totalUser?.let {
            liveRoom?.totalUser = it
        }
        room.owner?.let {
            updateOwner(it)
            setUid(it.uid)
            liveRoom?.owner = it
        }
        // Top users are published only when the list is non-empty.
        room.topN?.takeIf { it.isNotEmpty() }?.let {
            val users = mutableListOf<User>()
            room.topN?.let { topN ->
                users.addAll(topN)
                liveRoom?.topN = topN
            }
            launchCoroutine {
                emitTopNUsers(users)
            }
        }

        // A present mute flag also mutes or unmutes the liver through setMute.
        room.isMute?.let { setRoomMute(it) }

        if (room.roomNid > 0) {
            setProgressTime(room.roomNid)
        }
        if (roomJson?.has("notice") == true) {
            launchCoroutine {
                emitRoomNotice(room)
            }
        }

        // The effect type is emitted on every update that carries one; the end time only when it
        // changed.
        room.liveMode?.let { setLiveMode(it) }
        emitRoomEffectType(room.roomEffectType)
        room.roomEffectEndTime?.let {
            if (liveRoom?.roomEffectEndTime != it) {
                liveRoom?.roomEffectEndTime = it
                launchCoroutine {
                    emitOnRoomEffectEndTime()
                }
            }
        }
        // The extras are published as JSON, and an is_free flag in them, when present, updates
        // roomFree.
        if (roomJson?.has("extras") == true) {
            room.extras?.let {
                launchCoroutine {
                    emitJson(it)
                }
            }
            room.extras?.let {
                it.get("is_free")?.asBoolean?.let { isFree ->
                    launchCoroutine { sendLiveMode(isFree) }
                }
            }
        }

        // Relay gifts and keys are taken only together (both keys present) or when there is no raw
        // JSON; the pushed room is then emitted.
        if (roomJson == null || (roomJson.has("relay_gifts") && roomJson.has("relay_keys"))) {
            liveRoom?.relayKeys = room.relayKeys
            liveRoom?.relayGifts = room.relayGifts
            launchCoroutine { emitLiveRoom(room) }
        }

        if (roomJson.hasJsonKey("room_type")) {
            room.roomType?.let { setRoomType(it) }
        }

        if (roomJson.hasJsonKey("room_sub_type")) {
            setRoomSubType(room.roomSubType)
        }

        if (roomJson.hasJsonKey("custom_cover")) {
            customCover = room.customCover
        }
        // The mode goes into freeTimes and intSharedFlow7, which getLiveMicCountFlow exposes.
        if (roomJson.hasJsonKey("mode")) {
            freeTimes = room.mode
            intSharedFlow7.emit(room.mode)
        }

        // The user mic request type applies whenever the parsed room carries one.
        room.userMicReqType?.let { updateSelectedIndex(it) }

        if (roomJson.hasJsonKey("room_tags")) {
            liveRoom?.roomTags = room.roomTags
            launchCoroutine {
                emitRoomTagList(room)
            }
        }

        if (roomJson.hasJsonKey("family")) {
            setFamilyData(room.family)
        }

        if (roomJson.hasJsonKey("is_owner_offline")) {
            launchCoroutine {
                emitOwnerOnline(room)
            }
            liveRoom?.isOwnerOffline = room.isOwnerOffline
        }

        if (roomJson?.has("sdk_config") == true) {
            liveRoom?.sdkConfig = room.sdkConfig
        }

        if (roomJson.hasJsonKey("latest_time_manager")) {
            launchCoroutine {
                emitLatestManagerTime(room)
            }
        }

        // Carriage and monster data apply only when the join source equals the current session id.
        // A monster outside its display time is ignored.
        if (roomJson.hasJsonKey("carriage_info")) {
            if (cacheLimit == NetworkConstants.currentSessionId()) {
                liveRoom?.christmasCarriage = room.christmasCarriage
                launchCoroutine { emitChristmasCarriageInfo(room) }
                christmasCarriage = room.christmasCarriage
            }
        }

        if (roomJson.hasJsonKey("monster_v6")) {
            if (cacheLimit == NetworkConstants.currentSessionId()) {
                room.monster?.takeIf { it.isDisplayTime }?.let {
                    setMonster(room.monster)
                }
            }
        }

        // A different play way runs updatePlayWayType, which credits the time spent and publishes
        // the new way.
        if (roomJson.hasJsonKey("play_way_type")) {
            if (room.playWayType != playWayType) {
                updatePlayWayType(room.playWayType)
            }
        }

        // Sub-type rooms also keep and publish a pushed name on messageFlow2.
        if (isSubTypeRoom()) {
            if (roomJson.hasJsonKey("name")) {
                liveRoom?.name = room.name
                messageFlow2.emit(room.name)
            }
        }

        // A pushed social game is marked as socket-delivered before it replaces the current one.
        if (roomJson.hasJsonKey("social_game")) {
            var gameData = room.socialGame
            gameData = markGameDataWsMessage(gameData)
            handleSocialGame(gameData)
        }

        // Match data applies only in rooms of type 1.
        if (roomType == 1) {
            if (roomJson.hasJsonKey("match")) {
                liveRoom?.match = room.match
                launchCoroutine {
                    emitMatchInfo(room, roomJson)
                }
            }
        }
        // The mic queue count is published last, on countFlow3.
        if (roomJson.hasJsonKey("num_mic_queue")) {
            countFlow3.emit(room.numMicQueue)
        }
    }

    private var pushNotice = false

    private var isJoining = false

    private val boolSharedFlow = MutableStateFlow(false)

    private suspend fun updateChatMicData(dataJson: JSONObject) {
        dataJson.optJSONObject("item")?.let {
            val chatMicData = GsonUtils.instance.fromJson(it.toString(), RoomChatMic::class.java)
            val index = dataJson.optInt("index", -1)
            if (chatMicData != null) {
                liveCore?.reportPullStart(targetUid = chatMicData.user?.uid)
                insertChatMic(it, chatMicData, index)
                if (!AccountManager.isDifferentUser(chatMicData.user)) {
                    launchCoroutine { emitMicJoined() }
                    setMicStatus(2)
                }
            }
        }
        val statusCode = dataJson.optInt("remain", -1)
        if (statusCode != -1) {
            updateMicRemain(statusCode)
            roomJson?.optJSONObject("current_chat")?.put("remain", statusCode)
        }
    }

    /**
     * Logs a rejoin (type 2) or join failure, then ends the room by error kind. Server code 1001
     * shows the server's text; other server errors show the cannot-enter text; timeouts and
     * unknown hosts show the network text; anything else shows the unknown-error text.
     */
    private fun handleRequestError(errorCode: Int, error: Throwable) {
        if (errorCode == 2) {
            LiveRoomLog.logHttpRejoinFail()
        } else {
            LiveRoomLog.logHttpJoinFail()
        }
        if (error is KaraHttpException) {
            if (error.code == 1001) {
                launchCoroutine { emitEnterErrorShowTips(error) }
            } else {
                launchCoroutine { emitOnJoinError(error) }
            }
        } else if (error is SocketTimeoutException) {
            launchCoroutine { emitJoinErrorShowDialog() }
        } else if (error is UnknownHostException) {
            launchCoroutine { emitOnJoinErrorEmitStatus() }
        } else {
            launchCoroutine { emitJoinErrorOnCatchJoinError() }
        }
    }

    private suspend fun dispatchWsCommand(cmd: Int, dataJson: JSONObject) {
        if (cmd == NetworkConstants.instance.wsMessageCommand()) {
            dispatchWsMessage(dataJson)
        } else if (cmd == 70006) {
            try {
                val data = GsonUtils.instance.fromJson(
                    dataJson.toString(),
                    GiftLuckyScrollsResponse::class.java
                )
                LiveRoomChatSender.getLuckyScrolls().postValue(data)
            } catch (e: Throwable) {
                DebugLog.logThrowable(e)
            }
        } else if (cmd == 70003) {
            // 不做处理
        } else if (cmd == 1014) {
            pushNotice = dataJson.optBoolean("push_notice")
        }
    }

    /**
     * Applies an http join answer of the given type. The room is set first, so an offline room
     * still becomes liveRoom before it ends the page with code 7.
     */
    private fun handleRoomInfo(status: Int, liveRoom: HttpLiveRoom) {
        isJoining = false
        setLiveRoom(liveRoom.room)
        if (liveRoom.onlineStatus != 1) {
            launchCoroutine { emitOnRoomOfflineNotify(liveRoom) }
            return
        }
        lastEventTime = System.currentTimeMillis()
        // Type 1 applies level, family, owner and play way, marks the join done, refreshes over
        // the socket, emits both join flows and sets my chat mic status (2 if seated, else 0).
        // Type 2 reports online and refreshes. Type 0 applies level and family and sends the enter
        // notify.
        when (status) {
            1 -> {
                LiveRoomLog.logHttpJoinSuccess(liveRoom.onlineStatus)
                setRoomLevelDetail(liveRoom.room.levelDetail)
                setFamilyData(liveRoom.room.family)
                setFamilyRelation(liveRoom.room.familyRelation)
                updateOwner(liveRoom.room.owner)
                launchCoroutine { emitOnEnterRoomNotify(liveRoom) }
                updatePlayWayType(liveRoom.room.playWayType)
                launchCorByMain { emitRoomEffectType(liveRoom.room.roomEffectType) }
                hasEntered = true
                refreshRoom()
                launchCoroutine { emitOnJoinSuccess(liveRoom) }
                liveRoom.room.userMicReqType?.let {
                    updateSelectedIndex(it.toInt())
                }
                launchCoroutine { doUpdateMeChatMicStatus(if (isSelfOnMic()) 2 else 0) }
            }
            2 -> {
                LiveRoomLog.logHttpRejoinSuccess(liveRoom.onlineStatus)
                liveRoomDataSource.sendStatusOnline()
                refreshRoom()
            }
            0 -> {
                LiveRoomLog.logHttpJoinSuccess(liveRoom.onlineStatus)
                setRoomLevelDetail(liveRoom.room.levelDetail)
                setFamilyData(liveRoom.room.family)
                setFamilyRelation(liveRoom.room.familyRelation)
                hasEntered = true
                launchCoroutine { emitOnEnterRoomNotify(liveRoom) }
            }
        }
        // Every online answer, whatever its type, also emits the gifts step.
        launchCoroutine { emitOnEnterRoomNotifyEmitGifts(liveRoom) }
    }

    /**
     * 标记ws下发的游戏数据
     */
    private fun markGameDataWsMessage(gameData: SocialGameBean?): SocialGameBean? {
        // Only the escape shark data is marked; the same object is returned.
        gameData?.escapeShark?.wsMessage = true
        return gameData
    }

    /**
     * websocket信令解析
     */
    suspend fun handleWsMessage(wsMessage: WebSocketMessage.Broadcast) {
        // The room check comes first, then the chat helper, then the room snapshot, then the
        // command's own handling. A broadcast for another room stops after the check.
        wsMessage.message.optJSONObject("data")?.let { dataJson ->
            val rid = dataJson.optString("room_id")
            if (!checkRoomMatch(rid, wsMessage)) {
                return
            }
            chatCallback?.dispatchChatMsg(wsMessage.message, wsMessage.command)
            updateRoomInfo(dataJson, rid)
            when(wsMessage.command){
                NetworkConstants.instance.chatCommand() -> {
                    val msg = GsonUtils.instance.fromJson<LiveRoomChatData>(
                        dataJson.toString(),
                        object : TypeToken<LiveRoomChatData>() {}.type
                    )
                    chatCallback?.publishChatMsg(msg)
                    if (msg.user != AccountManager.currentUser) {
                        when (msg.type) {
                            23 -> {
                                //type=23时，需要刷新参加接口
                                refreshRoom()
                            }
                        }

                    } else {
                        when (msg.type) {
                            28 -> {
                                launchCoroutine { showWsCommonDialog(dataJson) }
                            }
                        }
                    }
                    // The white-uid flag, false when absent, is published after chat and enter
                    // broadcasts.
                    boolSharedFlow.emit(dataJson.optBoolean("is_white_uid",false))
                }
                NetworkConstants.instance.giftCommand() -> {
                    handleGiftReceive(dataJson)
                }
                NetworkConstants.instance.enterCommand() -> {
                    launchCoroutine { enterFlow.emit(true) }
                    // isJankEffectOn is true when the reducer hides the enter animation, so the
                    // effect is parsed and shown only when it is not hidden.
                    if (!isJankEffectOn(JankEffectType.ENTER_ANIMATION)) {
                        val enterData = GsonUtils.instance.fromJson<RoomEnterEffectAndUserData>(
                            dataJson.toString(),
                            object : TypeToken<RoomEnterEffectAndUserData>() {}.type
                        )
                        // 非会员且没有进场样式时不展示进场特效
                        val isNormalUser = enterData.user?.membership == 0
                        if (!isNormalUser || enterData.joinStyle != null) {
                            launchCoroutine { emitEnterEffect(enterData) }
                        }
                    }
                    // The entering user's uid goes out as an enter command event.
                    dataJson.optJSONObject("user")?.optString("uid")?.let {
                        sendCommand(NetworkConstants.instance.enterCommand(), it)
                    }
                    boolSharedFlow.emit(dataJson.optBoolean("is_white_uid",false))
                }
            }
        }
    }

    /**
     * Two nested catches: failures after parsing are swallowed by the inner one, and parse
     * failures are printed by the outer one.
     */
    private suspend fun handleGiftReceive(dataJson: JSONObject) {
        try {
            val liveGiftReceive = GsonUtils.instance.fromJson<LiveGiftReceive>(
                dataJson.toString(),
                object : TypeToken<LiveGiftReceive>() {}.type
            )
            try{
                // Outside debug builds, a group id with the debug marker is shown without summary
                // and with the marker removed.
                if(!com.telmezo.android.renvolix.BuildConfig.IS_DEBUG && liveGiftReceive.groupId.contains("__is_debug__")) {
                    liveGiftReceive.isSummary = false
                    liveGiftReceive.groupId = liveGiftReceive.groupId.replace("__is_debug__", "")
                }
                if (liveGiftReceive.giftId == 4000L) {
                    setSelfOwner(liveGiftReceive.toUser.uid == AccountManager.currentUser?.uid)
                }
                // Only gifts with a positive id and count are shown. A summary gift sends one chat
                // line per displayed gift id: its own count for the gift's own id, 1 for the
                // others. The series effect goes on the last line once the series is reached. E.g.
                // ids [7, 9] for gift 9 × 5 send (7, 1) then (9, 5).
                if (liveGiftReceive.giftId > 0 && liveGiftReceive.giftCount > 0) {
                    val size = liveGiftReceive.extra?.displayGiftIds?.size ?: 0
                    DebugLog.logWithTag(
                        Logger2.tag("gift_series"),
                        "LiveRoomRepository websocket ${liveGiftReceive.extra?.isSeriesReached} json:${dataJson}"
                    )
                    if (liveGiftReceive.isSummary == true) {
                        liveGiftReceive.extra?.let {
                            it.displayGiftIds?.let { giftIds ->
                                for (i in 0..giftIds.size-1) {
                                    val giftId = giftIds[i]
                                    DebugLog.logWithTag(
                                        Logger2.tag("gift_series"),
                                        "LiveRoomRepository 飘屏 ${it.displayGiftIds} current:${giftId}"
                                    )
                                    LiveRoomChatSender.sendGiftMessage(
                                        liveGiftReceive.fromUser,
                                        liveGiftReceive.toUser,
                                        giftId,
                                        if (liveGiftReceive.giftId == giftId) liveGiftReceive.giftCount else 1,
                                        //满足三个条件才开启连送特效：1.series已结束 2.是giftIds中的最后一个gift 3.giftIds非空
                                        showSeriesEffect = liveGiftReceive.extra?.isSeriesReached == true && size > 0 && i == size - 1,
                                        isTrafficGift = liveGiftReceive.isTrafficGift,
                                        roomId = roomId,
                                        roomName = roomName ?: ""
                                    )
                                }
                            }
                        } ?: run {
                            // Reached when extra or its displayed ids are missing; then a single
                            // line is sent.
                            LiveRoomChatSender.sendGiftMessage(
                                liveGiftReceive.fromUser,
                                liveGiftReceive.toUser,
                                liveGiftReceive.giftId,
                                liveGiftReceive.giftCount,
                                isTrafficGift = liveGiftReceive.isTrafficGift,
                                roomId = roomId,
                                roomName = roomName ?: ""
                            )
                        }


                    } else {
                        // A gift that is not a summary plays its animation instead of chat lines.
                        launchCoroutine { parseGiftAnimation(liveGiftReceive, size) }
                    }
                }
            }catch (e:Exception){
                // 忽略礼物消息处理中的异常
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Accepts every broadcast while no room id is held, and afterwards only those for this room.
     */
    private suspend fun checkRoomMatch(rid: String, wsMessage: WebSocketMessage): Boolean {
        if (roomId.isBlank()) {
            return true
        }
        if (TextUtils.equals(rid, roomId)){
            return true
        }
        if (roomId.isBlank()) {
            withContext(Dispatchers.Main) {
                (wsMessage as? WebSocketMessage.Broadcast)?.let { chatCallback?.dispatchChatMsg(it.message, it.command) }
            }
        }
        return false
    }

    private var currentSing: Current? = null

    private var micPosition: Int = 0

    private var heartbeatInterval: Long = 0L

    private var lastGiftTime: Long = 0L

    private var activePollingDelay: Long = 0L

    private var handlerCallback: LiveRoomChatMsgHelper? = null

    private var isLoading: Boolean = false

    private var paused: Boolean = false

    private var tipShown: Boolean = false

    private var boxShow: Boolean = false

    private var isActiveFlag: Boolean = false

    private var counter: Int? = null

    private lateinit var selectedSong: Song

    // Uids whose kick was requested locally; a toast is shown once the kick arrives.
    private var kickRequestedUids: HashSet<String> = HashSet()

    private val micOffTypeFlow = MutableSharedFlow<Int>()

    private val currentSingFlow = MutableSharedFlow<Current>()

    val fromUserFlow = MutableSharedFlow<User>()

    private val singStateFlow = MutableSharedFlow<Boolean>()

    private val roomRefreshFlow = MutableSharedFlow<Boolean>()

    private val giftUserFlow = MutableSharedFlow<User>()

    fun nextLevelFlow() = nextLevelFlow
    val nextLevelFlow = MutableSharedFlow<Int>()

    fun micOffFlow() = micOffFlow
    private val micOffFlow = MutableSharedFlow<Pair<Int, String>>()

    private val currentLevelFlow = MutableSharedFlow<Int>()

    private val gameRefreshFlow = MutableSharedFlow<Boolean>()

    private val inviteUidFlow = MutableSharedFlow<String>()

    private val micJoinedFlow = MutableSharedFlow<Boolean>()

    private val pendingActionFlow = MutableSharedFlow<Boolean>()

    private val selfNotifyFlow = MutableSharedFlow<Boolean>()

    fun micOnTypeFlow() = micOnTypeFlow
    private val micOnTypeFlow = MutableSharedFlow<String>()

    private val lastCurrentFlow = MutableSharedFlow<Current>()

    val levelIconFlow = MutableSharedFlow<Pair<Int, String>>()

    private val petFlow = MutableSharedFlow<KtvPetChange>()

    private val intEvents = MutableStateFlow(0)

    private val socialGameEvents = MutableStateFlow<SocialGameBean?>(null)

    private val boolEvents = MutableStateFlow(false)

    private val boolState: StateFlow<Boolean> = boolEvents

    private val playBoxEvents = MutableStateFlow(false)

    private val playBoxState: StateFlow<Boolean> = playBoxEvents

    private val micRequestEvents = MutableStateFlow(0)

    private val floatingEvents = MutableStateFlow(false)

    // Applies the room carried by a broadcast, or reloads the room when none is attached.
    suspend fun updateRoomInfo(dataJson: JSONObject, rid: String) {
        val roomObj = dataJson.optJSONObject("room")
        if (roomObj != null) {
            // The broadcast's room id is written into the room object, so the later parse yields
            // an id that updateRoom accepts.
            roomObj.put("room_id", rid)
            updateRoomJson(roomObj)
        } else {
            // The room info request by room id (refreshRoomInfo) reloads it.
            refreshRoomInfo()
        }
    }

    // The ws source's client (its message flows) under the names the ws collectors use.
    private val wsClient get() = liveRoomDataSource
    internal val webSocketRepository get() = liveRoomDataSource

    /** Any socket message (the high-priority collector): responses reach their request's handler. */
    suspend fun handleWsMessage(message: WebSocketMessage) = handleWebSocketMessage(message)

    /**
     * Routes by message kind. Broadcasts go through the room check into the command switch,
     * responses reach their waiting handler, and send exceptions are logged, with a toast for the
     * mic and seat requests.
     */
    private suspend fun handleWebSocketMessage(message: WebSocketMessage) {
        when (message) {
            is WebSocketMessage.Broadcast -> {
                firstLoad = true
                val command = message.command
                val dataJson = message.message.optJSONObject("data") ?: return
                // handleBroadcastCommand records the command before the room check, so it sees
                // broadcasts of every room.
                handleBroadcastCommand(command, dataJson)
                val rid = dataJson.optString("room_id")

                if (!checkRoomMatch(rid, message)) return

                handlerCallback?.dispatchChatMsg(message.message, command)
                // As in handleWsMessage, the snapshot is merged and an apply scheduled before the
                // command itself runs.
                updateRoomInfo(dataJson, rid)

                val toUid: String? = dataJson.optString("to_uid")
                val commands = NetworkConstants

                when (command) {
                    commands.roomInfoCommand() -> {
                        lastEventTime = System.currentTimeMillis()
                        // A room info broadcast applies at once (update = false skips the 400 ms
                        // throttle), then realigns my stream role.
                        updateRoomJson(dataJson, false)
                        checkMicStatus()
                    }
                    // Most state commands apply the pending JSON at once through refreshRoomState.
                    commands.singStartCommand() -> refreshRoomState(System.currentTimeMillis())
                    commands.singStopCommand() -> refreshRoomState(System.currentTimeMillis())
                    commands.micApplyCommand() -> {
                        if (toUid != null) sendCommand(commands.micApplyCommand(), toUid)
                    }
                    commands.micLeaveCommand() -> {
                        if (isToCurrentUser(dataJson)) setMicStatusValue(0)
                        if (toUid != null) sendCommand(commands.micLeaveCommand(), toUid)
                    }
                    commands.micJoinCommand() -> {
                        if (isToCurrentUser(dataJson)) setMicStatusValue(1)
                        if (toUid != null) sendCommand(commands.micJoinCommand(), toUid)
                        launchCoroutine {
                            micJoinedFlow.emit(true)
                        }
                    }
                    commands.micKickCommand() -> {
                        if (isToCurrentUser(dataJson)) setMicStatusValue(0)
                        if (toUid != null) sendCommand(commands.micKickCommand(), toUid)
                    }
                    commands.micCloseCommand() -> {
                        if (isToCurrentUser(dataJson)) setMicStatusValue(0)
                        if (toUid != null) sendCommand(commands.micCloseCommand(), toUid)
                    }
                    // The invite is forwarded if it is mine, then its target is published on the
                    // main thread.
                    commands.micInviteCommand() -> {
                        handleInvite(dataJson)
                        if (toUid != null) {
                            sendCommand(commands.micInviteCommand(), toUid)
                            withContext(Dispatchers.Main) {
                                inviteUidFlow.emit(toUid)
                            }
                        }
                    }
                    commands.micInviteAcceptCommand() -> {
                    }
                    commands.roomKickCommand() -> {
                        if (liveCore != null) {
                            if (isToCurrentUser(dataJson)) {
                                val room = GsonUtils.defaultGson().fromJson(
                                    dataJson.optJSONObject("room").toString(), LiveRoom::class.java
                                )
                                val singerUid = room?.currentSing?.user?.uid
                                if (AccountManager.isSameUid(singerUid)) {
                                    handleSingAfterDelay(true)
                                }
                            } else {
                                launchCoroutine {
                                    singStateFlow.emit(true)
                                }
                            }
                        }
                        if (toUid != null) {
                            liveCore?.cancelPullTimeout(toUid)
                            sendCommand(commands.roomKickCommand(), toUid)
                            if (kickRequestedUids.contains(toUid)) {
                                kickRequestedUids.remove(toUid)
                                toastResDefault(App.getInstance(), 2131889825)
                            }
                        }
                        refreshRoomState(System.currentTimeMillis())
                    }
                    // A mute addressed to me publishes its type when a liver exists. Otherwise the
                    // type is published with the target uid, or with the sender when the target is
                    // empty.
                    commands.micMuteCommand() -> {
                        val micType = dataJson.optInt("type", 0)
                        if (isToCurrentUser(dataJson)) {
                            if (liveCore != null) {
                                launchCoroutine {
                                    micOffTypeFlow.emit(micType)
                                }
                            }
                        } else {
                            val fromUid = dataJson.optString("from_uid")
                            launchCoroutine {
                                micOffFlow.emit(micType to (if (toUid.isNullOrEmpty()) fromUid else toUid))
                            }
                        }
                        if (toUid != null) sendCommand(commands.micMuteCommand(), toUid)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.seatLockCommand() -> refreshRoomState(System.currentTimeMillis())
                    commands.seatUnlockCommand() -> refreshRoomState(System.currentTimeMillis())
                    commands.roomPingCommand() -> {
                    }
                    commands.luckyWheelCommand() -> {
                        // The tip shows once per repository: tipShown is set before the check and
                        // cleared only on a JSON error. An empty tip uses a fixed string resource.
                        if (tipShown) return
                        tipShown = true
                        if (isToCurrentUser(dataJson)) {
                            try {
                                val tipRaw: String? = dataJson.optString("tip")
                                val tip = if (tipRaw.isNullOrEmpty()) appString(2131889495) else tipRaw
                                launchCoroutine {
                                    tipEvents.emit(tip to null)
                                }
                            } catch (e: JSONException) {
                                tipShown = false
                                e.printStackTrace()
                            }
                        }
                        if (toUid != null) sendCommand(commands.luckyWheelCommand(), toUid)
                    }
                    // The count is stored and a tip published with the attached room's singer. The
                    // emit sits in finally, so it still runs after a caught JSONException.
                    commands.freeTimesCommand() -> {
                        val roomJson = dataJson.optJSONObject("room")
                        if (roomJson != null) {
                            var tip = ""
                            var room: LiveRoom? = null
                            try {
                                room = GsonUtils.defaultGson().fromJson(roomJson.toString(), LiveRoom::class.java)
                                tip = dataJson.optString("tip")
                                setFreeTimes(dataJson.optInt("free_times"))
                                if (tip.isEmpty()) {
                                    tip = appString(2131889155)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } finally {
                                launchCoroutine {
                                    room?.currentSing?.let { currentSingFlow.emit(it) }
                                    tipEvents.emit(tip to null)
                                }
                            }
                        }
                    }
                    commands.roomSyncCommand() -> {
                        try {
                            val roomJson: JSONObject? = dataJson.optJSONObject("room")
                            val room = GsonUtils.defaultGson().fromJson(roomJson.toString(), LiveRoom::class.java)
                            launchCoroutine {
                                room?.currentSing?.let { currentSingFlow.emit(it) }
                            }
                        } catch (e: Throwable) {
                            DebugLog.logThrowable(e)
                        }
                    }
                    commands.songListCommand() -> refreshRoomState(System.currentTimeMillis())
                    commands.serverTipCommand() -> showServerTip(dataJson)
                    commands.userInteractCommand() -> {
                        val s = GsonUtils.defaultGson().fromJson(dataJson.toString(), ToUserAndUserData::class.java)
                        val toUserUid = s.toUser?.uid
                        if (toUserUid == AccountManager.currentUser?.uid) {
                            MessageStock.getInstance().enqueue(RoomUserInfo(rid, s.toUser, s.user, 1))
                        } else {
                            val userUid = s.user?.uid
                            if (userUid != AccountManager.currentUser?.uid) {
                                MessageStock.getInstance().enqueue(RoomUserInfo(rid, s.toUser, s.user, 2))
                            }
                        }
                    }
                    commands.selfNotifyCommand() -> {
                        val notifyUid: String? = dataJson.optString("to_uid")
                        if (!notifyUid.isNullOrEmpty() && notifyUid == AccountManager.currentUser?.uid) {
                            launchCoroutine {
                                selfNotifyFlow.emit(true)
                            }
                        }
                    }
                    commands.giftReceiveCommand() -> {
                        // An unparseable gift ends handling of this broadcast, skipping the final
                        // codeDataFlow emit too.
                        val receiveObj = try {
                            GsonUtils.defaultGson().fromJson<LiveGiftReceive>(
                                dataJson.toString(), object : TypeToken<LiveGiftReceive>() {}.type
                            )
                        } catch (e: Throwable) {
                            return
                        }
                        launchCoroutine {
                            receiveObj?.let { EventBusHelper.post(it) }
                        }
                    }
                    commands.roomRankCommand() -> {
                        try {
                            val raw = dataJson.optJSONObject("data")
                            val parsed = GsonUtils.defaultGson().fromJson(dataJson.toString(), RoomRankData::class.java)
                            launchCoroutine {
                                if (raw != null && parsed != null) {
                                    EventBusHelper.post(parsed)
                                }
                            }
                        } catch (e: Throwable) {
                            DebugLog.logThrowableWithTag(Timber.tag("LiveRoomRepository"), e)
                        }
                    }
                    commands.chatMessageCommand() -> handlerCallback?.addNewChatData(dataJson)
                    commands.roomRefreshNoticeCommand() -> {
                        launchCoroutine {
                            pendingActionFlow.emit(true)
                        }
                    }
                    commands.roomReservedCommand() -> {
                    }
                    commands.followCommand() -> {
                        val fu = dataJson.optJSONObject("from_user")?.toString()
                        val fd = fu?.let { GsonUtils.defaultGson().fromJson(it, User::class.java) }
                        launchCoroutine {
                            fd?.let { fromUserFlow.emit(it) }
                        }
                    }
                    commands.roomNoticeCommand() -> {
                        val notice = GsonUtils.defaultGson().fromJson(dataJson.toString(), RoomNoticeData::class.java)
                        launchCoroutine {
                            notice?.let { EventBusHelper.post(it) }
                        }
                    }
                    commands.micCountCommand() -> setMicCount(dataJson.optInt("cnt"))
                    commands.christmasGiftDropCommand() -> {
                        // KTV rooms only. A drop received by me is logged with the carriage level
                        // for both levels; the user reaches giftUserFlow either way.
                        if (cacheLimit == commands.ktvRoomType()) {
                            val carriageData = GsonUtils.defaultGson().fromJson(dataJson.toString(), ChristmasDroppedGift::class.java)
                            val u = carriageData.user
                            if (u != null) {
                                if (!AccountManager.isDifferentUser(u)) {
                                    val up = if (carriageData.isUp) "1" else "0"
                                    val args = mapOf(
                                        "room_id" to roomId,
                                        "carriage_level" to (carriageData.level ?: ""),
                                        "treasure_chest_level" to (carriageData.level ?: ""),
                                        "is_upgraded_treasure_chest" to up
                                    )
                                    AnalyticsTracker.logEvent("christmas_carriage", "get_rewards", args)
                                }
                                launchCoroutine {
                                    giftUserFlow.emit(u)
                                }
                            }
                            handlerCallback?.postChristmasGift(carriageData)
                        }
                    }
                    commands.christmasCarriageLevelCommand() -> {
                        val nextLevel = dataJson.optInt("next_level", -1)
                        if (nextLevel != -1) {
                            launchCoroutine {
                                nextLevelFlow.emit(nextLevel)
                            }
                        }
                    }
                    commands.roomLevelCommand() -> {
                        val currentLevel = dataJson.optInt("cur_level")
                        launchCoroutine {
                            currentLevelFlow.emit(currentLevel)
                        }
                    }
                    commands.pkInfoCommand() -> {
                        // KTV rooms only.
                        if (cacheLimit == commands.ktvRoomType()) {
                            val pkInfoData = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), PkInfo::class.java)
                            launchCoroutine {
                                pkInfoFlow.emit(pkInfoData)
                            }
                        }
                    }
                    commands.loungeRoleCommand() -> {
                        val roleData = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), LoungeRoleData::class.java)
                        if (roleData != null) {
                            if (roleData.role == 1) {
                                EventBusHelper.post(LoungeRoleAnchorEvent())
                            } else if (roleData.role == 0) {
                                EventBusHelper.post(LoungeRoleMemberEvent())
                            }
                            updateLoungeRole(roleData)
                        }
                    }
                    commands.loungeLevelCommand() -> {
                        val level = dataJson.optInt("level", 0)
                        val icon = dataJson.optString("icon", "")
                        launchCoroutine {
                            levelIconFlow.emit(level to icon)
                        }
                    }
                    commands.loungeInviteCommand() -> {
                        val invite = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), LoungeInviteData::class.java)
                        if (invite != null) {
                            launchCoroutine {
                                EventBusHelper.post(invite)
                            }
                        }
                    }
                    commands.loungeApplyCommand() -> {
                        val loungeStatus = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), LoungeApplyStatus::class.java)
                        if (loungeStatus != null) {
                            updateLoungeApplyStatus(loungeStatus)
                        }
                    }
                    // Applies only when uid (the owner's uid set by updateRoom) is mine.
                    commands.playBoxCommand() -> {
                        val show = dataJson.optBoolean("show_play_box", false)
                        if (uid == AccountManager.currentUser?.uid) {
                            setBoxShow(show)
                        }
                    }
                    commands.hamburgerCommand() -> {
                        if (cacheLimit == commands.ktvRoomType()) {
                            val hamburgerData = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), HamburgerInfo::class.java)
                            launchCoroutine {
                                hamburgerData?.let { EventBusHelper.post(it) }
                            }
                        }
                    }
                    commands.commonDialogCommand() -> {
                        if (cacheLimit == commands.ktvRoomType()) {
                            val dialogData = GsonUtils.getInstance().gson().fromJson(dataJson.toString(), LiveWsCommonDialogBean::class.java)
                            if (dialogData != null) {
                                launchCoroutine {
                                    EventBusHelper.post(dialogData)
                                }
                            }
                        }
                    }
                    commands.matchCancelCommand(), commands.matchTimeoutCommand() -> {
                    }
                    // A success addressed to me that is not added to the next game publishes the
                    // mic-on type. In play way 1 a non-empty match doc is toasted.
                    commands.matchSuccessCommand() -> {
                        val toUserJson = dataJson.optJSONObject("to_user")?.toString()
                        if (toUserJson != null) {
                            val toUser = GsonUtils.defaultGson().fromJson(toUserJson, User::class.java)
                            if (AccountManager.isSameUser(toUser) && !dataJson.optBoolean("add_next_game")) {
                                val micOnType = dataJson.optString("request_mic_on_type")
                                launchCoroutine {
                                    micOnTypeFlow.emit(micOnType)
                                }
                            }
                        }
                        if (playWayType == 1) {
                            val matchDoc = dataJson.optString("match_doc")
                            if (matchDoc.isNotEmpty()) {
                                toastMessageDefault(App.getInstance(), matchDoc)
                            }
                        }
                    }
                    // A fail for this room, or one without a room id, returns the play way to 0
                    // before the toast.
                    commands.matchFailCommand() -> {
                        if (isMemberStateChanged(dataJson)) {
                            setPlayWay(0)
                            if (playWayType == 1) {
                                val matchDoc = dataJson.optString("match_doc")
                                toastMessageDefault(App.getInstance(), matchDoc)
                            } else {
                                toastMessageDefault(App.getInstance(), appString(2131894169))
                            }
                        }
                    }
                    // KTV rooms only: a challenge addressed to me publishes its sender.
                    commands.challengeCommand() -> {
                        if (cacheLimit == commands.ktvRoomType()) {
                            val toUser = dataJson.optJSONObject("to_user")?.let {
                                GsonUtils.defaultGson().fromJson(it.toString(), User::class.java)
                            }
                            if (toUser != null && !AccountManager.isDifferentUser(toUser)) {
                                val fromUser = dataJson.optJSONObject("from_user")?.let {
                                    GsonUtils.defaultGson().fromJson(it.toString(), User::class.java)
                                }
                                if (fromUser != null) {
                                    launchCoroutine {
                                        challengerUserFlow.emit(fromUser)
                                    }
                                }
                            }
                        }
                    }
                    // The game commands replace the social game through handleGameData; start and
                    // end also set gameActive, which recordEvent checks.
                    commands.gameDataCommand() -> handleGameData(dataJson)
                    commands.gameUpdateCommand() -> {
                        handleGameUpdate(dataJson)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameStartCommand() -> {
                        handleGameState(dataJson, true)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameJoinCommand() -> {
                        syncRoomData(dataJson)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameQuitCommand() -> {
                        syncRoomData(dataJson)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameKickCommand() -> {
                        syncRoomData(dataJson)
                        if (isToCurrentUser(dataJson)) {
                            toastMessageDefault(App.getInstance(), appString(2131894171))
                        }
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameReadyCommand() -> {
                        syncRoomData(dataJson)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    commands.gameEndCommand() -> {
                        handleGameState(dataJson, false)
                        refreshRoomState(System.currentTimeMillis())
                    }
                    // A poke addressed to me toasts the sender's screen name, or an empty name.
                    commands.pokeCommand() -> {
                        val targetUid = dataJson.optString("to_uid")
                        if (AccountManager.currentUid() == targetUid) {
                            val screenName = dataJson.optJSONObject("from_user")?.optString("screen_name")
                            val text = String.format(appString(2131890999), screenName ?: "")
                            toastMessageDefault(App.getInstance(), text)
                        }
                    }
                    commands.roomStateCommand() -> {
                        launchCoroutine {
                            roomRefreshFlow.emit(true)
                        }
                    }
                    commands.gameRefreshCommand() -> {
                        launchCoroutine {
                            gameRefreshFlow.emit(true)
                        }
                    }
                    commands.roomMessageCommand() -> {
                        launchCoroutine {
                            EventBusHelper.post(dataJson)
                        }
                    }
                    commands.backgroundUrlCommand() -> fetchUrl(dataJson.optString("url"))
                    commands.backgroundClearCommand() -> fetchUrl("")
                    // Only users on a chat mic or singing get their avatar JSON published.
                    commands.avatarUpdateCommand() -> {
                        val uid = dataJson.optString("uid")
                        val avatarJson: String? = dataJson.optString("avatar_json")
                        if (avatarJson != null) {
                            if (isCurrentMicOccupied(uid) || isCurrentSinger(uid)) {
                                val data = uid to avatarJson
                                pairStringsFlow.emit(data)
                            }
                        }
                    }
                    commands.socialGameCommand() -> {
                        val socialGameData = GsonUtils.defaultGson().fromJson(dataJson.toString(), SocialGameData::class.java)
                        if (socialGameData != null) {
                            val g = markGameDataWsMessage(socialGameData.socialGame)
                            handleSocialGame(g)
                        }
                    }
                    commands.fireworkStartCommand(), commands.fireworkEndCommand(),
                    commands.fireworkLaunchCommand(), 70011 -> {
                    }
                    // Only the first entry of the together list is shown; an empty list passes
                    // null, which is ignored.
                    commands.fireworkTogetherCommand() -> {
                        val togetherJson: JSONObject? = dataJson.optJSONObject("together_gift_info")
                        val togetherInfo = GsonUtils.defaultGson().fromJson(togetherJson.toString(), FireworkTogetherListBean::class.java)
                        val first = togetherInfo.list.getOrNull(0)
                        handleFireworkTogether(first)
                    }
                    commands.petExpCommand() -> {
                        val petExpChange = GsonUtils.defaultGson().fromJson(dataJson.toString(), KtvPetExpChange::class.java)
                        petExpFlow.emit(petExpChange)
                    }
                    commands.petChangeCommand() -> {
                        val petChange = GsonUtils.defaultGson().fromJson(dataJson.toString(), KtvPetChange::class.java)
                        petFlow.emit(petChange)
                    }
                    commands.roomReloadCommand() -> {
                        handleRefreshRoom()
                    }
                    commands.forceCloseCommand() -> {
                        val forceClose = GsonUtils.defaultGson().fromJson(dataJson.toString(), ForceCloseBean::class.java)
                        forceCloseFlow.emit(forceClose)
                    }
                }

                // Every broadcast for this room that did not return early ends with (command,
                // data) on codeDataFlow.
                launchCoroutine {
                    codeDataFlow.emit(command to dataJson)
                }
            }
            is WebSocketMessage.Response -> {
                val data = GsonUtils.defaultGson().fromJson(message.msg.toString(), WSResponseData::class.java)
                // A non-zero or missing error code toasts its description unless it is empty or
                // mentions a get-room error.
                if ((data.errCode ?: -1) != 0) {
                    val msg = data.errDesc
                    if (!TextUtils.isEmpty(msg) && msg != null && !msg.contains("get room err")) {
                        toastMessageDefault(App.getInstance(), msg)
                    }
                }

                val msgId = data.msgId
                // A registered handler runs once and is then removed.
                if (!msgId.isNullOrBlank() && handlers.containsKey(msgId)) {
                    val cb = handlers[msgId]
                    if (cb != null) {
                        cb.invoke(message)
                    }
                    handlers.remove(msgId)
                }
            }
            is WebSocketMessage.SendException -> {
                if (App.isDebug()) {
                    DebugLog.logWithTag(Timber.tag("WebSocketManager"), "send socket exception, command:${message.command} \nraw:${message.raw}")
                }
                AnalyticsTracker.logValueEvent("ktv_room", "websocket_exception", "cmd:${message.command}")
                val ws = message.command
                val nc = NetworkConstants
                // Only the mic and seat requests listed here toast the send failure; other
                // commands are only logged and counted.
                if (ws == nc.applyMicRequest() || ws == nc.cancelApplyMicRequest() || ws == nc.joinMicRequest()
                    || ws == nc.leaveMicRequest() || ws == nc.inviteMicRequest() || ws == nc.kickMicRequest()
                    || ws == nc.muteMicRequest() || ws == nc.unmuteMicRequest() || ws == nc.lockSeatRequest()
                    || ws == nc.unlockSeatRequest() || ws == nc.kickRoomRequest()) {
                    toastMessageDefault(App.getInstance(), appString(2131889305))
                }
            }
            else -> {
            }
        }
    }

    private var gameJob: Job? = null

    private var currentVersion: Int? = null

    private var minLevel: Int? = null

    private var hasReserveMicCount = false

    private var lastFetchTime = 0L

    private var pageEnterTime = 0L

    private var realPlayWayType = 0

    private var isFirst = false

    /**
     * Maps the server's play way to the shown one (3 stays 3 only in a 3D-capable room, else 0)
     * and logs both. It credits the time spent in the way being left, then publishes the shown way
     * to the room, the liver and playWayTypeFlow.
     */
    private fun updatePlayWayType(type: Int) {
        realPlayWayType = type
        var showPlayWayType = if (isValueThree(realPlayWayType)) {
            if (is3dRoom()) 3
            else 0
        } else {
            realPlayWayType
        }
        AppLog.logEvent(
            "ktv",
            "play_way_type_show",
            hashMapOf<String, String>().apply {
                put("real_play_way_type", type.toString())
                put("show_play_way_type", showPlayWayType.toString())
                put("device_support", (!AvatarSession.deviceNotSupportAvatar()).toString())
                put("room_id", roomId.toString())
                put("owner_id", ownerId.toString())
                put("presenter_id", currentUser?.uid.toString())
                put("avatar_ab_test_open", (ClientConfigManager.xConfig.avatar3dABTest != null).toString())
                put("avatar_ab_test_ing", ClientConfigManager.xConfig.avatar3dABTest?.isAvalableNow().toString())
                put("is_open", ClientConfigManager.xConfig.avatarConfig?.isOpen.toString())
            }
        )
        // Credit goes to the way being left: 1 to elapsedTime, 3 to duration, others to
        // defaultModeDuration. E.g. leaving way 1 after 90000 ms adds 90000 to elapsedTime, and
        // the clock restarts.
        if (playWayType != showPlayWayType) {
            val currentTime = System.currentTimeMillis()
            // Before any switch startTime is 0, so the stay counts from pageEnterTime.
            val observerJob = currentTime - if (startTime == 0L) pageEnterTime else startTime

            when (playWayType) {
                1 -> {
                    elapsedTime += observerJob
                }
                3 -> {
                    duration += observerJob
                }
                else -> {
                    defaultModeDuration += observerJob
                }
            }
            //重置开始计时
            startTime = System.currentTimeMillis()
        }
        liveRoom?.playWayType = showPlayWayType
        playWayType = showPlayWayType
        liveCore?.playType = playWayType
        launchCoroutine {
            playWayTypeFlow.emit(showPlayWayType)
        }
    }

    /**
     * Places a seat at index, or at the end for an index out of range, moving the user if already
     * seated. The change is mirrored into the pending JSON's current_chat items so a later apply
     * does not undo it.
     */
    private fun insertChatMic(micUser: JSONObject, user: RoomChatMic, index: Int) {
        val micList = chatMics
        // With no seats yet the list becomes just this seat, and the JSON items become just its
        // object.
        if (micList == null) {
            updateMicList(mutableListOf(user))
            roomJson?.optJSONObject("current_chat")?.apply {
                put("items", JSONArray().also { it.put(micUser) })
            }
            return
        }
        val newList = copyMicList(micList)
        newList.firstOrNull {
            it?.user?.uid == user.user?.uid
        }?.let {
            newList.remove(it)
        }
        // E.g. seats [A, B, C] and D at 1 gives [A, D, B, C]; index -1 or 3 gives [A, B, C, D]. If
        // D sat at 2 it is removed first, so [A, B, D] with index 0 gives [D, A, B].
        if (index < 0 || index >= newList.size) {
            newList.add(user)
        } else {
            try {
                newList.add(index, user)
            } catch (_: Exception) {
            }
        }
        updateMicList(newList)
        roomJson?.optJSONObject("current_chat")?.run {
            // The JSON items are edited on a copy and put back at the end.
            val data: JSONArray = optJSONArray("items")?.let { JSONArray(it.toString()) } ?: JSONArray()
            val uid = user.user?.uid
            var isModify = false
            for (i in 0 until data.length()) {
                val findUid = data.optJSONObject(i)?.optJSONObject("user")?.optString("uid")
                if (findUid == uid) {
                    try {
                        data.remove(i)
                        if (index < 0 || index >= data.length()) {
                            data.put(micUser)
                        } else {
                            for (j in data.length() downTo index + 1) {
                                data.put(j, data.opt(j - 1))
                            }
                            data.put(index, micUser)
                        }
                    } catch (e:Exception){

                    }
                    isModify = true
                }
            }
            // A user not yet in the JSON items is appended.
            if (!isModify) {
                data.put(micUser)
            }
            put("items", data)
        }
    }

    private suspend fun refreshRoomState(now: Long) = updateRoomState(now)

    /**
     * Cancels any game job, then applies the pending JSON once: parsed to a room, applied by
     * updateRoom against the same JSON so only present keys count, then cleared. Without pending
     * JSON nothing is applied.
     */
    suspend fun updateRoomState(currentTime: Long) {
        gameJob?.cancel()
        roomJson?.let {
            // lastFetchTime is set before applying, so the throttle counts from this apply.
            lastFetchTime = currentTime
            val liveRoom =
                GsonUtils.getInstance().fromJson(it.toString(), LiveRoom::class.java)
            updateRoom(liveRoom, it)
            roomJson = null
        }
    }

    /**
     * Stores the presenter and publishes it, null included.
     */
    private fun updatePresenter(user:User?) {
        currentUser = user
        launchCoroutine {
            presenterFlow.emit(user)
        }
    }

    private fun removeChatMicByUid(uid: String) {
        val newList = copyMicList(chatMics).also { list ->
            list.removeAll {
                it?.user?.uid == uid
            }
        }
        updateMicList(newList)
        roomJson?.optJSONObject("current_chat")?.run {
            optJSONArray("items")?.also { data ->
                val jsonData = JSONArray(data.toString())
                try {
                    for (i in 0 until jsonData.length()) {
                        jsonData.optJSONObject(i)?.let { oldUser ->
                            val findUid = oldUser.optJSONObject("user")?.optString("uid")
                            if (findUid == uid) {
                                jsonData.remove(i)
                            }
                        }
                    }
                    put("items", jsonData)
                }catch (e:Exception){

                }
            }
        }
    }

    private fun updateBehaveLeftMaxWidth() {
        val maxSeat = if (hasSeatCount) { minLevel ?: DensityUtils2.dpIntToPxInt(100) } else 0
        val maxVote = if (hasGuestMicCount) { guestMicCount ?: 0 } else 0
        val maxPk = if (isPkActive) { liveMicCount ?: 0 } else 0
        val maxHavingOrder = if (hasReserveMicCount) { currentVersion ?: 0 } else 0
        launchCoroutine {
            BarrageLayerConfig.writeInfo(maxSeat, maxVote, maxPk, maxHavingOrder)
        }
    }

    /**
     * Merges the new room JSON over the pending one (new keys win, see mergeJson), then schedules
     * the throttled apply or applies at once. E.g. pending {name:"a", notice:"x"} and push
     * {name:"b"} give {name:"b", notice:"x"}.
     */
    private suspend fun updateRoomJson(roomJson: JSONObject, update: Boolean = true) {
        val oldJson = this.roomJson
        this.roomJson = if (oldJson != null) mergeJson(oldJson, roomJson) else roomJson
        if (update) {
            checkRoomState()
        } else {
            updateRoomState(System.currentTimeMillis())
        }
    }

    private suspend fun updateItemState(type: JankEffectType, state: JankFloatWindowMode) {
        if (jankMonitor == null) {
            jankMonitor = JankReducer()
        }
        jankMonitor?.setReduceItemState(type, state)
    }

    /**
     * Status 1 marks an application pending and 2 clears it; for any status the level is published
     * again.
     */
    private fun updateApplyStatus(status: LoungeApplyStatus) {
        val currentRoomLevel = roomLevel
        var latestRoomLevel = currentRoomLevel ?: liveRoom?.levelDetail
        if (latestRoomLevel != null) {
            when(status.status){
                1 -> {
                    latestRoomLevel.hasApply = true
                }
                2 -> {
                    latestRoomLevel.hasApply = false
                }
                3 -> {
                    latestRoomLevel.role
                }
            }
            updateRoomLevel(latestRoomLevel)
        }
    }

    /**
     * Takes the new role and singer flag onto the held level and publishes it; without a held
     * level nothing changes.
     */
    private fun updateLoungeRole(role: LoungeRoleData) {
        val currentRoomLevel = roomLevel
        var latestRoomLevel = currentRoomLevel ?: liveRoom?.levelDetail
        if (latestRoomLevel != null) {
            latestRoomLevel.role = role.role
            latestRoomLevel.isSinger = role.isSinger
            updateRoomLevel(latestRoomLevel)
        }
    }

    private fun updateChatMic(items: List<RoomChatMic>) {
        chatMics = items
        launchCoroutine {
            liveMicDataFlow.emit(items)
        }
    }

    /**
     * Updates seat mic statuses from a push, on a copied list passed to updateMicList and on the
     * pending JSON items. Without mute_info one seat changes (to_uid, mic_status). With it, each
     * entry changes its seat except the singer's (sing_uid). E.g. entries for u1 and s with
     * sing_uid s change only u1.
     */
    fun updateMicStatus(data: JSONObject) {
        val muteInfo = data.optJSONArray("mute_info")
        if (muteInfo == null) {
            val micStatus = data.optInt("mic_status")
            val toUid = data.optString("to_uid")
            val newList = copyMicList(chatMics)
            newList.firstOrNull { toUid == it?.user?.uid }?.apply {
                this.micStatus = micStatus
            }
            updateMicList(newList)
            roomJson?.optJSONObject("current_chat")?.optJSONArray("items")?.apply {
                for (index in 0 until this.length()) {
                    val returnItemObj = this.getJSONObject(index)
                    val itemUid = returnItemObj.optJSONObject("user")?.optString("uid")
                    if (itemUid == toUid) {
                        returnItemObj.put("mic_status", micStatus)
                    }
                }
            }
        } else {
            val newList = copyMicList(chatMics)
            val singUid = data.optString("sing_uid")
            for (index in 0 until muteInfo.length()) {
                muteInfo.optJSONObject(index)?.apply {
                    val micStatus = this.optInt("mic_status")
                    val toUid = this.optString("to_uid")
                    newList.firstOrNull {
                        toUid == it?.user?.uid && toUid != singUid
                    }?.apply {
                        this.micStatus = micStatus
                    }
                    roomJson?.optJSONObject("current_chat")?.optJSONArray("items")?.apply {
                        for (i in 0 until this.length()) {
                            val returnItemObj = this.getJSONObject(i)
                            val itemUid = returnItemObj.optJSONObject("user")?.optString("uid")
                            if (itemUid == toUid && itemUid != singUid) {
                                returnItemObj.put("mic_status", micStatus)
                            }
                        }
                    }
                }
            }
            updateMicList(newList)
        }
    }


    // ---- Names the room's other screens call (each written over the member it stands for) ----

    /** Re-publishes the mic count, so views laid out by it follow a new width or visibility. */
    private fun syncMicCounts() {
        launchInScope { micCountFlow.emit(micCountState.value) }
    }

    /** The owner hosts the room: no presenter holds it. */
    private fun isOwnerMode(): Boolean = getPresenter() == null

    private fun isOwnerLive(): Boolean = isOwnerOnMic()

    /** Keeps the newest message time seen; room data older than it changes nothing here. */
    private fun awaitTimeSync(timestamp: Long) {
        if (timestamp > syncTime) updateSyncTime(timestamp)
    }

    /**
     * Creates the reducer on first use, stores the state, then recomputes the gift display
     * switches.
     */
    private suspend fun dispatchJankState(type: JankEffectType, state: JankFloatWindowMode) {
        if (jankMonitor == null) {
            jankMonitor = JankReducer()
        }
        jankMonitor?.setReduceItemState(type, state)
        refreshGiftEffectSwitches()
    }

    private fun getJankConfig(type: JankEffectType): JankFloatWindowMode = getJankMode(type)

    /** The jank reducer hides this effect (all the time, or in avatar mode). */
    fun isEffectDisabled(type: JankEffectType): Boolean = isJankInfoVisible(type)
    fun n5(type: JankEffectType): Boolean = isJankInfoVisible(type)
    fun hasJankEffect(type: JankEffectType): Boolean = isJankInfoVisible(type)
    fun isJankEffectOn(type: JankEffectType): Boolean = isJankInfoVisible(type)
    fun isEffectDowngraded(type: JankEffectType): Boolean = isJankInfoVisible(type)
    fun isEffectEnabled(type: JankEffectType): Boolean = isJankInfoVisible(type)
    fun isJankEffectEnabled(type: JankEffectType): Boolean = isJankInfoVisible(type)
    fun shouldDegradeEffect(type: JankEffectType): Boolean = isJankInfoVisible(type)

    /** The top mood effect and its timer show outside the avatar play way. */
    fun S5(): Boolean = !playWayType.isAvatarPlayWayType()

    /** Changes of the jank reducer's items, after which the mood effects are re-evaluated. */
    fun G1(): SharedFlow<JankItemBean> = jankItemFlow

    fun jankItemChangeFlow(): SharedFlow<JankItemBean> = jankItemFlow

    fun jankReducerFloatWindowShowFlow(): SharedFlow<Boolean> = boolFlow7

    /** Publishes the stored float-window switch of the jank reducer. */
    suspend fun fetchJankReducerFloatWindowShow() {
        boolFlow7.emit(StoragePrefs.jankReducePrefs.getBoolean("jank_reducer_float_window", false))
    }

    suspend fun saveJankReducerFloatWindowShow(show: Boolean) = emitShowState(show)

    suspend fun fetchReduceItems(): List<JankItemBean>? = getJankItems()

    suspend fun saveJankItem(jankItemBean: JankItemBean) = emitJankItem(jankItemBean)

    private var trafficBoxIconVisible = false

    fun setTrafficBoxIconVisible(visible: Boolean) {
        trafficBoxIconVisible = visible
    }

    fun setTrafficBoxShowing(showing: Boolean) = setBoxShow(showing)

    private var quickGiftSent = false

    /** The quick gift was sent once: the button is hidden for good and the click is published. */
    fun setQuickGiftSent(sent: Boolean) {
        quickGiftSent = sent
        launchInScope { hasClickedQuickSendFlow.emit(sent) }
    }

    fun canShowQuickGift(): Boolean = !quickGiftSent

    fun isQuickGiftHidden(): Boolean = quickGiftSent

    fun followUser(uid: String) = follow(uid, {}, {})

    fun currentRoomLevel(): RoomLevel? = roomLevel

    fun isSocialBigImageEnabled(): Boolean = isSocialEnabled()

    /** How many play ways (normal, match, avatar) this role may switch between. */
    fun playWayModeCount(isOwner: Boolean, isPresenter: Boolean): Int {
        // E.g. an owner with the match open and avatar mode usable gets 3. A member who is neither
        // owner nor presenter gets 1, since both extra ways need one of those roles.
        var count = 1
        if ((isOwner || isPresenter) && isKtvMatchOpen()) count++
        if (canUseAvatarMode(isOwner, isPresenter)) count++
        return count
    }

    /**
     * Only owners and presenters switch, and only when more than one way is offered.
     */
    fun canSwitchPlayWay(isOwner: Boolean, isPresenter: Boolean): Boolean =
        (isOwner || isPresenter) && playWayModeCount(isOwner, isPresenter) > 1

    // The unread chat-mic applications of the social room (the badge of the more button).
    private val socialApplyCountState = MutableStateFlow(0)
    fun socialApplyCount(): StateFlow<Int> = socialApplyCountState

    /**
     * A null sub type counts as 0.
     */
    fun isSubTypeRoom(): Boolean = (roomSubTypeState.value ?: 0) != 0

    @JvmName("ownerIdOf")
    fun getOwnerId(): String = ownerUid

    /**
     * Unlike prepareAvatar, the wrapper also shows the no-permission tip on -1.
     */
    fun requestCameraPermission(activity: Activity, call: (Int) -> Unit) =
        avatarDataSource.requestCameraPermission(activity, CameraPermissionCallback(call))

    private val monsterTopMargin = MutableStateFlow(0)

    // The room page's bottom mode (the mic list at the bottom: height state 2), which places the monster.
    private val bottomModeState = MutableStateFlow(false)
    val monsterTopMarginState: StateFlow<Boolean> get() = bottomModeState
    fun bottomModeLiveData(): StateFlow<Boolean> = bottomModeState
    /**
     * Only height state 2 counts as bottom mode.
     */
    fun updateHeightState(heightState: Int) {
        bottomModeState.value = heightState == 2
    }

    /** The monster view's top margin: kept for the bottom bar and published to the monster view. */
    fun setMonsterTopMargin(margin: Int) {
        monsterTopMargin.value = margin
        updateTopPosition(margin)
    }

    private var monsterViewWidth: Int? = null
    fun getMonsterViewWidth(): Int? = monsterViewWidth
    fun setMonsterViewWidth(width: Int) {
        monsterViewWidth = width
    }

    private val monsterVisibleState = MutableStateFlow(false)
    fun updateMonsterVisibility(visible: Boolean) {
        monsterVisibleState.value = visible
    }

    fun monsterLogoMarginFlow(): SharedFlow<Int?> = monsterTopFlow

    /** Permission 2 is the private room (no push, no gift tools). */
    fun isPrivateRoom(): Boolean = liveRoom?.authPolicy == 2

    /** The "you are on the mic" tip is for the normal play way only. */
    fun canShowMicOnTip(): Boolean = !playWayType.isAvatarPlayWayType() && !isSocialGameMode()

    fun isSocialMicAvailable(): Boolean = isSocialEnabled()

    fun currentPlay(): Current? = current
    fun currentInfo(): Current? = current
    fun currentPlayLiveData(): SharedFlow<Current?> = currentFlow
    fun progressLiveData(): SharedFlow<Long> = songProgressFlow
    fun lastPositionLiveData(): SharedFlow<Long> = songProgressFlow
    /** Lyrics scroll by themselves while progress reports arrive (a positive position). */
    fun autoScrollLiveData(): kotlinx.coroutines.flow.Flow<Boolean> = songProgressFlow.map { it > 0 }
    val singProgressFlow: SharedFlow<Long> get() = songProgressFlow
    val progressFlow: SharedFlow<Long> get() = songProgressFlow

    /** The small group broadcast (a room of a sub type). */
    fun isPartyRoom(): Boolean = isSubTypeRoom()

    fun currentGameFlow(): StateFlow<SocialGameBean?> = socialGameFlow
    val socialGame: StateFlow<SocialGameBean?> get() = socialGameFlow
    val gameDataFlow: StateFlow<SocialGameBean?> get() = socialGameFlow

    /** Seconds since the current social game round started (since room entry before any). */
    fun getSocialGameTime(): Long {
        // E.g. entered at 0, no round yet, now 125000 ms gives 125; integer division drops any
        // part of a second.
        val start = if (socialGameRoundStartTime == 0L) enterRoomTime else socialGameRoundStartTime
        return (System.currentTimeMillis() - start) / 1000
    }

    /**
     * A failure message from the data source is shown as a tip.
     */
    suspend fun changeGame(gameType: String?) {
        roomDataSource.changeGame(gameType, roomId) { msg -> showToast(msg, null) }
    }

    fun topicApi(): TopicEditRepository = topicEditRepository

    fun isMember(uid: String?): Boolean = uid != null && isSocialGamePlayer(uid)

    fun droppedGiftUserFlow(): SharedFlow<User> = giftUserFlow

    fun loungePetEntranceFlow(): SharedFlow<Long> = timeFlow

    /**
     * Runs the continuation in the repository scope.
     */
    fun sendLoungePetChange() {
        launchInScope { SendLoungePetChangeContinuation(this@LiveRoomRepository).emitCurrentTime() }
    }

    fun observeKtvPetExpChange(): SharedFlow<KtvPetExpChange> = petExpFlow

    /** The pet entrance may be dragged outside the avatar play way. */
    fun isDragViewEnabled(): Boolean = !playWayType.isAvatarPlayWayType()

    /** The mic count is shown for rooms with seats. */
    fun isMicCountEnabled(): Boolean = hasSeatCount

    fun setViewportWidth(width: Int) = setWidth(width)

    fun setMicEnabled(enabled: Boolean) {
        launchInScope { micEnabledFlow.emit(enabled) }
    }

    fun setCurrentMotion(motion: String?) = setMotion(motion)

    fun playAvatarAction(actionId: String, loop: Boolean) {
        liveCore?.setPlayAction(actionId, loop)
    }

    private var singAutoTipShown = false
    fun setSingAutoTipShown(shown: Boolean) {
        singAutoTipShown = shown
    }

    private var restoreTopMenu = false
    fun needRestoreTopMenu(): Boolean = restoreTopMenu
    fun setNeedRestoreTopMenu(restore: Boolean) {
        restoreTopMenu = restore
    }

    fun isMatchGameEnabled(): Boolean = isKtvMatchOpen()
    fun isAvatarModeEnabled(): Boolean = isAvatarEnabled()
    fun isAvatarAllowed(): Boolean = isAvatarAvailable()

    fun sendSingEnd(matchId: String, round: Int, listener: RequestListener?) = sendPkRound(matchId, round, listener)

    fun uploadSingRecord(matchId: String, uid: String, segmentId: String, round: Int, path: String) =
        roomDataSource.uploadPkAudio(matchId, roomId, segmentId, round, path)

    fun sendMicOrder(listener: RequestListener?) = liveRoomDataSource.sendMicCommand(listener)
    fun sendGetMicWay(listener: RequestListener?) = liveRoomDataSource.sendGetMicWay(micMode ?: 0, listener)
    fun sendMicRound(listener: RequestListener?) =
        liveRoomDataSource.sendMatchRoundWithListener(matchId ?: "", currentMatchRound, listener)

    fun isMeOnMainMic(): Boolean = isMeOnMic()
    fun isMeOnSecondaryMic(): Boolean = isMeOnChatMic()

    fun liveRoomState(): Int = liveStatus

    fun sendMicCancelReq() = cancelMicRequest()
    fun sendMicOff() = micOff()
    fun bgmStop() = stopLiverPlay()
    fun cancelRequestChatMic(listener: RequestListener?) = cancelChatMicRequest(listener)
    fun forceChatMicOff(uid: String, listener: RequestListener?) = forceOff(uid, listener)
    fun forceChatMuteOff(uid: String, listener: RequestListener?) = forceMuteOff(uid, listener)
    fun forceChatMuteOn(uid: String, listener: RequestListener?) = forceMuteOn(uid, listener)
    fun forceMicOff(uid: String) = kickUser(uid)
    fun inviteChatMic(uid: String, listener: RequestListener?) = liveRoomDataSource.inviteUser(uid, listener)
    fun inviteMc(uid: String) = inviteUser(uid)
    fun micForceCancel(uid: String) = refuseUser(uid, null)
    fun currentLiveRoomStatus(): LiveRoomStatus? = roomStatus

    fun getPlayWay(): Int = playWayType
    fun playWay(): Int = playWayType
    val wayType: Int get() = playWayType
    val capturePlayInfo: Current? get() = current
    fun currentOwnerUid(): String = ownerUid
    fun currentRoomMode(): Int = playWayType
    /** The open KTV room's id, "" outside a room (roomId not set yet). */
    // (roomId() beside the lateinit property makes ::roomId ambiguous, so the unset case is caught.)
    fun ktvRoomId(): String = runCatching { roomId }.getOrDefault("")

    fun sendWsMessage(send: WsSend) = sendWs(send)

    fun handleSeiMessage(msg: String) = onSeiMessage(msg)

    @JvmName("setLiverTo")
    fun setLiver(liver: Liver?) {
        this.liver = liver
    }

    /** Leaves the stream room: the ws exit (keeping the room running or not), then the liver's exit. */
    fun exitRoom(keepRunning: Boolean, callback: () -> Unit) {
        liveRoomDataSource.exitRoom(keepRunning)
        val liver = liver
        if (liver != null) liver.exitLive(callback = callback) else callback()
    }

    private var createRoomBackgrounds: List<XConfig.CreateRoomBackground>? = null
    internal var roomBgs: List<XConfig.CreateRoomBackground> = emptyList()
    internal fun updateRoomBgs(bgs: List<XConfig.CreateRoomBackground>) {
        roomBgs = bgs
    }
    internal fun applyRoomBgs(bgs: List<XConfig.CreateRoomBackground>) {
        createRoomBackgrounds = bgs
    }
    fun getCreateRoomBackgrounds(): List<XConfig.CreateRoomBackground>? = createRoomBackgrounds
    /**
     * A null room id is passed as an empty string.
     */
    fun loadBgList(roomId: String?, callback: (() -> Unit)?) {
        launchInScope { getBgList(roomId ?: "", callback) }
    }

    fun isActionListShowing(): Boolean = avatarActionsShown == true
    fun toggleActionListShowing() = toggleAvatarActionsShown()

    // Durations of the social sub type, for the room logs: the stay in the blank and game states
    // and the mic time (sing and chat mic) in each; a log that reports a mic duration resets it.
    var socialBlankStayDuration: Long = 0L
    var socialGameStayDuration: Long = 0L
    var singSocialBlankMicDuration: Long = 0L
    var singSocialGameMicDuration: Long = 0L
    var chatSocialBlankMicDuration: Long = 0L
    var chatSocialGameMicDuration: Long = 0L
    var socialGameRoundStartTime: Long = 0L

    val roomTypeLog: Int get() = roomType

    /** The room whose singer replaced me goes to the room info collectors. */
    private suspend fun emitServerTime(room: LiveRoom) = liveRoomInfoFlow.emit(room)

    // The mic id of the current singer when the room data was last checked.
    private var lastCheckTime = 0L
    private fun setLastCheckTime(micId: Long) {
        lastCheckTime = micId
    }

    // Whether I am the recipient of the owner gift (gift 4000) last received.
    private var selfOwner = false
    private fun setSelfOwner(isSelf: Boolean) {
        selfOwner = isSelf
    }

    /**
     * A payload that parses to null is not emitted.
     */
    private suspend fun showWsCommonDialog(dataJson: JSONObject) {
        GsonUtils.defaultGson().fromJson(dataJson.toString(), LiveWsCommonDialogBean::class.java)?.let {
            commonDialogFlow.emit(it)
        }
    }

    /** The server's tip to this room (its "tip" text); an empty tip shows nothing. */
    private fun showServerTip(dataJson: JSONObject) {
        val tip = dataJson.optString("tip")
        if (tip.isNotEmpty()) showToast(tip, null)
    }

    /** Host (pushing) to audience, or audience to the anchor role. */
    private fun switchLiverRole() {
        val liver = liveCore ?: return
        if (liver.isHost) liver.onMicOff(false) else liver.ensureAnchorRole()
    }

    /** Opens the mic and starts the push in the host role. */
    private fun startPublish() {
        liveCore?.onMicOn()
    }

    // The command of the last broadcast seen, of any room (before the room check).
    private var lastBroadcastCommand = 0
    private fun handleBroadcastCommand(command: Int, dataJson: JSONObject) {
        lastBroadcastCommand = command
    }

    /** After the room's delay, the kicked singer's sing state is published. */
    private fun handleSingAfterDelay(stopped: Boolean) {
        launchCoroutine {
            delay(delayTime)
            singStateFlow.emit(stopped)
        }
    }

    /** A match fail of this room (or without a room id) changes the members' play way. */
    private fun isMemberStateChanged(dataJson: JSONObject): Boolean {
        val rid = dataJson.optString("room_id")
        return rid.isEmpty() || rid == roomId
    }

    // Whether a social game round runs (between the game start and end commands).
    private var gameActive = false
    private fun isGameActive(): Boolean = gameActive

    /**
     * Compares roomMode with the ordinal of RoomMode.NORMAL.
     */
    private fun isNormalRoom(): Boolean = roomMode == RoomMode.NORMAL.ordinal

    /** The game commands carry the room's social game: it replaces the current one. */
    private suspend fun handleGameData(dataJson: JSONObject) {
        val data = GsonUtils.defaultGson().fromJson(dataJson.toString(), SocialGameData::class.java) ?: return
        handleSocialGame(markGameDataWsMessage(data.socialGame))
    }

    private suspend fun handleGameUpdate(dataJson: JSONObject) = handleGameData(dataJson)

    private suspend fun syncRoomData(dataJson: JSONObject) = handleGameData(dataJson)

    private suspend fun handleGameState(dataJson: JSONObject, started: Boolean) {
        gameActive = started
        handleGameData(dataJson)
    }

    // ---- Names the room view model calls ----

    fun acceptPresenter() = updateRoomInfo(roomId, presenterUid = selfUid)

    /** Accepts the invitation to this family (the family's own accept request). */
    fun acceptFamilyJoinInvite(fromUser: User?, familyId: Int, familyName: String?) {
        launchInScope { app.family.FamilyRepository2().acceptFamilyInvite(familyId.toLong()) }
    }

    fun invitePresenter(uid: String) = inviteUser(uid)

    fun removePresenter() = updateRoomInfo(roomId, presenterUid = "")

    /** A family room without a presenter uid: the presenter shown is cleared. */
    fun clearPresenterState() = updatePresenter(null)

    /** A match is being made or played. */
    fun isMatching(): Boolean = matchState is MatchState.MatchStart || matchState is MatchState.Gaming

    val matchGameState: MatchState? get() = matchState

    val matchRoundState: MatchState? get() = matchState

    suspend fun checkListRelation(uids: String?, success: (ArrayMap<String, Int>) -> Unit, error: (Throwable) -> Unit) =
        fetchUserStatus(uids, success, error)

    /** The relation of one user (0 when the answer lacks it). */
    suspend fun fetchRelation(uid: String, success: (Int) -> Unit, error: (Throwable) -> Unit) =
        fetchUserStatus(uid, { success(it[uid] ?: 0) }, error)

    // The match rooms whose streams are subscribed.
    private val matchRoomIds = LinkedHashSet<String>()

    /**
     * Unsubscribes and forgets the match rooms; with none joined nothing is sent.
     */
    fun exitAllRooms() {
        if (matchRoomIds.isNotEmpty()) {
            unsubscribeRooms(matchRoomIds.toList())
            matchRoomIds.clear()
        }
    }

    fun requestManagerAccess() = liveRoomDataSource.sendMicLockRequest(null)

    fun releaseManagerAccess() = liveRoomDataSource.sendMicRelease()

    fun getWalletPackets() {
        launchInScope { walletPacketsFlow.emit(1) }
    }

    /** Gifts go to the current singer, else to the owner. */
    val userForSendGift: User? get() = current?.user ?: ownerUser

    fun inviteNextUserMicOn() = liveRoomDataSource.sendMicInviteAll()

    fun micOn(playType: Int) = playCurrentSong(playType)

    fun muteSingMic() = setMute(true)

    fun unmuteSingMic() = setMute(false)

    /** The room page is gone: the stream is left (failed or not). */
    fun withStream(streamFailed: Boolean) = stopStream(streamFailed, "destroy", null)

    fun getActivityState(): MonsterFlows = getMonsterFlows()

    fun withEcho(on: Boolean) = setEchoOn(on)

    fun refuseMicOn() = liveRoomDataSource.sendMicApplyCancel()

    /**
     * Remembers the game id and acknowledges the game entry.
     */
    fun reportGameEntryFlip(gameId: String) {
        lastFlippedGameId = gameId
        roomDataSource.ackGameEntry()
    }

    private var lastFlippedGameId: String? = null

    fun updateSingState(singing: Boolean) = setSinging(singing)

    fun sendGift(gifId: String) = sendGifEffect(gifId)

    fun sendThankMessage(fromUser: User?) {
        fromUser?.uid?.let { liveRoomDataSource.sendUserMessage(it) }
    }

    fun sendWelcomeMessage(toUser: User) {
        liveRoomDataSource.sendUserMessage(toUser.uid)
    }

    /** My relation to the user (1 following, 3 mutual, 0 when the answer lacks it). */
    fun checkFollowStatus(uid: String, success: (Int) -> Unit, error: (Throwable) -> Unit) {
        launchInScope { fetchRelation(uid, success, error) }
    }

    fun shouldShowGiftPush(): Boolean = isSendGiftPushOpen()

    fun showGiftPush(activity: Activity) {
        subscribeRoomInfo(activity, null, null)
    }

    // Set when the room asked for the push permission guide (the push notice command).
    private var pushGuideTriggered = false
    fun isPushGuideTriggered(): Boolean = pushGuideTriggered

    fun startMatchSing() {
        liveCore?.startRecordAudioData()
    }

    /** Stops the match recording; the callback gets the saved file path. */
    fun stopMatchSing(path: String?, callback: ((String) -> Unit)?) {
        // A null saved path does not call back.
        liveCore?.stopRecordAudioData(path) { saved -> if (saved != null) callback?.invoke(saved) }
    }

    /** A new room id (onNewIntent): the room state is reset and the new id set. */
    fun resetRoomData(roomId: String, from: String) {
        resetRoomState()
        setRoomId(roomId, from)
    }

    fun startSendSongProgressSEIMessageJob(song: Song) {
        liveCore?.startSendSongProgressSei(song)
    }

    fun stopSendSongProgressSEIMessageJob() {
        liveCore?.stopSendSeiMessage()
    }

    fun stopBgm() = stopLiverPlay()

    fun syncSongPlayState(songId: Long?, progressMs: Long, playing: Boolean) =
        updateSingProgress(songId, progressMs, playing)

    /** Attaches the socket to the room on its channel; the answer goes to handleWsAttachRoom. */
    fun attachRoom(listener: RequestListener?, channel: Int, needResponse: Boolean) {
        val key = liveRoomDataSource.sendRoomCommand(channel, listener)
        if (needResponse) {
            handlers[key] = { response -> (response as? WebSocketMessage.Response2)?.let { handleWsAttachRoom(it) } }
        }
    }

    fun detachRoom(listener: RequestListener?, channel: Int) {
        liveRoomDataSource.leaveRoom(listener)
    }

    /** The chat mic leave request, answered to the listener. */
    fun addWsListener(listener: RequestListener) {
        liveRoomDataSource.sendMicLeaveRequest(listener)
    }

    /** A visitor who stayed and sang enough in a family room: the owner is told (a message to the owner). */
    fun sendFamilyInvite() {
        // Needs a family and a known owner uid.
        if (family == null || ownerUid.isEmpty()) return
        liveRoomDataSource.sendUserMessage(ownerUid)
    }

    /** The owner enters once the room data is loaded. */
    fun isOwnerEnterReady(): Boolean = roomStatusLoaded

    fun initPkInfo() {
        isPkActive = false
    }

    /** The room heartbeat, every heartbeat interval, while the room is entered. */
    fun startLiveHeartbeat(isNormalRoom: Boolean, hasEnterRoom: Boolean) {
        updateRoomState(isNormalRoom, hasEnterRoom, null)
        // An active heartbeat is not started twice; the enter log still runs on every call.
        if (heartbeatJob?.isActive == true) return
        heartbeatJob = launchInScope {
            // Sends first, then waits 30 s, until the launching scope is cancelled.
            while (true) {
                sendRoomHeartbeat()
                delay(30_000L)
            }
        }
    }

    suspend fun getJankReducerFloatWindowShow() = fetchJankReducerFloatWindowShow()

    /** The room as it is now (its id), for the avatar animation records. */
    class RoomSnapshot(val roomId: String)
    val roomSnapshot: RoomSnapshot get() = RoomSnapshot(roomId)

    /** The chat mics are re-read from the chat mic list. */
    fun refreshChatMicCache() {
        // Re-reads the seats from chatMicList without the null entries; a null list stores null.
        chatMics = chatMicList?.filterNotNull()
    }

    /** Only a user on a mic can leave it. */
    fun canMicOff(): Boolean = isMeOnMic() || isSelfOnMic()

    fun startPushStream() {
        liveCore?.onMicOn()
    }

    /** The room state (with its countdowns) is requested again. */
    fun refreshRoomCountdown() = refreshRoom()

    /** Leaves the stream room; the callback says whether a liver was there to leave. */
    fun exitStreamRoom(streamFailed: Boolean, callback: (Boolean) -> Unit) {
        val liver = liveCore
        if (liver == null) {
            callback(false)
        } else {
            liver.exitLive(streamFailed, "exit_stream_room") { callback(true) }
        }
    }

    fun isLoungeRoom(): Boolean = roomType == 2

    fun leaveRoomAsync(keepRunning: Boolean, continuation: Continuation<Boolean>) = exitRoomWs(keepRunning, continuation)

    fun leaveRoom(keepRunning: Boolean) {
        liveRoomDataSource.exitRoom(keepRunning)
    }

    private var roomLoaded = false
    fun setRoomLoaded(loaded: Boolean) {
        roomLoaded = loaded
    }

    // ---- More names of the room's screens (social session, input, user detail, gift gameplay) ----

    // The gift series / accumulate displays are effects the jank reducer can turn off.
    private val seriesEnabledState = MutableStateFlow(true)
    private val accumulateEnabledState = MutableStateFlow(true)
    fun getSeriesEnabledFlow(): StateFlow<Boolean> = seriesEnabledState
    fun getAccumulateEnabledFlow(): StateFlow<Boolean> = accumulateEnabledState

    /**
     * Both gift displays follow the reducer's gift animation setting: hidden turns both off,
     * otherwise both are on.
     */
    private fun refreshGiftEffectSwitches() {
        val enabled = !isJankInfoVisible(JankEffectType.GIFT_ANIMATION)
        seriesEnabledState.value = enabled
        accumulateEnabledState.value = enabled
    }

    /** Room updates carry the relay gifts; series gifts come from the gift manager; lucky bags from their command. */
    val relayStateFlow: SharedFlow<LiveRoom> get() = liveRoomFlow
    val seriesStateFlow: SharedFlow<SeriesGiftInfo> get() = GiftManager.instance.observeSeriesGift()
    val luckyBagStateFlow: SharedFlow<Int> get() = luckyBagFlow

    /** The room re-emitted (reloadRoom): the gift gameplay views reapply their state. */
    val shouldReloadFlow: SharedFlow<LiveRoom> get() = liveRoomFlow

    val currentSongFlow: SharedFlow<Song> get() = songFlow
    fun currentSongFlow(): SharedFlow<Song> = songFlow

    // The emoticon last played in the room (its image id).
    private var lastPlayedEmoticon: String? = null
    fun onEmoticonPlayed(imageId: String?) {
        lastPlayedEmoticon = imageId
    }

    /** Emoticons are sent while the room's chat is enabled. */
    fun canSendEmoticon(emoticon: Emoticon, msgType: Int): Boolean = isChatEnabled

    @JvmName("currentMicOf")
    fun getCurrentMicUser(): Current? = current

    fun sendAvatarGifMessage(gifId: String) = sendGifEffect(gifId)
    fun sendGifMessage(gifId: String) = sendGifEffect(gifId)
    fun sendTextMessage(msg: String) = sendChatMessage(msg)

    fun setPendingSong(song: Song?) {
        pendingSong = song
    }

    /** The mic list panel is shown. */
    fun isMicListVisible(): Boolean = panelVisible

    /** No social game starts while someone sings. */
    fun isPlayingLocked(): Boolean = current != null

    /** A lucky bag is waiting to be shown. */
    fun isLuckyBagEnabled(): Boolean = !LuckyBagCache.isEmpty()

    /** The room info (with its users' avatars) is requested again. */
    fun requestAvatarInfo(roomId: String) {
        // Only a request for the held room triggers the info request.
        if (roomId == this.roomId) requestRoomInfoWs()
    }

    /** Auto sing is for the avatar play way only. */
    fun isSingAutoDisabled(): Boolean = !playWayType.isAvatarPlayWayType()

    suspend fun requestLoungeUserStatus(roomId: String, uid: String, loungeId: Long, familyId: Long?) =
        roomDataSource.loungeUserStatus(roomId, uid, loungeId, familyId)

    fun getLoungeIdForStatus(): Long? = familyId.takeIf { it > 0 }

    val familyRoom: Family? get() = family

    /** 1 in the match play way. */
    val matchStatus: Int get() = playWayType

    fun revokeMcRequest() = removePresenter()

    val mLiveType: Int get() = roomType

    /** The room's public number (its nid). */
    fun getPublicId(): Long? = roomNid

    /** The avatar sing icon shows the auto-sing tip until the tip was shown once. */
    fun getSingAutoIconRes(): Boolean = !singAutoTipShown

    /** The play way type: a change refreshes the coin counts of the top bar. */
    fun latestCoinsFlow(): SharedFlow<Int> = playWayTypeFlow

    /** The carriage position: 1 while the mic list is at the bottom (it follows the gift button), else 0. */
    fun carriagePositionFlow(): kotlinx.coroutines.flow.Flow<Int> = bottomModeState.map { if (it) 1 else 0 }

    fun showToastMessage(msg: String? = null, resId: Int? = null) = showToast(msg, resId)

    fun clearRoomState() = resetRoomState()

    suspend fun checkFollow(uid: String, success: (ArrayMap<String, Int>) -> Unit, error: (Throwable) -> Unit) =
        fetchUserStatus(uid, success, error)

    /**
     * When the social durations were last credited; 0 before the first call, which then only sets
     * it.
     */
    private var socialStateSince = 0L

    /**
     * Adds the time since the last change (seconds) to the blank or game stay of a sub-type room,
     * and to the sing or chat mic time while I am on that mic. Run before the room's sub type, its
     * mics or the current singer change.
     */
    private fun accumulateSocialDurations() {
        val now = System.currentTimeMillis()
        if (socialStateSince > 0L && isSubTypeRoom()) {
            // E.g. last credited at 10000 ms, now 25500 ms, game mode, me singing: 15 s go to
            // socialGameStayDuration and singSocialGameMicDuration.
            val seconds = (now - socialStateSince) / 1000
            if (isSocialGameMode()) {
                socialGameStayDuration += seconds
                if (isMeOnMic()) singSocialGameMicDuration += seconds
                if (isSelfOnMic()) chatSocialGameMicDuration += seconds
            } else {
                socialBlankStayDuration += seconds
                if (isMeOnMic()) singSocialBlankMicDuration += seconds
                if (isSelfOnMic()) chatSocialBlankMicDuration += seconds
            }
        }
        socialStateSince = now
    }

    /**
     * Where the room being entered was found, for the room logs: the home tab's tag name, the
     * room's first tag and its label. They are the shared fields of the companion.
     */
    object RoomPosition {

        /**
         * Reads and writes the companion's currentRoomTag.
         */
        var tagName: String
            get() = currentRoomTag
            set(value) {
                currentRoomTag = value
            }

        /**
         * The JvmName on the setter avoids clashing with setRoomTag(String) declared below; the
         * same holds for roomLabel.
         */
        var roomTag: String
            get() = LiveRoomRepository.roomTag
            @JvmName("putRoomTag") set(value) {
                LiveRoomRepository.roomTag = value
            }

        var roomLabel: String
            get() = LiveRoomRepository.roomLabel
            @JvmName("putRoomLabel") set(value) {
                LiveRoomRepository.roomLabel = value
            }

        /**
         * A second name for roomLabel.
         */
        var roomReferLabel: String
            get() = roomLabel
            set(value) {
                roomLabel = value
            }

        fun setCurrentTagName(name: String) {
            tagName = name
        }

        fun setRoomTag(tag: String) {
            roomTag = tag
        }

        fun setRoomLabel(label: String) {
            roomLabel = label
        }

        /**
         * An alias of setRoomLabel.
         */
        fun recordLabel(label: String) = setRoomLabel(label)

        /**
         * The five position functions below all return the same tag name.
         */
        fun position(): String = tagName

        fun value(): String = tagName

        fun current(): String = tagName

        fun currentPosition(): String = tagName

        fun getCurrentPosition(): String = tagName

        fun tagContent(): String = roomTag

        fun roomLabel(): String = roomLabel

        fun getLabel(): String = roomLabel

        fun recordRoomLabel(label: String) = setRoomLabel(label)
    }
}
