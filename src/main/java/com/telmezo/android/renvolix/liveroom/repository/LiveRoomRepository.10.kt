/*
 * Holds the state of one live room (seats, chat mic list, users, song, status and panel layout)
 * and republishes changes to collectors through coroutine flows. Most update methods first write a
 * field and then emit the value from a coroutine started with launchInScope. The field is
 * therefore current at once, while collectors receive the value asynchronously. Chat mic list
 * updates pass through a change check before the self mic flag, the single-seat Current and the
 * stored list are updated. Network calls are delegated to an HTTP data source and a WebSocket data
 * source, and bindScope passes a caller's coroutine scope to the WebSocket one.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.Emoticon
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.match.Match
import com.telmezo.android.renvolix.firework.data.FireworkTogetherBean
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.avatar.AvatarManager
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.GiftGlobalMsg
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.OriginalUsers
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomHttpDataSource
import com.telmezo.android.renvolix.liveroom.datasource.LiveRoomWsDataSource
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.isTrue
import com.telmezo.android.renvolix.utils.launchInScope
import app.topic.repo.TopicEditRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.liveroom2.ForceCloseBean
import app.liveroom2.SocialGameBean

/**
 * Suppresses Android lint's ignored-return-value warning for the whole class.
 */
@SuppressLint("CheckResult")
class LiveRoomRepository {

  /**
   * Companion fields are shared by every instance, so a value written while one room is open stays
   * visible to any later instance.
   */
  companion object {
    var roomTagA: String = ""

    var roomTagB: String = ""

    var roomTagA2: String = ""
  }

  /**
   * Initialized from the network type current when the instance is constructed.
   */
  private var networkType: Int = NetworkConstants.currentNetworkType()

  private var released: Boolean = false

  private val createTime: Long

  private var retryCount: Int = 0

  private var enterTimestamp: Long = 0L

  private var micIndex: Int = 0

  var roomStartTime: Long = 0L
    private set

  private var enterPageTime: Long = 0L

  private var roomId: String

  private var uid: String

  private var syncTime: Long = 0L

  private var isEntering: Boolean = false

  private var roomType: Int = 0

  private var previousCurrent: Current? = null

  var owner: User? = null
    private set

  private var userRole: Int = 0

  private var freeTimes: Int? = null

  private var pageSource: String? = null

  var song: Song
    private set

  private var pendingSong: Song? = null

  private var seatCount: Int = 0

  private var currentSeat: Current? = null

  private var roomUsers: List<RoomUser>? = null

  private var chatMicList: List<RoomChatMic?>? = null

  private var roomSource: Int = 0

  private var roomUserCount: Int = 0

  private var roomStatus: LiveRoomStatus? = null

  private val httpDataSource: LiveRoomHttpDataSource

  val topicEditRepository: TopicEditRepository

  private val wsDataSource: LiveRoomWsDataSource

  private var liver: Liver? = null

  private var boxShowing: Boolean = false

  private var extraParams: HashMap<String, String>? = null

  var chatMicApplyUnreadCount: Int = 0
    private set

  private val roomClosedFlow: MutableSharedFlow<Boolean>

  private val chatMicApplyUnreadFlow: MutableSharedFlow<Int>

  val roomUsersFlow: MutableStateFlow<List<RoomUser>>

  val roomEventFlow: MutableSharedFlow<Pair<Int, JSONObject>>

  private val clickedEvents: MutableSharedFlow<Boolean>

  val roomSubTypeFlow: MutableSharedFlow<Int>

  val micStateFlow: MutableSharedFlow<Triple<Boolean, Boolean, Boolean>>

  private val pkInfoFlow: MutableSharedFlow<PkInfo>

  val giftReceiveFlow: MutableSharedFlow<Pair<LiveGiftReceive, Int>>

  val liveRoomFlow: MutableSharedFlow<LiveRoom>

  private val currentFlow: MutableSharedFlow<Current?>

  private val messageFlow: MutableSharedFlow<String>

  private val songProgressFlow: MutableSharedFlow<Long>

  private val enterEventResetFlow: MutableSharedFlow<Long>

  private val matchFlow: MutableSharedFlow<Pair<Match, JSONObject>>

  val originalUsersFlow: SharedFlow<Triple<Int, Int, OriginalUsers>>

  val tagsFlow: MutableSharedFlow<List<String>>

  val roomUserCountFlow: MutableSharedFlow<Int>

  val roomInfoFlow: MutableSharedFlow<LiveRoom>

  val roomReadyState: StateFlow<Boolean>

  private val heartbeatFlow: MutableSharedFlow<Long>

  private val fireworkTogetherFlow: MutableStateFlow<FireworkTogetherBean>

  private val bannerEvents: MutableSharedFlow<String>

  private val bannerFlow: SharedFlow<String>

  private val forceCloseEvents: MutableSharedFlow<ForceCloseBean>

  private val forceCloseFlow: SharedFlow<ForceCloseBean>

