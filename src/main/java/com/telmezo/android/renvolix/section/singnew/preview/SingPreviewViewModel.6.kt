/*
 * Backs the sing preview screen: it drives a PokePlayer and publishes playback progress, play
 * state, EQ settings and the animation template list and current template through LiveData.
 * addAnimTemplatesForAI edits the template list and rebuilds templateHashMap, which
 * changeAnimationCurrentSceneByTemplate then reads when it looks up the configured default
 * template id. changeEQValue writes gains both into the selected EQConfig and into the player.
 * updateProgress is meant to be called repeatedly on the main thread; it measures the position
 * against the cutStart..cutEnd window and restarts playback once the window end is reached. Lyric
 * decryption runs on an IO scheduler and reports back on the main thread.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.eventbus.EventBusHelper
import app.event.PreviewEvent
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.EqualizerParam
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.save.share.LimitShareHelper
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate16
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate32
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate48
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate64
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate80
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate96
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.SingState
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.WrapperData
import com.telmezo.android.renvolix.section.singnew.preview.eq.EQConfig
import com.telmezo.android.renvolix.section.singnew.preview.eq.EqConfigManager
import com.telmezo.android.renvolix.utils.formatSeconds
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.dsp.KaraDspEngine
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import schedulers.IoScheduler
import mainthread.MainScheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SingPreviewViewModel : ViewModelWithExceptionHandler(), PlayerDataCallback,
    CustomEffectView.CustomEffectChangeListener, SongEffectPreviewAdapter.ItemListener,
    KaraDspEngine.PlayerDataCallback, KaraDspEngine.DropVocalDataCallback {

    /**
     * Window bounds in ms; updateProgress measures percent and text against them and restarts
     * playback once the position reaches cutEnd.
     */
    private var cutEnd = 0L
    private var cutStart = 0L

    /**
     * When true, changeAnimationCurrentSceneByTemplate takes the template from getTemplateBySong
     * and skips every other selection rule.
     */
    var secondEdit = false

    private val app: Context = App.getContext()

    /**
     * updateProgress sets these with .value, so it must run on the main thread; progressMs only
     * ever increases.
     */
    val playing = MutableLiveData<Boolean>()
    val progressPercent = MutableLiveData<Int>()
    val progressMs = MutableLiveData<Int>()
    val progressText = MutableLiveData<String>()

    private val disposable = CompositeDisposable()

    /**
     * Stays zero until the first updateProgress call, which publishes duration once and then
     * stores the player duration plus 100.
     */
    private var musicDuration = 0L

    /**
     * 获取所有的动画模板
     */
    val animationTemplates: MutableLiveData<List<MvAnimationTemplate>> =
        MutableLiveData()

    // 获取当前选中的模板
    val animationCurrentScene: MutableLiveData<MvAnimationTemplate?> = MutableLiveData()

    /**
     * 歌曲总时长(ms)
     */
    private val duration = MutableLiveData<Long>()

    /**
     * changeEQValue edits the entry at selectedEQIndex (index 0 when unset) in place, storing
     * gains in dB.
     */
    val eqConfigs = MutableLiveData<List<EQConfig>>()

    val selectedEQIndex = MutableLiveData<Int>()

    val isDefaultConfig = MutableLiveData<Boolean>()

    /**
     * Keyed by tid; addAnimTemplatesForAI rebuilds it in the cases that change the list, and
     * changeAnimationCurrentSceneByTemplate uses it for the configured default tid.
     */
    val templateHashMap = HashMap<Int, MvAnimationTemplate>()

    val onPlayEndComplete = MutableLiveData<Boolean>()

    val pokePlayer = PokePlayer()


    /**
     * Mode -1 or 0 removes templates 80 and 96; mode 1 keeps 80 as the last entry and mode 2 keeps
     * 96; any other mode republishes an unchanged copy. Modes 1 and 2 need a non-empty list
     * because last() is read, and nothing happens while animationTemplates is null. Example: for
     * [.., 64, 96] with mode 1, 96 is removed and 80 appended, giving [.., 64, 80].
     */
    fun addAnimTemplatesForAI(aiMode: Int) {
        animationTemplates.value?.let {
            val list = it.toMutableList()
            when (aiMode) {
                in listOf(-1, 0) -> {
                    // This branch publishes the list and reselects by the template rules but
                    // returns before the map is rebuilt.
                    list.remove(getTemplate80())
                    list.remove(getTemplate96())

                    animationTemplates.value = list
                    changeAnimationCurrentSceneByTemplate()
                    return@let
                }
                1 -> {
                    // The list already ends in template 80, so only the scene is reselected; the
                    // list and map stay as they are.
                    if (list.last().id == 80) {
                        changeCurrentSceneBySize()
                        return@let
                    }
                    list.remove(getTemplate96())
                    list.add(getTemplate80())
                }
                2 -> {
                    if (list.last().id == 96) {
                        changeCurrentSceneBySize()
                        return@let
                    }
                    list.remove(getTemplate80())
                    list.add(getTemplate96())
                }
            }
            animationTemplates.value = list
            changeCurrentSceneBySize()
            // Rebuilt from the final list so that tid lookups match the published templates.
            templateHashMap.clear()
            list.forEach { item -> templateHashMap[item.tid] = item }
        }

    }

    fun addMedal(action: (Boolean) -> Unit) {
        // Intentionally does nothing.
    }

    fun applyLimitShare() = LimitShareHelper.isShareAllowed(getSong())


    fun changeDenoise(denoise: Boolean) {
        // Stored on the song as 1 or 0, then applied to the player.
        getSong().setDenoise(if (denoise) 1 else 0)
        pokePlayer.changeDenoise(denoise)
    }

    override fun canUseThisEffect(effect: AudioEffect): Boolean {
        return true
    }

    //change the current selected EQ gain and save to memory
    fun changeEQValue(index: Int, gain: Int) {
        DebugLog.logDebug("change eq gain index:$index, gain:$gain")
        // Shifts the slider value by 12, so gain 15 becomes 3 dB and gain 0 becomes -12 dB.
        val dbGain = gain - 12
        var isDiffer: Boolean? = false
        if (eqConfigs.value?.getOrNull(selectedEQIndex.value ?: 0)?.values?.getOrNull(index) != dbGain) {
            isDiffer = true
        }
        // The config and player change only when the stored gain differs, but the default flag
        // below is cleared on every call.
        if (isDiffer == true) {
            eqConfigs.value?.getOrNull(selectedEQIndex.value ?: 0)?.values?.set(index, dbGain)
            pokePlayer.changeEqualizer(
                index,
                EqualizerParam(EqConfigManager.getInstanceLazy().getOrNull(index) ?: 0, 1.0, dbGain)
            )
            DebugLog.logDebug("change eq in player end, gain:$dbGain")
        }
        eqConfigs.value?.getOrNull(selectedEQIndex.value ?: 0)?.setDefault(false)
        isDefaultConfig.postValue(false)
    }

    /**
     * Picks the current template by precedence: second edit, then a song shown in landscape for
     * the first time with segmentType 0, then video songs, and otherwise the saved preference,
     * then the configured default, then fallbacks. Video songs that fail the senyou check end with
     * null. Does nothing while the template list is null.
     */
    fun changeAnimationCurrentSceneByTemplate() {

        if (animationTemplates.value != null) {
            var templateCurrentScene: MvAnimationTemplate? = null

            if (secondEdit) {
                templateCurrentScene = getTemplateBySong(getSong())
            } else if (getSong().isLandscape
                && isFirstTimeLandscape()
                && getSong().segmentType == 0
            ) {
                templateCurrentScene = getTemplate16()
                // Writes false under this key right after template 16 is chosen.
                StoragePrefs.getPreferences().edit()
                    .putBoolean("sing_preview_landscape_first", false)
                    .apply()
            } else if (getSong().isVideo) {
                if (getSong().isSenyouSong && getSong().playSubtype != 6) {
                    templateCurrentScene = getSenyongTemplate()
                }
            } else {

                templateCurrentScene = changeCurrentSceneByPref()
                if (templateCurrentScene == null) {
                    val tid = ConfigManager.getMvDefaultTemplateTid()
                    // The tid must be positive and already present in templateHashMap, so the map
                    // has to be filled before this runs.
                    if (tid > 0 && templateHashMap.containsKey(tid)) {
                        // 配置的默认模板
                        templateCurrentScene = templateHashMap[tid]
                    }
                }
                // Songs with a non-zero segmentType cannot keep template 32 or 16, and fall
                // through to the fallbacks below.
                if (getSong().segmentType != 0 &&
                    (templateCurrentScene == getTemplate32()
                            || templateCurrentScene == getTemplate16())
                ) {
                    templateCurrentScene = null
                }
                if (getSong().playType == 2 &&
                    getSong().mvType == 3
                ) {
                    if (templateCurrentScene == null) {
                        templateCurrentScene = getTemplate48()
                        AppLog.logValueEvent("preview", "template_changed", "ByTemplate1")
                    }
                } else {
                    if (AccountManager.isLoggedIn() && getSong().vocalType != 1) {
                        if (templateCurrentScene == null) {
                            templateCurrentScene = getTemplate64()
                        }
                    } else {
                        // Overrides any earlier pick. Example: a logged-out user whose preference
                        // gives template 64 still ends with 48.
                        templateCurrentScene = getTemplate48()
                        AppLog.logValueEvent("preview", "template_changed", "ByTemplate2")
                    }
                }

            }
            animationCurrentScene.value = templateCurrentScene
        }
    }

    /**
     * For each list, only the first range containing progress is used, and each state switches its
     * track once because hasConfiguration is then set. SING turns the track on and any other state
     * turns it off. A null wrapper is ignored.
     */
    fun checkMuteAiChorus(wrapperData: WrapperData?, progress: Long) {
        if (wrapperData == null) {
            return
        }

        wrapperData.headTimeStates.apply {
            if (any()) {
                for (item in wrapperData.headTimeStates) {
                    if (item.range.contains(progress)) {
                        if (!item.hasConfiguration) {
                            when (item.state) {
                                SingState.SING -> {
                                    pokePlayer.switchTrack(PokePlayer.SingTrack.GUIDE, true)
                                }

                                else -> {
                                    pokePlayer.switchTrack(PokePlayer.SingTrack.GUIDE, false)
                                }
                            }
                            item.hasConfiguration = true
                        }
                        // Leaves only the head loop, so the tail states are still checked.
                        break
                    }
                }
            }
        }

        wrapperData.tailTimeStates.apply {
            if (any()) {
                wrapperData.tailTimeStates.forEach {
                    if (it.range.contains(progress)) {
                        if (!it.hasConfiguration) {
                            when (it.state) {
                                SingState.SING -> {
                                    pokePlayer.switchTrack(PokePlayer.SingTrack.VOCAL_GUIDE, true)
                                }

                                else -> {
                                    pokePlayer.switchTrack(
                                        PokePlayer.SingTrack.VOCAL_GUIDE, false
                                    )
                                }
                            }
                            it.hasConfiguration = true
                        }
                        // Returns from the whole function after the first matching tail range.
                        return
                    }
                }
            }
        }
    }



    fun checkSmartAvailableForCurrentSong(): Boolean {
        // Example: a song with canScore 1 and score 29.5 is rejected by the score check. A null tf
        // counts as 0 and fails, while a null cpdx passes because only a blank value is rejected.
        val isAvailable =
            !((getSong().extra?.tf ?: 0f) <= 0f)
                    && getSong().extra?.cpdx?.isBlank() != true
                    && !getSong().extra?.cpd.isNullOrEmpty()
                    && getSong().canScore == 1
                    && !(getSong().score < 30.0)
                    && AudioParameter.getSmartNoteIndex() != -1

        return isAvailable
    }

   /**
    * Decrypts the local lyric file with request metadata; decryption and the map step both run on
    * the IO scheduler. A null result makes !! throw, which Single.create routes to onError, where
    * it is only logged. The subscription is held in the composite disposable.
    */
   private fun startDecrypt(whichSong: Song) {
       var mLyric: Lyric? = null
       disposable.add(
           Single.create<Lyric> { emitter ->
               mLyric = AesUtil.getDataWithTextpassword2(
                   whichSong.localLyricPath,
                   Lyric::class.java,
                   hashMapOf(
                       "record_id" to SingActivity.getRecordId(),
                       "song_id" to "${whichSong.id}",
                       "url" to "${whichSong.lyricPath}",
                       "is_login" to "${AccountManager.isLoggedIn()}",
                   )
               )
               emitter.onSuccess(mLyric!!)
           }.subscribeOn(IoScheduler.io())
               .map { lyric: Lyric ->
                   if (getSong().isChorus || getSong().vocalType == 4) {  // 合唱
                       lyric.addVocalMark(
                           getSong().vocalLyricMark,
                           getSong().songOwner?.toLyricUser(),
                           getSong().songPartner?.toLyricUser(),
                           getSong().vocalLyricPart,
                           getSong().vocalType,
                           App.getContext()
                       )
                   } else {
                       // Lines of non-chorus lyrics all get vocalMark -1.
                       lyric.lyricLineList?.forEach { it.vocalMark = -1 }
                   }
                   lyric
               }.observeOn(MainScheduler.mainThread())
               .subscribeBy(
                   onError = { DebugLog.logThrowable(it) },
                   onSuccess = { lyric ->
                       DebugLog.logDebug("sing, load lyric parseAllLyric")
                       DebugLog.logDebug("sing, load lyric Vocal")
                       whichSong.showLyricVariableSpeed()
                   }
               )
       )
    }

    private fun startMergeMultiAudio(
        urls: List<String>,
        successFunc: (String) -> Unit,
        failFunc: () -> Unit
    ) {
        // The merge runs on the IO dispatcher and both callbacks run on the main thread; a null
        // or empty merged path counts as failure.
        viewModelScope.launch(Dispatchers.Main) {
            val mergedPath = withContext(Dispatchers.IO) { mergeMultiAudio(urls) }
            if (mergedPath.isNullOrEmpty()) {
                failFunc()
            } else {
                successFunc(mergedPath)
            }
        }
    }

    /**
     * Reads the player position and publishes it. Example: with cutStart 10000, cutEnd 40000 and
     * position 25000, the percent is 15000*100/30000 = 50 and the text shows 15 of 30 seconds.
     */
    private fun updateProgress() {
        if (musicDuration <= 0L) {
            duration.value = pokePlayer.accAudioDuration
        }
        musicDuration = pokePlayer.accAudioDuration + 100
        val accAudioCurPosition = pokePlayer.accAudioCurPosition
        // only move the progress forward
        if (progressMs.value == null || progressMs.value!! < accAudioCurPosition.toInt()) {
            progressMs.value = accAudioCurPosition.toInt()
            progressPercent.value =
                ((accAudioCurPosition - cutStart).toDouble() * 100 / (cutEnd - cutStart)).toInt()
            progressText.value = formatSeconds((accAudioCurPosition - cutStart) / 1000) + "/" +
                    formatSeconds((cutEnd - cutStart) / 1000)
        }
        // Reaching cutEnd while playing restarts playback and reports the end; a paused player is
        // not restarted.
        if (accAudioCurPosition >= cutEnd && playing.value == true) {
            restart(true)
            onPlayEndComplete.postValue(true)
        }
        // Posted on every call, whether or not the progress moved.
        EventBusHelper.post(PreviewEvent(4, accAudioCurPosition, true))
    }


}
