/*
 * Holds the state behind the search screen: the room and owner read from the live-room repository,
 * screen options, and LiveData that the UI observes. requestSearchRank loads the hot-search data
 * at most once per ViewModel after a successful load. It then publishes the tab ids, the hot words
 * and the recommended rooms, each with a header entry in front. doSearch and chooseSongToDownload
 * turn user actions into LiveData events. A song download either goes through the avatar
 * repository or is posted to startDownload. onCleared resets the options and disposes the pending
 * request.
 */
package com.telmezo.android.renvolix.section.search

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppStatesRepository
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HotSearchRankRoom
import com.telmezo.android.renvolix.data.bean.HotSearchV2
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.isValueThree
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

class SearchViewModel(
    var roomRepository: LiveRoomRepository,
    val avatarRepository: AvatarRepository2,
    private val appStatesRepository: AppStatesRepository
) : ViewModelWithExceptionHandler() {


    /**
     * Reads the repository on each access, so the value follows the current room and is never
     * cached.
     */
    val ownerUid
        get() = roomRepository.currentOwnerUid()

    val roomId
        get() = roomRepository.currentRoomId()

    var searchHinttext: String? = null
    var defaultShowTab: String? = null
    var isSongOnly: Boolean = false
    var rootPage: String? = null
        /**
         * JvmName gives the property's accessors their own JVM names, so they do not clash with
         * the explicit getRootPage and setRootPage below.
         */
        @JvmName("rootPageValue") get
        @JvmName("rootPageValue") set

    fun getRootPage(): String? = rootPage

    fun setRootPage(page: String?) {
        rootPage = page
    }

    private val disposables by lazy { CompositeDisposable() }

    val doSearchLiveData by lazy { MutableLiveData<Pair<String, Boolean>>() }
    val rankLiveLiveData by lazy { MutableLiveData<List<HotSearchRankRoom>?>() }
    val hotWordLiveData by lazy { MutableLiveData<List<HotSearchV2>?>() }
    var keywordLiveData = MutableLiveData<Pair<String, String>>()
    var suggestLiveData = MutableLiveData<String>()
    val hotSearchTabLiveData by lazy { MutableLiveData<List<Int>>() }
    var showFeedback = MutableLiveData<Boolean>()
    /**
     * Set only inside the success callback, so a failed request leaves it false and a later
     * requestSearchRank tries again.
     */
    private var hasSearchRankData: Boolean = false

    var startDownload = MutableLiveData<Triple<Song, String, String>>()

    private fun loadRankData() {
        if (hasSearchRankData) {
            return
        }
        disposables.add(HttpManager.api().getHotSearchV2().unwrapOnMainThread()
            .subscribe({
                hasSearchRankData = true
                // tab 0 is always shown, followed by 1 when rooms exist, otherwise 2
                val list = arrayListOf<Int>(0)
                // A null or empty room list gives the tabs [0, 2]. A non-empty room list gives [0,
                // 1].
                if (it.rooms?.isNotEmpty() == true) {
                    list.add(1)
                } else {
                    list.add(2)
                }
                // setValue works here because unwrapOnMainThread delivers the result on the main
                // thread.
                hotSearchTabLiveData.value = list


                // Puts a "hot" header item with type 100 at index 0. A null list stays null, and
                // null is posted.
                it.list = it.list?.toMutableList()?.apply {
                    add(0, HotSearchV2(App.instance().getString(R.string.Common_Hot), type = 100))
                }
                hotWordLiveData.postValue(it.list)

                // Puts a header room at index 0 in the same way. With null rooms, observers
                // receive null.
                it.rooms = it.rooms?.toMutableList()?.apply {
                    add(0, HotSearchRankRoom("title", App.instance().getString(R.string.hot_song_recommendation_2)))
                }
                rankLiveLiveData.postValue(it.rooms)
            }, {
                App.instance().toastErrorDefault(it)
            }))
    }
    fun isMainNewPage() : Boolean{
        return appStatesRepository.isMainNewPage()
    }

    fun chooseSongToDownload(
        song: Song, refer: String, metaData: String
    ) {
        // In that room mode, while the avatar is not ready, the song goes to the avatar repository
        // as data. Otherwise the UI gets it at once through startDownload.
        if (roomRepository.currentRoomMode().isValueThree() && !avatarRepository.isAvatarReady()) {
            avatarRepository.downloadResource(
                101, false, data = Triple(song, refer, metaData)
            )
        } else {
            startDownload.postValue(Triple(song, refer, metaData))
        }
    }

    /**
     * 执行查询
     * first: search keyword
     * second: search songs only
     * */
    fun doSearch(word: String, songOnly: Boolean = false) {
        // Uses setValue, so callers must be on the main thread.
        this.doSearchLiveData.value = Pair(word, songOnly)
    }


    override fun onCleared() {
        super.onCleared()
        keyWords=null
        defaultShowTab=null
        isSongOnly=false
        rootPage = null
        // Disposes the hot-search request so its callback no longer runs after the ViewModel is
        // cleared.
        disposeIfActive(disposables)
    }

    var keyWords: String? = null
    fun requestSearchRank() {
        loadRankData()
    }
}