  private val tipEvents: MutableSharedFlow<Pair<String?, Int?>>

  val tipFlow: SharedFlow<Pair<String?, Int?>>

  private val seatPairFlow: MutableSharedFlow<Pair<Int, Int>>

  private val socialGameFlow: MutableStateFlow<SocialGameBean>

  private val giftBadgeShowState: MutableStateFlow<Boolean>

  private val overlayShowState: MutableStateFlow<Boolean>

  private val micCountState: MutableStateFlow<Int>

  private val seatCountState: MutableStateFlow<Int>

  private val boxShowEvents: MutableSharedFlow<Boolean>

  val boxShowFlow: SharedFlow<Boolean>

  private var roomStatusLoaded: Boolean = false

  private var panelWidth: Int? = null

  private var hasPanelWidth: Boolean = false

  private var panelVisible: Boolean = false

  /**
   * Assigning stores the value synchronously and emits it on clickedEvents from a launched
   * coroutine, so collectors see it later than the field changes.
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

  private var pendingRefreshData: JSONObject? = null

  private var lastRefreshTime: Long = 0L

  // Whether the signed-in user currently holds a seat in the chat mic list.
  private var isSelfOnMic: Boolean = false

  private var roomJob: Job? = null

  private var countDownJob: Job? = null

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
    }
  }

  /**
   * The stored status is the argument itself; the closed flag emitted is true only when the status
   * is non-null and isRoomClose is true, so a null status emits false.
   */
  private fun updateRoomStatus(oldStatus: LiveRoomStatus?) {
    roomStatus = oldStatus
    launchInScope {
      roomClosedFlow.emit(oldStatus?.isRoomClose == true)
    }
  }

  /**
   * A null receiver yields false instead of throwing.
   */
  private fun JSONObject?.hasJsonKey(key: String): Boolean {
    return this != null && has(key)
  }

