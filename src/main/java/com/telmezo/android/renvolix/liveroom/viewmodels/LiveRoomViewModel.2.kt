/*
 * Holds the live room's screen state and implements several player, audio-focus, socket and
 * match-room listener interfaces. Values are exposed read-only through LiveData, StateFlow or
 * SharedFlow, while the mutable backing fields stay private. Several LiveData fields are
 * DynamicLiveData instances, each built from an Event key.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.common.gift.LiveRoomSendGiftResult
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.liveroom.match.MatchRoomCallback
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import socket.SocketListener

class LiveRoomViewModel : ViewModelWithExceptionHandler()
        , PokePlayerJni.NativeRecorderListener
        , PokePlayerStatusListener
        , LifecycleObserver
        , AudioManager.OnAudioFocusChangeListener
        , SocketListener
        , MatchRoomCallback {
    // Both monster fields are built from their own Event key and stay private.
    private val monsterDestroyLevelLiveData: LiveData<Int> = DynamicLiveData<Int>(Event.LIVE_ROOM_MONSTER_DESTROY_LEVEL)
    private val monsterStatusLiveData: LiveData<RoomState> = DynamicLiveData<RoomState>(Event.LIVE_ROOM_MONSTER_START_STOP_STATUS)

    // These three fields also pass an Event key, and the first passes left = false as well.
    private val trafficListDismissShowBox: LiveData<String> = DynamicLiveData<String>(Event.LIVE_ROOM_REWARD_BOX_ID_ASSIGN, left = false)
    private val trafficRewardResult: LiveData<KtvBoxItemReward2> = DynamicLiveData<KtvBoxItemReward2>(Event.LIVE_ROOM_TRAFFIC_REWARD_BOX_OPEN)
    private val seriesGiftInfoLiveData: LiveData<SeriesGiftInfo> = DynamicLiveData<SeriesGiftInfo>(Event.LIVE_ROOM_SHOW_SERIES_TAB)
    // MutableSharedFlow() has no replay and no buffer, so a value emitted while nothing collects
    // is dropped rather than delivered later.
    private val _showAvatarAwardGiftReceive = MutableSharedFlow<Pair<AvatarClothesEggDetailBean, Int>>()
    val showAvatarAwardGiftReceive = _showAvatarAwardGiftReceive.asSharedFlow()

    val quickGiftViewUpdateLiveData = MutableLiveData<Boolean>()

    val sendGiftResultLiveData = MutableLiveData<LiveRoomSendGiftResult>()

    private val _jankReducerFloatWindowShowLiveData: LiveData<Boolean> = DynamicLiveData<Boolean>(Event.SHOW_JANK_REDUCER_WINDOW, left = false)
    val jankReducerFloatWindowShowLiveData: LiveData<Boolean> = _jankReducerFloatWindowShowLiveData

    // StateFlow starts at false and skips emitting a value equal to the current one.
    private val _bannerAutoScroll = MutableStateFlow(false)
    val bannerAutoScroll = _bannerAutoScroll.asStateFlow()

    private val _diamondViewShow = MutableStateFlow(false)
    val diamondViewShow = _diamondViewShow.asStateFlow()

    // The backing field is a StateFlow, so new collectors still receive the current value
    // (initially true). Exposing it as a SharedFlow hides the value property from callers.
    private val _singerTopMenuUiState = MutableStateFlow<Boolean>(true)
    val singerTopMenuUiState = _singerTopMenuUiState.asSharedFlow()

    val liveController: LiveListener
    // This map is public and mutable, so anything holding the view model can add or remove banner
    // entries.
    val activityBannerData = hashMapOf<String, JSONObject>()

    // Reading this field before it is assigned throws UninitializedPropertyAccessException.
    internal lateinit var giftChangedListener: GiftChangeListener

    // Each emission carries a whole String-to-Int map, and the flow has no replay.
    private val _relationsOnMic = MutableSharedFlow<ArrayMap<String, Int>>()
    val relationsOnMic = _relationsOnMic.asSharedFlow()

    private var isShowInviteNextDialog: Boolean = false
    // A null value means there is no pet entrance to show.
    private val _currentLoungePetEntrance = MutableStateFlow<KtvPetEntranceBean?>(null)
    val currentLoungePetEntranceFlow = _currentLoungePetEntrance.asStateFlow()

    private val _newRoomTipShowFinish = MutableStateFlow<Boolean>(false)
    val newRoomTipShowFinish = _newRoomTipShowFinish.asStateFlow()

    // Like the other SharedFlows here, this has no replay, so only collectors active at emit time
    // see the Long.
    private val _loungePetAdoptGuideDialog = MutableSharedFlow<Long>()
    val loungePetAdoptGuideDialog = _loungePetAdoptGuideDialog.asSharedFlow()

    companion object
}
