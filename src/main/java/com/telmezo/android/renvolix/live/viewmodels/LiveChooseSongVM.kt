/*
 * Holds the state behind a live room's song picker: the room's role and type, the song tabs,
 * search suggestions, search results and history, the reservation queue and what plays next. Song
 * lists sit in allTabData keyed by tab id, and the reservation entry is the queue that
 * getNextAutoPlaySong and ensureHasNextSong read. stopBgm records the finished song as
 * repository.completedSong, and findNextSong later uses it to choose what to post to autoPlaySong.
 * Network work runs in coroutines through the repository and reports back either by posting
 * LiveData or by calling the caller's callbacks. roomId should be set before any request, because
 * a null roomId is sent as an empty string.
 */
package com.telmezo.android.renvolix.live.viewmodels

import android.annotation.SuppressLint
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.data.bean.SearchHistory
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SuggestSearch
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.repository.SearchHistoryRepository
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.live.data.LiveSongReservation
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class LiveChooseSongVM(val repository: LiveRepository) : ViewModelWithExceptionHandler() {
    private val TAG = "live_choose_song_vm"
    /**
     * Nullable flag; reset() sets it to false, and no other method in this class writes it.
     */
    val controlToShow = MutableLiveData<Boolean?>()

    //房间的角色 0 主播 1 观众
    var liveRole = 1
    //房间的类型 0 音频 1 视频
    var liveType = 1
    var roomId: String? = null

    /**
     * The JvmName gives Java callers updateRoomId; it is needed because the var's own generated
     * setter already takes the JVM name setRoomId(String).
     */
    @JvmName("updateRoomId")
    fun setRoomId(value: String?) {
        roomId = value
    }

    var anchorId: String? = null
    private var job: Job? = null
    val suggestSearchLiveData = MutableLiveData<SuggestSearch>()
    /**
     * Song lists keyed by FeedTab id; only the reservations entry is used here, and
     * addReservationItemLocal creates it on first use.
     */
    val allTabData = HashMap<String, MutableList<Song>>()
    /**
     * A song the anchor picked while another was playing; findNextSong plays it ahead of the queue
     * and then clears it.
     */
    var nextSong:Song? = null

    @JvmName("updateNextSong")
    fun setNextSong(value: Song?) {
        nextSong = value
    }

    /**
     * findNextSong picks from the queue when this is 0, or when it is 1 and autoPlay is on; any
     * other value posts no song.
     */
    var playNextScence: Int = 1//0:主动切歌 1:正常结束
    val autoPlaySong = MutableLiveData<Song?>()
    val hashNextSong = MutableLiveData<Boolean>()//点歌列表里是否有下一首歌
    /**
     * The lyric switch is stored as an int under live_lyric_show, where 1 (also the default) means
     * shown. reset() reads it again.
     */
    val showLyric = MutableLiveData<Boolean>(1==StoragePrefs.getNewDevicePrefs().getInt("live_lyric_show",1))//是否显示歌词
    val readySongForAudience = MutableLiveData<SingContext>()

    val tabList = MutableLiveData<List<FeedTab>?>()
    val tabIndexDefault = MutableLiveData<Int>()
    /**
     * addSongReservation reads this when its response arrives: a value of 0 marks the caller as
     * the first booker, and null counts as not first.
     */
    var reservationCount = MutableLiveData<Int>()

    /**
     * Loaded from the tip_record prefs; setOpenAutoPlay updates both this field and the stored
     * value.
     */
    var autoPlay = StoragePrefs.getPrefs("tip_record").getBoolean("live_open_auto_play", false)

    // Getter/setter call forms the room fragment uses for the properties above.
    @JvmName("playNextScenceValue")
    fun getPlayNextScence(): Int = playNextScence

    @JvmName("updatePlayNextScence")
    fun setPlayNextScence(value: Int) {
        playNextScence = value
    }

    @JvmName("autoPlayValue")
    fun getAutoPlay(): Boolean = autoPlay

    @JvmName("autoPlaySongData")
    fun getAutoPlaySong(): MutableLiveData<Song?> = autoPlaySong

    val reservationsList: MutableList<Song>?
        @JvmName("reservationsListValue") get() = getReservationsList()
    /**
     * The last query sent for suggestions. A repeated query is skipped, and the field is cleared
     * on error so the same query can be retried.
     */
    private var currentSearchKey: String? = null
    var currentSearchContent: String? = null
    val historyText = MutableLiveData<String>()

    /**
     * The page index for getSearchedSongsV2. It is reset to 0 on a refresh and increased after
     * each non-null page; it is written inside coroutines.
     */
    @Volatile
    var searchResultIndex: Int = 0

    val searchResult = MutableLiveData<Pair<List<Song>, Boolean>>()
    val searchHistory =  MutableLiveData<List<SearchHistory>>()

    /**
     * Passed unchanged into every search request.
     */
    var logicId = 0

    var searchResultJob: Job? = null

    var extras: HashMap<String,String>? = null

    /** getCurrentSongId() for the callers that read it as a property. */
    val currentSongId: Long?
        @JvmName("currentSongIdValue") get() = getCurrentSongId()

    /**
     * A snapshot of AccountManager's user taken when this object is built; nothing in this class
     * updates it.
     */
    private val userInfo = MutableStateFlow(AccountManager.instance.user)

    /** The signed-in user as this screen opened with it (the song tabs' requester). */
    fun getUserInfoFlow(): StateFlow<User?> = userInfo

    /**
     * The candidate next song is passed in as "current", so this asks whether anything would
     * follow it. With [A, B], A just completed and B as candidate, nothing follows, so the answer is false.
     */
    private fun ensureHasNextSong(song: Song?): Boolean {
        if (song == null) return false
        val list = getReservationsList() ?: return false
        // As in getNextAutoPlaySong, the candidate is the second entry when the head just completed.
        val candidateIndex = if (list.firstOrNull()?.id == repository.completedSong?.id) 1 else 0
        // With [A, B, C], where A just completed and B is the candidate, candidateIndex is 1 and 3
        // > 2, so the answer is true.
        return list.size > candidateIndex + 1
    }

    /**
     * These values are compared with FeedTab.id and used as allTabData keys.
     */
    companion object {
        const val LIVE_CHOOSE_TAB_FANS_ORDER_KEY = "fans_order" // 粉丝点歌
        const val LIVE_CHOOSE_TAB_MY_MV = "my" // 我自己的歌
        const val LIVE_CHOOSE_TAB_RESERVATIONS_KEY = "reservation" // 点歌列表
        const val LIVE_CHOOSE_TAB_SEARCH = "search_result" //搜索
    }

    /**
     * current is normally repository.completedSong. If the head is current, the result is the
     * second entry; otherwise it is the head. For example, [A, B] with A gives B, [B, C] with A
     * gives B, and [A] with A gives null.
     */
    private fun getNextAutoPlaySong(current:Song?): Song? {
        val reservationsList = getReservationsList()
        val listSize = reservationsList?.size?:0
        if (listSize>=2&& reservationsList?.firstOrNull()?.id == current?.id){
            DebugLog.logMessage(Timber.tag("choose_song"), "find_next_song " + reservationsList?.firstOrNull()?.name+"  "+current?.name)
            return reservationsList?.get(1)
        }else if (listSize>=1&& reservationsList?.firstOrNull()?.id != current?.id){
            DebugLog.logMessage(Timber.tag("choose_song"), "find_next_song " + reservationsList?.firstOrNull()?.name+"  "+current?.name)
            return reservationsList?.get(0)
        }
        DebugLog.logMessage(Timber.tag("choose_song"), "find_next_song " + listSize+"  "+current?.name)
        return null
    }

    /**
     * Any liveType other than 0 or 1 makes both isVideo and isAudio false.
     */
    fun isVideo(): Boolean {
        return liveType == 1
    }


    fun isAudio(): Boolean {
        return liveType == 0
    }


    fun isAudience(): Boolean {
        return liveRole == 1
    }

    fun isAnchor(): Boolean {
        return liveRole == 0
    }

    // Property forms of the role checks, for the callers that read them so.
    @get:JvmName("isAudienceValue")
    val isAudience: Boolean
        get() = isAudience()

    @get:JvmName("isAnchorValue")
    val isAnchor: Boolean
        get() = isAnchor()

    /**
     * Before starting a new request, it cancels the job of the previous suggestion request. tab is
     * passed to the repository as given.
     */
    fun getSearchSuggestion(query: String, tab: Int = 0) {
        if (currentSearchKey == query)
            return

        currentSearchKey = query
        job?.cancel()
        job = launchInCoroutine {
            repository.getSearchSuggestion(query, tab).unwrapWithCallbacks(onSuccess = {
                suggestSearchLiveData.postValue(it)
            }, onError = {
                currentSearchKey = null
            })
        }
    }

    /**
     * A current song whose id is non-null and not -1 is stopped first, so its stop report goes out
     * before this play report. MV songs are reported as type 2 and all others as type 1.
     */
    fun startBgm(song:Song,reportScore:Boolean? = null) {
        if (repository.currentSong.value?.song?.id != null &&
                repository.currentSong.value?.song?.id != -1L){
            stopBgm(reportScore)
        }
        DebugLog.logMessage(Timber.tag("choose_song"), " startBgm :${song.name}  ${song.id}")
        val song_type = if (song.isMv) 2 else 1
        // Each flag is cleared before its benefit is consumed, so starting the same Song object
        // again does not consume it twice.
        if (song.shouldCost==true){
            song.shouldCost = false
            AccountManager.consumeBenefit("acc_high_quality")
        }

        if (song.shouldCostEarly==true){
            song.shouldCostEarly = false
            AccountManager.consumeBenefit("song_early")
        }

        LiveRoomApi.reportBgmPlay(roomId,song.id,song_type,song.downloadHq?:0)
        // The play_start event is logged only for MV songs; its event name prefix comes from
        // getReferForData.
        if (song_type == 2){
            val referForData = getReferForData()
            val appLogExtraKey = HashMap<String,String>()
            extras?.let { appLogExtraKey.putAll(it) }
            appLogExtraKey.put("room_id",roomId.toString())
            appLogExtraKey.put("owner_id",anchorId.toString())
            appLogExtraKey.put("owner_mv_id",song.id.toString())
            AppLog.logEvent(referForData, "play_start",appLogExtraKey)
        }
    }

    fun stopBgm(reportScore: Boolean? = null) {
        // A null current song, or one with id -1, sends no stop report and leaves completedSong
        // unchanged.
        val nowSong = repository.currentSong.value
        DebugLog.logMessage(Timber.tag("choose_song"), "stopBgm : "+nowSong?.song?.name+" "+nowSong?.song?.id)
        if (nowSong != null &&
                nowSong.song?.id != -1L) {
            val song = nowSong.song
            // This is set before reporting; findNextSong later passes it to getNextAutoPlaySong to
            // locate the queue position.
            repository.completedSong = nowSong.song
            val song_type = if (song != null && song.isMv) 2 else 1
            val score = if (reportScore == true) nowSong.song?.score else null
            // 播放时长，毫秒转为秒
            val duration = if (reportScore == true) repository.songPlayDuration.value?.first?.div(1000f) else null
            // With reportScore true and a play duration of 95500 ms, the report carries 95.5 s and
            // the song's score; otherwise both are null.
            LiveRoomApi.reportBgmStop(roomId,song?.id, song_type, score, duration)
        }

    }

    fun getCurrentSongId(): Long? {
        return repository.currentSong.value?.song?.id
    }

    /**
     * Tabs are posted only while tabList is null or empty, so later calls keep the first list. The
     * default index is posted only when defaultSelectedTab matches a tab id.
     */
    fun getChooseSongTabList() {
        launchInCoroutine(onError = {
            tabList.postValue(null)
        }){
            repository.getSongRequestTabList(roomId ?: "",isAnchor()).unwrapWithCallbacks(onSuccess = {
                if (tabList.value == null||tabList.value!!.isEmpty()){
                    tabList.postValue(it.tabs)
                }
                val indexOfFirst = it.tabs?.indexOfFirst { tab -> tab.id == it.defaultSelectedTab }?: -1
                if (indexOfFirst >= 0){
                    tabIndexDefault.postValue(indexOfFirst)
                }
            }, onError = {
                tabList.postValue(null)
            })
        }
    }

    /**
     * This returns 0 when the tabs are missing or contain no reservation tab, so 0 alone does not
     * prove that tab is present.
     */
    val reservationTabIndex: Int get() {
        tabList.value?.apply {
            forEachIndexed { index, feedTab ->
                if (feedTab.id == LIVE_CHOOSE_TAB_RESERVATIONS_KEY)
                    return index
            }
        }

        return 0
    }
    /**
     * Falls back to 0 in the same way as reservationTabIndex.
     */
    val fansOrderTabIndex: Int get() {
        tabList.value?.apply {
            forEachIndexed { index, feedTab ->
                if (feedTab.id == LIVE_CHOOSE_TAB_FANS_ORDER_KEY)
                    return index
            }
        }
        return 0
    }

    /**
     * 本地删除
     * */
    fun deleteReservationItemLocal(song: Song) {
        allTabData[LIVE_CHOOSE_TAB_RESERVATIONS_KEY]?.let {
            // Only the first song with a matching id is removed; the method returns right after
            // the removal, so the loop never continues over the changed list.
            it.forEachIndexed { index, s ->
                if (song.id == s.id) {
                    allTabData[LIVE_CHOOSE_TAB_RESERVATIONS_KEY]?.removeAt(index)
                    return
                }
            }
        }
    }


    fun getReservationsList(): MutableList<Song>? {
        return allTabData[LIVE_CHOOSE_TAB_RESERVATIONS_KEY]
    }

    /**
     * LiveData is written with .value here, so this must run on the main thread. allTabData,
     * tabList, search state and searchResultJob are left as they are.
     */
    fun reset() {
        controlToShow.value = false
        roomId = null
        anchorId = null
        if (job?.isActive == true)
            job?.cancel()
        currentSearchKey = null
        nextSong = null
        autoPlaySong.value = null
        hashNextSong.value = false
        showLyric.value = 1==StoragePrefs.getNewDevicePrefs().getInt("live_lyric_show",1)
        suggestSearchLiveData.value = null

    }

    /**
     * 粉丝点歌
     * */
    fun fansOrderSong(
        songId: Long,
        song: Song,
        successCallBack: () -> Unit,
        errorCallBack: () -> Unit
    ) {
        // The order_song event is logged before the request is made, so it is recorded even if the
        // booking fails.
        val referForData = getReferForData()
        val appLogExtraKey = HashMap<String,String>()
        extras?.let { appLogExtraKey.putAll(it) }
        appLogExtraKey.put("room_id",roomId.toString())
        appLogExtraKey.put("owner_id",anchorId.toString())
        appLogExtraKey.put("song_id",song.id.toString())
        appLogExtraKey.put("song_is_hq",song.isHq.toString())
        appLogExtraKey.put("mix_type",song.aimMixType.toString())
        appLogExtraKey.put("is_member",if (AccountManager.isMember) "1" else "0")
        AppLog.logEvent(referForData, "order_song",appLogExtraKey)
        // A thrown exception and an error response both end in errorCallBack.
        launchCoroutine(exceptionHandler = { errorCallBack() }) {
            val liveSongReservation =
                LiveSongReservation(songId, roomId ?: "")
            repository.addFansSongOrder(liveSongReservation).unwrapHttpResponse({
                // On success, logs the room event named Sing_In_Room_1st_only with the values 1
                // and 7, then calls successCallBack.
                EventTracker.logRoomEvent("Sing_In_Room_1st_only", 1, 7)
                successCallBack()
            }, { errorCallBack() })
        }
    }

    fun cancelFansOrderSong(
        songId: Long,
        successCallBack: () -> Unit,
        errorCallBack: () -> Unit
    ) {
        launchCoroutine(exceptionHandler = { errorCallBack() }) {
            val liveSongReservation =
                LiveSongReservation(songId, roomId ?: "")
            repository.cancelFansSongOrder(liveSongReservation).unwrapHttpResponse({
                successCallBack()
            }, { errorCallBack() })
        }
    }

    /**
     * 本地增加
     * */
    fun addReservationItemLocal(song: Song) {
        // The song is appended to the end of the queue with no duplicate check.
        if (allTabData[LIVE_CHOOSE_TAB_RESERVATIONS_KEY] == null) {
            allTabData[LIVE_CHOOSE_TAB_RESERVATIONS_KEY] = arrayListOf()
        }
        allTabData[LIVE_CHOOSE_TAB_RESERVATIONS_KEY]?.add(song)
    }

    /**
     * 列表删除歌曲
     * */
    fun deleteSongReservation(
        songId: Long?,
        isMv:Boolean,
        successCallBack: () -> Unit,
        errorCallBack: () -> Unit
    ) {
        // A null id returns without calling either callback.
        if (songId==null)
            return
        launchCoroutine(exceptionHandler = { errorCallBack() }) {
            val liveSongReservation =
                LiveSongReservation(if(isMv) 0 else songId, roomId ?: "",if(isMv) songId else 0,if(isMv)"mv" else "song")

            repository.deleteSongReservation(liveSongReservation).unwrapHttpResponse({
                successCallBack()
            }, { errorCallBack() })
        }
    }

    fun addSongReservation(
        songId: Long,
        song: Song,
        successCallBack: (Boolean) -> Unit,
        errorCallBack: () -> Unit
    ) {
        val referForData = getReferForData()
        val appLogExtraKey = HashMap<String,String>()
        extras?.let { appLogExtraKey.putAll(it) }
        appLogExtraKey.put("room_id",roomId.toString())
        appLogExtraKey.put("owner_id",anchorId.toString())
        appLogExtraKey.put("song_id",song.id.toString())
        appLogExtraKey.put("song_is_hq",song.isHq.toString())
        appLogExtraKey.put("mix_type",song.aimMixType.toString())
        appLogExtraKey.put("is_member",if (AccountManager.isMember) "1" else "0")
        AppLog.logEvent(referForData, "order_song",appLogExtraKey)
        launchCoroutine(exceptionHandler = { errorCallBack() }) {
            val liveSongReservation =
                LiveSongReservation(if (song.isMv) 0 else songId, roomId ?: "",if(song.isMv)songId else 0,if(song.isMv) "mv" else "song")

            repository.addSongReservation(liveSongReservation).unwrapHttpResponse({
                successCallBack(reservationCount.value == 0)//自己是否是第一个点歌的
            }, { errorCallBack() })
        }
    }

    /**
     * The anchor starts song (removeData: it leaves the reservation list first): while another song
     * is sung it becomes the next one, else it is posted to autoPlaySong, which the choose-song
     * screen downloads and plays.
     */
    fun startSing(song: Song, adapterPosition: Int, removeData: Boolean) {
        if (removeData) {
            deleteReservationItemLocal(song)
        }
        val current = repository.currentSong.value?.song
        // An id of -1 counts as no current song, as it does in startBgm and stopBgm.
        if (current != null && current.id != -1L) {
            setNextSong(song)
        } else {
            autoPlaySong.postValue(song)
        }
    }

    /**
     * Books song in the room; dismiss runs when the request ends. The first booking of an empty
     * list is sung at once (startSing). retry is how the list orders the same song again.
     */
    fun orderSong(
        song: Song,
        adapterPosition: Int,
        removeData: Boolean,
        retry: (Song, Int, Boolean) -> Unit,
        dismiss: () -> Unit
    ) {
        // dismiss runs in both outcomes. A first booking is sung at once, while any later one
        // joins the local queue.
        addSongReservation(song.id, song, { first ->
            dismiss()
            if (first) {
                startSing(song, adapterPosition, removeData)
            } else {
                addReservationItemLocal(song)
            }
        }, {
            dismiss()
        })
    }

    /**
     * Loads the next page of the current content without resetting the page index.
     */
    fun searchResult(){
        searchResult(currentSearchContent?:"",false)
    }

    /**
     * Every call, paging included, stores content in the search history. The posted pair's Boolean
     * is true only for the first page.
     */
    fun searchResult(content: String,isRefresh: Boolean = true) {
        currentSearchContent = content
        if (isRefresh)
            searchResultIndex = 0
        // Cancels the previous page request, so an older response that had not yet arrived is not
        // posted.
        searchResultJob?.cancel()
        launchInCoroutine(onError = {
            searchResult.postValue(null)
        }) {
            SearchHistoryRepository.getInstance().addHistory(SearchHistory(content,System.currentTimeMillis())).subscribe()
            searchResultJob = launchInCoroutine(onError = {
                searchResult.postValue(null)
            }) {
                repository.getSearchedSongsV2(content,searchResultIndex,logicId).
                    unwrapWithCallbacks({
                        if (it.songs != null){
                            // Only Song entries whose searchCellType is 1 are kept.
                            val list = it.songs?.filterIsInstance(Song::class.java)?.filter { it.searchCellType == 1}

                            searchResult.postValue((list)!! to (searchResultIndex == 0))
                            searchResultIndex ++
                        }else{
                            searchResult.postValue(null)
                        }                }, onError = {
                    searchResult.postValue(null)
                })
            }

        }
    }

    /**
     * 读取搜索历史，只保留最近 20 条，多余的删除
     * */
    @SuppressLint("CheckResult")
    fun getSearchHistory() {
        SearchHistoryRepository.getInstance().getAllHistory().subscribe {
            var list = it
            if (list.size > 20) {
                try {
                    // With 25 entries, indices 20 to 24 are deleted from storage and the first 20
                    // are posted.
                    val overflow = list.subList(20, list.size)
                    SearchHistoryRepository.getInstance().deleteHistories(overflow).subscribe({ }, { })
                } catch (e: Exception) {
                }
                list = list.subList(0, 20)
            }
            searchHistory.postValue(list)
        }
    }

    fun getReferForData(): String {
        // Audio rooms and any other liveType use radio_room.
        return if (isVideo()) "live_room" else "radio_room"
    }

    fun setOpenAutoPlay(open:Boolean){
        autoPlay = open
        StoragePrefs.getPrefs("tip_record").edit {
            putBoolean("live_open_auto_play", open)
        }
    }

    /**
     *  触发 演唱信息 livedata
     *  1.切歌的时候主动切歌
     *  2.开启自动顺位情况下，唱完至下一首
     * */

    fun findNextSong() {
        DebugLog.logMessage(Timber.tag("choose_song"), "findNextSong : $playNextScence  ,  $autoPlay")
        // An explicitly chosen nextSong takes priority over the queue and the scene setting.
        if (nextSong!= null){
            autoPlaySong.postValue(nextSong)
            nextSong = null
            return
        }
        if (playNextScence==0||(playNextScence==1&&autoPlay)){
            val nextAutoPlaySong = getNextAutoPlaySong(repository.completedSong)
            // HQ songs are flagged with downloadHq 1, which startBgm passes on in its play report.
            if (nextAutoPlaySong != null && nextAutoPlaySong.isHqSong){
                nextAutoPlaySong.downloadHq = 1
            }

            autoPlaySong.postValue(nextAutoPlaySong)
            hashNextSong.postValue(ensureHasNextSong(nextAutoPlaySong))
        }else{
            // For example, a normal end (scene 1) with autoPlay off posts no song and reports that
            // there is no next song.
            autoPlaySong.postValue(null)
            hashNextSong.postValue(false)
        }
    }
}
