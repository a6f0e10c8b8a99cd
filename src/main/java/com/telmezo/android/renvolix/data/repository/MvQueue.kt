/*
 * Keeps the app-wide MV playback queue: the list of MVs, the index of the playing one, and the
 * paging state used to add more MVs at the end. startPlayingMv seeds the list from the chosen MV,
 * a given list or a video book's own list. next and previous move the index with wraparound. next
 * also asks MvFeedLoader for another page when the index nears the end, wholeData is false and no
 * fetch is pending; mergeMvList appends the page and finds the current MV again. The fetch helpers
 * key off currentMv's id and return an empty Observable while no MV is set.
 */
package com.telmezo.android.renvolix.data.repository

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Chorus
import com.telmezo.android.renvolix.data.bean.CommentConstant
import com.telmezo.android.renvolix.data.bean.CommentsResponse
import com.telmezo.android.renvolix.data.bean.GiftListData
import com.telmezo.android.renvolix.data.bean.GiftRankResponse
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MVResponse
import com.telmezo.android.renvolix.data.bean.RankingGiftListData
import com.telmezo.android.renvolix.utils.LoadCallback
import com.telmezo.android.renvolix.utils.MvFeedLoader
import com.telmezo.android.renvolix.utils.PageRequest
import io.reactivex.Observable
import logging.Logger
import retrofit2.Response
import app.stats.VisitTracker
import java.util.concurrent.CopyOnWriteArrayList

/**
 * MV播放队列管理
 * MV播放队列单例
 */
class MvQueue {
    /**
     * Copy-on-write, so pages appended from loader callbacks never disturb an iteration already
     * running over the list.
     */
    private val mvList = CopyOnWriteArrayList<MV>()
    /**
     * Usually the position of currentMv in mvList, but it can be -1 after removeMv drops the MV at
     * index 0, or after mergeMvList fails to find currentMv.
     */
    private var currentIndex: Int = 0
    var currentMv: MV? = null

    /** 记录下一次请求对应的参数. */
    var pageParams: PageRequest? = null
    /**
     * True once no more pages exist. It is nullable but read with !!; startPlayingMv and every
     * loader callback store a non-null value.
     */
    var wholeData: Boolean? = false
    /**
     * Both start at 1 in startPlayingMv, and each loaded page sets previousPage to page and then
     * increments page, so previousPage == page holds only until the first page arrives after a
     * start.
     */
    var previousPage = 0L
    var page = 0L
    var isLoading = false
    /** A page requested by next() has not arrived yet (isLoading is the playback page's flag). */
    private var pageLoading = false

    /** isLoading, under the name the global player reads. */
    val isLoadingFlag: Boolean
        get() = isLoading
    var lastRequestTime = 0L

    /** Sets the time of the last sync with the server (0 lets the next request sync again). */
    fun setSyncTime(time: Long) {
        lastRequestTime = time
    }

    /**
     * A null or empty page is ignored. indexOf compares with equals, so currentIndex becomes -1 if
     * currentMv is not in the list; with no currentMv the index is left as it is.
     */
    private fun mergeMvList(newList: List<MV>?) {
        newList?.takeIf { it.isNotEmpty() }?.let(mvList::addAll)
        currentMv?.let { currentIndex = mvList.indexOf(it) }
    }

