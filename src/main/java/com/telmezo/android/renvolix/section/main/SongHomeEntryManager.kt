/*
 * Fetches the song entry configuration for the home screen and broadcasts it as a
 * SongHomeEntryEvent. When the server gives nothing usable, a built-in list of six entries is sent
 * instead. The request passes through the shared cache manager, keyed by the path string, before
 * the result reaches the subscriber. A preload call runs the same request but posts nothing, and
 * the caller owns the returned Disposable.
 */
package com.telmezo.android.renvolix.section.main

import app.eventbus.EventBusHelper
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SongHomeEntry
import com.telmezo.android.renvolix.data.bean.SongHomeEntryList
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.ioToMain
import io.reactivex.disposables.Disposable
import logging.Logger2
import cache.CacheManager
import cachestrategy.CacheStrategies

object SongHomeEntryManager {

    private fun createDefaultEntries(): SongHomeEntryList {
        DebugLog.logDebug("SongHomeEntryManager.getSongEntry use default data!")
        val entries = listOf(
                SongHomeEntry(title = "アーティスト",
                        iconUrl = "https://cdn.example/app/icons/home_button_singer@2x@3x.png",
                        schema = "local://artist_categories", cmdId = "Common_Singer"),
                SongHomeEntry(title = "ジャンル",
                        schema = "local://song_group?tab=category",
                        iconUrl = "https://cdn.example/app/icons/home_button_sort@2x@3x.png", cmdId = "Common_Sort"),
                SongHomeEntry(title = "コラボ",
                        iconUrl = "https://cdn.example/app/image/159853568028da4d1915dc27746381da2b34f71006.png",
                        schema = "local://chorus_home", cmdId = "Common_Chorus"),
                SongHomeEntry(title = "伴奏なし",
                        iconUrl = "https://cdn.example/sp0/app/png/large/59/7b/599ea1d873f2a62d664f95c115abf07b.png",
                        schema = "local://record_video",cmdId = "Common_Video"),
                SongHomeEntry(title = "りれき",
                        iconUrl = "https://cdn.example/app/icons/home_button_history@2x@3x.png",
                        schema = "local://sing_history", cmdId = "Common_History"),
                SongHomeEntry(title = "リクエスト",
                        iconUrl = "https://cdn.example/app/icons/home_button_wish@3x.png", schema = "local://wishwall",
                        cmdId = "Common_WishWall")
        )
        return SongHomeEntryList(entries = entries)
    }

    /**
     * 请求服务器获取Song的入口，以及参数
     * 如果服务器获取失败，则会发送默认配置给首页
     * 如果isPreLoad是true，则不会发送消息到主页
     */
    fun loadSongEntry(isPreLoad: Boolean = false): Disposable {
        // ioToMain and unwrapData are applied first. The cache transformer, keyed by the entry
        // path and the SongHomeEntryList type, then wraps the stream, and its strategy decides how
        // cached and remote values reach the subscriber.
        return HttpManager.api.getSongEntry().ioToMain().unwrapData()
                .compose(CacheManager.getDefault().cacheTransformer("/x/song/entry", object : TypeToken<SongHomeEntryList>() {}.type,
                        CacheStrategies.cacheAndRemoteDistinct(0))).subscribe({
                    if (!isPreLoad) {
                        // Server data is used only when it is non-null and passes valid().
                        // Otherwise the defaults are posted, so a non-preload success always
                        // delivers some entries.
                        EventBusHelper.post(SongHomeEntryEvent(it.data?.takeIf { it.valid() } ?: createDefaultEntries()))
                    }
                }, {
                    if (!isPreLoad) {
                        //如果网络获取有问题，则发送默认样式
                        EventBusHelper.post(SongHomeEntryEvent(createDefaultEntries()))
                        // When isPreLoad is set, a failure is neither posted nor logged.
                        Logger2.logError("SongHomeEntryManager.getSongEntry failed!Update songEntry failed")
                    }
                })
    }
}
