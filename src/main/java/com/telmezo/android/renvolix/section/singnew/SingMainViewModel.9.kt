/*
 * Drives the singing screen: it exposes LiveData for the view, answers player callbacks as an
 * IPokePlayerListener, and supplies listener objects to the song control and lead-singer views.
 * The current song is read from singRepository on every access, so guide, limit and local-file
 * checks always follow the repository's current song. When the player is prepared, onPrepared
 * works out a minimum loading delay from config and the time since construction, then posts the
 * loading text and isStartSing on mainHandler. onReleased posts playerStop. onCleared removes
 * pending handler posts, disposes both disposables and abandons audio focus.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.SingVideoEventBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.experiment.ExperimentQuotaManager
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.widget.SongControlViewNew
import com.telmezo.android.renvolix.widget.SongLeadSingerView
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.media.score.SongExData
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.io.File
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.LogcatRecorder
import logging.Logger2

// View model for the singing screen.
class SingMainViewModel : ViewModelWithExceptionHandler(), IPokePlayerListener {

  /**
   * Source of the current song; the song getter below goes through it on every read.
   */
  private val singRepository = SingRepository()


  companion object

  /**
   * Taken when the view model is built; onPrepared subtracts it from the prepare time to measure
   * how long loading took.
   */
  private var entraTimeStamp = System.currentTimeMillis()

  var isReaEnd = false
    private set
  var isLocalSong = false
    private set
  var isTakeVideo = false
    private set
  //是否有效的播放到主歌结束点
  private var validSkipSingEnd = false
  var validShowVideoEventEnter = false
    private set

  //from preview
  var isFromPreview: Boolean = false
    private set
  var recordPageType: Int = -1
  var recordMode: Int = 0

  val TAG: String = "SingMainViewModel"

  val app: Context = App.app()

  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Both start already disposed, so disposeIfActive in onCleared does nothing unless a live
   * subscription was assigned.
   */
  private var disposable: Disposable = Disposables.disposed()
  private var downLoadComposite: Disposable = Disposables.disposed()

  val songLiveData = MutableLiveData<Song>()

  private val musicSource = MutableLiveData<Int>()

  val isHQMusic = MutableLiveData<Boolean>()
  private val midiLatency = MutableLiveData<Int>()

  val songSkillCount = MutableLiveData<SongExData>()
  val songSkillMatchCount = MutableLiveData<SongExData>()
  val totalScoreValue = MutableLiveData<Double>()
  var isUgcLyric = MutableLiveData<Boolean>()
  var isVipMember = MutableLiveData<Boolean>()
  var isPriorSong = MutableLiveData<Boolean>()

  var isMemberLimitDMode = MutableLiveData<Boolean>()
  var isMemberLimitMode = MutableLiveData<Boolean>()
  //是否有奖励
  var isMemberLimitReward = MutableLiveData<Boolean>()

  private val loadText = MutableLiveData<String>()

  val vocalVolumePercent = MutableLiveData<Int>()

  val vipEffectChoised = MutableLiveData<Boolean>()

  //视频事件是否开始播放
  val startVideoEvent = MutableLiveData<Boolean>()
  val videoEvents = MutableLiveData<SingVideoEventBean>()
  var videoInscriptionId: String = ""
    private set

  val state = MutableLiveData<SingState>()

  val isStartSing = MutableLiveData<Boolean>()

  var playerStop = MutableLiveData<Boolean>()

  var stop_goal: Int = 0 //停止目的，默认为0，2时为停止后重新开始

  fun isStopForRestart(): Boolean {
    return stop_goal == 2
  }

  /**
   * No value is cached: each access returns whatever singRepository.currentSong() gives at that
   * moment.
   */
  val song: Song
    get() = singRepository.currentSong()

  fun isChallengeMode(): Boolean {
    return song.isChallenge()
  }

  val systemVolume = MutableLiveData<Int>()

  val isSupportHQMusic = MutableLiveData<Boolean>()

  // player相关的
  val startTime = MutableLiveData<Long>()

  val songPrepareReady = MutableLiveData<PrepareParam>()

  var totalMusicDuration = 0L

  val skillInfos = HashMap<Int, SkillMidiEvent>()

  var videoEditFeatures = LinkedHashMap<String, Any>()


  private val focusChangeListener = AudioManager.OnAudioFocusChangeListener {
    DebugLog.debug("onAudioFocusChange $it")
  }

  private var lastWordEndTime = 0L

  val songControlListener: SongControlViewNew.SongControlListener = object : SongControlViewNew.SongControlListener {
    // With a valid skip point, the end is the lastWordEndTime cached in onPrepared. Otherwise, in
    // the last-sentence state it is the song end plus 2000 ms, and in any other state the last
    // word time is computed on each read.
    override val timelineStartMsec: Long
      get() = ActivityState.mSongStartTime.toLong()
    // song end at last word end
    override val timelineEndMsec: Long
      get() = if (validSkipSingEnd) lastWordEndTime else {
        if (playerState == SongState.STATE_SINGING_LAST_SENTENCE) {
          ActivityState.mSongEndTime.toLong() + 2000
        } else {
          getLastWordTime()
        }
      }

    override val controlRecord: Boolean
      get() = !isOnlyVoice()

    override val controlVocalVolume: Boolean
      get() = hasGuide()

    override fun getVocalVolume(): Int {
      // Falls back to 100 percent until a value has been posted.
      return vocalVolumePercent.value ?: 100
    }

    override fun setVocalVolume(progress: Int) {
      // The view gives a percent, which is turned into a fraction, so 50 becomes 0.5.
      PlayerMusicSettings.setUserVolume(progress / 100f)
    }

  }

  val songEffectListener: SongControlViewNew.SongEffectListener = object : SongControlViewNew.SongEffectListener {
    // One-shot flag: an unlock while isMemberLimit() is true sets it, and the next read of
    // vipEffectChoised consumes and clears it.
    var isVipMemberEffectShow = false
    override fun onToneConditionUnlock(effectId: Int) {
      AppLog.logLabelEvent("sing", "mixstaple_type_unlock")

      SVipGuideHelper.getInstance().setEffectHasCheck()
      if (!isMemberLimit()) {
        SVipGuideHelper.getInstance().shouldShowVipGuideDialog = true
      } else {

        isVipMemberEffectShow = true
        MemberViewHelper.getInstance().setClickMemberEffectToShowGift(true)
      }
    }

    override val vipEffectChoised: Boolean
      get() {
        // Without a guide the result is always true. With a guide it is false unless the
        // member-effect click flag is set; in that case both the flag and isVipMemberEffectShow
        // are reset, so only the first read after an unlock can return true.
        var res = true
        if (hasGuide()) {
          res = false
          if (MemberViewHelper.getInstance().clickMemberEffectToShowGift) {
            MemberViewHelper.getInstance().setClickMemberEffectToShowGift(false)
            res = isVipMemberEffectShow
            isVipMemberEffectShow = false
          }
        }
        return res
      }
  }

  val songGuideListener: SongLeadSingerView.LeadSingListener = object : SongLeadSingerView.LeadSingListener {
    // The incoming volume is ignored: single-sing always gives 0.0, and otherwise muting gives 1.0
    // and unmuting 0.0.
    override fun onGuideVolumeChange(isMute: Boolean, isSingleSing: Boolean, volume: Double): Double {
      if (isSingleSing) {
        return 0.0
      }
      return if (isMute) 1.0 else 0.0
    }
  }

  fun hasGuide(): Boolean {
    // aimMixType 1 selects the HQ guide paths; any other value uses the normal ones. getVoiceGuide
    // and hasVoiceGuide follow the same rule.
    return if (song.aimMixType == 1) !TextUtils.isEmpty(song.getHqGuidePath()) else !TextUtils.isEmpty(song.getGuidePath())
  }

  fun getVoiceGuide() = if (song.aimMixType == 1) song.hqGuideVoicePath else song.guideVoicePath

  fun hasVoiceGuide(): Boolean {
    return if (song.aimMixType == 1) !TextUtils.isEmpty(song.hqGuideVoicePath) else !TextUtils.isEmpty(song.guideVoicePath)
  }

  // 仅人声：录音页类型 2、音频录制模式、音源类型 3
  fun isOnlyVoice() = recordPageType == 2 && recordMode == 0 && musicSource.value == 3


  fun isLoaclSong(): Boolean {
    // True when the files are already downloaded for a singable song, when the song isNothing,
    // when the music source is 1, 2 or 3, or when a video is being taken.
    return (song.ableToSing() && SingDownloader.getInstance(app).hasLocalFiles(song, isUseAb())) || song.isNothing || musicSource.value == 1 || musicSource.value == 2 || musicSource.value == 3 || isTakeVideo
  }

  fun isMemberLimit(): Boolean {
    // Applies only to non-members. It counts either limit group, while isMemberLimitD below counts
    // only the 4-or-6 group.
    return (!AccountManager.instance.isMember && (NewUserBenefitManager.instance.isSongLimitedForGroup4Or6(song) || NewUserBenefitManager.instance.isSongLimitedForGroup5(song)))
  }

  fun isMemberLimitD(): Boolean {
    return (!AccountManager.instance.isMember && NewUserBenefitManager.instance.isSongLimitedForGroup4Or6(song))
  }

  fun hasEarlyExperience(): Boolean {
    // A missing key counts as zero, which gives false.
    val earlyEnjoy = ExperimentQuotaManager.instance.getTimesByKey("early_song_times") ?: 0
    return earlyEnjoy > 0
  }


  fun initCapture(activity: Activity) {
    setCaptureNew(createNativeAudioCapture(activity, 44100, 1))
  }

  override fun onCleared() {
    super.onCleared()
    // Removing the delayed posts from onPrepared keeps them from firing into LiveData after the
    // view model is cleared.
    mainHandler.removeCallbacksAndMessages(null)
    RxUtils.disposeIfActive(disposable)
    RxUtils.disposeIfActive(downLoadComposite)
    AudioUtils.abandonAudioFocus(app, focusChangeListener)
  }

  override fun onPrepared() {
    if (App.isDebug())
      DebugLog.debug("onPrepared")
    AppLog.logLabelEvent("sing", "player_prepared")
// count loading
    val entraTime = System.currentTimeMillis()
    // Falls back to 5 seconds when any link of the config chain is null or the id list is empty.
    val minLoadingTime = ConfigManager.xConfig.ad?.banner?.ids?.firstOrNull()?.minLoadingTime ?: 5f
    val minLoadingMillis = (minLoadingTime * 1000L).toLong()

    // Only a non-member with banner config and a non-local song waits out the rest of the minimum.
    // Example: a 5 s minimum with prepare at 2000 ms gives a delay of 3000. The 100% text then
    // posts at 2000 ms and sing start at 3000 ms. In every other case the text posts now and the
    // delay is 0.
    val delayTime = if (entraTime - entraTimeStamp <= minLoadingMillis && !AccountManager.instance.isMember
        && ConfigManager.xConfig.ad?.banner != null && !isLocalSong) {
      minLoadingMillis - (entraTime - entraTimeStamp)
    } else {
      loadText.postValue("100%" + app.getString(R.string.sing_loading))
      0L
    }
    if (delayTime > 0) {
      mainHandler.postDelayed({
        loadText.postValue("100%" + app.getString(R.string.sing_loading))
      }, delayTime - 1000)
    }
    // Runs after the computed delay. A song that cannot be sung, with isReaEnd set, is also seeked
    // straight to its end time.
    mainHandler.postDelayed({
      isSupportHQMusic.postValue(PokePlayer.getInstance().supportHQMusic())
      isStartSing.postValue(true)
      if (!song.ableToSing() && isReaEnd) {
        PokePlayer.getInstance().seekTo(ActivityState.mSongEndTime)
      }
    }, delayTime)
    midiLatency.postValue(PokePlayer.getInstance().recordLatency)
    //检查是否需要开始录视频
    if (recordMode == 1) {
      PokePlayer.getInstance().startVideoRecording()
    }
    // Computed once per prepare, so timelineEndMsec stays fixed at this last-word time instead of
    // recomputing.
    validSkipSingEnd = checkValidSkipSingEnd()
    if (validSkipSingEnd) lastWordEndTime = getLastWordTime()
    checkConsumeReward()
  }

  override fun onComplete() {
  }

  override fun onError() {
  }

  override fun onReleased() {
    if (App.isDebug())
      DebugLog.debug("on released")
    AppLog.logLabelEvent("sing", "player_released")
    // The logcat recorder is stopped only when the config asks for record error logs to be
    // uploaded.
    if (ConfigManager.xConfig.sing.uploadRecordErrorLog)
      LogcatRecorder.getInstance().stop()
    // Tells observers the player has released.
    playerStop.postValue(true)
  }

  fun onErrorClearMusicFileFinish(activity: Activity) {
    // File work runs on the IO dispatcher. The finally block switches to Main to finish the
    // activity, so the screen closes even when deleting throws.
    viewModelScope.launch(Dispatchers.IO) {
      //清除本地错误音频文件
      try {
        AppLog.logValueEvent("sing", "error_clear_music_file", song.id.toString())
        var musicPath = getLocalMusicPath()
        // With no local path, the path is rebuilt from song.musicPath, using an empty string when
        // that is null.
        if (musicPath.isEmpty()) {
          musicPath = SingDownloader.getInstance(app).buildMusicFilePath(song.musicPath ?: "")
        }
        if (musicPath.isNotEmpty()) {
          val file = File(musicPath)
          var result = false
          // Only a non-empty regular file is deleted; otherwise the logged result stays false.
          if (file.isFile && file.exists() && file.length() > 0L) {
            result = file.delete()
          }
          AppLog.logEvent("sing", "error_clear_music_file_success", hashMapOf(Pair("result", result.toString()), Pair("path", musicPath)))
        }
      } catch (ex: Throwable) {
        Logger2.d(ex)
      } finally {
        withContext(Dispatchers.Main) {
          activity.finish()
        }
      }
    }
  }

  lateinit var toolbarViewModel: ToolbarViewModel
}
