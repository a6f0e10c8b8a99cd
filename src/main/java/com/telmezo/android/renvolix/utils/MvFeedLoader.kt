/*
 * Loads one page of music videos for a paged list from one of several backend endpoints and hands
 * them to a LoadCallback. loadMvList reads the numeric requestRoot of a PageRequest to pick the
 * endpoint and subscribes to the request after unwrapOnMainThread. On success it writes the next
 * cursor or page back into that same PageRequest, or sets noMoreData, then passes the MVs from the
 * matching private extract helper to onDataLoaded. The caller keeps the PageRequest and passes it
 * again to fetch the next page, so that object carries all paging state between calls. Request
 * failures go to onError.
 */
package com.telmezo.android.renvolix.utils

import android.annotation.SuppressLint
import android.content.Context
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.CommonFeedResponse
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Moment
import com.telmezo.android.renvolix.data.bean.MomentList
import com.telmezo.android.renvolix.data.bean.MvRankResp
import com.telmezo.android.renvolix.data.bean.PlayHistory
import com.telmezo.android.renvolix.data.bean.PokeRankResp
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.data.bean.RecommendItem
import observer.ApiObserver

/**
 * Has no fields, so nothing is kept between calls; each call's paging state lives only in the
 * PageRequest it is given.
 */
class MvFeedLoader(pokeContext: Context?) {

    /**
     * Keeps only items whose type is "music_video" or "semi_mv", in response order. A null or
     * empty items list gives an empty list. The cast assumes every item of those two types carries
     * a non-null MV in data.
     */
    private fun extractRecommendMvs(t: RecommendData): MutableList<MV> {
        return mutableListOf<MV>().also { mvList ->
            t.items?.takeIf { it.isNotEmpty() }?.forEach { item ->
                if (item.type == "music_video" || item.type == "semi_mv") {
                    item.data = item.data as MV
                    mvList.add(item.data as MV)
                }
            }
        }
    }

    /**
     * Each item's data is already typed as MV, so no type filter is needed; items with null data
     * are skipped. A null or empty items list gives an empty list.
     */
    private fun extractPlayHistoryMvs(t: PlayHistory): MutableList<MV> {
        return mutableListOf<MV>().also { mvList ->
            t.items?.takeIf { it.isNotEmpty() }?.forEach { item ->
                item.data?.let { mvList.add(it) }
            }
        }
    }

    /**
     * Each moment is first converted with Moment.toRecommendItem, and only results whose data is
     * an MV are kept. Non-MV and null data are dropped without error, so the result can be shorter
     * than the moment list.
     */
    private fun extractMomentMvs(t: MomentList): MutableList<MV> {
        return mutableListOf<MV>().also { mvList ->
            t.list?.takeIf { it.isNotEmpty() }?.forEach { moment ->
                val item = Moment.toRecommendItem(moment)
                item.data?.takeIf { mv -> mv is MV }?.let {
                    mvList.add(it as MV)
                }
            }
        }
    }

    /**
     * The rank response already holds MVs, so the whole list is copied; null or empty gives an
     * empty list.
     */
    private fun extractMvRankMvs(t: MvRankResp): MutableList<MV> {
        return mutableListOf<MV>().also { mvList ->
            t.items?.takeIf { it.isNotEmpty() }?.let { mvList.addAll(it) }
        }
    }

    /**
     * Same as the MV rank case: the ranking list is copied whole, and null or empty gives an empty
     * list.
     */
    private fun extractPokeRankMvs(t: PokeRankResp): MutableList<MV> {
        return mutableListOf<MV>().also { mvList ->
            t.rankingList?.takeIf { it.isNotEmpty() }?.let { mvList.addAll(it) }
        }
    }

