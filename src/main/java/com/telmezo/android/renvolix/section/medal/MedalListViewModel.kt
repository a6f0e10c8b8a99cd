/*
 * Holds the state of a medal screen with two paged lists, medals owned by a given uid and medal
 * themes not yet owned, and exposes it as LiveData for the UI. Each list has a refresh that
 * fetches from cursor 0 and a load-more that fetches from the last stored cursor. Both store the
 * response's next cursor and post whether more pages exist. Owned responses also carry level,
 * count and treasure data, which notifyMedalInfo spreads over separate LiveData. initData must set
 * uid before any owned call does anything, and each new request disposes the previous one for the
 * same list.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable

class MedalListViewModel : ViewModel() {
    /**
     * Cursor for the next load-more call, where 0 asks for the first page. It is written only by
     * success callbacks, from the response's nextCursor.
     */
    var lastOwnedCursor = 0L
    var lastNotOwnedCursor = 0L
    var uid: String? = null
    private val ownedListPageSize = 15L
    private val notOwnedListPageSize = 10L

    /**
     * Starts as an empty list that owned loads change in place and re-post, so owned pages always
     * have a list to add to, unlike notOwnedMedalThemes.
     */
    val ownedMedals = MutableLiveData<MutableList<MedalData>>(mutableListOf())
    val notOwnedMedalThemes = MutableLiveData<MutableList<MedalTheme>>()
    val currentMedalsCount = MutableLiveData<Int>()
    val notOwnedMedalsCount = MutableLiveData<Int>()
    val nextLevelMedalCount = MutableLiveData<Int>()
    val currentMedalLevel = MutableLiveData<MedalCollectionLevel>()
    val preMedalLevel = MutableLiveData<MedalCollectionLevel>()
    val nextMedalLevel = MutableLiveData<MedalCollectionLevel>()
    val treasure = MutableLiveData<MedalTreasure>()
    /**
     * Starts true so the first load-more is allowed. It turns false only when a response has no
     * next cursor, and load-more failures set it back to true so paging can be retried.
     */
    val hasOwnedMore = MutableLiveData<Boolean>(true)
    val hasNotOwnedMore = MutableLiveData<Boolean>(true)
    val notOwnedHasNew = MutableLiveData<Boolean>(false)
    val changeTab = MutableLiveData(-1)
    val user = MutableLiveData<User>()
    val changedMedalSelection = MutableLiveData<Pair<String, Boolean>>()

    /**
     * Kept so a newer request can cancel one still in flight, which stops a late page from landing
     * after a refresh.
     */
    var ownedRequest: Disposable? = null
    var notOwnedRequest: Disposable? = null

    fun changeTab(changeToPos: Int) {
        changeTab.postValue(changeToPos)
    }

    private fun notifyMedalInfo(info: MedalListOwnedResponse) {
        currentMedalLevel.postValue(info.currentLevel)
        preMedalLevel.postValue(info.preLevel)
        nextMedalLevel.postValue(info.nextLevel)
        treasure.postValue(info.treasures)
        currentMedalsCount.postValue(info.count)
        notOwnedMedalsCount.postValue(info.noGainCount)
        // With no next level, nextLevelMedalCount keeps its old value.
        info.nextLevel?.let {
            nextLevelMedalCount.postValue(it.allNum)
        }
        notOwnedHasNew.postValue(info.isNew)
    }

    fun getMoreNotOwnedMedalList() {
        notOwnedRequest?.dispose()
        notOwnedRequest = HttpManager.getApi()
            .getNotCollectedMedal(lastNotOwnedCursor, notOwnedListPageSize)
            .unwrapOnMainThread()
            .subscribe({ response ->
                response.list?.let {
                    // Pages are appended to the list a refresh posted. While this has no value,
                    // the page's items start a new list, as the cursor below still advances.
                    notOwnedMedalThemes.value?.apply {
                        addAll(it)
                        notOwnedMedalThemes.postValue(this)
                    } ?: notOwnedMedalThemes.postValue(it.toMutableList())
                }
                response.pagination?.nextCursor?.let {
                    lastNotOwnedCursor = it
                    hasNotOwnedMore.postValue(true)
                } ?: hasNotOwnedMore.postValue(false)
            }, {
                hasNotOwnedMore.postValue(true)
            })
    }

    fun getMoreOwnedMedalList() {
        // Before initData is called, owned loads do nothing.
        if (uid != null) {
            ownedRequest?.dispose()
            ownedRequest = HttpManager.getApi()
                .getCollectedMedal(uid!!, lastOwnedCursor, ownedListPageSize)
                .unwrapOnMainThread()
                .subscribe({ response ->
                    response.list?.let {
                        // Adds to the instance LiveData already holds and posts that same instance
                        // again, so observers are notified of the change.
                        ownedMedals.value?.apply {
                            addAll(it)
                            ownedMedals.postValue(this)
                        }
                    }
                    notifyMedalInfo(response)
                    response.pagination?.nextCursor?.let {
                        lastOwnedCursor = it
                        hasOwnedMore.postValue(true)
                    } ?: hasOwnedMore.postValue(false)
                }, {
                    hasOwnedMore.postValue(true)
                })
        }
    }

    fun initData(uid: String) {
        this.uid = uid
    }

    override fun onCleared() {
        super.onCleared()
        ownedRequest?.dispose()
        notOwnedRequest?.dispose()
    }

    /**
     * Unlike load-more, failures here are ignored, so hasNotOwnedMore keeps its last value.
     */
    fun refreshNotOwnedMedalList() {
        notOwnedRequest?.dispose()
        notOwnedRequest = HttpManager.getApi()
            .getNotCollectedMedal(0, notOwnedListPageSize)
            .unwrapOnMainThread()
            .subscribe({ response ->
                response.list?.let {
                    // Replaces the whole list, so pages loaded earlier are dropped.
                    notOwnedMedalThemes.postValue(it.toMutableList())
                }
                response.pagination?.nextCursor?.let {
                    lastNotOwnedCursor = it
                    hasNotOwnedMore.postValue(true)
                } ?: hasNotOwnedMore.postValue(false)
            }, {})
    }

    fun refreshOwnedMedalList() {
        if (uid != null) {
            ownedRequest?.dispose()
            ownedRequest = HttpManager.getApi()
                .getCollectedMedal(uid!!, 0, ownedListPageSize)
                .unwrapOnMainThread()
                .subscribe({ response ->
                    user.value = response.user
                    response.list?.let {
                        ownedMedals.value?.apply {
                            // Clears and refills in place, so a refresh drops earlier pages but
                            // keeps the same list instance.
                            clear()
                            addAll(it)
                            ownedMedals.postValue(this)
                        }
                    }
                    notifyMedalInfo(response)
                    response.pagination?.nextCursor?.let {
                        lastOwnedCursor = it
                        hasOwnedMore.postValue(true)
                    } ?: hasOwnedMore.postValue(false)
                }, { it.printStackTrace() })
        }
    }
}
