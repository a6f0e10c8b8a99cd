/*
 * Builds string-to-string field maps for exposure, selection and visit events on songs, singers,
 * chorus and MV items and sends them to AppLog, while topic events go to UmengLogger. Each method
 * fills a fresh map, so no fields carry over between calls. Wherever a uid field is added, it
 * needs both a login and a non-null uid. reportSongView, reportSongSelected and
 * reportSearchSongView return early for ad songs.
 */
package app.stats

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.search.SearchTracker

object SingLogReporter {

    /** SingLogReporter itself, for the callers that write SingLogReporter.instance.x(...). */
    val instance: SingLogReporter
        get() = this

    /**
     * Sends a sing view keyed by songId. The extras are merged last, so a caller key such as refer
     * replaces the value built here.
     */
    fun reportArtistSongView(songId: String, artistId: String, position: Int, refer: String,
            extras: HashMap<String, String>?) {
        val extra = HashMap<String, String>()
        extra["artist_id"] = artistId
        extra["index"] = position.toString()
        extra["refer"] = refer
        val uid = AccountManager.currentUser?.uid
        if (AccountManager.isLoggedIn && uid != null) {
            extra["uid"] = uid
        }
        extras?.let {
            extra.putAll(it)
        }
        AppLog.recordEvent("sing", "view", songId, extra)
    }

    /**
     * 曝光日志上报
     */
    /** The form with the tab and refer named from and page (chorus start). */
    fun reportSongView(song: Song, position: Int, from: String, page: String) =
        reportSongView(song, position, from, page, null)

    /** A favorite list's song exposure, reported as any song exposure. */
    fun reportSongFavoriteView(song: Song, position: Int, tabId: String, refer: String) =
        reportSongView(song, position, tabId, refer, null)

    /**
     * Returns before building anything for an ad song. Otherwise otherExtra is merged last and can
     * replace index, tab_id, refer, uid, vocal_type or log_extra.
     */
    fun reportSongView(song: Song, position: Int, tabId: String, refer: String,
            otherExtra: HashMap<String, String>? = null) {
        if (song.isAd()) {
            //广告不上报曝光
            return
        }
        val extra = HashMap<String, String>()
        extra["index"] = position.toString()
        extra["tab_id"] = tabId
        extra["refer"] = refer
        val uid = AccountManager.currentUser?.uid
        if (AccountManager.isLoggedIn && uid != null) {
            extra["uid"] = uid
        }
        extra["vocal_type"] = song.vocalType.toString()
        // log_extra is added only when the song carries a server extra, and is absent otherwise.
        song.serverLogExtra?.let {
            extra["log_extra"] = it
        }
        otherExtra?.let {
            extra.putAll(it)
        }
        AppLog.recordEvent("sing", "view", song.id.toString(), extra)
    }

    /**
     * Sends the same fields as reportSongView, minus log_extra and caller extras, under the
     * selected action.
     */
    fun reportSongSelected(song: Song, position: Int, tabId: String, refer: String) {
        if (song.isAd()) {
            //广告不记录
            return
        }
        val extra = HashMap<String, String>()
        extra["index"] = position.toString()
        extra["tab_id"] = tabId
        extra["refer"] = refer
        val uid = AccountManager.currentUser?.uid
        if (AccountManager.isLoggedIn && uid != null) {
            extra["uid"] = uid
        }
        extra["vocal_type"] = song.vocalType.toString()
        AppLog.recordEvent("sing", "selected", song.id.toString(), extra)
    }

    /**
     * A null song is still reported, and its vocal_type and event id are then sent as the text
     * "null".
     */
    fun reportSearchSongView(song: Song?, searchTab: String, keyword: String, position: Int, refer: String) {
        song?.let {
            // Because let is inline, the return inside it leaves the whole method.
            if (it.isAd()) {
                //广告不上报曝光
                return
            }
        }
        val extra = HashMap<String, String>()
        // search_id is whatever SearchTracker holds when this runs.
        extra["search_id"] = SearchTracker.searchId
        extra["search_tab"] = searchTab
        extra["keyword"] = keyword
        extra["display_index"] = position.toString()
        extra["refer"] = refer
        extra["vocal_type"] = song?.vocalType.toString()
        AppLog.recordEvent("sing", "view", song?.id.toString(), extra)
    }

    /**
     * Logs under category singer, keyed by artistId, with no uid or vocal_type.
     */
    fun reportSingerSearchView(artistId: String, searchTab: String, keyword: String, position: Int, refer: String) {
        val extra = HashMap<String, String>()
        extra["search_id"] = SearchTracker.searchId
        extra["search_tab"] = searchTab
        extra["keyword"] = keyword
        extra["display_index"] = position.toString()
        extra["refer"] = refer
        AppLog.recordEvent("singer", "view", artistId, extra)
    }