  /**
   * Compares old and new lists slot by slot up to the longer length; a slot differs when exactly
   * one side is null or hasChange reports true. For example, old size 2 and new size 3 gives index
   * 2 with a null old entry and a non-null new one, so the list is treated as changed. When no
   * slot differs, the method returns before touching any state.
   */
  private fun onChatMicListChanged(newList: List<RoomChatMic?>?) {
    val list = chatMicList
    val size = (list?.size ?: 0).coerceAtLeast(newList?.size ?: 0)
    var changed = false
    for (index in 0 until size) {
      val oldMic = list?.getOrNull(index)
      val newMic = newList?.getOrNull(index)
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
    // Mic status 2 is set only when the signed-in user's uid appears in the new list; there is no
    // matching call for the other case here.
    if (newList?.firstOrNull { AccountManager.isSelfUid(it?.user?.uid) } != null) {
      updateMicStatus(2)
    }
    // A Current is built only for a one-entry list; rdType and micStatus fall back to 0 for a null
    // entry, and any other size passes null to setMicUser.
    val current = if (newList?.size == 1) {
      val mic = newList.getOrNull(0)
      Current(
        micId = mic?.micId,
        user = mic?.user,
        micStreamStatus = mic?.micStreamStatus,
        rdType = mic?.rdType ?: 0,
        micStatus = mic?.micStatus ?: 0,
        isChatMic = true
      )
    } else {
      null
    }
    setMicUser(current)
    // The flag turns true only on a transition from absent to present, turns false whenever the
    // user is absent from the new list, and keeps its value when the user is in both lists.
    val selfWasOnMic = list?.firstOrNull { AccountManager.isSelf(it?.user) } != null
    if (!selfWasOnMic && newList?.firstOrNull { AccountManager.isSelf(it?.user) } != null) {
      isSelfOnMic = true
    } else if (newList?.firstOrNull { AccountManager.isSelf(it?.user) } == null) {
      isSelfOnMic = false
    }
    // Stored last so the comparisons above still read the previous list.
    setChatMicList(newList)
  }

  private fun setRoomSubType(newRoomSubType: Int) {
    launchInScope {
      roomSubTypeFlow.emit(newRoomSubType)
    }
  }

  /**
   * True only when avatars are supported and the 3D A/B test is available at the same time.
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
    // checkVirtualMic runs on the main dispatcher; its nullable result decides which mic status,
    // if any, is reported.
    val isOpen = withContext(Dispatchers.Main) {
      liver?.checkVirtualMic()
    }
    // An open virtual mic reports status 1 only while the virtual audio state is 2.
    if (isTrue(isOpen) && liver!!.virtualAudioState() == 2) {
      reportMicStatus(1)
      return
    }
    // A null result or a zero result counts as not open. In that case mic status 0 is
    // reported only while the virtual audio state is 1.
    if (isOpen == null || isOpen == 0) {
      if (liver!!.virtualAudioState() == 1) {
        reportMicStatus(0)
      }
    }
  }

  private fun updateCurrent(current: Current?) {
    currentSeat = current
    launchInScope {
      currentFlow.emit(current)
    }
  }

  /**
   * The field keeps a null list, but collectors of roomUsersFlow receive an empty list in that
   * case.
   */
  private fun updateRoomUsers(roomUsers: List<RoomUser>?) {
    this.roomUsers = roomUsers
    launchInScope {
      roomUsersFlow.emit(roomUsers ?: emptyList())
    }
  }

  /**
   * Emits only when the chat_mic_apply_unread object is present. The count is read under the
   * current user's uid, and optInt gives 0 when that key is missing. The chatMicApplyUnreadCount
   * property is not written here.
   */
  private suspend fun updateUnreadApplyCount(data: JSONObject) {
    val unread = data.optJSONObject("chat_mic_apply_unread")
    if (unread != null) {
      val count = unread.optInt(AccountManager.currentUser?.uid)
      launchInScope {
        chatMicApplyUnreadFlow.emit(count)
      }
    }
  }

  // Refreshes at most once per 400 ms; calls in between schedule a single pending refresh.
  private suspend fun refreshRoomStateThrottled() {
    val now = System.currentTimeMillis()
    // Example: with the last refresh at 1000 ms and a call at 1150 ms, 150 is below 400, so a job
    // waits 250 ms and refreshes at about 1400 ms.
    if (now - lastRefreshTime >= 400L) {
      refreshRoomState(now)
      return
    }
    // A deferred refresh is scheduled only when pending data exists and no refresh job is active;
    // otherwise the call does nothing.
    if (pendingRefreshData != null && refreshJob?.isActive != true) {
      refreshJob = launchInScope {
        delay(400L - (now - lastRefreshTime))
        refreshRoomState(System.currentTimeMillis())
      }
    }
  }

  private suspend fun emitSocialGame(socialGame: SocialGameBean) {
    // Emitting into a MutableStateFlow replaces its value, and collectors are not notified of a
    // value equal to the current one.
    socialGameFlow.emit(socialGame)
  }

  private suspend fun emitFireworkTogether(bean: FireworkTogetherBean) {
    fireworkTogetherFlow.emit(bean)
  }

  private fun sendGiftMessage(msg: GiftGlobalMsg) {
    // Nothing is sent unless both users are present; a missing open URL is sent as an empty
    // string.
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
   * Builds a new list in which each non-null entry is replaced by its copy() and null entries stay
   * null; a null input gives an empty list.
   */
  fun copyMicList(list: List<RoomChatMic?>?): List<RoomChatMic?> {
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

  fun isToUserSelf(data: JSONObject): Boolean {
    if (!AccountManager.isLogin()) {
      return false
    }
    // The to_uid fallback applies only when the to_user object is absent, because optString
    // returns a non-null string when the uid key is missing.
    val toUserUid = data.optJSONObject("to_user")?.optString("uid")
      ?: data.optString("to_uid")
    if (toUserUid.isNullOrBlank()) {
      return false
    }
    return AccountManager.currentUser?.uid == toUserUid
  }

  fun setWidth(width: Int) {
    panelWidth = width
    // Zero or negative widths count as no width; syncMicCounts then runs with the new values.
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

  fun setVisible(visible: Boolean) {
    // Visibility feeds the same syncMicCounts recalculation as the width.
    panelVisible = visible
    syncMicCounts()
  }

  fun setBoxShow(boxShow: Boolean) {
    boxShowing = boxShow
    launchInScope {
      boxShowEvents.emit(boxShow)
    }
  }

  fun bindScope(viewModelScope: CoroutineScope) {
    wsDataSource.bindScope(viewModelScope)
  }

  fun resetEnterEvent() {
    launchInScope {
      // The current time is emitted, so successive resets normally carry distinct values.
      enterEventResetFlow.emit(System.currentTimeMillis())
    }
  }

  fun setOverlayShow(show: Boolean) {
    launchInScope {
      overlayShowState.emit(show)
    }
  }

  fun follow(uid: String, success: (FollowResult) -> Unit, error: (Throwable) -> Unit) {
    // The follow request carries this repository's roomId along with the target uid.
    httpDataSource.follow(uid, roomId, success, error)
  }

  fun onEnterRoomPage(roomPageType: RoomMode) {
    enterPageTime = System.currentTimeMillis()
    // Records when the page was entered, then logs the entry with the room's owner and source.
    LiveRoomLog.reportEnterRoomPage(roomId, owner, roomSource, roomPageType)
  }

  fun sendEmoticon(emoticon: Emoticon, msgType: Int): Boolean {
    // Passes this repository to the WebSocket source along with the emoticon; the Boolean result
    // comes from that source.
    return wsDataSource.sendEmoticon(this, emoticon, msgType)
  }

  fun postResult(resS: String?, resI: Int?) {
    launchInScope {
      // Either part of the tip may be null; both are emitted together as one pair.
      tipEvents.emit(Pair(resS, resI))
    }
  }
}
