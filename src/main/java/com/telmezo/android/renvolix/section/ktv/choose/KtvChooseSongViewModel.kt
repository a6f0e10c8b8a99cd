/*
 * Handles the choice of a song in the karaoke chooser. chooseSong drops a null song. It sends the
 * song to avatarRepository.request when the room mode state passes isValueThree and the avatar is
 * not ready. Otherwise it checks for local files: a song with local files is logged to
 * AnalyticsTracker, posted to preparedSong and confirmed by a toast, and any other song is posted
 * to startDownload for an observer to fetch. The CompositeDisposable is disposed in onCleared.
 */
package com.telmezo.android.renvolix.section.ktv.choose

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.launchOnMain
import com.telmezo.android.renvolix.utils.toastAppResource

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

class KtvChooseSongViewModel constructor(
        val app: Application,
        val roomRepository: LiveRoomRepository,
        val avatarRepository: AvatarRepository2
) : AndroidViewModel(app) {

    var logExtra: HashMap<String, String>? = null

    var disposable: CompositeDisposable = CompositeDisposable()

    // 点歌时需要下载
    var startDownload: MutableLiveData<Song> = MutableLiveData()

    /**
     * Receives only songs whose files are already on the device; postValue lets it be set from
     * inside the coroutine that chooseSong launches.
     */
    var preparedSong: MutableLiveData<Song> = MutableLiveData()
    private fun startDownload(song: Song) {
        startDownload.postValue(song)
    }

    /**
     * The when covers every PageType constant with no else branch, so a new constant fails to
     * compile until it gets a refer tag here.
     */
    fun getTabRefer(type: KtvChooseSongFragment.PageType): String {
        return when (type) {
            KtvChooseSongFragment.PageType.HISTORY -> "ktv:history"
            KtvChooseSongFragment.PageType.FAVORITE -> "ktv:collect"
            KtvChooseSongFragment.PageType.RECOMMEND -> "ktv:recommend"
            KtvChooseSongFragment.PageType.ARTIST -> "ktv:artist"
            KtvChooseSongFragment.PageType.MEMBER -> "ktv:member_first"
            KtvChooseSongFragment.PageType.MEMBER_LIMIT -> "ktv:member_limit"
        }
    }

    fun chooseSong(
        song: Song?,
        context: Context?,
        pageType: KtvChooseSongFragment.PageType
    ) {
        if (song == null) {
            return
        }
        // When this check holds, the song and page type go to the avatar request as a Pair and
        // chooseSong returns without logging, posting or downloading anything.
        if (roomRepository
                .getRoomModeState().value
                .isValueThree()
            && !avatarRepository.isAvatarReady()
        ) {
            avatarRepository.request(101, false, Pair(song, pageType), mapOf("refer" to "sing_ktv"))
            return
        }
        viewModelScope.launchInScope {
            if (isLocalSong(song)) {
                val map = HashMap<String, String>().apply {
                    putAll(LiveRoomLog.getCommonParams())
                    // Membership is read once here and again for mix_type below, so the two fields
                    // can disagree if membership changes between the calls.
                    this["is_member"] = AccountManager.run { if (isMember()) "1" else "0" }
                    this["refer"] = getTabRefer(pageType)
                    this["room_id"] = getRoomId()
                    this["owner_id"] = getOwnerUid()
                    this["song_id"] = song.id.toString()
                    this["song_is_hq"] = song.isHq().toString()
                    // For example, an HQ song (isHq() returns 1) chosen by a non-member logs
                    // song_is_hq "1" but mix_type "0"; mix_type is "1" only for a member with an
                    // HQ song.
                    this["mix_type"] =
                        if (song.isHq() == 1 && AccountManager.isMember()) {
                            "1"
                        } else {
                            "0"
                        }
                    this["position"] = LiveRoomRepository.getPosition()
                }
                AnalyticsTracker.logEvent(
                    "ktv_room",
                    "order_song",
                    map
                )
                preparedSong.postValue(song)
                // The context only decides whether the toast is shown, since toastAppResource is
                // not passed it; a null context skips the toast.
                launchOnMain {
                    context?.let {
                        toastAppResource(R.string.ktv_song_added_playlist)
                    }
                }
            } else {
                startDownload(song)
            }
        }
    }

    /**
     * Returns false before touching the downloader when ableToSing() fails, so chooseSong sends
     * such songs to startDownload.
     */
    fun isLocalSong(song: Song): Boolean {
        if (!song.ableToSing()) return false
        val downloader = SingDownloader.getDownloader(App.appContext())
        return downloader.hasLocalFiles(song)
    }


    fun getOwnerUid(): String {
        return roomRepository.getOwnerUid()
    }

    fun getRoomId(): String {
        return roomRepository.getRoomId()
    }

    override fun onCleared() {
        super.onCleared()
        disposeIfActive(disposable)
    }
}
