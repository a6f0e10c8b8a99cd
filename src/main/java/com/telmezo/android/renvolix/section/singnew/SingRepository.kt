/*
 * Holds one sing session's state: the current song, its downloaded lyric and MIDI, challenge and
 * battle context, and per-track scores, plus the background, avatar and tab resources fetched for
 * the sing screens. Every song setter funnels into currentSong, which notifies the single
 * listener. Readers either take currentSong directly, which throws when unset, or go through
 * findSong, which returns null and records an analytics event. The refresh methods subscribe to
 * HttpManager calls and post results into private MutableLiveData exposed under several alias
 * names; the tab refresh also emits owned ids on tabFlow. Many members are aliases reading or
 * writing the same backing fields.
 */
package com.telmezo.android.renvolix.section.singnew

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.HttpResponseCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.ChallengeConfig
import com.telmezo.android.renvolix.data.bean.SingAvatarResource
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.data.bean.SingBgResourceTab
import com.telmezo.android.renvolix.data.bean.SingBgResourceTabResponse
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.VarietyShowBean
import com.telmezo.android.renvolix.section.singnew.bean.SingTrack
import com.telmezo.android.renvolix.section.song.challenge.SongChallengeUtil
import com.telmezo.android.renvolix.utils.SingAvatarManager
import com.telmezo.android.renvolix.utils.launchDefault
import com.telmezo.android.renvolix.utils.launchOnMainDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import logging.Logger2
import java.io.File
import java.net.URL

class SingRepository {
    /**
     * Backing field for currentSong. Reading it before the first set throws
     * UninitializedPropertyAccessException, which isSongSet checks for.
     */
    private lateinit var song0: Song

    /**
     * The JVM names keep the property's accessors from clashing with getCurrentSong() and
     * setCurrentSong(Song) declared below, which would otherwise share their JVM signatures.
     */
    @get:JvmName("currentSongValue")
    @set:JvmName("currentSongValue")
    var currentSong: Song
        get() = song0
        set(value) {
            song0 = value
            // Called on the setting thread after song0 is updated, so a listener reading
            // currentSong sees the new song; it fires even when the same song is set again.
            listener?.onSongChanged(value)
        }

    /** Told of each song set here; a screen sets it while shown and clears it (null) when gone. */
    fun interface Listener {
        fun onSongChanged(song: Song)
    }

    /**
     * Only one listener is held; setting another replaces the previous one.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
    /**
     * Assigned only by publish, once both lyric and MIDI are present; isReady checks it before
     * songResources reads it.
     */
    lateinit var downloadSong: Triple<Long, Lyric, Midi>
    var varietyShow: VarietyShowBean? = null
    var pending = false
    /**
     * A non-null value makes isFromBattleActivity true and is returned by getBattleTagId.
     */
    var challengeId: Long? = null
    var sessionId: String? = null
    var source: String? = null

    /**
     * The same map instance is returned by scoreMap and singScores, so changes through any of them
     * are shared.
     */
    val singTracks = HashMap<String, SingTrack>()
    private val tabResponseData = MutableLiveData<SingBgResourceTabResponse>()
    private val bgResourcesData = MutableLiveData<HashMap<String, List<SingBgResource>?>>()
    private val avatarListData = MutableLiveData<List<SingAvatarResource>>()
    private val bgData = MutableLiveData<SingBgResource>()
    private val avatarData = MutableLiveData<SingAvatarResource>()
    private val hasNewItemsData = MutableLiveData<Boolean>()

    val tabResponse: LiveData<SingBgResourceTabResponse>
        get() = tabResponseData
    val bgResources: LiveData<HashMap<String, List<SingBgResource>?>>
        get() = bgResourcesData
    val avatarList: LiveData<List<SingAvatarResource>>
        get() = avatarListData

    /**
     * Unlike the read-only LiveData above, these are exposed mutable so screens can set the
     * selection or the new-items flag themselves.
     */
    val bgResource: MutableLiveData<SingBgResource>
        get() = bgData
    val avatarResource: MutableLiveData<SingAvatarResource>
        get() = avatarData
    val hasNewItems: MutableLiveData<Boolean>
        get() = hasNewItemsData

    val isSongSet: Boolean
        get() = this::song0.isInitialized

    /**
     * Reads currentSong, so it throws when no song is set; getChallengeConfig guards that case. It
     * is null when no configs are loaded or none exists for the song's mode.
     */
    val challengeConfig: ChallengeConfig?
        get() = SongChallengeUtil.challengeConfigs?.get(currentSong.challengeUiMode)

    /**
     * Returns true at the first tab with newItemCount above zero; an empty list gives false.
     */
    private fun hasNewTabItems(list: List<SingBgResourceTab>): Boolean {
        list.forEach { if (it.newItemCount > 0) return true }
        return false
    }

