package com.telmezo.android.renvolix.section.singnew

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger

class SingPractiseViewModel : ViewModel() {

    // MV片段类型(0: 拖动, 1: 演唱全部歌词)
    val clipType: MutableLiveData<Int> = MutableLiveData(CLIP_TYPE_PART)
    val clipLyric: MutableLiveData<Boolean> = MutableLiveData(false)

    var clipStartTime: Long = 0L

    var clipEndTime: Long = 0L

    var clipStartPosition: Int = 0

    var clipEndPosition: Int = 0

    var clipEnoughValid: Boolean = true

    var lastLyricIndex: Int = -1

    /**
     * Minimum publishable clip length in seconds. It comes from the remote sing config and falls
     * back to 20 when the config or its value is absent.
     */
    private val limitPublishDuration: Long

    var isDrag: Boolean = false

    init {
        val singConfig = ClientConfigManager.xConfig.singFuncConfig
        limitPublishDuration = singConfig?.mvDurationLimit ?: 20L
    }

    private fun isClipPart(): Boolean {
        return clipType.value?.toInt() == CLIP_TYPE_PART
    }

    /**
     * This matches only an exact full range. With lastLyricIndex 30, the range 0..30 matches, but
     * 0..29 or 1..30 does not.
     */
    private fun isLyricClipAll(startPosition: Int, endPosition: Int) =
        startPosition == 0 && endPosition == lastLyricIndex


    private fun isSingAll(): Boolean = clipType.value == CLIP_TYPE_SING_ALL


    fun checkClipValid(
        startTime: Long, endTime: Long,
        startPosition: Int, endPosition: Int
    ) {
        isDrag = true
        val clipDuration = endTime - startTime
        // The clip times are in milliseconds and the limit is in seconds. With the 20 s default, a
        // 19,500 ms clip sets clipEnoughValid to false and a 20,000 ms clip sets it to true.
        clipEnoughValid = clipDuration >= limitPublishDuration.times(1000L)
        // The mode is posted only when it differs from the current value, so repeated drag
        // callbacks do not keep re-notifying observers.
        if (isLyricClipAll(startPosition, endPosition)) {
            if (!isSingAll()) {
                clipType.postValue(CLIP_TYPE_SING_ALL)
            }
        } else if (!isClipPart()) {
            clipType.postValue(CLIP_TYPE_PART)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Tapping in part mode logs the click and switches to sing-all. Tapping in sing-all switches
     * back to part, unless the stored range already covers every line.
     */
    fun toggleSingAll() {
        isDrag = false
        if (isClipPart()) {
            val logMap = HashMap<String, String>()
            logMap["site"] = "record"
            UmengLogger.logEventWithParams("sing", "click_fragment_all", logMap)
            clipType.postValue(CLIP_TYPE_SING_ALL)
        } else if (isSingAll()) {
            // This check uses clipStartPosition and clipEndPosition, which the caller keeps
            // current, not the latest values passed to checkClipValid.
            if (isLyricClipAll(clipStartPosition, clipEndPosition)) {
                // if lyric not clip part
                return
            }
            clipType.postValue(CLIP_TYPE_PART)
        }
    }

    companion object {
        const val CLIP_TYPE_PART = 0
        const val CLIP_TYPE_SING_ALL = 1
    }
}