    /**
     * Same type filter and cast as extractRecommendMvs, but it works on a bare list and a null
     * list gives an empty result. Roots 5 to 10 use this helper.
     */
    private fun extractRecommendItemMvs(datas: List<RecommendItem>?): MutableList<MV> {
        return mutableListOf<MV>().also { mvList ->
            datas?.forEach { item ->
                if (item.type == "music_video" || item.type == "semi_mv") {
                    mvList.add(item.data as MV)
                }
            }
        }
    }

    fun load(requestBean: PageRequest, listener: LoadCallback?) = loadMvList(requestBean, listener)

    /**
     * indexValue1 holds the cursor or page for the next request, and indexValue2 and indexValue3
     * carry per-root parameters. The toLong and toInt parses run before subscribing, so a
     * non-numeric value throws here instead of reaching listener.onError. A requestRoot outside 0
     * to 10 sends nothing and never calls the listener.
     */
    @SuppressLint("CheckResult")
    fun loadMvList(requestBean: PageRequest, listener: LoadCallback?) {
        // Builds extra query pairs from the optional second and third keys; an empty key name is
        // skipped. If both keys are equal, the third value overwrites the second. Only root 0
        // sends this map. Example: indexKey2 "ty_slc" with indexValue2 "3" gives {"ty_slc": "3"}.
        val extraKeyValue = HashMap<String, String>(8).apply {
            if (requestBean.indexKey2.isNotEmpty()) {
                put(requestBean.indexKey2, requestBean.indexValue2)
            }
            if (requestBean.indexKey3.isNotEmpty()) {
                put(requestBean.indexKey3, requestBean.indexValue3)
            }
        }
        when (requestBean.requestRoot) {
            0 -> {
                HttpManager.getApi()
                    .getFeedTabContent(
                        path = requestBean.requestUrl,
                        cursor = requestBean.indexValue1.toLong(),
                        tySlc = if (requestBean.indexKey2 == "ty_slc") {
                            requestBean.indexValue2.toInt()
                        } else {
                            null
                        },
                        extraParams = extraKeyValue
                    )
                    .unwrapOnMainThread()
                    .subscribeWith(object : ApiObserver<RecommendData>() {
                        override fun onComplete() {
                            // not implemented
                        }

                        override fun onNext(t: RecommendData) {
                            // A non-null nextCursor is stored as text so the next call can parse
                            // it back with toLong. Example: nextCursor 120 makes indexValue1
                            // "120". A null pagination or a null cursor ends paging.
                            if (t.pagination?.nextCursor != null) {
                                requestBean.indexValue1 = t.pagination?.nextCursor.toString()
                            } else {
                                requestBean.noMoreData = true
                            }
                            // The callback runs after requestBean is updated, so the listener sees
                            // the advanced cursor or the noMoreData flag. The current page is
                            // delivered even when it is the last one.
                            listener?.onDataLoaded(extractRecommendMvs(t), requestBean)
                        }

                        override fun onError(e: Throwable) {
                            listener?.onError(e)
                        }
                    })
            }

            // The URL comes from client config rather than requestBean; indexValue2 is sent as
            // uid. Paging follows the same cursor rule as root 0.
            1 -> {
                HttpManager.getApi()
                    .getMomentList(
                        url = ClientConfigManager.getClientConfig().getMomentListUrl(),
                        uid = requestBean.indexValue2,
                        cursor = requestBean.indexValue1.toLong()
                    )
                    .unwrapOnMainThread()
                    .subscribeWith(object : ApiObserver<MomentList>() {
                        override fun onComplete() {
                            // not implemented
                        }

                        override fun onNext(t: MomentList) {
                            if (t.pagination?.nextCursor != null) {
                                requestBean.indexValue1 = t.pagination?.nextCursor.toString()
                            } else {
                                requestBean.noMoreData = true
                            }
                            listener?.onDataLoaded(extractMomentMvs(t), requestBean)
                        }

                        override fun onError(e: Throwable) {
                            listener?.onError(e)
                        }
                    })
            }

            // Plain cursor paging with no extra parameters. Each history item is already an MV.
            2 -> {
                HttpManager.getApi()
                    .getPlayHistory(cursor = requestBean.indexValue1.toLong())
                    .unwrapOnMainThread()
                    .subscribeWith(object : ApiObserver<PlayHistory>() {
                        override fun onComplete() {
                            // not implemented
                        }

                        override fun onNext(t: PlayHistory) {
                            if (t.pagination?.nextCursor != null) {
                                requestBean.indexValue1 = t.pagination?.nextCursor.toString()
                            } else {
                                requestBean.noMoreData = true
                            }
                            listener?.onDataLoaded(extractPlayHistoryMvs(t), requestBean)
                        }

                        override fun onError(e: Throwable) {
                            listener?.onError(e)
                        }
                    })
            }

            // The cursor here is a string and is passed as is, without parsing. indexValue2 and
            // indexValue3 supply typeId and rankType, and itemType is always "song".
            3 -> {
                HttpManager.getApi()
                    .getMvRank2(
                        typeId = requestBean.indexValue2,
                        itemType = "song",
                        rankType = requestBean.indexValue3,
                        cursorStr = requestBean.indexValue1
                    )
                    .unwrapOnMainThread()
                    .subscribeWith(object : ApiObserver<MvRankResp>() {
                        override fun onComplete() {
                            // not implemented
                        }

                        override fun onNext(t: MvRankResp) {
                            // An empty nextCursorStr counts the same as a missing one and ends
                            // paging.
                            val hasMore = !t.pagination?.nextCursorStr.isNullOrEmpty()
                            if (hasMore) {
                                requestBean.indexValue1 = t.pagination?.nextCursorStr.toString()
                            } else {
                                requestBean.noMoreData = true
                            }
                            listener?.onDataLoaded(extractMvRankMvs(t), requestBean)
                        }

                        override fun onError(e: Throwable) {
                            listener?.onError(e)
                        }
                    })
            }

            4 -> {
                // Only the "history" ranking is handled. For any other indexValue3, no request is
                // made and the listener is not called.
                if (requestBean.indexValue3 == "history") {
                    HttpManager.getApi()
                        .getPokeRankingHistory(
                            type = requestBean.indexValue3,
                            timestamp = requestBean.indexValue2.toLong(),
                            pageIndex = requestBean.indexValue1.toInt()
                        )
                        .unwrapOnMainThread()
                        .subscribeWith(object : ApiObserver<PokeRankResp>() {
                            override fun onNext(t: PokeRankResp) {
                                // This endpoint gives no cursor, so the page index in indexValue1
                                // is stepped by one. A missing or false hasMore marks the end.
                                requestBean.noMoreData = t.hasMore != true
                                if (!requestBean.noMoreData) {
                                    // Example: after page "2" returns hasMore true, indexValue1
                                    // becomes "3"; on the last page it stays unchanged.
                                    requestBean.indexValue1 = (requestBean.indexValue1.toInt() + 1).toString()
                                }
                                listener?.onDataLoaded(extractPokeRankMvs(t), requestBean)
                            }

                            override fun onComplete() {
                                // not implemented
                            }

                            override fun onError(e: Throwable) {
                                listener?.onError(e)
                            }
                        })
                }
            }

            // Uses a plain subscribe with success and error lambdas instead of an ApiObserver. The
            // returned Disposable is dropped, which the CheckResult suppression on loadMvList
            // covers.
            5 ->
                HttpManager.getApi()
                    .getFavoriteList(requestBean.indexValue1.toLong())
                    .unwrapOnMainThread()
                    .subscribe({ list ->
                        if (list.pagination?.nextCursor != null) {
                            requestBean.indexValue1 = list.pagination?.nextCursor.toString()
                        } else {
                            requestBean.noMoreData = true
                        }
                        listener?.onDataLoaded(extractRecommendItemMvs(list.list), requestBean)
                    }) { e: Throwable ->
                        listener?.onError(e)
                    }

            // Same cursor rule as root 0. The items are RecommendItems, so the type filter picks
            // out the MVs.
            6 ->
                HttpManager.getApi()
                    .getNewPlayHistory(cursor = requestBean.indexValue1.toLong())
                    .unwrapOnMainThread()
                    .subscribe({ history ->
                        if (history.pagination?.nextCursor != null) {
                            requestBean.indexValue1 = history.pagination?.nextCursor.toString()
                        } else {
                            requestBean.noMoreData = true
                        }
                        listener?.onDataLoaded(
                            extractRecommendItemMvs(history.items),
                            requestBean
                        )
                    }) { e: Throwable ->
                        listener?.onError(e)
                    }

            // indexValue2 is parsed to Int and sent as localCount; the cursor follows the root 0
            // rule.
            7 ->
                HttpManager.getApi()
                    .getFeedStar(
                        cursor = requestBean.indexValue1.toLong(),
                        localCount = requestBean.indexValue2.toInt()
                    )
                    .unwrapOnMainThread()
                    .subscribe({ data ->
                        if (data.pagination?.nextCursor != null) {
                            requestBean.indexValue1 = data.pagination?.nextCursor.toString()
                        } else {
                            requestBean.noMoreData = true
                        }
                        listener?.onDataLoaded(extractRecommendItemMvs(data.items), requestBean)
                    }) { e: Throwable ->
                        listener?.onError(e)
                    }

            // indexValue1 is read with toInt here, but the stored nextCursor is also read back
            // with toInt next time. So every cursor this endpoint returns must fit in an Int.
            8 ->
                HttpManager.getApi()
                    .getRecommendArtistSong(requestBean.indexValue2.toLong(), requestBean.indexValue1.toInt())
                    .unwrapOnMainThread()
                    .subscribeWith(object : ApiObserver<RecommendData>() {
                        override fun onComplete() {
                            // not implemented
                        }

                        override fun onNext(t: RecommendData) {
                            if (t.pagination?.nextCursor != null) {
                                requestBean.indexValue1 = t.pagination?.nextCursor.toString()
                            } else {
                                requestBean.noMoreData = true
                            }
                            listener?.onDataLoaded(
                                extractRecommendItemMvs(t.items),
                                requestBean
                            )
                        }

                        override fun onError(e: Throwable) {
                            listener?.onError(e)
                        }
                    })

            // A null pagination and a null nextCursor both set noMoreData. This gives the same
            // outcome as the single safe-call check used by the other roots.
            9 ->
                HttpManager.getApi()
                    .getJoinChorusFeed(cursor = requestBean.indexValue1.toLong())
                    .unwrapOnMainThread()
                    .subscribe({ response: CommonFeedResponse ->
                        if (response.pagination != null) {
                            if (response.pagination?.nextCursor != null) {
                                requestBean.indexValue1 = response.pagination?.nextCursor.toString()
                            } else {
                                requestBean.noMoreData = true
                            }
                        } else {
                            requestBean.noMoreData = true
                        }
                        listener?.onDataLoaded(extractRecommendItemMvs(response.list), requestBean)
                    }) { e: Throwable ->
                        listener?.onError(e)
                    }

            // Same paging as root 9, with indexValue2 sent as t_uid.
            10 ->
                HttpManager.getApi()
                    .getStartChorusList(
                        cursor = requestBean.indexValue1.toLong(),
                        t_uid = requestBean.indexValue2
                    )
                    .unwrapOnMainThread()
                    .subscribe({ response: CommonFeedResponse ->
                        if (response.pagination != null) {
                            if (response.pagination?.nextCursor != null) {
                                requestBean.indexValue1 = response.pagination?.nextCursor.toString()
                            } else {
                                requestBean.noMoreData = true
                            }
                        } else {
                            requestBean.noMoreData = true
                        }
                        listener?.onDataLoaded(extractRecommendItemMvs(response.list), requestBean)
                    }) { e: Throwable ->
                        listener?.onError(e)
                    }
        }
    }

}
