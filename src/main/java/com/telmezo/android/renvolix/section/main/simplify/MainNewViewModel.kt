/*
 * Holds the state for a main screen of tag tabs and a pager of playable cards. loadSimpleStationV2
 * fetches a station, keeps only tags that have cards, and fills tagsList and mvsList. It also
 * records each tag's tab and pager offsets in two maps, which getTagIndex and getPagerIndex read.
 * loadSongFeed and requestKeyWord are separate requests. Every subscription joins one
 * CompositeDisposable, which onCleared disposes while also clearing the maps.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SongsResponse
import com.telmezo.android.renvolix.data.bean.TagMv
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import logging.Logger2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class MainNewViewModel : ViewModelWithExceptionHandler() {
    var lastPosition: Int = 0
    val disposables = CompositeDisposable()
    val keyWord: MutableLiveData<String> = MutableLiveData()

    val currentPageLiveData: MutableLiveData<Int> = MutableLiveData()

    val tagsList: MutableLiveData<List<String>> = MutableLiveData()

    val mvsList: MutableLiveData<List<TagMv>> = MutableLiveData()
    val loungeLyricProgressMap: HashMap<String, Long> = hashMapOf()

    private val tagsMVPositionMap: HashMap<String, Int> = hashMapOf()
    private val tagsPositionMap: HashMap<String, Int> = hashMapOf()

    var shouldPlay: MutableLiveData<Boolean> = MutableLiveData(false)

    fun firstLogined(): Boolean {
        return !StoragePrefs.defaultPrefs.contains("first_login")
    }

    /**
     * Returns the offset in mvsList where the tag's first card sits, or -1 for a tag no load has
     * seen. The maps are not cleared between loads, so tags from an earlier response keep their
     * old entries.
     */
    fun getPagerIndex(tag: String): Int {
        return if (!tagsMVPositionMap.containsKey(tag)) -1 else tagsMVPositionMap[tag] ?: -1
    }

    /**
     * The stored index is the tag's position in the raw response list, not in tagsList. For
     * example, if entry 0 had no cards and was skipped, the first shown tag maps to 1.
     */
    fun getTagIndex(tag: String): Int {
        return if (!tagsPositionMap.containsKey(tag)) -1 else tagsPositionMap[tag] ?: -1
    }

    fun loadSimpleStationV2() {
        // Missing udid data counts as zero reinstalls, and the request sends the count plus one,
        // so zero becomes 1.
        val time = InstallInfoManager.deviceConfig.udidData?.apkReinstallTimes
                ?: 0L
        disposables.add(
                HttpManager.api.getSongSimpleStationV3(time.toInt().inc(), ActivityUtils.getRequestKey())
                        .unwrapOnMainThread()
                        .subscribe({ result ->
                            val tagList: MutableList<String> = mutableListOf()
                            val mvList: MutableList<TagMv> = mutableListOf()
                            result.list?.forEachIndexed { index, item ->
                                var tag = item.tag
                                if (item.items != null
                                        && item.items!!.isNotEmpty()
                                        && !TextUtils.isEmpty(tag)) {
                                    // This is recorded before the tag's cards are added, so
                                    // mvList.size is where its first card will land. A tag whose
                                    // cards are all skipped still gets an entry, pointing at where
                                    // the next tag's cards start.
                                    tagsPositionMap[tag] = index
                                    tagsMVPositionMap[tag] = mvList.size
                                    tagList.add(tag)
                                    item.items?.let {
                                        for (i in 0 until it.size) {
                                            val it1 = it[i]
                                            when {
                                                // A lounge card is kept only when its data is a
                                                // LiveRoom with a current song whose playType is 1.
                                                // Before adding it, the song's localMixType is
                                                // copied from downloadHq, defaulting to 0.
                                                it1.type == "lounge" -> {
                                                    val room = (it1.data as? LiveRoom)
                                                    if (room?.currentSing != null) {
                                                        val playing = room.currentSing?.playType == 1
                                                        if (playing) {
                                                            room.currentSing?.song?.localMixType = room.currentSing?.downloadHq ?: 0
                                                            // cardIndex is the position in the tag's full item
                                                            // list, so it counts skipped cards too.
                                                            mvList.add(TagMv(recoItem = it1, tag = tag, tabIndex = index, cardIndex = i))
                                                        }
                                                    }
                                                }
                                                // mv cards are always added, and any type other than
                                                // lounge or mv is dropped.
                                                it1.type == "mv" -> {
                                                    mvList.add(TagMv(recoItem = it1, tag = tag, tabIndex = index, cardIndex = i))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Observers of tagsList run before mvsList changes, so at that moment
                            // the maps already describe cards not yet published.
                            tagsList.value = tagList
                            mvsList.value = mvList
                        }, {
                    // On failure the error is only logged, and tagsList and mvsList keep their
                    // previous values.
                    Logger2.tag("loadSimpleStationV2").e(it)
                })
        )
    }

    @SuppressLint("CheckResult")
    fun loadSongFeed(index: Long, tab: String, ageTab: Int = 0): Observable<SongsResponse> {
        // The "hot" tab uses the history endpoint and ignores ageTab, while every other tab uses
        // the age endpoint. The caller subscribes, and doOnSubscribe adds that subscription to
        // disposables so onCleared can cancel it.
        return if (TextUtils.equals(tab, "hot"))
            HttpManager.api.getUserSongHistory(index = index, tab = tab, refer = "lite").unwrapOnMainThread()
                    .doOnSubscribe { disposables.add(it) }
        else
            HttpManager.api.getUserSongAge(index = index, age_tab = ageTab, tab = tab, refer = "lite").unwrapOnMainThread()
                    .doOnSubscribe { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.disposeIfActive()
        tagsPositionMap.clear()
        tagsMVPositionMap.clear()
        super.onCleared()
    }

    fun requestKeyWord() {
        disposables.add(
                HttpManager.api.getSearchPresetWord().unwrapOnMainThread()
                        .subscribe({
                            keyWord.value = it.presetWord
                        }, {
                            // A failed request sets an empty keyword instead of keeping the
                            // previous one.
                            keyWord.value = ""
                        })
        )

    }

    companion object {
        const val TAG_HOLDER = "TAG"
    }
}