    fun preloadLandscapeSvga(context: Context, delayTime: Long = 1500) {
        launchDefault {
            // A cache is installed only when none exists, so an already installed one is kept. The
            // new cache is 128 MiB in the "http" folder under the cache dir.
            if (HttpResponseCache.getInstalled() == null) {
                HttpResponseCache.install(File(StoragePaths.getCacheDir2(), "http"), 128 * 1024 * 1024) //128M
            }

            // Delays the network work by delayTime milliseconds, 1500 by default, inside the
            // background coroutine.
            delay(delayTime)
            // URLs already in the SVGA cache are skipped, then values not starting with "http".
            // Each remaining URL gets its own parser, and the decoded result is dropped; the point
            // is only to fill the cache.
            urlMappings.values.filter { !SVGACache.isCached(SVGACache.buildCacheKey(it)) }
                    .filter { it.startsWith("http") }
                    .forEach {
                        val parser = SVGAParser(context)
                        parser.decodeFromURL(URL(it), SvgaPreloadCallback())
                    }
        }
    }

    /**
     * Both callbacks do nothing. A failed URL stays uncached, so the next preload call tries it
     * again.
     */
    private class SvgaPreloadCallback : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            //pre load
        }

        override fun onError() {
            //ignore
        }
    }

    /**
     * SVGA animation file names mapped to their download URLs.
     */
    val urlMappings: HashMap<String, String> = hashMapOf(

            "ygb_ranshao.svga"
                    to "https://cdn.sing-app.example/int/other/1704979078_1c10eab4c42a445a60f3e5b4a775a867.svga"
            , "ygb_frame_saoguang.svga"
                    to "https://cdn.sing-app.example/int/other/1704979072_e31348251d9e53da23a797823fe9b46d.svga"
            , "video_ranshao.svga"
                    to "https://cdn.sing-app.example/int/other/1704979065_80aca9deea993f1557260fae3a7ab362.svga"
            , "video_frame_saoguang.svga"
                    to "https://cdn.sing-app.example/int/other/1704979058_07198364d123751cbbb1079db619c7ff.svga"
            , "image_ranshao.svga"
                    to "https://cdn.sing-app.example/int/other/1704979053_b4af92ffa4b11c2a0c02ac49745f5e38.svga"
            , "image_frame_saoguang.svga"
                    to "https://cdn.sing-app.example/int/other/1704979047_1245caffec830466b47fe7777b7b22ae.svga"
            , "gif_ranshao.svga"
                    to "https://cdn.sing-app.example/int/other/1704979041_f6dd91665378477264d62557e0c18248.svga"
            , "gif_frame_saoguang.svga"
                    to "https://cdn.sing-app.example/int/other/1704979035_d6a4c9aa14a42a6abf6a8f79c3f00081.svga"
            , "card_star_light.svga"
                    to "https://cdn.sing-app.example/int/other/1704979029_4e51e9b065165206f9182f3128d12cd8.svga"
            , "card_saoguang.svga"
                    to "https://cdn.sing-app.example/int/other/1704979021_5d6157e10c403d4a0b4c6c930fd3e893.svga"
            , "card_light_brust.svga"
                    to "https://cdn.sing-app.example/int/other/1704979013_cdd143f9497fea248ed62a57cd63ece5.svga"
            , "card_guangying.svga"
                    to "https://cdn.sing-app.example/int/other/1704979005_ed48b2f62f58db3a986ae18e51d890cf.svga"
    )

    @SuppressLint("CheckResult")
    fun refreshSingAvatarList(tab: String) {
        val observable = HttpManager.api.getSingAvatarResource(tab).unwrapOnMainThread()
        observable.subscribe({
            launchDefault {
                // Items without data are dropped. A null response list leaves ids and list null,
                // and avatarListData is then set to null.
                val ids = it.list?.mapNotNull { item -> item.data?.id }
                // The database lookup runs inside launchDefault, off the main thread.
                var list = ids?.let { AppDatabase.getInstance().singAvatarResourceDao().findByIds(it) }
                list?.forEach { singAvatarResource ->
                    // 0: not downloaded, 1: downloading, 2: downloaded
                    var status = 0
                    // ids 1 and 2 are the built-in default avatars
                    if (singAvatarResource.id == 1L || singAvatarResource.id == 2L) {
                        // Default avatars count as downloaded without checking their files. Id 1
                        // reads frames from default/female and id 2 from default/male.
                        status = 2
                        val base =
                                File(StoragePaths.getSingAvatarPath(), "default")
                        val dir = File(
                                base, if (singAvatarResource.id == 1L) "female" else "male"
                        )

                        singAvatarResource.singAvatarResourceMap = SingAvatarManager.buildResourceMap(dir)

                    } else {
                        // The local file check comes before the downloading check, so a resource
                        // whose files exist is marked 2 even while the manager still lists it as
                        // downloading.
                        if (singAvatarResource.isLocalFileExits) {
                            status = 2
                            singAvatarResource.singAvatarResourceMap =
                                    SingAvatarManager.buildResourceMap(
                                            File(
                                                    singAvatarResource.createLocalPath(),
                                                    "frames"
                                            )
                                    )
                        } else if (SingAvatarManager.instance.isDownloading(singAvatarResource.id)) {
                            status = 1
                        }
                    }
                    singAvatarResource.downloadStatus = status
                }
                // LiveData.value may only be set on the main thread, hence the switch after the
                // database work.
                withContext(Dispatchers.Main) {
                    avatarListData.value = list
                }
            }
        }, {
            //ignore
        })
    }

    @SuppressLint("CheckResult")
    fun refreshSingBgResource(tag: String) {
        val observable = HttpManager.api.getSingBgResource(tag).unwrapOnMainThread()
        observable.subscribe({
            launchDefault {
                // Lists are merged per tag into the current map, so refreshing one tag keeps the
                // others; the merge runs on the main thread, where LiveData.value may be set.
                val list = it.list?.mapNotNull { bgItem -> bgItem.data }
                withContext(Dispatchers.Main) {
                    // For example, a map holding "a" that is refreshed for "b" ends with both
                    // keys. The same HashMap instance is mutated and set again, so observers
                    // receive the object they already had.
                    val map = bgResourcesData.value ?: HashMap()
                    map[tag] = list
                    bgResourcesData.value = map
                }
            }
        }, {
            //ignore
        })
    }

    @SuppressLint("CheckResult")
    fun refreshSingBgResourceTab() {
        val observable = HttpManager.api.getSingBgResourceTab().unwrapOnMainThread()
        observable.subscribe({
            // The value is set directly here, which LiveData allows only on the main thread.
            tabResponseData.value = it
            // A null tabList gives false rather than leaving the flag unset.
            hasNewItemsData.value = it.tabList?.let { tabs -> hasNewTabItems(tabs) } ?: false
            launchOnMainDefault {
                // For example, has_bg ids 3 and 5 with has_avatar null give {"bg": [3, 5],
                // "avatar": null}.
                val bg = "bg" to it.has_bg?.map { sub -> sub.id }
                val avatar = "avatar" to it.has_avatar?.map { sub -> sub.id }
                val map:Map<String, List<Long>?> = hashMapOf(bg, avatar)
                // With no replay or buffer, emit suspends until every current collector takes the
                // map, and a map emitted with no collector is lost.
                tabFlow.emit(map)
            }
        }, {
            //ignore
        })
    }

    /**
     * Collectors that start later do not receive earlier emissions.
     */
    val tabFlow = MutableSharedFlow<Map<String, List<Long>?>>()

    /**
     * Clears the tab, background and selection state, but leaves avatarList, the song and
     * singTracks untouched.
     */
    fun resetLiveData() {
        tabResponseData.value = null
        bgResourcesData.value = null
        hasNewItemsData.value = false
        bgData.value = null
        avatarData.value = null
    }

    /**
     * Returns null instead of throwing when no song is set, and records that case as an analytics
     * event.
     */
    // The song and resources under the names that the sing, preview and publish screens use.

    @get:JvmName("song")
    @set:JvmName("song")
    var song: Song
        get() = currentSong
        set(value) {
            // Goes through currentSong, so the listener is notified.
            currentSong = value
        }

    val isInitialized: Boolean
        get() = isSongSet

    /**
     * Each of these setters does the same thing: it sets currentSong and notifies the listener.
     */
    fun setSong(song: Song) {
        currentSong = song
    }

    fun setCurrentSong(song: Song) {
        currentSong = song
    }

    fun saveSong(song: Song) {
        currentSong = song
    }

    fun cacheSong(song: Song) {
        currentSong = song
    }

    fun updateSong(song: Song) {
        currentSong = song
    }

    /**
     * Marks [song] for the landscape sing screen and makes it the current song.
     */
    fun saveLandscapeSong(song: Song) {
        // Mutates the caller's Song before storing it, so the caller's object also has landscape
        // set to 1.
        song.landscape = 1
        currentSong = song
    }

    fun prepare(song: Song) = saveLandscapeSong(song)

    /**
     * The nullable readers go through findSong; the non-null ones below read currentSong and throw
     * when no song is set.
     */
    fun getSong(): Song? = findSong()

    fun getCurrentSong(): Song? = findSong()

    fun currentSong(): Song = currentSong

    fun currentSing(): Song? = findSong()

    fun singInfo(): Song = currentSong

    fun hasSingInfo(): Boolean = isSongSet

    /**
     * The latest sung song, for the score cards.
     */
    fun scoreData(): Song? = findSong()

    fun getScoreData(): Song? = findSong()

    fun latestScoreInfo(): Song? = findSong()

    @JvmName("challengeConfigIfSongSet")
    fun getChallengeConfig(): ChallengeConfig? = if (isSongSet) challengeConfig else null

    /**
     * Both lateinit values must be set: the song and the published resources.
     */
    fun isReady(): Boolean = isSongSet && this::downloadSong.isInitialized

    /**
     * The downloaded song's id, lyric and midi.
     */
    fun songResources(): Triple<Long, Lyric, Midi> = downloadSong

    /**
     * Publishes a load's song id, lyric and MIDI: the resources become ready (songResources) only
     * when both loaded; a failed load (nulls) leaves them as they were.
     */
    fun publish(resources: Triple<Long, Lyric?, Midi?>) {
        val (id, lyric, midi) = resources
        // For example, publishing (7, lyric, null) keeps the previous downloadSong, or leaves it
        // unset if none was published before.
        if (lyric != null && midi != null) {
            downloadSong = Triple(id, lyric, midi)
        }
    }

    fun scoreMap(): HashMap<String, SingTrack> = singTracks

    fun singScores(): HashMap<String, SingTrack> = singTracks

    /**
     * MVs of songs already fetched for preview, by song id.
     */
    val mvCache = HashMap<String, String>()

    /**
     * A song that is previewed from a local recording, not from this sing.
     */
    fun isLocalPreview(): Boolean = isSongSet && currentSong.localMvPath?.startsWith("http") == false

    /**
     * True only while challengeId is non-null.
     */
    fun isFromBattleActivity(): Boolean = challengeId != null

    fun getBattleTagId(): Long? = challengeId

    /** The battle activity (variety show) this sing was started for. */
    fun getBattleActivity(): VarietyShowBean? = varietyShow

    /** Whether the publish joins the battle (set by the publish screen as it starts publishing). */
    @set:JvmName("joinBattleValue")
    var joinBattle: Boolean = false

    fun setJoinBattle(join: Boolean) {
        joinBattle = join
    }

    private var pendingUrl: String? = null
    private var nextUrl: String? = null

    /**
     * A message held for the next page, shown once and then cleared.
     */
    fun getPendingUrl(): String? = pendingUrl

    fun setPendingUrl(url: String?) {
        pendingUrl = url
    }

    fun getNextUrl(): String? = nextUrl

    /**
     * All of these aliases return bgData, so a selection set through one is seen through all of
     * them.
     */
    val singBgLiveData: MutableLiveData<SingBgResource>
        get() = bgData
    val selectedSingBgResource: MutableLiveData<SingBgResource>
        get() = bgData
    val singAvatarLiveData: MutableLiveData<SingAvatarResource>
        get() = avatarData
    val selectedSingAvatar: MutableLiveData<SingAvatarResource>
        get() = avatarData

    fun selectedSingAvatar(): MutableLiveData<SingAvatarResource> = avatarData

    fun singAvatarData(): MutableLiveData<SingAvatarResource> = avatarData

    val hasNewSingBgItem: MutableLiveData<Boolean>
        get() = hasNewItemsData
    /**
     * Mapped from tabResponseData, so a reset or a null response yields a null list for observers.
     */
    val tabList: LiveData<List<SingBgResourceTab>?> = Transformations.map(tabResponseData) { it?.tabList }
    val tabDataListMap: LiveData<HashMap<String, List<SingBgResource>?>>
        get() = bgResourcesData
    /**
     * Returns the same flow instance as tabFlow, so collectors on either name receive the same
     * emissions.
     */
    val userSingResourceIdsSource: MutableSharedFlow<Map<String, List<Long>?>>
        get() = tabFlow

    fun getSvgaUrlMap(): HashMap<String, String> = urlMappings

    fun preloadLandscape(context: Context) = preloadLandscapeSvga(context)

    /**
     * refresh, loadSingBgData and reloadSingBg all run the same tab request.
     */
    fun refresh() = refreshSingBgResourceTab()

    fun loadSingBgData() = refreshSingBgResourceTab()

    fun reloadSingBg() = refreshSingBgResourceTab()

    fun loadTab(tag: String) = refreshSingBgResource(tag)

    fun applyAvatarTab(tag: String) = refreshSingAvatarList(tag)

    /**
     * currentSong is read only after the isSongSet check, so this never throws.
     */
    fun findSong(): Song? {
        return if (this.isSongSet) {
            // Logs the song name on each successful lookup.
            Logger2.tag("SingRepository").log("isInitialized:${currentSong.name}")
            currentSong
        } else {
            // Records a missing song as an analytics event instead of throwing.
            AnalyticsTracker.logEventLabel("sing_repository", "is_not_initialized")
            null
        }
    }
}
