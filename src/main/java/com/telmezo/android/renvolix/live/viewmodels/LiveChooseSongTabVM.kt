package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.live.fragment.ChooseSongView
import com.telmezo.android.renvolix.utils.ResponseUnwrapper

class LiveChooseSongTabVM(val repository: LiveRepository) : ViewModelWithExceptionHandler() {

    // data from view
    var feedTab: FeedTab? = null
    var roomId: String? = null
    var cursor: Long = 0
    var total: Int = 0
    // data returned
    val songList: MutableLiveData<Pair<List<Song>?, Boolean>> = MutableLiveData()
    var hasMore = MutableLiveData<Boolean>()

    fun getChooseSongTabList(refresh: Boolean = false) {
        if (refresh) {
            cursor = 0
        }
        launchInCoroutine(onError = {
            it.printStackTrace()
            songList.postValue(Pair(null, refresh))
        }) {
            // Only KTV real-time songlist does not support pagination
            val pageSize: Int = if (isReservations()) 0 else 10
            val result = repository.getLiveSongFeedTabContent(
                feedTab?.url ?: "", roomId ?: "", cursor, feedTab?.urlExtras ?: LinkedHashMap(), pageSize
            )
            ResponseUnwrapper.unwrapWithCallbacks(result, onSuccess = {
                if (it.pagination != null) {
                    // A null nextCursor resets the cursor to 0 and also reports no more pages.
                    cursor = it.pagination?.nextCursor ?: 0
                    // A page size of 0 means the reservation list, which never has more pages.
                    if (pageSize == 0) {
                        hasMore.postValue(false)
                    } else {
                        hasMore.postValue(it.pagination?.nextCursor != null)
                    }
                } else {
                    // Without pagination the cursor counts pages, one per response.
                    cursor += 1
                    if (pageSize == 0) {
                        hasMore.postValue(false)
                    } else {
                        hasMore.postValue(it.hasMore == 1)
                    }
                }
                total = it.total
                if (isReservations()) {
                    // Live real-time KTV list
                    //   items[{
                    //          +>> type    // song | mv
                    //          --> song    // Song
                    //          --> mv      // MV
                    //        }, {}, {}]
                    // Parse {song, mv} from items, and add song or mv to the list --
                    val (current, _) = repository.downloadSong.value ?: Pair(null, false) // downloading
                    // if value_current{type: song | mv} exists in the list, remove it from the list and add to the head of the list
                    var existedSong: Song? = null
                    val realList: MutableList<Song> = mutableListOf()
                    it.items?.forEach { itemBean ->
                        val song = if (itemBean.type == "mv") {
                            itemBean.mv?.toFakeSong()
                        } else {
                            itemBean.song
                        }
                        song?.let {
                            // The song currently downloading is held out and put back first; if
                            // its id appears more than once, only the last copy is kept.
                            if (current == null || song.id != current.id) {
                                realList.add(song)
                            } else {
                                existedSong = song
                            }
                        }
                    }
                    existedSong?.let {
                        realList.add(0, it)
                    }
                    songList.postValue(Pair(realList, refresh))
                } else if (isMyMvs()) {
                    // return mv hack -->.to fake songs
                    val fakeSongs: MutableList<Song> = mutableListOf()
                    it.moments?.forEachIndexed { index, value_moments ->
                        if (value_moments.type == "music_video") {
                            fakeSongs.add((value_moments.data as MV).toFakeSong())
                        }
                    }
                    songList.postValue(Pair(fakeSongs, refresh))
                } else {
                    val realList: List<Song>? = it.songs
                    // On success a missing list is posted as empty, never null.
                    songList.postValue(Pair(realList ?: ArrayList(), refresh))
                }
            }, onFailure = {
                it.printStackTrace()
                songList.postValue(Pair(null, refresh))
            })
        }
    }

    /** A song taken off the shown list: the tab's total drops by one (never below 0). */
    fun removeSong(song: Song) {
        if (total > 0) total--
    }

    /** Forgets the loaded pages: the next load starts from the first page. */
    fun clearCacheData(view: ChooseSongView) {
        cursor = 0
        total = 0
        songList.value = Pair(emptyList(), true)
    }

    /** Shows the loaded list when there is one, else loads the first page. */
    fun loadCacheOrDefault(view: ChooseSongView) {
        if (songList.value?.first.isNullOrEmpty()) {
            getChooseSongTabList(true)
        }
    }

    fun isReservations() = this.feedTab?.id == "reservation"

    fun isFansOrder() = this.feedTab?.id == "fans_order"

    fun isMyMvs() = this.feedTab?.id == "my"

    fun isSearchResult() = this.feedTab?.id == "search_result"

    // 插入新的粉丝点歌，只需要在下列 0 至 waitIndex - 1 的屯歌中找到。比粉丝点歌数量少的点歌当前等待位置就是 waitIndex，比粉丝点歌数量多的点歌屯积位置就是当前点歌位置的前一个位置
    fun findIndexForFansOrderSong(data: List<Song>, waitIndex: Int, waitSong: Song): Int {
        if (waitIndex == 0) {
            // 没有等待点歌
            return -1
        }
        (waitIndex - 1 downTo 0).forEachIndexed { index, it ->
            if ((data[it].fansOrderCnt ?: 0) >= (waitSong.fansOrderCnt ?: 0)) {
                // Ties count as ahead, so the new song stays behind an equal count. Example:
                // counts [5,3,1], waitIndex 3, count 4 gives 1; returning -1 means the song just
                // above already has at least as many and nothing moves.
                return if (it == waitIndex - 1) -1 else it + 1
            } else if (index == waitIndex -1) {
                // 屯歌，此时 waitIndex 已经指向了粉丝点歌的前一个位置
                return 0
            }
        }
        // waitIndex 小于 0 时走到这里
        return 0
    }

    // 插入新的取消粉丝点歌，只需要在下列 waitIndex + 1 至 data.size 的歌曲中找到。比粉丝点歌数量大的点歌当前等待位置就是 waitIndex，比粉丝点歌数量少的点歌存在，屯积位置是当前点歌位置的后一个位置
    fun findIndexForCancelFansOrderSong(data: List<Song>, waitIndex: Int, waitSong: Song): Int {
        // The last song has nothing behind it to pass, so it stays.
        if (waitIndex == data.size - 1) {
            return -1
        }
        (waitIndex + 1..data.size - 1).forEachIndexed { index, it ->
            if ((data[it].fansOrderCnt ?: 0) <= (waitSong.fansOrderCnt ?: 0)) {
                // Returns the slot before the first later song with count at or below the
                // cancelled one. Example: counts [2,5,4,1], waitIndex 0, count 2 gives 2; -1 means
                // the next song is already not higher.
                return if (it != (waitIndex + 1)) it - 1 else -1
            }
        }
        // Every later song has more fan orders, so the cancelled song goes to the end.
        return data.size - 1
    }
}
