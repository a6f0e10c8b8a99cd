/*
 * Loads one user's list of singers, lounges, activities or songs, chosen by type, and sends
 * changes to that list. loadData fetches the list for uid through HttpManager and posts the items
 * into dynamicListLiveData for observers. updateData sends ids taken from the given beans and,
 * unless deleting, reloads by calling loadData(true). Every request is added to the shared
 * CompositeDisposable, which onCleared disposes. Set uid and type before loading: a null uid makes
 * loadData do nothing, and any type other than the three named ones is treated as songs.
 */
package com.telmezo.android.renvolix.section.me.personal

import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.data.bean.CallWallUser
import com.telmezo.android.renvolix.data.bean.DynamicActivityRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicLoungeRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicSingerRequestBody
import com.telmezo.android.renvolix.data.bean.DynamicSongRequestBody
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class PersonalDynamicViewModel: ViewModel() {

    //观察数据变化
    val dynamicListLiveData by lazy(LiveDataInitializer)
    /**
     * Created on first access, once per view model; every load and update subscription is added
     * here so that onCleared can drop them together.
     */
    val disposable by lazy(DisposableInitializer)

    /**
     * Whose list is loaded; loadData returns early while this is null.
     */
    var uid:String? = null
    /**
     * Picks the endpoint and bean type: "singer", "lounge", "activity", or anything else,
     * including null, for songs; updateData's list elements must match it.
     */
    var type:String? = null
    //加载数据用到的参数
    private var nextCursor:Long = 0
    //判断是否是自己的UID
    fun isMine() = !AccountManager.instance.isDifferentUid(uid)

    /**
     * The JvmName keeps this getter from clashing with the isMine() function, since both would
     * otherwise compile to the same JVM method isMine().
     */
    val isMine: Boolean
        @JvmName("isMineValue") get() = isMine()

    /**
     * Fetches the page at nextCursor for the current type; each response is posted as the whole
     * list, so it replaces what observers saw rather than appending to it.
     */
    fun loadData(isRefresh: Boolean = false) {
        // Copied to a local so the null check smart-casts it, since uid is a mutable property.
        val targetUid = uid

        if (targetUid == null) {
            return
        }

        // A refresh clears the observed list to null and restarts from cursor 0; assigning value
        // uses setValue, so a refresh must run on the main thread.
        if(isRefresh){
            dynamicListLiveData.value = null
            nextCursor = 0
        }

        when (type) {
            "singer" -> disposable.add(HttpManager.instance.api.getDynamicSingers(targetUid, nextCursor)
                    .unwrapOnMainThread()
                    .subscribe(
                            {
                                // postValue hands the items to the main thread, so this works on
                                // whichever thread the subscriber runs.
                                dynamicListLiveData.postValue(it.items)
                            },
                            SingerLoadErrorHandler
                    )
            );
            "lounge" -> disposable.add(HttpManager.instance.api.getDynamicLounges(targetUid, nextCursor)
                    .unwrapOnMainThread()
                    .subscribe(
                            {
                                dynamicListLiveData.postValue(it.items)
                            },
                            LoungeLoadErrorHandler
                    )
            )
            "activity" -> disposable.add(HttpManager.instance.api.getDynamicActivities(targetUid, nextCursor)
                    .unwrapOnMainThread()
                    .subscribe(
                            {
                                dynamicListLiveData.postValue(it.items)
                            },
                            ActivityLoadErrorHandler
                    )
            )
            else -> disposable.add(HttpManager.instance.api.getDynamicSongs(targetUid, nextCursor)
                    .unwrapOnMainThread()
                    .subscribe(
                            {
                                dynamicListLiveData.postValue(it.items)
                            },
                            SongLoadErrorHandler
                    )
            )
        }
    }

    /**
     * callback.  true 全部完成   false  全部失败
     */
    fun updateData(list: List<Any>, isDelete: Boolean, callback: ((Boolean) -> Unit)? = null) {

        // The list is cast without a check, so its elements must be the bean for type (ArtistInfo,
        // RoomInfo, CallWallUser or Song), or iterating throws ClassCastException. An empty list
        // still sends a request with no ids. On success the callback gets true and, unless
        // isDelete, the list reloads from cursor 0. On failure the matching handler passes false
        // and shows a toast.
        when (type) {
            "singer" -> {
                val singerIds = mutableListOf<Long>()
                list?.let {
                    (list as List<ArtistInfo>).forEach {
                        singerIds.add(it.id)
                    }
                }

                disposable.add(HttpManager.instance.api.updateDynamicSingers(DynamicSingerRequestBody(singerIds))
                        .unwrapOnMainThread()
                        .subscribe(
                                {
                                    callback?.let {
                                        callback(true)
                                    }
                                    // After a delete nothing is reloaded, so dynamicListLiveData
                                    // keeps its old items until the next loadData.
                                    if (!isDelete)
                                        loadData(true)
                                },
                                UpdateSingerErrorHandler(callback)
                        )
                )

            }
            "lounge" -> {
                // A lounge is sent as its owner's uid.
                val roomIds = mutableListOf<String>()
                list?.let {
                    (list as List<RoomInfo>).forEach {
                        // Rooms with no owner or no owner uid are skipped, so three rooms with one
                        // ownerless give two ids.
                        it.owner?.let {
                            it.uid?.let {
                                roomIds.add(it)
                            }
                        }
                    }
                }

                disposable.add(HttpManager.instance.api.updateDynamicLounges(DynamicLoungeRequestBody(roomIds))
                        .unwrapOnMainThread()
                        .subscribe(
                                {
                                    callback?.let {
                                        callback(true)
                                    }
                                    if (!isDelete)
                                        loadData(true)
                                },
                                UpdateLoungeErrorHandler(callback)
                        )

                )
            }
            "activity" -> {
                // Activities are sent by their mvId.
                val mvids = mutableListOf<Long>()
                list?.let {
                    (list as List<CallWallUser>).forEach {
                        mvids.add(it.mvId)
                    }
                }

                disposable.add(HttpManager.instance.api.updateDynamicActivities(DynamicActivityRequestBody(mvids))
                        .unwrapOnMainThread()
                        .subscribe(
                                {
                                    callback?.let {
                                        callback(true)
                                    }
                                    if (!isDelete)
                                        loadData(true)
                                },
                                UpdateActivityErrorHandler(callback)
                        )

                )

            }
            else -> {

                // Songs, and any unrecognised type, use the song endpoint with Song ids.
                val songIds = mutableListOf<Long>()
                list?.let {
                    (list as List<Song>).forEach {
                        songIds.add(it.id)
                    }
                }

                disposable.add(HttpManager.instance.api.updateDynamicSongs(DynamicSongRequestBody(songIds))
                        .unwrapOnMainThread()
                        .subscribe(
                                {
                                    callback?.let {
                                        callback(true)
                                    }
                                    if (!isDelete)
                                        loadData(true)

                                },
                                UpdateSongErrorHandler(callback)
                        )

                )


            }
        }
    }

    /**
     * Stops the pending requests held in disposable; reading it here creates it if nothing was
     * ever loaded.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.disposeIfActive()
    }
}
