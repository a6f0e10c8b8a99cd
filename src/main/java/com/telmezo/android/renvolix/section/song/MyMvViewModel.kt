/*
 * Loads the user's MV list from one of two sources and publishes it through result, with
 * enableLoadMore telling the screen whether another page exists. getData picks the source from
 * refer: MY_MV_LOCAL reads the local song store page by page, and any other value, null included,
 * pages through the network moment feed. Each source keeps its own paging state, offsetCount for
 * local and cursor for the feed. Both advance on every successful call, so repeated getData calls
 * fetch the following pages. Pending network requests are held in httpDisposable and cleared in
 * onCleared.
 */
package com.telmezo.android.renvolix.section.song

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.ProfileMomentList
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class MyMvViewModel : ViewModel() {
    private val TAG = "local_my_mv"

    companion object {

        const val MY_MV_LOCAL = "local"
        const val MY_MV_PUBLISH = "publish"

    }

    /**
     * The JvmName renames the generated setter so it does not clash on the JVM with the explicit
     * setRefer below, which has the same signature.
     */
    @set:JvmName("setReferValue")
    var refer: String? = null

    fun setRefer(refer: String?) {
        this.refer = refer
    }
    /**
     * Feed cursor; it starts at 0 and is replaced with the server's nextCursor after each page
     * that has one.
     */
    private var cursor: Long = 0
    /**
     * Number of local rows that passed the file check; it is the offset for the next local page.
     */
    private var offsetCount = 0

    private var httpDisposable = CompositeDisposable()

    val result = MutableLiveData<List<Any>>()

    val enableLoadMore = MutableLiveData<Boolean>()

    /**
     * refer should be set before the first call, because it decides both the source and which
     * paging state is used.
     */
    fun getData() {
        if (refer == MY_MV_LOCAL) {
            getLocalData()
        } else {
            getPublishData()
        }
    }

    private fun getLocalData(isRefresh: Boolean = false) {
        viewModelScope.launchCoroutine {

            val list = LocalSongRepository.getInstance().listSongs(pageSize, offsetCount)
            // More pages are assumed only when a full page came back: 10 rows for pageSize 10
            // enables load more, while 7 rows disables it.
            enableLoadMore.postValue(pageSize == list.size)
            AnalyticsTracker.logLabelEvent(TAG, "load_record_success")
            val songList = mutableListOf<Any>()
            list.forEach {
                val map = hashMapOf(
                    "song_info" to it.getSongStr()
                )
                // Rows whose MV path is empty or whose file is gone are logged with the current
                // store count and then deleted. They are not added to offsetCount, because they
                // are removed from the store.
                if (TextUtils.isEmpty(it.localMvPath)) {
                    // 判断是否存在 如果不存在就删除列表里的歌曲
                    AnalyticsTracker.recordEvent(
                        TAG,
                        "history_list_delete_empty_path_local_mv",
                        LocalSongRepository.getInstance().countSongs().toString(),
                        map
                    )
                    LocalSongRepository.getInstance().deleteSongFilesAsync(it)
                } else if (!File(it.localMvPath!!).exists()) {
                    AnalyticsTracker.recordEvent(
                        TAG,
                        "history_list_delete_empty_file_local_mv",
                        LocalSongRepository.getInstance().countSongs().toString(),
                        map
                    )
                    LocalSongRepository.getInstance().deleteSongFilesAsync(it)
                } else {
                    // Every kept row is counted, even one filtered out just below, so the offset
                    // follows row positions in the store. For example, 10 rows with 2 missing
                    // files advance the offset by 8.
                    offsetCount++
                    if (!it.isVideo && it.vocalType != 1) {
                        songList.add(it)
                    }
                }
            }
            // An empty list is posted too, so observers still see that the page finished.
            result.postValue(songList)
        }
    }

    private val pageSize = 10
    private fun getPublishData() {
        httpDisposable.add(
            HttpManager.api.getMomentListFeed(
                AccountManager.currentUidOrFallback,
                cursor,
                "video"
            ).unwrapOnMainThread().subscribe(
                { response: ProfileMomentList ->
                    if (response.pagination != null && response.pagination!!.nextCursor != null) {
                        // A present nextCursor means another page exists; missing pagination or a
                        // missing cursor ends paging.
                        cursor = response.pagination!!.nextCursor!!
                        enableLoadMore.postValue(true)
                    } else {
                        enableLoadMore.postValue(false)
                    }
                    // When the response has no list, result is not posted, although enableLoadMore
                    // was already updated above.
                    if (response.list != null) {
                        val momentAndVideos: MutableList<Any> = ArrayList()
                        for (temp in response.list!!) {
                            //只显示mv
                            if (temp.type == "music_video") {
                                // Hard cast: a music_video moment whose data is not an MV throws
                                // here, inside the success callback.
                                temp.data = temp.data as MV
                                // For a test uid, each MV is restyled as a recommend item owned by
                                // the current user and marked official.
                                if (AccountManager.isTestUid(AccountManager.currentUidOrFallback)
                                ) {
                                    val mv: MV? =
                                        temp.data as? MV
                                    if (mv != null) {
                                        mv.type = "recommend"
                                        mv.officialUser = AccountManager.currentUser
                                        mv.officialUser?.official = true
                                    }
                                }
                                momentAndVideos.add(temp)
                            }
                        }

                        result.postValue(momentAndVideos)
                    }
                }
            ) { throwable ->
                App.getInstance().toastError(throwable)
                // A failure shows a toast and posts null, so observers of result must handle a
                // null list.
                result.postValue(null)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes pending requests and leaves the container usable.
        httpDisposable.clear()
    }

}
