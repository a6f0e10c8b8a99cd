/*
 * Holds the state of one live room for its screens: plain flags, LiveData and StateFlow fields
 * that the UI observes, and calls into LiveRoomRepository, TrafficBoxRepository, the poke player
 * and the karaoke score engine. A song request goes through setLiveRoomData, which builds or takes
 * the current song, gives it a fresh record id, and then either reserves it as owner or presenter
 * or asks for the mic, and may start the backing track. The pitch and skill setters push the same
 * value into the player, the current song and KaraScoreNewEngine so that they stay in step.
 * roomRepository is lateinit, so it must be assigned before any of the setters that forward to it
 * are called.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.LiveRoomDataEvent
import app.event.MediaType2
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeInviteData
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.util.FollowGuideUtil
import com.telmezo.android.renvolix.liveroom.LiveRoomFollowFragment
import com.telmezo.android.renvolix.liveroom.LuckyBagMessage
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import com.telmezo.android.renvolix.liveroom.data.RoomLevel
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.repository.TrafficBoxRepository
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.utils.isCodeThree
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.view.midi.MidiUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import socket.SocketListener
import java.util.UUID

/**
 * Also acts as the listener for native recording, player status, audio focus and socket events,
 * and carries out match-room actions.
 */
class LiveRoomViewModel : ViewModelWithExceptionHandler(),
        PokePlayerJni.NativeRecorderListener,
        PokePlayerStatusListener,
        LifecycleObserver,
        AudioManager.OnAudioFocusChangeListener,
        SocketListener,
        MatchRoomActions {
    companion object {
    }

    var isKickOff = false
    var isMeMute = false
    var isPause = false
    var isPresenterInviteOrMicOff = false
    var isSavingSong = false
    var lastStreamErrorToastTime = 0L
    var pkEndingJob: Job? = null
    var pushBackToList = 0
    var relayGiftEndTime: Long? = null
    var rewardTipsClickNoQuitTime = 0L
    var roomRootInterceptor = false
    var roomWhenDismissRoom: LiveRoom? = null
    /**
     * Volatile so that a write made on one thread is seen by readers on other threads, such as
     * player callbacks.
     */
    @Volatile
    var sPlayerRealStart = false
    var screenId: String? = null
    var singCount = 0
    var stayDuration = 0L
    var streamFailed = false
    var timeLimitGift = false
    var tipWhenDismissRoom: String? = null
    var visit_source = 0
    private val trafficBoxRepository = TrafficBoxRepository()
    /**
     * Lateinit: setParamMap, setReferMap, setSite and setLiveRoomData throw
     * UninitializedPropertyAccessException if they run before this is assigned.
     */
    lateinit var roomRepository: LiveRoomRepository
    var roomStatusLiveData = MutableLiveData<LiveRoomStatus>()
    var roomNoticeLiveData = MutableLiveData<String>()
    var presenterLiveData = MutableLiveData<User>()
    var micUserMultiLiveData = MutableLiveData<Current>()
    var updateFujiMountainView = MutableLiveData<String>()
    var ownerLiveData = MutableLiveData<User>()
    var roomLevelLiveData = MutableLiveData<RoomLevel>()
    var showLuckyBag = MutableLiveData<LuckyBagMessage>()
    var roomUsersLiveData = MutableLiveData<List<RoomUser>>()
    var loungeInvite = MutableLiveData<LoungeInviteData>()
    var remainTimeLiveData = MutableLiveData<Long>()
    var upTimeLiveData = MutableLiveData<Long>()
    var roomIdLiveData = MutableLiveData<String>()
    var roleMicStateLiveData = MutableLiveData<Int>()
    var isMuteLiveData = MutableLiveData<Boolean>()
    var showRoomBoxDialog = MutableLiveData<Boolean>()
    var showSingInvitingDialogCallback: ((String) -> Unit)? = null
    var needShowTrafficBoxOpenResult = MutableLiveData<Boolean>()
    val roomPageTypeLiveData = MutableLiveData<RoomMode>()
    /**
     * Set together with roomPageTypeLiveData by setRoomPagetype; reading it before that call
     * throws.
     */
    lateinit var roomPageType: RoomMode
    /**
     * Subtracted from the current time in shouldShowFollow to measure how long the user has
     * stayed.
     */
    private var enterTs = 0L
    var refer: String = ""
    var isShowInviteNextDialog = false
    /**
     * Starts at false; since a StateFlow drops a value equal to its current one, emitting the same
     * flag twice does not notify collectors again.
     */
    private val _newRoomTipShowFinish = MutableStateFlow(false)

    fun setLiveRoomData(e: LiveRoomDataEvent) {
        // While roleMicState passes isCodeThree, the request is only logged and no song is
        // changed.
        if(roleMicState.isCodeThree()) {
            LiveRoomLog.logSingingReserveSong()
            return
        }
        when (e.type) {
            MediaType2.MV -> {
                updateSongPlayType(2)
                val mv = e.mv
                // Clears the song before the MV is looked at, so a null MV leaves no current song
                // and the block below is skipped.
                updateCurrentSong(null)
                if (mv != null) {
                    updateCurrentSong(Song().apply {
                        id = mv.mvId
                        localMusicPath = mv.localMvPath
                        localLyricPath = mv.localLyricPath
                        name = mv.title ?: ""
                        hq = mv.mixType
                        aimMixType = mv.mixType
                        localMetadata = "ktv:mine"
                        phraseOffset = mv.phraseOffset
                    })
                }
                LiveRoomLog.logReqMv(mv)
            }

            MediaType2.SONG -> {
                updateSongPlayType(1)
                updateCurrentSong(e.song)
                LiveRoomLog.logReqSong(e.song)
            }
        }
        // Runs only when a song was set. Each request gets a new random localRecordId, so two
        // requests for the same song get different ids.
        currentSong?.also {
            it.localRecordId = UUID.randomUUID().toString()
            // The owner or presenter sets role mic state 1 and reserves through the repository.
            // Others go through reqMicOn with songPlayType, which is 2 for an MV and 1 for a song.
            if (isOwner() || isPresenter()) {
                updateRoleMicState(1)
                roomRepository postPresenterReserveSong it
            } else {
                reqMicOn(it, songPlayType)
            }
            if (it.autoPlayInLiveRoom) {
                startBgm()
            }
        }
    }

    fun setNewRoomTipShowFinish(isFinish: Boolean) {
        viewModelScope.launchCorByMain {
            _newRoomTipShowFinish.emit(isFinish)
        }
    }

    fun setParamMap(paramMap: HashMap<String, String>?) {
        roomRepository.setParamMap(paramMap)
    }

    fun setPitch(value: Int) {
        // Only the stored pitch is skipped when it is unchanged. With singPitch 2 and value 2, the
        // player, the song tone and the score engine are still set to 2.
        if (singPitch != value) {
            updateSingPitch(value)
        }
        pokePlayer.setPitch(value)
        currentSong?.also { song ->
            song.tone = value
        }
        KaraScoreNewEngine.getInstance().setPitchOffset(value)
    }

    fun setRecordValidForAvatarMode(valid: Boolean) {
        if (playWayType.isValueThree()) {
            pokePlayer.setRecordValidForAvatarMode(valid)
        }
    }

    fun setReferMap(referMap: HashMap<String, String>?) {
        roomRepository.setReferMap(referMap)
    }

    /**
     * Updates both the observable value and the plain field that is read directly.
     */
    fun setRoomPagetype(type: RoomMode) {
        roomPageTypeLiveData postMainLiveValue type
        roomPageType = type
    }

    fun setSite(site: String?) {
        roomRepository.setSite(site)
    }

    fun setSongSkill() {
        // The skill values and MIDI pitch units are copied on the calling thread. The player and
        // engine are then updated on singSession's handler.
        val skills = ArrayList<Any>()
        singSession.skillEvents.forEach {
            skills.add(it.value)
        }
        val midiList = arrayListOf<MidiUnit>()
        (singSession.midiLive.value)?.let {
            val pitch = it.pitch
            if (!pitch.isNullOrEmpty()) {
                midiList.addAll(pitch)
            }
        }
        singSession.handler.post {
            // enableSongSkill is false while the player's skill list is being replaced, and is set
            // back to true afterwards.
            enableSongSkill = false
            pokePlayer.setSkillList(skills.map { it as SkillEvent })
            enableSongSkill = true
            // The skills are attached only to the first MIDI unit. When the pitch data is empty,
            // the score engine keeps its previous MIDI.
            if (midiList.isNotEmpty()) {
                midiList[0].skills = skills
                KaraScoreNewEngine.getInstance().setSongMidi(midiList)
            }
        }
    }

    fun setTrafficListDismissShowBox(text: String?) {
        trafficBoxRepository.postTrafficText(text)
    }

    fun setTrafficReward(trafficReward: KtvBoxItemReward2?) {
        trafficBoxRepository.postTrafficReward(trafficReward)
    }

    /**
     * The vocal volume is the echo gain scaled by voice. For example, an echo gain of 0.8 with
     * voice 0.5 sets 0.4.
     */
    fun setVocalVolume(voice: Float) {
        val volume = AudioParameter.echoGain
        pokePlayer.setSingVolume(PokePlayer.SingType.VOCAL, volume * voice)
    }

    /**
     * True only when there is an owner who is neither the account user nor the mic user, is not
     * official, and the user has stayed longer than the follow interval, and the guide has not
     * been shown today. For example, with a 60000 ms interval, 30 s after entry gives false.
     */
    suspend fun shouldShowFollow(): Boolean {
        val interval = LiveRoomFollowFragment.followIntervalMillis()
        val user = owner
        val microUser = currentMicUser?.user
        if (user == null) {
            return false
        }
        return AccountManager.instance.isDifferentUid(user.uid)
                && AccountManager.instance.isDifferentUser(microUser) && !user.official
                && System.currentTimeMillis() - enterTs > interval
                && !FollowGuideUtil.hasShowFollowToday()
    }
}
