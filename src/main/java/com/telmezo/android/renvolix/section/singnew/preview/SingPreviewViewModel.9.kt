/*
 * Runs the sing preview screen. It handles effect picks, volume and seek-bar changes, and
 * album-photo loading for the animated cover, and it takes results from the DSP engine and player
 * callbacks. User actions come in through the adapter and custom-effect listener methods. They
 * update the shared AudioParameter values and the song, call into pokePlayer, and publish state
 * through MutableLiveData fields that the screen observes. Engine callbacks publish with
 * postValue, which delivers the value on the main thread. onCleared releases the volume cache, the
 * player listener, the pending log task, the Rx subscriptions and audio focus.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.text.TextUtils
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.playback.mvcover.MvAnimationController
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.audio.SongVolumeCacheData
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.DateUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.dsp.KaraDspEngine
import com.telmezo.basic.utils.MD5Util
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.stats.LatencyAlignHelper
import app.selection.SingPageParams

class SingPreviewViewModel : ViewModelWithExceptionHandler(),
        SongEffectPreviewAdapter.SongEffectAdapterListener,
        CustomEffectView.CustomEffectListener,
        KaraDspEngine.PlayerDataCallback,
        KaraDspEngine.DropVocalDataCallback,
        PlayerDataCallback {

    /**
     * A re-click on the echo/reverb or smart effect applies it straight away and opens the custom
     * panel or smart display, skipping the VIP check. Any other click goes through the VIP gate
     * first. A non-member who picks a VIP effect is stopped by the gate, as long as that effect is
     * not the song's current one, no free reward is in use and the effect is not SMART. Playback
     * then pauses, the effect id goes to vipEffectChoised, and the current effect stays unchanged.
     */
    override fun onEffectClick(effect: Int, position: Int, isvipeffect: Boolean, reclick: Boolean, isSupportAdReward: Boolean) {
        if (reclick) {
            if (effect == AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id) {
                customEffectClick.postValue(true)
                AudioParameter.effectPosition = position
                AudioParameter.effectId = effect
                setEffect(position, AudioParameter.audioTone)
                return
            } else if (effect == AudioEffectStyleEnum.SMART.id) {
                AudioParameter.effectPosition = position
                AudioParameter.effectId = effect
                setEffect(position, AudioParameter.audioTone)
                showSmartEffect.postValue(null)
                return
            }
        }

        // The condition reduces to "no reward count for effect, or this effect can't use an ad
        // reward". The VIP check is skipped only when a reward count exists and isSupportAdReward
        // is true.
        if (!AdManager.hasRewardCount("effect") ||
                AdManager.hasRewardCount("effect") && !isSupportAdReward) {
            if (isvipeffect && !AccountManager.isMember()) {
                if (effect != song.effectKey && effectAdapter?.useFreeReward == false && effect != AudioEffectStyleEnum.SMART.id) {//vip专享特效
                    pause()
                    // This uses value rather than postValue, so this path must run on the main
                    // thread.
                    vipEffectChoised.value = effect
                    return
                }
            }
        }

        // The position and id are stored in AudioParameter before setEffect, which receives the
        // position and the current tone.
        AudioParameter.effectPosition = position
        AudioParameter.effectId = effect
        setEffect(position, AudioParameter.audioTone)

        if (effect == AudioEffectStyleEnum.SMART.id) {
            showSmartEffect.postValue(null)
        }

    }

    override fun onEffectPreClick(effect: AudioEffect, canUse: Boolean) {
    }

    override fun onCantUseEffect(effect: AudioEffect) {
    }

    /**
     * Applies the custom panel's effect straight to the player.
     */
    override fun onCustomEffectChanged(audioEffect: com.telmezo.android.renvolix.media.audioeffect.AudioEffect) {
        pokePlayer.setSoxEffect(audioEffect)
    }

    private lateinit var app: Context


    private lateinit var playing: MutableLiveData<Boolean>

    private lateinit var progressPercent: MutableLiveData<Int>

    private lateinit var progressMs: MutableLiveData<Int>

    private lateinit var progressText: MutableLiveData<String>

    private lateinit var vocalVolumePercent: MutableLiveData<Int>

    private lateinit var companyVolumePercent: MutableLiveData<Int>

    private lateinit var chorusVolumePercent: MutableLiveData<Int>

    private lateinit var showSmartEffect: MutableLiveData<Void?>

    /**
     * Filled by both onReady and onData, so observers see the ready result and every streamed
     * update in order of posting.
     */
    private lateinit var score: MutableLiveData<FloatArray>

    /**
     * Holds the drop-vocal score and point arrays together; either may be null.
     */
    private lateinit var dropVocalData: MutableLiveData<Pair<FloatArray?, FloatArray?>>

    private lateinit var disposable: CompositeDisposable

    /**
     * Used to run restart after photo loading and to schedule logTask after volume changes.
     */
    lateinit var mainHandler: Handler

    private lateinit var customEffectClick: MutableLiveData<Boolean>

    private lateinit var vipEffectChoised: MutableLiveData<Int>

    private lateinit var animationCurrentScene: MutableLiveData<MvAnimationTemplate?>

    private var refer: String? = null

    lateinit var pokePlayer: PokePlayer

    private lateinit var focusChangeListener: AudioManager.OnAudioFocusChangeListener

    /**
     * Posted two seconds after each accompaniment or chorus volume change and removed in
     * onCleared.
     */
    private lateinit var logTask: LogTask

    private lateinit var stopTrackLiveData: MutableLiveData<Boolean>

    /**
     * Created on the first accompaniment volume change and reused afterwards.
     */
    private var volumeCacheData: SongVolumeCacheData? = null

    private var dispose: Disposable? = null

    /**
     * Start and end of the clip in milliseconds. Seek percentages are mapped into the span cutEnd
     * - cutStart.
     */
    private var cutStart: Long = 0
    private var cutEnd: Long = 0

    /**
     * Any pending clickedTemplate is applied to the scene once and then cleared, and the album
     * photos are loaded. After a load with photos, or after a failure, action runs and the main
     * handler resumes the animation and restarts playback. If there are no photos and the song has
     * no cover, neither action nor restart runs.
     */
    @SuppressLint("CheckResult")
    fun loadImageList(context: Context, action: (() -> Unit)?) {
        clickedTemplate?.let {
            animationCurrentScene.value = it
            clickedTemplate = null
        }
        mvAnimationController?.loadAlbumPhotos({
            if (it?.photos == null || it.photos!!.isEmpty()) {
                // No album photos: fall back to the song cover alone
                val defaultPhoto = song.cover
                defaultPhoto?.let {
                    mvAnimationController?.setCoverOnly(true)
                    mvAnimationController?.getSong()?.cover = defaultPhoto
                    mvAnimationController?.getSong()?.playPhotos = mutableListOf(defaultPhoto)
                    mvAnimationController?.setSong(mvAnimationController?.getSong(), AccountManager.currentUser?.screenName)
                    action?.invoke()
                    mainHandler.post {
                        mvAnimationController?.resumeAnimation()
                        restart()
                    }
                }
            } else {
                it.photos?.let { photos ->
                    // At most 20 album photos are played
                    val count = if (photos.size > 20) {
                        20
                    } else {
                        photos.size
                    }

                    mvAnimationController?.setCoverOnly(false)
                    mvAnimationController?.getSong()?.cover = photos[0]
                    mvAnimationController?.getSong()?.playPhotos = photos.subList(0, count)
                    mvAnimationController?.setSong(mvAnimationController?.getSong(), AccountManager.currentUser?.screenName)
                    action?.invoke()
                    mainHandler.post {
                        mvAnimationController?.resumeAnimation()
                        restart()
                    }
                }
            }
        }, {
            // On failure, action runs inside the posted block, whereas the success paths call it
            // before posting.
            mainHandler.post {
                mvAnimationController?.setCoverOnly(false)
                action?.invoke()
                mvAnimationController?.resumeAnimation()
                restart()
            }
        })
    }

    var mvAnimationController: MvAnimationController? = null

    /**
     * Builds event parameters from the current song and latency state, merges the extras, and adds
     * the edit type, picture hash and, for live-room songs, the mic id before logging.
     */
    fun log(event: String, label: String, extras: HashMap<String, String>?) {
        val map = hashMapOf(
                "music_volume" to song.musicVolume.toString(),
                "voice_volume" to song.vocalVolume.toString(),
                "effect_id" to song.effectId.toString(),
                "voice_latency" to LatencyAlignHelper.latencyOverride.toString(),
                "play_type" to song.playType.toString(),
                "play_subtype" to song.playSubtype.toString(),
                "record_id" to SingActivity.getRecordId())
        // Extras go in after the base entries, so a matching key replaces a base value.
        // preview_edit_type and picture_hash are put later and always win over extras.
        extras?.let {
            map.putAll(it)
        }
        // 2 for a retry, otherwise 1 for a second edit and 0 for the first
        map.put("preview_edit_type", (if (TextUtils.equals(refer, "sing_preview_retry")) 2 else if (secondEdit) 1 else 0).toString())

        var pictureHash = ""
        // Only for playType 1 are the photo URIs joined with commas, e.g. "u1,u2", before hashing.
        if (song.playType == 1) {
            song.playPhotos?.forEach {
                pictureHash = if (TextUtils.isEmpty(pictureHash)) {
                    it.uri.toString()
                } else {
                    "$pictureHash,${it.uri}"
                }
            }
        }
        pictureHash = MD5Util.md5(pictureHash)

        map.put("picture_hash", pictureHash)
        if (song.toLocalSong().isFromLiveRoom(App.getAppContext())) {
            // Reads the mic id from the live-room prefs, keyed by localRecordId, and falls back to
            // 0 when none is stored.
            map.put("mic_id", StoragePrefs.getLiveRoomSingPrefs().getLong(song?.localRecordId, 0).toString())
        }
        AppLog.logEvent(
                event,
                label,
                map)
    }

    private var clickedTemplate: MvAnimationTemplate? = null

    var effectAdapter: SongEffectPreviewAdapter? = null

    private var secondEdit: Boolean = false

    private var isSeek: Boolean = false

    /**
     * Scales the percent by accGain for the ACC channel; for example, 80 with an accGain of 1.5
     * gives 0.8 × 1.5 = 1.2. It then persists the value, posts a SingPageParams event, updates the
     * song and schedules the delayed log.
     */
    fun onCompanyVolumeChanged() {
        val value = companyVolumePercent.value ?: 0
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.ACC, value * 1.0f / 100 * AudioParameter.accGain)
        AudioParameter.writePreBgm2Sp(value)
        EventBusHelper.post(SingPageParams(value, 1, false))
        song.musicVolume = value
        UmengLogger.logEvent("sing", "preview_slide_sound")
        mainHandler.postDelayed(logTask, 2 * 1000)

        // On first creation the cache is seeded with the vocal volume (50 if unset) and the vocal
        // gains. Later calls only refresh musicVolume and the timestamp, and each save is keyed by
        // song id and mix type.
        if (volumeCacheData == null) {
            volumeCacheData = volumeCacheControl.createCacheData()
            volumeCacheData?.vocalVolume = vocalVolumePercent.value ?: 50
            volumeCacheData?.showVocalGain = AudioParameter.getShowVocalGain(isPreview = true)
            volumeCacheData?.vocalGain = AudioParameter.vocalGain
        }
        volumeCacheData?.musicVolume = companyVolumePercent.value ?: 50
        volumeCacheData?.timestamp = System.currentTimeMillis()
        volumeCacheData?.let {
            volumeCacheControl.saveCacheData(song.id, song.localMixType, it)
        }
    }

    fun onChorusVolumeChanged() {
        val value = chorusVolumePercent.value ?: 0
        // The chorus goes to the GUIDE channel but uses the same accGain scaling as the
        // accompaniment.
        pokePlayer.setPreViewVolume(PokePlayer.PreViewType.GUIDE, value * 1.0f / 100 * AudioParameter.accGain)
        AudioParameter.writePreChorus2Sp(value)
        song.musicVolume = value
        AppLog.logLabelEvent("sing", "preview_slide_chorus")
        mainHandler.postDelayed(logTask, 2 * 1000)
    }

    fun onStopTrackingTouch() {
        val value = progressPercent.value ?: 0
        // The span is a Long, so the product is computed in Long. For example, cutStart 10000,
        // cutEnd 70000 and 25% give 25 × 60000 / 100 = 15000 ms, shown as 15 s of 60 s.
        val currentMs = (value * (cutEnd - cutStart) / 100)
        progressMs.value = currentMs.toInt()
        progressText.value = "${DateUtils.formatDurationSeconds(currentMs / 1000)}/${DateUtils.formatDurationSeconds((cutEnd - cutStart) / 1000)}"
        // The seek is marked and observers are notified. Playback resumes with true only if it was
        // already playing.
        isSeek = true
        stopTrackLiveData.postValue(true)
        if (playing.value == true) {
            resume(true)
        }
    }

    fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags update progressPercent; progress set from code is ignored.
        if (fromUser) {
            progressPercent.value = progress
        }
    }

    /**
     * Releases the cache and player listener, drops any pending logTask, disposes both Rx holders
     * and then abandons audio focus with the same listener that was registered.
     */
    override fun onCleared() {
        super.onCleared()
        volumeCacheControl.release()
        removePokePlayerListener()
        mainHandler.removeCallbacks(logTask)
        RxUtils.disposeIfActive(disposable)
        dispose?.dispose()
        AudioUtils.abandonAudioFocus(app, focusChangeListener)
    }

    /**
     * Null scores are dropped; errCode is not examined.
     */
    override fun onReady(score: FloatArray?, errCode: Int) {
        score?.let {
            this.score.postValue(score)
        }
    }

    override fun onData(data: FloatArray?) {
        data?.let {
            score.postValue(data)
        }
    }

    override fun onDropVocalDataReady(score: FloatArray?, point: FloatArray?, errCode: Int) {
        // The pair is posted even when both arrays are null; errCode is not examined.
        dropVocalData.postValue(Pair(score, point))
    }

    override fun onDropVocalData(score: FloatArray?, point: FloatArray?) {
    }

}