    fun startPlayingMv(mv: MV, list: List<MV>?, isWholeData: Boolean?, refer: String?) {
        if (mv != currentMv) {
            // 切换到新的 MV 时重置切换类型
            VisitTracker.nextSwitchType = VisitTracker.typeNone
        }
        currentMv = mv
        page = 1L
        previousPage = page
        pageLoading = false
        // A null isWholeData counts as complete data, so no page is ever loaded for that queue.
        this.wholeData = isWholeData ?: true
        // 视频册单独走一个逻辑
        if (mv.isVideoBook && refer != "immersive") {
            this.mvList.clear()
            mv.videoBookList?.let { bookList ->
                bookList.forEachIndexed { index, bookMv ->
                    if (mv.mvId == bookMv.mvId) {
                        currentIndex = index
                    }
                }
                this.mvList.addAll(bookList)
            }
        } else {
            // 若是新的音乐单曲，则新建一个队列
            if (list == null || list.isEmpty()) {
                currentIndex = 0
                this.mvList.clear()
                this.mvList.add(mv)
            } else {
                // CopyOnWriteArrayList.equals compares elements, so a list with the same contents
                // leaves the queue untouched.
                if (this.mvList != list) {
                    this.mvList.clear()
                    this.mvList.addAll(list)
                }
                currentIndex = list.indexOf(mv)
                // An MV missing from the list goes to the front: list [A, B] with mv C gives queue
                // [C, A, B] and index 0.
                if (currentIndex < 0) {
                    currentIndex = 0
                    this.mvList.add(currentIndex, mv)
                } else if (currentIndex == this.mvList.size - 1 && !this.wholeData!!) {
                    //滑动后有新数据插入
                    pageParams?.run {
                        MvFeedLoader(null).load(this, object : LoadCallback {
                            // Load errors are ignored here, and paging stays enabled.
                            override fun onError(t: Throwable) {}

                            @SuppressLint("CheckResult")
                            override fun onDataLoaded(data: List<MV>, newParamsBean: PageRequest?) {
                                previousPage = page
                                page += 1L
                                mergeMvList(data)
                                pageParams = newParamsBean
                                // A null next-page request or isNoMoreData ends paging for this
                                // queue.
                                this@MvQueue.wholeData = newParamsBean == null || newParamsBean.isNoMoreData
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Example: in [A, B, C] playing B (index 1), removing B leaves [A, C] with index 0 and no
     * current MV. next() then gives C, and previous() first steps back to 1 and then gives A.
     */
    fun removeMv(mv: MV?) {
        if (mv == null) {
            return
        }
        mvList.remove(mv)
        if (currentMv == mv) {
            // Step currentIndex back so that next() lands on the MV that took the removed slot.
            currentIndex -= 1
            currentMv = null
        }
        // Another MV was removed, so the index of the current MV is found again, because it may
        // have shifted.
        currentMv?.let {
            currentIndex = mvList.indexOf(it)
        }
    }

    /**
     * Same test as canGoNext.
     */
    fun hasNext() = currentIndex < mvList.size - 1

    fun hasPrevious() = currentIndex > 0

    /**
     * 判断是否可以下一个
     *
     * 索引没到最后一个，都应该可以
     * @return 是否可以
     */
    fun canGoNext(): Boolean {
        return currentIndex < mvList.size - 1
    }

    /**
     * 判断是否上一个
     *
     * 索引非第一个，都应该可以
     * @return 是否可以
     */
    fun canGoPrevious(): Boolean {
        // The second clause also allows going back when no MV is current and the index is 0, as
        // after removing the MV at index 1.
        return currentIndex > 0 || currentMv == null && currentIndex == 0
    }

    fun next(isUserClick: Boolean): MV? {
        // An empty queue returns the current MV unchanged and leaves the switch type as it was.
        if (mvList.isEmpty()) {
            Logger.warn("mv list is empty!")
            return currentMv
        }
        VisitTracker.nextSwitchType = VisitTracker.typeNext
        // From the last item the index wraps to 0.
        if (currentIndex >= mvList.size - 1) {
            currentIndex = 0
        } else {
            currentIndex += 1
        }
        // Prefetch when landing on the second-to-last item; with 10 items, moving from 7 to 8
        // starts a load. pageLoading stops a second request while one is in flight.
        if (currentIndex == mvList.size - 2 && !wholeData!! && !pageLoading) {
            //滑动后有新数据插入
            pageParams?.run {
                pageLoading = true
                MvFeedLoader(null).load(this, object : LoadCallback {
                    override fun onError(t: Throwable) { pageLoading = false }

                    @SuppressLint("CheckResult")
                    override fun onDataLoaded(data: List<MV>, newParamsBean: PageRequest?) {
                        pageLoading = false
                        previousPage = page
                        page += 1L
                        mergeMvList(data)
                        pageParams = newParamsBean
                        wholeData = newParamsBean == null || newParamsBean.isNoMoreData
                    }
                })
            }
        }
        // Landing on the last item also triggers a load, but only before any page has arrived
        // since startPlayingMv.
        if (currentIndex == mvList.size - 1 && previousPage == page && !wholeData!! && !pageLoading) {
            //滑动后有新数据插入
            pageParams?.run {
                pageLoading = true
                MvFeedLoader(null).load(this, object : LoadCallback {
                    override fun onError(t: Throwable) { pageLoading = false }

                    @SuppressLint("CheckResult")
                    override fun onDataLoaded(data: List<MV>, newParamsBean: PageRequest?) {
                        pageLoading = false
                        previousPage = page
                        page += 1L
                        mergeMvList(data)
                        pageParams = newParamsBean
                        wholeData = newParamsBean == null || newParamsBean.isNoMoreData
                    }
                })
            }
        }

        // The MV is chosen before any load finishes, because loads append to the list
        // asynchronously. The index is in range here: the list is not empty and the index was just
        // clamped or stepped by one.
        currentMv = mvList[currentIndex]
        if (isUserClick && currentMv != null) {
            // Marks the MV as played from a user click; an MV without logExtra is left unmarked.
            currentMv!!.logExtra?.put("user_click_play", "1")
        }
        return currentMv
    }

    fun previous(isUserClick: Boolean): MV? {
        if (mvList.isEmpty()) {
            Logger.warn("mv list is empty!")
            return currentMv
        }
        VisitTracker.nextSwitchType = VisitTracker.typePrevious
        // Wraps from the first item to the last. Previous never triggers a load.
        // After the current MV was removed, currentIndex sits one before its slot (see removeMv).
        if (currentMv == null) currentIndex += 1
        // From the first item the index wraps to the last.
        if (currentIndex <= 0) {
            currentIndex = mvList.size - 1
        } else {
            currentIndex -= 1
        }

        currentMv = mvList[currentIndex]
        if (isUserClick && currentMv != null) {
            currentMv!!.logExtra?.put("user_click_play", "1")
        }
        return currentMv
    }

    fun fetchChorusMvList(cursor: Long): Observable<Response<HttpResponse<Chorus>>> {
        // The string id is preferred over the numeric one. With no current MV the subscriber gets
        // only completion.
        val mvId = currentMv?.mvIdStr ?: currentMv?.mvId?.toString() ?: return Observable.empty()
        val api = HttpManager.getApi()
        return api.getChorusMvList(cursor, mvId)
    }

    fun fetchChorusMvListNew(cursor: Long): Observable<Response<HttpResponse<Chorus>>> {
        val mvId = currentMv?.mvIdStr ?: currentMv?.mvId?.toString() ?: return Observable.empty()
        val api = HttpManager.getApi()
        return api.getChorusMvListNew(cursor, mvId)
    }

    fun fetchComments(cursor: Long, localCount: Int): Observable<Response<HttpResponse<CommentsResponse>>> {
        val mvId = currentMv?.mvIdStr ?: currentMv?.mvId?.toString() ?: return Observable.empty()
        val api = HttpManager.getApi()
        return api.getCommentList(cursor, mvId, null, localCount, CommentConstant.getCommentType(currentMv))
    }

    /**
     * 拉取礼物列表
     */
    fun fetchGiftList(pageIndex: Int): Observable<Response<HttpResponse<GiftListData>>> {
        val mvId = currentMv?.mvIdStr ?: currentMv?.mvId?.toString() ?: return Observable.empty()
        // The uploader's uid is passed and may be null.
        return HttpManager.getApi().getMvGiftListNew(mvId, currentMv?.user?.uid, 1, 10, pageIndex)
    }

    /**
     * 拉取排行榜礼物
     */
    fun fetchRankingGiftList(pageIndex: Int): Observable<Response<HttpResponse<RankingGiftListData>>> {
        val mvId = currentMv?.mvIdStr ?: currentMv?.mvId?.toString() ?: return Observable.empty()
        return HttpManager.getApi().getRankingGiftList("mv", mvId, pageIndex = pageIndex)
    }


    /**
     * The index goes to the last entry with the same mvId. If none matches, the index keeps its
     * old value while currentMv still changes.
     */
    fun selectMv(bookMv: MV): MV {
        mvList.forEachIndexed { index, mv ->
            if (bookMv.mvId == mv.mvId) {
                currentIndex = index
            }
        }
        currentMv = bookMv
        return bookMv
    }

    fun fetchMvGiftList(pageIndex: Int): Observable<Response<HttpResponse<GiftRankResponse>>> {
        // Unlike the other helpers, this one sends the numeric mvId.
        return currentMv?.let {
            HttpManager.getApi().getMvGiftList(it.mvId, pageIndex)
        } ?: Observable.empty()
    }

    fun requestMvInfo(
        mvId: Long,
        reqType: Int = 1,
        isVideoBook: Boolean? = null,
        refer: String? = null,
        source: String? = null
    ): Observable<Response<HttpResponse<MVResponse>>> {
        return when {
            // A null isVideoBook is treated as an ordinary MV.
            isVideoBook == true -> HttpManager.getApi().getBookMvInfo(mvId.toString())
            else -> HttpManager.getApi().getMvInfo2(mvId.toString(), reqType = reqType, refer = refer, source = source)
        }
    }

    /** The MV's detail (requestMvInfoFor) as the global player loads it. */
    fun fetchMvDetail(currentMv: MV?, reqType: Int = 1, refer: String? = null, source: String? = null):
        Observable<Response<HttpResponse<MVResponse>>> = requestMvInfoFor(currentMv, reqType, refer, source)

    fun requestMvInfoFor(
        currentMv: MV?,
        reqType: Int = 1,
        refer: String? = null,
        source: String? = null
    ): Observable<Response<HttpResponse<MVResponse>>> {
        // Uses the MV passed in, not the queue's currentMv. A null MV or an id of 0 gives an empty
        // Observable.
        return if (currentMv != null && currentMv.mvId != 0L) {
            when {
                currentMv.isVideoBook -> HttpManager.getApi().getBookMvInfo(currentMv.mvIdString)
                else -> HttpManager.getApi().getMvInfo2(currentMv.mvIdString, currentMv.z, reqType, refer, source = source)
            }
        } else {
            Observable.empty()
        }
    }

    /**
     * Double-checked locking over a volatile field, so all callers share one queue.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var current: MvQueue? = null

        fun getInstance(): MvQueue {
            return current ?: synchronized(MvQueue::class.java) {
                current ?: MvQueue().also { current = it }
            }
        }

        val instance: MvQueue
            /**
             * The JvmName keeps this getter from clashing with getInstance() in JVM bytecode.
             */
            @JvmName("instanceProperty") get() = getInstance()
    }
}
