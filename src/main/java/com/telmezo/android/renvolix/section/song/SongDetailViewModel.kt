/*
 * Holds the state of a song detail screen: LiveData flags, the current song and a flow that passes
 * on the personal repository's singer-first-up values so the screen can show a level guide dialog.
 * getSongInfo fetches song info through a cache layer keyed by song id. It subscribes on the IO
 * scheduler and delivers on the main one. On success it replaces mSong and caches it in
 * singRepository before calling the caller's callback. Only one fetch subscription is kept: each
 * new call disposes the previous one, and onCleared disposes the last.
 */
package com.telmezo.android.renvolix.section.song

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.toastMessage
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ma.CacheManager
import pa.CacheStrategies
import schedulers.IoScheduler
import mainthread.MainScheduler

class SongDetailViewModel constructor(private val singRepository: SingRepository) : ViewModel() {
    val appbarStatusData = MutableLiveData<Boolean>(false)
    val updateSongData = MutableLiveData<Boolean>(false)
    val aimMixType = MutableLiveData<Int>(0)

    private val _showSingLevelGuideDialog = MutableStateFlow<SingerFirstUpResponse?>(null)
    val showSingLevelGuideDialog: StateFlow<SingerFirstUpResponse?> = _showSingLevelGuideDialog

    val clickGoToSingWithMode = MutableLiveData<Int>(0)
    var mSong: Song? = null
    var songInfo: SongInfo? = null
    var songId: Long? = 0
    var mSongType: String = "normal"
    var needForceUseIntentTab = false

    var intentTab: String? = null

    var isChorusIn = false

    @JvmName("isChorusInOf")
    fun isChorusIn(): Boolean = isChorusIn
    var bottomAdVisible = View.GONE
    var defaultHg = false
    /**
     * Obtained from the application's Hilt entry point, not from the constructor.
     */
    private val personalRepository: PersonalRepository = EntryPointAccessors.fromApplication(App.getInstance(), PersonalProvider::class.java).getPersonal()

    init {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared; each value,
        // null included, is re-emitted to the dialog flow.
        viewModelScope.launch {
            personalRepository.singerFirstUpStateFlow.collect {
                _showSingLevelGuideDialog.emit(it)
            }
        }
    }

    val songNameTextStyleMode: Int
        @JvmName("songNameTextStyleModeValue") get() = getSongNameTextStyleMode()

    /**
     * A non-UGC original maps to 3 and any other non-UGC song to 1. A UGC original maps to 2; a
     * UGC non-original, or no song at all, maps to -1.
     */
    fun getSongNameTextStyleMode(): Int {
        return mSong?.run {
            val mode = when {
                !isUgc && isOriginal == 1 -> 3
                !isUgc -> 1
                isOriginal == 1 -> 2
                else -> -1
            }
            mode
        } ?: -1
    }

    fun hasSingLevelNeedShow(): Boolean {
        return personalRepository.canShowSingerFirstUp()
    }

    fun isChallengeSong(): Boolean {
        val song = mSong
        // A missing challenge config counts as disabled; the song must also be scorable and at
        // level "A".
        return ClientConfigManager.singChallengeConfig?.singDetailDisplayEntrance == true &&
                song != null && song.canScore == 1 && song.songLevel == "A"
    }

    private var disposable: Disposable? = null

    override fun onCleared() {
        disposable?.let { RxUtils.disposeSubscriptionIfActive(it) }
        super.onCleared()
    }

    fun getSongInfo(forceRefresh: Boolean = false, success: ((SongInfo) -> Unit)? = null, failedCallback: (() -> Unit)? = null) {
        // Prefers the loaded song's id, then the songId property unless it is -1; a null or -1
        // property falls back to 0, e.g. mSong null and songId -1 gives 0.
        val songId = mSong?.id ?: songId.takeIf { it != -1L } ?: 0L
        // Embedding the id gives each song its own cache entry.
        val key = "/x/song/info_$songId"
        // forceRefresh picks the refresh strategy; otherwise a 20 * 1000 timeout is passed to the
        // cache strategy.
        val cacheStrategy = if (forceRefresh) CacheStrategies.refresh() else CacheStrategies.cacheTimeout(20 * 1000L)
        val fromNetwork = RxUtils.unwrapData(
            HttpManager.api()
                .getSongInfo(songId, "song_detail")
        )
        val result = fromNetwork.compose(CacheManager.getDefault().fromResponse<SongInfo>(key, object : TypeToken<SongInfo>() {}.type, cacheStrategy))
        // Disposing first means only the latest request's callbacks run.
        disposable?.let { RxUtils.disposeSubscriptionIfActive(it) }
        disposable = result
            .subscribeOn(IoScheduler.get())
            .observeOn(MainScheduler.get())
            .subscribe({
                // mSong is replaced only when the response carries a song; success still receives
                // the data otherwise.
                it.data.song?.let {
                    mSong = it
                    singRepository.cacheSong(it)
                }
                success?.invoke(it.data)
            }, {
                // An error without a message shows no toast, but failedCallback still runs.
                it.message?.let { msg -> toastMessage(App.getInstance(), msg, 0) }
                failedCallback?.invoke()
            })
    }
}
