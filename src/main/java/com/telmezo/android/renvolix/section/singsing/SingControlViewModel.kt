/*
 * Holds the sing-control screen state as LiveData: guide mode and volume, echo, noise reduction,
 * key, effect and volume levels, plus the current song. loadUgcGuideData is the entry point. It
 * stores the song and whether it uses the hq mix (aimMixType 1), publishes whether an instrumental
 * guide exists, and builds an official guide MV from the song's voice guide path. It then requests
 * user-made guide data and hands the result, or null on error, to setUgcGuideData. That method
 * sets supportHumanGuide and fills the hq or the normal item list, paired with the official guide.
 */
package com.telmezo.android.renvolix.section.singsing

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvUgcGuideData
import com.telmezo.android.renvolix.data.bean.MvUgcGuideDataItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.singnew.audio.LeadSongMode
import com.telmezo.android.renvolix.utils.RxUtils

class SingControlViewModel : ViewModel() {

    /**
     * 伴唱音轨模式
     */
    val singGuide = MutableLiveData<LeadSongMode>(LeadSongMode.Off)
    val singGuideVolume = MutableLiveData<Int>()
    val supportGuide = MutableLiveData<Boolean>()

    /**
     * 是否有人声伴唱
     */
    val supportHumanGuide = MutableLiveData<Boolean>()
    // ugc相关
    /**
     * ugc伴唱来自哪个歌手
     */
    val selectedUgcGuideIndex = MutableLiveData<Int>()
    val selectedUgcGuide = MutableLiveData<Triple<String, Int, Boolean>>()
    /**
     * First is the response's normal item list (null when the request failed), second the official
     * guide; only set for songs that are not hq.
     */
    val ugcGuideNormalItems = MutableLiveData<Pair<List<MvUgcGuideDataItem>?, MV?>>()
    val ugcGuideHqItems = MutableLiveData<Pair<List<MvUgcGuideDataItem>?, MV?>>()
    /**
     * 是否支持混响功能
     */
    val echoEnabled = MutableLiveData<Boolean>(null)
    val echo = MutableLiveData<Boolean>(null)
    /**
     * 是否支持降噪功能
     */
    val noiseReduction = MutableLiveData<Boolean>()
    val volume = MutableLiveData<Int>()
    val systemMaxVolume = MutableLiveData<Int>()
    /**
     * 支持人声的调节功能
     */
    val echoVolume = MutableLiveData<Int>()
    /**
     * 支持音乐的调节功能
     */
    val musicVolume = MutableLiveData<Int>()
    /**
     * 支持升降调
     */
    val key = MutableLiveData<Int>()
    /**
     * 是否支持变声
     */
    val singEffect = MutableLiveData<Int>()
    var mrCurrentIndex: MutableLiveData<Int> = MutableLiveData()

    var song: Song? = null
    var ugcGuideData: MvUgcGuideData? = null
    var officialGuide: MV? = null
    var isHq = false

    /**
     * Returns null when the song has no voice guide path for its mix type, so a null officialGuide
     * means no official option is offered.
     */
    private fun createOfficialGuide(): MV? {
        if (!hasVoiceGuide()) {
            return null
        }
        val mv = MV()
        mv.user = User().apply {
            screenName = MvUgcGuideData.OFFICIAL_USER_NAME
            avatarUrl = ImageInfo(0, 0, 0,
                    listOf("https://cdn.example/int/pic/1626321762_8e4dfae74c04a47fa6a52cadc7615469.png"))
        }
        mv.videoUrl = getVoiceGuide()
        return mv
    }

    private fun getVoiceGuide(): String? {
        val song = this.song ?: return null
        // aimMixType 1 picks the hq path; any other value picks the normal path.
        return if (song.aimMixType == 1) song.hqGuideVoicePath else song.guideVoicePath
    }

    private fun hasGuide(): Boolean {
        val song = this.song ?: return false
        // Tests the guide path, not the voice guide path; this result feeds supportGuide, and
        // TextUtils.isEmpty counts both null and "" as empty.
        return if (song.aimMixType == 1) !TextUtils.isEmpty(song.hqGuidePath) else !TextUtils.isEmpty(song.guidePath)
    }

    private fun hasVoiceGuide(): Boolean {
        val song = this.song ?: return false
        return if (song.aimMixType == 1) !TextUtils.isEmpty(song.hqGuideVoicePath) else !TextUtils.isEmpty(song.guideVoicePath)
    }

    @SuppressLint("CheckResult")
    fun loadUgcGuideData(song: Song?) {
        // A null song returns early and leaves all earlier state as it was.
        if (song == null) {
            return
        }
        // The song must be stored before hasGuide and createOfficialGuide run, because both read
        // this.song.
        this.song = song
        this.isHq = song.aimMixType == 1
        supportGuide.value = hasGuide()
        officialGuide = createOfficialGuide()
        // On error, only the official guide, if any, is offered.
        RxUtils.unwrapOnMainThread(
                HttpManager.api
                        .getMvUgcGuide(song.id, song.singGuideSourceMVId, song.vocalSemiMvId)
        ).subscribe({
            // Responses for a song that is no longer current are dropped, so isHq and
            // officialGuide match the song of the response.
            if (this.song === song) {
                setUgcGuideData(it, isHq, officialGuide)
            }
        }, {
            if (this.song === song) {
                setUgcGuideData(null, isHq, officialGuide)
            }
        })
    }

    private fun setUgcGuideData(data: MvUgcGuideData?, isHq: Boolean, officialGuide: MV?) {
        // Example: not hq, response with empty items and no official guide gives false; a null
        // response with an official guide gives true, and the normal list becomes (null,
        // officialGuide).
        var support = data != null || officialGuide != null
        if (!isHq) {
            support = support && (!data?.items.isNullOrEmpty() || officialGuide != null)
        }
        if (isHq) {
            support = support && (!data?.hqItems.isNullOrEmpty() || officialGuide != null)
        }
        supportHumanGuide.value = support
        // When unsupported, both item LiveData keep the values they held before.
        if (!support) {
            return
        }
        if (isHq) {
            ugcGuideHqItems.value = data?.hqItems to officialGuide
        } else {
            ugcGuideNormalItems.value = data?.items to officialGuide
        }
    }

}
