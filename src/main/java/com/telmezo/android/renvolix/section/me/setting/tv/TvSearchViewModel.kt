/*
 * Holds the TV search screen's state as LiveData and fills it from network calls and from the
 * local history repository. Suggestion and song searches go through enqueue with NetCallBack
 * handlers that write only on success, so an error leaves the last published values in place.
 * History is read from SearchHistoryRepository, trimmed to twenty entries with the surplus
 * deleted, and then published.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.base.NetCallBack
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.BaseSearchSongBean
import com.telmezo.android.renvolix.data.bean.SearchHistory
import com.telmezo.android.renvolix.data.bean.SearchSongResponseV2
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SuggestSearch
import com.telmezo.android.renvolix.data.bean.SuggestSearchText
import com.telmezo.android.renvolix.data.repository.SearchHistoryRepository
import io.reactivex.disposables.Disposable

class TvSearchViewModel : BaseViewModel() {
    /**
     * These four holders are created on first access, so the first read, even from an observer,
     * constructs them.
     */
    val showSearchFrag by lazy { MutableLiveData<Boolean>() }
    val suggestDatas by lazy { MutableLiveData<List<SuggestSearchText>>() }
    val songList by lazy { MutableLiveData<List<BaseSearchSongBean>>() }
    val searchHistory by lazy { MutableLiveData<List<SearchHistory>>() }
    val clickSwitchSong = MutableLiveData<Pair<Song, String>>()

    private var suggestDisposable: Disposable? = null

    fun getSearchSuggest(keyStr: String) {
        // Disposes the handle from the previous suggestion call before starting a new request, so
        // at most one suggestion request is held here at a time.
        suggestDisposable?.dispose()
        suggestDisposable = enqueue(
            HttpManager.api.getSearchSuggestion(keyStr, 0, 1),
            object : NetCallBack<SuggestSearch> {
                override fun onSuccess(resp: SuggestSearch) {
                    resp.texts?.let {
                        // A null or empty text list leaves the previous suggestions showing.
                        if (it.isNotEmpty()) suggestDatas.value = resp.texts
                    }
                }

                override fun onError(errorMsg: String) {
                }
            })
    }

    fun loadHistory() {
        val disposable = SearchHistoryRepository.instance.getAllHistory()
            .subscribe { items ->
                var allHistories = items
                // Only the 20 newest entries are kept; the rest are deleted
                if (allHistories.size > 20) {
                    // Any exception while starting the deletion is swallowed; the trimming and
                    // publishing still happen.
                    try {
                        // With 25 entries, indices 20 to 24 are passed to deleteHistories and the
                        // first 20 are published.
                        val removeHistories = allHistories.subList(20, allHistories.size)
                        SearchHistoryRepository.instance.deleteHistories(removeHistories)
                            .subscribe({ }, { })
                    } catch (ignored: Exception) {
                    }
                    allHistories = allHistories.subList(0, 20)
                }
                searchHistory.value = allHistories
            }
        addDisposable(disposable)
    }

    fun searchSong(searchText: String) {
        // The returned handle is not kept, so an earlier search is not disposed when a new one
        // starts, and a null songs field is published as an empty list.
        enqueue(
            HttpManager.api.getSearchedSongsV2(searchText, 0, 0, 0, tvClient = 1),
            object : NetCallBack<SearchSongResponseV2> {
                override fun onSuccess(resp: SearchSongResponseV2) {
                    songList.value = resp.songs ?: ArrayList()
                }

                override fun onError(errorMsg: String) {
                }
            })
    }
}