    /**
     * Keyed by the MV's songId rather than an MV id, under category chorus.
     */
    fun reportChorusSearchView(mv: MV, searchTab: String, keyword: String, position: Int, refer: String) {
        val extra = HashMap<String, String>()
        extra["search_id"] = SearchTracker.searchId
        extra["search_tab"] = searchTab
        extra["keyword"] = keyword
        extra["display_index"] = position.toString()
        extra["refer"] = refer
        extra["vocal_type"] = mv.vocalType.toString()
        AppLog.recordEvent("chorus", "view", mv.songId.toString(), extra)
    }

    private var referCache = ""

    /**
     * Logs a visit view keyed by songId. cover_gif is "1" only when coverUrl is non-null and isGif
     * returns true.
     */
    fun reportMvVisit(mv: MV, searchTab: String, keyword: String, position: Int, refer: String) {
        val extra = HashMap<String, String>()
        extra["search_id"] = SearchTracker.searchId
        extra["search_tab"] = searchTab
        extra["keyword"] = keyword
        extra["display_index"] = position.toString()
        extra["refer"] = refer
        extra["vocal_type"] = mv.vocalType.toString()
        extra["cover_gif"] = if (mv.coverUrl?.isGif() == true) "1" else "0"
        // book_video_id is added only alongside a non-null bookId, and falls back to an empty
        // string.
        mv.bookId?.let {
            extra["book_id"] = it
            extra["book_video_id"] = mv.bookVideoId ?: ""
        }
        if (!extra.containsKey("log_extra")) {
            extra["log_extra"] = mv.serverLogExtra.toString()
        }
        AppLog.recordEvent("visit", "view", mv.songId.toString(), extra)
    }

    fun reportSongGroupView(songId: String, groupId: String, refer: String, position: Int) {
        val extra = HashMap<String, String>()
        extra["group_id"] = groupId
        extra["refer"] = refer
        extra["index"] = position.toString()
        val uid = AccountManager.currentUser?.uid
        if (AccountManager.isLoggedIn && uid != null) {
            extra["uid"] = uid
        }
        AppLog.recordEvent("sing", "view", songId, extra)
    }

    /**
     * Uses AppLog.logEvent with no separate event id. referExtra is merged after the built fields,
     * so it can replace any of them; for example, a log_extra in referExtra wins over the MV's.
     */
    fun reportMvDetailVisit(mv: MV, subTabId: String, referExtra: HashMap<String, String>?) {
        val dataMap=HashMap<String,String>()
        dataMap["song_id"]=mv.songId.toString()
        // A missing user makes anchor_id the text "null".
        dataMap["anchor_id"]=mv.user?.uid.toString()
        // mvIdStr is preferred; when it is null, the numeric mvId is used as text.
        dataMap["mv_id"]=mv.mvIdStr?:mv.mvId.toString()
        dataMap["sub_tab_id"]=subTabId
        dataMap["vocal_type"]=mv.vocalType.toString()
        dataMap["cover_gif"]=if (mv.coverUrl?.isGif() == true) "1" else "0"
        dataMap["log_extra"]=mv.serverLogExtra?:""
        // Holds the user's anchorMtime, or an empty string when the user, its extra or the time is
        // null.
        dataMap["extra"]=mv.user?.extra?.anchorMtime?.toString()?:""

        if (!referExtra.isNullOrEmpty()){
            dataMap.putAll(referExtra)
        }

        if(dataMap.containsKey("log_extra").not()){
            dataMap["log_extra"]=mv.serverLogExtra.toString()
        }

        AppLog.logEvent("visit","view",dataMap)
    }

    /**
     * 事件埋点日志上报
     */
    fun reportTopicSquareShow(topic_name: String?, topic_id: String?, active_type: String) {
        // A null topic name or id is sent as an empty string. These events go to UmengLogger, not
        // AppLog.
        val extra = HashMap<String, String>()
        extra["topic_name"] = topic_name ?: ""
        extra["topic_id"] = topic_id ?: ""
        extra["active_type"] = active_type
        UmengLogger.logEventWithParams("topic_square", "show", extra)
    }

    /**
     * Sends the same fields as the square event, but under the event name topic.
     */
    fun reportTopicShow(topic_name: String?, topic_id: String?, active_type: String) {
        val extra = HashMap<String, String>()
        extra["topic_name"] = topic_name ?: ""
        extra["topic_id"] = topic_id ?: ""
        extra["active_type"] = active_type
        UmengLogger.logEventWithParams("topic", "show", extra)
    }
}
