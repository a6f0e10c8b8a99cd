/*
 * Builds and sends the analytics events for search: the search itself, clicks on artists, songs,
 * users and wishes, and the search-scoped ids that result pages carry. trackSearch starts or keeps
 * a search session. It then stores the session id, its short hash, the keyword and any extra keys
 * in a shared parameter map. Each click method copies that shared map into a fresh one, so it
 * should run after trackSearch to carry the session fields. buildNodeIdWithHash and buildPathId
 * append the same short hash to node ids, which links page paths to the current search.
 */
package com.telmezo.android.renvolix.section.search

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.basic.utils.MD5Util
import logging.Logger2
import java.util.HashMap
import java.util.UUID

object SearchTracker {

    /** SearchTracker itself, for the callers that write SearchTracker.instance.x(...). */
    val instance: SearchTracker
        get() = this

    /**
     * Holds the fields shared by every event, filled by setSearchTab and trackSearch. No code
     * removes a key, so each key lasts until a later call overwrites it.
     */
    private val commonParams = HashMap<String, String>()

    /**
     * Holds the keyword of the last search and decides whether trackSearch keeps the current
     * searchId or creates a new one.
     */
    private var currentKeyword: String = ""
    /**
     * Starts empty, and getSearchIdHash returns "" until the first trackSearch sets it.
     */
    var searchId: String = ""
        private set

    /** searchId in the call form the search adapters use. */
    @JvmName("searchIdOf")
    fun getSearchId(): String = searchId

    /**
     * This value reaches the search event. Click methods overwrite search_tab with their own tab
     * argument.
     */
    fun setSearchTab(tab: String) {
        commonParams["search_tab"] = tab
    }

    fun trackClickArtist(artist: ArtistInfo, tab: String) {
        val params = HashMap<String, String>()
        params.putAll(commonParams)
        params["artist_id"] = artist.id.toString()
        params["search_tab"] = tab
        AppLog.logUserAction("search", "click_artist", params)
    }

    /**
     * The order of writes sets precedence: commonParams first, then the fixed fields, then keyMap,
     * so a keyMap key overrides any field with the same name.
     */
    fun trackClickSong(
        song: Song,
        tab: String,
        refer: String = "",
        keyMap: HashMap<String, String>? = null
    ) {
        val params = HashMap<String, String>()
        params.putAll(commonParams)
        params["song_id"] = song.id.toString()
        params["search_tab"] = tab
        params["refer"] = refer

        keyMap?.apply {
            for (key in keys) {
                // A key that maps to null is logged as an empty string.
                params[key] = this[key] ?: ""
            }
        }
        AppLog.logUserAction("search", "click_song", params)
    }

    /** A result's sing button (the song opens the sing page straight away): click_sing with the click's fields. */
    fun trackClickSing(
        song: Song,
        tab: String,
        refer: String = "",
        keyMap: HashMap<String, String>? = null
    ) {
        val params = HashMap<String, String>()
        params.putAll(commonParams)
        params["song_id"] = song.id.toString()
        params["search_tab"] = tab
        params["refer"] = refer
        // putAll gives keyMap precedence over the earlier fields, the same as in trackClickSong.
        keyMap?.let { params.putAll(it) }
        AppLog.logUserAction("search", "click_sing", params)
    }

    /** A song picked from the results (the pick-a-song pages): logged as its click. */
    fun trackChooseSong(
        song: Song,
        tab: String,
        refer: String = "",
        keyMap: HashMap<String, String>? = null
    ) = trackClickSong(song, tab, refer, keyMap)

    fun trackClickSongDetail(
        song: Song,
        tab: String,
        extraData: HashMap<String, String>?
    ){
        val params = HashMap<String,String>()

        // extraData goes in first, so commonParams and the fixed fields below replace any of its
        // keys with the same name.
        extraData?.let {
            params.putAll(it)
        }

        params.putAll(commonParams)
        params["song_id"] = song.id.toString()
        params["search_tab"] = tab
        // uid is added only when there is a current user with a non-null uid.
        AccountManager.currentUser?.uid?.let {
            params["uid"] = it
        }
        AppLog.logUserAction("search", "click_song_detail", params)
    }

    fun trackClickUser(
        user: User,
        tab: String
    ){
        val params = HashMap<String, String>()
        params.putAll(commonParams)
        params["target_user_id"] = user.uid
        params["search_tab"] = tab
        AppLog.logUserAction("search", "click_user", params)
    }

    fun trackClickWish(wish: Wish, tab: String, keyMap: HashMap<String, String>? = null) {
        val params = HashMap<String, String>()
        params.putAll(commonParams)
        params["wish_id"] = wish.id.toString()
        params["search_tab"] = tab
        keyMap?.apply {
            for (key in keys) {
                params[key] = this[key] ?: ""
            }
        }
        AppLog.logUserAction("search", "click_wish", params)
    }

    /**
     * Takes the first 8 characters of the MD5 of searchId. A blank id, or any exception thrown
     * while hashing, gives "".
     */
    fun getSearchIdHash(): String {
        if (searchId.isBlank()) return ""
        return try {
            MD5Util.md5(searchId).substring(0, 8)
        } catch (e: Throwable) {
            Logger2.d(e)
            ""
        }
    }

    /** A result page's path id: buildNodeIdWithHash. */
    fun buildPathId(nodeId: String): String = buildNodeIdWithHash(nodeId)

    /**
     * For example, node "song_list" becomes "song_list:" followed by the 8-character hash. With no
     * search yet it stays "song_list".
     */
    fun buildNodeIdWithHash(nodeId: String): String {
        val sb = StringBuilder(nodeId)
        val hash = getSearchIdHash()
        if (hash.isNotBlank()) {
            sb.append(":$hash")
        }
        return sb.toString()
    }

    /**
     * After this call, the next trackSearch starts a new searchId even when the keyword is
     * unchanged.
     */
    fun resetKeyword() {
        currentKeyword = ""
    }

    fun trackSearch(newKeyword: String, keyMap: HashMap<String, String>?, searchRoot: String) {

        // Searching "abc" twice keeps one searchId. Searching "abc" and then "abd", or searching
        // again after resetKeyword, creates searchRoot plus a new random UUID.
        if (currentKeyword != newKeyword) {
            // if new keyword, new searchId
            searchId = "$searchRoot${UUID.randomUUID()}"
            currentKeyword = newKeyword
        }

        commonParams["search_id"] = searchId
        commonParams["search_id_hash"] = getSearchIdHash()

        commonParams["keyword"] = newKeyword
        // These keys remain in commonParams, so they also appear in every later click and search
        // event.
        keyMap?.apply {
            for (key in keys) {
                commonParams[key] = this[key] ?: ""
            }
        }
        AppLog.logUserAction("search", "search", commonParams)
    }

}
