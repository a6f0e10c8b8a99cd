/*
 * Pages the gifts of an MV from the API and hands them out one at a time. fetchGifts loads pages
 * by cursor and appends them to a shared list; nextGift walks that list with an index, and
 * loadMoreIfNeeded asks for the following page when ten unshown gifts remain. isLoading and isEnd
 * allow one request at a time and stop paging after the last page.
 */
package com.telmezo.android.renvolix.section.playback.opt

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SimpleGiftInfo
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

class MvGiftLoader internal constructor(callback: OnGetGiftListener?) {
    var callback: OnGetGiftListener? = callback
        private set
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val giftInfoList: ArrayList<SimpleGiftInfo> = ArrayList()
    private var giftIndex: Int = 0
    private var cursor: Long = 0
    private var isEnd: Boolean = false
    private var isLoading: Boolean = false

    fun fetchGifts(mv: MV, refresh: Boolean = false) {
        val mvId = mv.mvId
        if (refresh) {
            // Clearing the disposables drops any request in flight, so its handler cannot append
            // to the new list; isLoading is reset because that handler will now never clear it.
            disposables.clear()
            giftInfoList.clear()
            isEnd = false
            cursor = 0
            giftIndex = 0
            isLoading = false
        }
        if (isLoading || isEnd) return
        isLoading = true
        disposables.add(
            HttpManager.api.getMvGifts(mvId, cursor)
                .unwrapOnMainThread()
                .subscribe({
                    isLoading = false
                    it.items?.let { giftList -> giftInfoList.addAll(giftList) }
                    // The listener hears only about refresh loads, after the first page is
                    // appended.
                    if (refresh) callback?.onGetGift()
                    val nextCursor = it.pagination?.nextCursor
                    // A missing next cursor marks the last page, so later fetches return early
                    // until a refresh or reset.
                    if (nextCursor != null) {
                        isEnd = false
                        cursor = nextCursor
                    } else {
                        isEnd = true
                    }
                }, {
                    // On failure the cursor is kept, so the next call asks for the same page
                    // again.
                    isLoading = false
                })
        )
    }

    // Requests the next page once exactly ten loaded gifts are still unshown.
    fun loadMoreIfNeeded(mv: MV) {
        // With 25 gifts loaded and 15 handed out, 10 remain and a page is requested; with 9 or 11
        // remaining nothing happens.
        if (!isEnd && giftInfoList.size - giftIndex == 10) {
            fetchGifts(mv)
        }
    }

    fun nextGift(): SimpleGiftInfo? {
        // Returns null once the list is used up, until a later page is appended.
        if (giftIndex < giftInfoList.size) {
            val currentIndex = giftIndex
            if (currentIndex < 0) return null
            val giftInfo = giftInfoList[currentIndex]
            giftIndex += 1
            return giftInfo
        }
        return null
    }

    fun release() {
        reset()
        disposables.clear()
    }

    // The same calls under the names the player hint gives them: the first (refresh) load, the
    // gift to show now, the page check after a shown gift, and the stop.
    fun load(mv: MV, refresh: Boolean = false) = fetchGifts(mv, refresh)

    fun currentGift(): SimpleGiftInfo? = nextGift()

    fun bindMv(mv: MV) = loadMoreIfNeeded(mv)

    fun stop() = release()

    fun reset() {
        disposables.clear()
        isLoading = false
        isEnd = false
        giftInfoList.clear()
        giftIndex = 0
        cursor = 0
    }
}
