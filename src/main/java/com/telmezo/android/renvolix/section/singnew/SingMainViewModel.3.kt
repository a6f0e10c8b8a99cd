/*
 * Drives a karaoke recording session on top of NativeAudioCaptureNew. It starts, resumes, seeks,
 * restarts and stops the accompaniment-and-vocal capture, and applies echo, guide and volume
 * settings taken from the shared AudioParameter state. A seek only stores seekTarget, hasSeek and
 * hasCountdown; the native seek happens in captureResume, so every seek must be followed by a
 * resume. Progress, duration, score and error values go out through MutableLiveData fields for
 * observers. captureNew is lateinit and must be assigned before any capture method runs.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongMode
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.media.audio.NativeAudioCaptureNew
import com.telmezo.basic.media.score.KaraScoreNewEngine
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import timber.log.Timber
import java.io.FileNotFoundException

class SingMainViewModel : ViewModelWithExceptionHandler(),  IPokePlayerListener {

	// 伴奏播放
	lateinit var captureNew: NativeAudioCaptureNew

	/**
	 * Application context, used for headset checks and toasts so no Activity is held.
	 */
	private val app: Context = App.getAppContext()
	/**
	 * Main-looper handler that delays a resume when the seek target lies inside the first 5000 ms.
	 */
	private val mainHandler = Handler(Looper.getMainLooper())

	private val lyricData = MutableLiveData<Lyric>()
	private val midiData = MutableLiveData<Midi>()
	private val songSkillMatchCount = MutableLiveData<SongExData>()
	private val currentScore = MutableLiveData<Double>()
	private val currentLineScore = MutableLiveData<Float>()
	private val currentScoreRate = MutableLiveData<Double>()
	private var isUgcLyric = MutableLiveData<Boolean>()
	/**
	 * Set to true only after a member_limit_complete ad reward has been reported as used.
	 */
	var isMemberLimitReward = MutableLiveData<Boolean>()

	private val showCountdown = MutableLiveData<Boolean>()
	private val bottomCurrentSelected = MutableLiveData<Int>()
	/**
	 * Receives 999 when a stop is requested again more than 5000 ms after a stop that never
	 * reached captureRealRelease.
	 */
	private val audioErrorCode = MutableLiveData<Int>()//音频
	private val mGuideCheckChanged = MutableLiveData<Void>()//引导变化


	private var singedCount = 0
	/**
	 * Last accompaniment position in ms written by captureUpdateProgress, and zeroed by
	 * captureReset.
	 */
	private var recordDuration = 0L

	/**
	 * The value 1 is the mode that checkValidSkipSingEnd rejects.
	 */
	private var recordMode = 0

	// 是否是从预览页面传入的
	private var isFromPreview = false

	// 拍视频模式
	private var isTakeVideo = false

	// seek 时是否带倒计时
	private var hasCountdown = false

	// 是否已消耗奖励次数，标识变量，防止重复执行
	var hasBeginSingAndConsumed = false

	/**
	 * clearSingState clears and reposts this same instance, so it must be initialized before that
	 * call.
	 */
	private lateinit var countBean: SongExData

	private val progressMs = MutableLiveData<Long>()

	private val musicWholeDuration = MutableLiveData<Long>()

	/**
	 * Target in ms, clamped to musicDuration by captureSeekTo and consumed by the next
	 * captureResume.
	 */
	private var seekTarget = 0L
	/**
	 * A value of 0 means the duration is unknown, and captureSeekTo then skips clamping.
	 */
	private var musicDuration = 0L
	private val captureStart = MutableLiveData<Boolean>()

	// 重置到开头
	private fun captureReset() {
		// No countdown is used, so the next resume takes the short-target branch with a 0 ms delay
		// and starts at 0.
		captureSeekTo(0L, false)
		progressMs.postValue(0L)
		recordDuration = 0L
		musicDuration = captureNew.accAudioDuration
	}

	private fun captureResume() {
		startWriting = true
		// With no pending seek, playback resumes in place with a zero countdown.
		if (!hasSeek) {
			captureNew.resume(0L)
			startProgressTimer()
			return
		}

		// Example: a seekTarget of 12000 makes the native side seek to 7000, so 5 s of lead-in
		// plays before the target.
		if (seekTarget - 5000L >= 0L) {
			val countDownTime = getCountDownTime()
			captureNew.seekTo(seekTarget - 5000L, countDownTime)
			captureNew.resume(countDownTime)
			startProgressTimer()
			hasSeek = false
		} else {
			// Example: a seekTarget of 3000 with countdown waits 2000 ms, so the delay plus the
			// target adds up to 5000 ms. Without countdown the delay is 0.
			val originDelay = if (hasCountdown) 5000L - seekTarget else 0L

			// hasSeek is cleared only inside the posted block, so a resume that runs before it
			// still sees the pending seek.
			mainHandler.postDelayed({
				captureNew.seekTo(0L, seekTarget)
				captureNew.resume(seekTarget)
				startProgressTimer()
				hasSeek = false
			}, originDelay)
		}
	}


	private fun captureSetVocalVolume(volume: Float) {
		// The echo volume is scaled by echoGain only when echo is supported, switched on and a
		// headset is plugged in. Otherwise it is fixed at 1.0.
		if (AudioParameter.isHeadsetEchoSupported && AudioParameter.isHeadsetEchoOn
			&& HeadsetPlugReceiver.utils.isHeadsetOn(app)
		) {
			captureNew.setEchoVolume(AudioParameter.echoGain * volume)
		} else{
			captureNew.setEchoVolume(1.0f)
		}
	}

	private fun captureStart() {
		captureNew.start()
		captureInitVolume()
		startProgressTimer()
		captureStartEcho()
		captureNew.setPitchSlienceThreshold(200)
		captureNew.setPitchShift(AudioParameter.pitchShift)
		musicDuration = captureNew.accAudioDuration
		// setValue must run on the main thread, so captureStart has to be called there.
		musicWholeDuration.value = musicDuration
		progressMs.value = 0L
	}


	private fun captureStartEcho() {
		val hasHeadsetEcho = AudioParameter.isHeadsetEchoSupported
		val hasHeadSetEchoOn = AudioParameter.isHeadsetEchoOn
		val hasHeadSet = HeadsetPlugReceiver.utils.isHeadsetOn(app)
		// Holds the three echo conditions for the analytics event logged at the end.
		val map = hashMapOf<String, String>()
		map["headsetEchoSupported"] = hasHeadsetEcho.toString()
		map["headsetEchoOn"] = hasHeadSetEchoOn.toString()
		map["headsetOn"] = hasHeadSet.toString()
		if (hasHeadsetEcho && hasHeadSetEchoOn && hasHeadSet) {
			captureNew.startEcho()
			// recordVoice is a percentage; for example, 80 gives echoGain × 0.8.
			captureNew.setEchoVolume(AudioParameter.echoGain * (AudioParameter.recordVoice.toFloat() / 100))
			// The effect is looked up by its position in the preview adapter's list.
			val echoId = (SongEffectPreviewAdapter.getEffects()[AudioParameter.effectPosition] as AudioEffect).id
			// The custom branch returns early, so it skips both the Bluetooth toast and the
			// start_echo event.
			if(echoId == AudioEffectStyleEnum.CUSTOM.id) {
				captureNew.setEchoEffect(CustomEffectView.getCustomEffect())
				return
			} else {
				val audioEffect = AudioEffectParamController.getInstance().extractParam(AudioEffectStyleEnum.getEnum(echoId), AudioEffectEQEnum.STANDARD)
				captureNew.setEchoEffect(audioEffect)
			}
			if(HeadsetPlugReceiver.utils.isBluetoothHeadsetOn) {
				app.toastResourceDefault(2131892687)
			}
		} else {
			// The echo is stopped, but the start_echo event is still logged.
			captureNew.stopEcho()
		}
		AppLog.logEvent("sing", "start_echo", map)
	}

	private fun captureStartProxy() {
		audioCaptureRefreshed = true
		captureNew.startCapture()
	}

	@Volatile
	private var startWriting = false

	@Volatile
	private var hasSeek = false

	/**
	 * Stays true from the first stop until captureRealRelease, so a repeated stop is ignored.
	 * Example: a second call at +3000 ms is ignored silently, while a call at +6000 ms posts 999.
	 */
	private var sStopinng = false
	@Volatile
	private var audioCaptureRefreshed = false
	private var lastStopTime: Long = 0
	private fun captureStop(forRestart: Boolean, skipEnd: Boolean = false) {
		if (sStopinng) {
			// 停止超过 5 秒仍未结束，上报音频错误
			if (System.currentTimeMillis() - lastStopTime > 5000) {
				audioErrorCode.postValue(999)
			}
			return
		}

		sStopinng = true
		stopProgressTimer()
		captureNew.stop(forRestart, skipEnd)
		// postValue allows a stop from any thread.
		captureStart.postValue(false)
		startWriting = false
		lastStopTime = System.currentTimeMillis()
	}

	private fun captureStopEcho() {
		captureNew.stopEcho()
		val hasHeadsetEcho = AudioParameter.isHeadsetEchoSupported
		val hasHeadSetEchoOn = AudioParameter.isHeadsetEchoOn
		val hasHeadSet = HeadsetPlugReceiver.utils.isHeadsetOn(app)
		val map = hashMapOf<String, String>()
		map["headsetEchoSupported"] = hasHeadsetEcho.toString()
		map["headsetEchoOn"] = hasHeadSetEchoOn.toString()
		map["headsetOn"] = hasHeadSet.toString()
		AppLog.logEvent("sing", "stop_echo", map)
	}

	/**
	 * Clears the stop guard so that a later captureStop is accepted again, then destroys the
	 * native capture.
	 */
	private fun captureRealRelease() {
		sStopinng = false
		captureNew.destroy()
		stopProgressTimer()
	}

	/**
	 * Stops only the timer, so the native capture stays alive for the preview.
	 */
	private fun captureGotoPreviewRelease() {
		stopProgressTimer()
	}

	private fun changeLeadSingerState(mode: LeadSongMode, selectedPos: Int) {


		// guideState 0/1/2 maps to Off/Guided/Muted. Picking the current state again returns
		// before any flag, UI or engine update.
		if (AudioParameter.guideState == 0 && mode == LeadSongMode.Off) {
			return
		}
		if (AudioParameter.guideState == 1 && mode == LeadSongMode.Guided) {
			return
		}
		if (AudioParameter.guideState == 2 && mode == LeadSongMode.Muted) {
			return
		}
		if (mode == LeadSongMode.Muted) {
			AudioParameter.isVoiceGuideOn = true
			AudioParameter.isGuideOn = false
			AudioParameter.guideState = 2
		} else if (mode == LeadSongMode.Guided) {
			AudioParameter.isGuideOn = true
			AudioParameter.isVoiceGuideOn = false
			AudioParameter.guideState = 1
		} else if (mode == LeadSongMode.Off) {
			AudioParameter.isVoiceGuideOn = false
			AudioParameter.isGuideOn = false
			AudioParameter.guideState = 0
		}
		// Passes the headset state to the score engine, and applies the configured no-headset
		// discount depending on whether any guide is on.
		KaraScoreNewEngine.getInstance().setHeadsetOn(HeadsetPlugReceiver.utils.isHeadsetOn(App.getAppContext()))
		KaraScoreNewEngine.getInstance().setNoHeadsetFactor(ClientConfigManager.scoreConfig.discount, AudioParameter.isGuideOn || AudioParameter.isVoiceGuideOn)
		// Uses setValue, so this must run on the main thread.
		bottomCurrentSelected.value = selectedPos
		mGuideCheckChanged.postValue(null)
		// AudioParameter still records the chosen mode even when video mode forces the guide on.
		if(isTakeVideo) {
			// 拍视频模式下，引导强制打开
			captureNew.showGuide(true, true)
		} else {
			captureNew.showGuide(AudioParameter.isGuideOn, AudioParameter.isVoiceGuideOn)
		}
	}

	@Throws(FileNotFoundException::class)
	private fun captureInit(initParam: InitParam, listener: PokePlayer.InitSuccessListener) {
		// The listener is installed before init, so callbacks raised during init reach it.
		captureNew.setCaptureListener(captureListener)
		captureNew.init(initParam, App.isDebug() || ClientConfigManager.sing.uploadRecordErrorLog, listener)
	}

	private fun captureUpdateProgress(isRestart: Boolean = false) {
		// On a restart, 0 is reported instead of the current accompaniment position.
		val curTime = if (isRestart) 0L else captureNew.accAudioCurPosition
		recordDuration = curTime
		musicDuration = captureNew.accAudioDuration
		captureSetProgress(curTime)
	}

	private fun captureSetProgress(time: Long) {
		// Negative times are reported as 0.
		val parsedTime = if (time < 0) 0L else time
		progressMs.postValue(parsedTime)
	}

	private fun captureInitVolume() {
		// In video mode the guide volume is 0, and the accompaniment and vocal preview volumes go
		// to the PokePlayer singleton from the preMusic and preVoice percentages.
		if (isTakeVideo) {
				captureNew.setGuideAudioVolume(AudioParameter.guideGain * (0.0f))
				PokePlayer.getInstance().setPreViewVolume(PokePlayer.PreViewType.ACC, AudioParameter.accGain * (AudioParameter.preMusic.toFloat() / 100))
				PokePlayer.getInstance().setPreViewVolume(PokePlayer.PreViewType.VOCAL, AudioParameter.vocalGain * (AudioParameter.preVoice.toFloat() / 100))
			captureNew.showGuide(true, true)
		} else {
			// Example: a recordMusic value of 50 gives accGain × 0.5.
			captureNew.setAccAudioVolume(AudioParameter.accGain * (AudioParameter.recordMusic.toFloat() / 100))
		val guideGain = AudioParameter.recordGuideVolume.toFloat() / 100
		captureNew.setGuideAudioVolume(AudioParameter.guideGain * guideGain)
		captureNew.showGuide(AudioParameter.isGuideOn, AudioParameter.isVoiceGuideOn)
		}
	}

	/**
	 * Resets the score LiveData to zero, reposts the cleared countBean, and rewinds and resumes
	 * the score engine.
	 */
	private fun clearSingState() {
		song.score = 0.0
		currentScore.postValue(0.0)
		currentScoreRate.postValue(0.0)
		currentLineScore.postValue(0.0f)

		countBean.clear()
		songSkillMatchCount.postValue(countBean)
		KaraScoreNewEngine.getInstance().seek(0L)
		KaraScoreNewEngine.getInstance().resumeEngine()
		singedCount = 0
	}

	/**
	 * Bound to this view model at construction and installed on captureNew by captureInit.
	 */
	private val captureListener = CaptureListener(this)

	companion object

	/**
	 * Seeks, reapplies the pitch shift, resumes, then reports progress 0. By default no countdown
	 * is used.
	 */
	private fun captureRestart(offset: Long, needCountdown: Boolean = false) {
		captureSeekTo(offset, needCountdown)
		captureNew.setPitchShift(AudioParameter.pitchShift)
		captureResume()
		captureUpdateProgress(true)
	}

	private fun captureSeekTo(time: Long, needCountdown: Boolean = true) {
		// The target is clamped only when the duration is known and shorter. Example: duration
		// 180000 and time 200000 give 180000; a duration of 0 keeps the time as is.
		val desT = if (musicDuration in 1..(time - 1)) {
			musicDuration
		} else {
			time
		}
		hasSeek = true
		seekTarget = desT

		if (needCountdown) {
			hasCountdown = true
			// The shown progress starts 5000 ms earlier, with a floor of 0. Example: a desT of
			// 3000 shows 0.
			captureSetProgress(Math.max(desT - 5000L, 0L))
		} else {
			hasCountdown = false
			captureSetProgress(desT)
		}
	}
	private fun captureSetEffect(echoId: Int, position: Int){
		// A custom style returns without change; captureStartEcho applies custom effects from
		// CustomEffectView.
		if(echoId == com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum.CUSTOM.id) return
		val ef = AudioEffectParamController.getInstance().extractParam(
			com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum.getEnum(echoId),
			com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum.STANDARD)
		captureNew.setEchoEffect(ef)
	}

	// 清唱模式、UGC 歌词或只有画线歌词时不能跳过唱结束
	private fun checkValidSkipSingEnd(): Boolean {
		// A draw-line lyric with no MIDI data also blocks skipping to the end.
		return  !(recordMode == 1
			|| isUgcLyric.value == true
			|| (midiData.value == null && (lyricData.value?.isDrawLineLyric() == true)))
	}

	private fun createNativeAudioCapture(activity: Activity,  dstSampleRate: Int, channelNum: Int): NativeAudioCaptureNew {
		// The native sample rate and buffer size come from AudioParameter for this device.
		// dstSampleRate and channelNum set the output format.
		val nativeAudioCaptureSampleRate = AudioParameter.getNativeCaptureSampleRate(app)
		val nativeAudioCaptureBufSize = AudioParameter.getNativeCaptureBufSize(app)

		DebugLog.logDebug("audio captureNew buf size: $nativeAudioCaptureBufSize, sample rate: $nativeAudioCaptureSampleRate")

		return NativeAudioCaptureNew(activity, nativeAudioCaptureSampleRate, nativeAudioCaptureBufSize, dstSampleRate, channelNum)
	}


	// 开始唱时消耗高音质伴奏或会员限制歌曲的奖励次数
	private fun checkConsumeReward() {
		DebugLog.logTagged(Timber.tag("sing-debug"), "checkConsumeReward song-isHqReward" + song.hqRewardFrom)
		// A song opened from the preview page with vocalType 2 never consumes a reward.
		val isVideoPreview = isFromPreview && song.vocalType == 2
		if (!isVideoPreview && !hasBeginSingAndConsumed && !AccountManager.isMember) {
			// A high-quality accompaniment that is neither free nor bought singly first uses an ad
			// reward, then falls back to the member privilege. hasBeginSingAndConsumed is set only
			// in the callbacks.
			if (song.aimMixType == 1 && song.isFree() != 1 && song.isSingleBoughtValidity() != true) {
				if (AdManager.hasRewardCount("hq")) {
					AdManager.reportRewardFeatureUse2("hq") {
						hasBeginSingAndConsumed = true
					}
				} else if (AccountManager.canUsePrivilege("acc_high_quality")) {
					AccountManager.consumePrivilege("acc_high_quality") {
						hasBeginSingAndConsumed = true
					}
				}
			} else if (song.isMemberLimitSong()) {
				// Member-limited songs can only use an ad reward; with no reward count, nothing is
				// consumed.
				if (AdManager.hasRewardCount("member_limit_complete")) {
					AdManager.reportRewardFeatureUse2("member_limit_complete") {
						isMemberLimitReward.value = true
						hasBeginSingAndConsumed = true
					}
				}
			}
		}
	}

	private fun checkCanScoreFlag(): Boolean {
		// A present midiPath forces canScore to 1. An empty path returns false and leaves canScore
		// untouched.
		if (!TextUtils.isEmpty(song.midiPath) && song.canScore != 1) {
			DebugLog.logVerbose("canScore flag incorrect, changed it")
			song.canScore = 1
		}
		return !TextUtils.isEmpty(song.midiPath)
	}

}
