// Part of the server stand-in (StandInServer.kt): songs, search, singing, playback and discover (the
// sing tab's first loads are here for the app's start). Its data: store.json's section "songs": "songs" (the app's
// Song fields, with "lines": each lyric line's text, start and end in ms, and its note, from which the song's lyric and
// MIDI files are made), "artists" (ArtistInfo fields and a category_id), "artist_categories", "feeds" (the sing tab's
// feeds: each an id, a name and the song field that orders it), "banners", "entries", "preset_word", "works" (the
// published takes: the app's MV fields, by "uid" and "song_id"; "gifts": sender uid -> paid gifts sent, the gift
// rank's count), "likes" ([uid, mv_id] pairs), "comments" (each a comment_id, mv_id, uid, content and ctime),
// "discover" (the discover tabs: each an id, a name and the work field that orders it), "playlists" (a group_id, name, description and song_ids),
// "uploads" (each uploaded file's uri -> where it is kept) and "vocal_marks" (a singer's chorus parts of a song).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object SongsArea : Area {

    private const val PAGE = 10

    override fun register(on: Routes) {
        // the sing tab
        on.get("/x/song/feed/banner") { call ->
            mapOf("banners" to section(call).getAsJsonArray("banners"), "auto_play" to 1, "play_interval" to 5,
                "display_type" to 0, "event_new_tag" to 0)
        }
        on.get("/api/song/feed/v2") { call ->
            mapOf("tabs" to section(call).getAsJsonArray("feeds").map { it.asJsonObject }.map {
                val id = it.get("id").asString
                mapOf("id" to id, "name" to it.get("name").asString, "url" to call.file("/api/song/feed?id=$id"),
                    "refresh_interval" to 0, "login_required" to false)
            })
        }
        on.get("/api/song/feed") { call -> feedPage(call, call.query("id") ?: "") }
        on.get("/x/song/entry") { call -> mapOf("entries" to section(call).getAsJsonArray("entries")) }
        on.get("/x/search/preset_word") { call -> mapOf("text" to section(call).get("preset_word").asString) }

        // a song's page: the song, and its works ranked by the tab's measure
        on.get("/x/song/info") { call ->
            mapOf("song" to songView(call, song(call, call.query("song_id"))), "tab" to "new_pop", "latest_challenged" to false)
        }
        // what the song's page recommends: its most liked work (type 2, a tagged MV)
        on.get("/x/song/info/recommend") { call ->
            val songId = call.query("song_id")?.toLongOrNull()
            val best = works(call).filter { it.get("song_id").asLong == songId }.map { workView(call, it) }
                .maxByOrNull { it.get("like_count").asInt }
            mapOf("title" to "", "list" to listOfNotNull(best?.let {
                mapOf("type" to 2, "data" to mapOf("tag" to "Popular", "title" to it.get("title").asString, "mv" to it))
            }))
        }
        // the chorus parts that a singer last marked in a song's lyric (none until they mark some)
        on.get("/x/song/vocal/part") { call ->
            section(call).getAsJsonObject("vocal_marks").getAsJsonObject("${call.signedIn()}/${call.query("song_id")}") ?: JsonObject()
        }
        on.post("/x/song/vocal/part") { call ->
            section(call).getAsJsonObject("vocal_marks").add("${call.signedIn()}/${call.param("song_id")}", JsonObject().apply {
                addProperty("vocal_lyric_mark", call.param("vocal_lyric_mark"))
                addProperty("lyric_hash", call.param("lyric_hash"))
            })
            JsonObject()
        }
        on.get("/x/ranking/music_video") { call ->
            val songId = call.query("group_id")?.toLongOrNull()
            val works = works(call).filter { it.get("song_id").asLong == songId }.map { workView(call, it) }
            val ranked = when (call.query("tab")) {
                "new_pop" -> works.sortedByDescending { it.get("ctime").asLong }
                "popularity" -> works.sortedByDescending { it.get("like_count").asInt }
                "gift" -> works.sortedByDescending { it.get("gift_count").asInt }
                "challenge" -> works.sortedByDescending { it.get("score").asDouble }
                else -> emptyList() // "vocal": chorus works, which no work here is
            }
            val (items, next) = page(ranked, call.query("cursor")?.toIntOrNull() ?: 0)
            mapOf("ranking" to items, "has_more" to (next != null), "pagination" to mapOf("next_cursor_str" to (next ?: 0).toString()))
        }

        // search: each word typed is matched against the store's songs, artists and users
        on.get("/x/search/hotwords") { call ->
            val words = songs(call).sortedByDescending { it.get("play_count").asLong }.take(PAGE)
                .map { mapOf("text" to it.get("song_name").asString, "is_hot" to 1, "type" to 0) }
            mapOf("texts" to words, "banners" to emptyList<Any>(), "rec_room" to emptyList<Any>())
        }
        on.get("/x/search/suggest") { call ->
            val query = call.query("query") ?: ""
            val texts = (matchingSongs(call, query).map { it.get("song_name").asString } +
                matchingArtists(call, query).map { it.get("name").asString }).distinct().take(PAGE)
            mapOf("texts" to texts.map { mapOf("text" to it, "highlight_text" to it, "display_text" to it, "type" to 0) })
        }
        on.get("/x/search/") { call ->
            val query = call.query("query") ?: ""
            mapOf("songs" to matchingSongs(call, query).take(PAGE).map { songView(call, it) },
                "artists" to matchingArtists(call, query).take(PAGE),
                "users" to matchingUsers(call, query).take(PAGE),
                "mvs" to works(call).filter { w -> matches(query, w.get("title").asString) }.take(PAGE).map { workView(call, it) },
                "wishes" to emptyList<Any>(), "rec_room" to emptyList<Any>())
        }
        on.get("/x/search/songs") { call ->
            val query = call.query("query") ?: ""
            val (songs, next) = page(matchingSongs(call, query), PAGE * (call.query("page_index")?.toIntOrNull() ?: 0))
            mapOf("songs" to songs.map { songView(call, it) }, "artists" to matchingArtists(call, query).take(PAGE),
                "guide_mvs" to emptyList<Any>(), "has_more" to if (next != null) 1 else 0, "rec_room" to emptyList<Any>())
        }
        on.get("/x/search/users") { call ->
            val (users, next) = page(matchingUsers(call, call.query("query") ?: ""), PAGE * (call.query("page_index")?.toIntOrNull() ?: 0))
            mapOf("users" to users, "has_more" to if (next != null) 1 else 0)
        }

        // a work's page: the work, its comments, likes and gifts
        on.get("/x/mv/info") { call -> mapOf("mv_info" to workView(call, work(call, call.query("mv_id")))) }
        on.get("/api/comment/list") { call ->
            val id = call.query("source_id")?.toLongOrNull()
            val comments = section(call).getAsJsonArray("comments").map { it.asJsonObject }
                .filter { it.get("mv_id").asLong == id }.sortedByDescending { it.get("ctime").asLong }
            val (items, next) = page(comments, call.query("cursor")?.toIntOrNull() ?: 0)
            mapOf("comments" to items.map { commentView(call, it) }, "has_more" to (next != null), "count" to comments.size,
                "pagination" to mapOf("next_cursor" to (next ?: 0)))
        }
        on.post("/x/comment/publish") { call ->
            val uid = call.signedIn()
            val work = work(call, call.param("comment_to"))
            val content = call.param("content")?.trim().orEmpty()
            if (content.isEmpty()) throw Refusal(400, "empty comment")
            val comments = section(call).getAsJsonArray("comments")
            val comment = JsonObject().apply {
                addProperty("comment_id", 9001 + comments.size())
                addProperty("mv_id", work.get("mv_id").asLong)
                addProperty("uid", uid)
                addProperty("content", content)
                addProperty("ctime", System.currentTimeMillis() / 1000)
            }
            comments.add(comment)
            mapOf("comment" to commentView(call, comment))
        }
        on.post("/x/like/save") { call ->
            val uid = call.signedIn()
            val id = work(call, call.param("target_id")).get("mv_id").asLong
            val likes = section(call).getAsJsonArray("likes")
            val mine = likes.firstOrNull { it.asJsonArray[0].asString == uid && it.asJsonArray[1].asLong == id }
            if (call.param("is_like") == "1") {
                if (mine == null) likes.add(JsonArray().apply { add(uid); add(id) })
            } else if (mine != null) likes.remove(mine)
            JsonObject()
        }
        on.get("/x/ranking/gift") { call ->
            val work = work(call, call.query("mv_id"))
            val gifts = work.getAsJsonObject("gifts")?.entrySet().orEmpty().sortedByDescending { it.value.asInt }
            mapOf("rank_list" to gifts.map { mapOf("uid" to it.key, "user" to AccountArea.view(call, it.key), "coin_count" to it.value.asInt,
                "prior_display_gift_type" to 2) },
                "total_gift_count" to mapOf("coin_count" to gifts.sumOf { it.value.asInt }),
                "pagination" to mapOf("next_cursor" to 0))
        }

        // artists: their categories, an artist's card, songs and the works sung to them
        on.get("/api/song/artist/summary") { call ->
            mapOf("categories" to section(call).getAsJsonArray("artist_categories"), "artistes" to artists(call).map { artistView(call, it) })
        }
        on.get("/api/song/artist/category") { call ->
            val category = section(call).getAsJsonArray("artist_categories").map { it.asJsonObject }
                .firstOrNull { it.get("category_id").asString == call.query("category_id") } ?: throw Refusal(404, "no category")
            mapOf("artists" to listOf(mapOf("title" to category.get("category").asString, "artists" to artists(call)
                .filter { it.get("category_id") == category.get("category_id") }.map { artistView(call, it) })))
        }
        on.get("/x/artist/simple_info") { call ->
            mapOf("artist" to artistView(call, artists(call).firstOrNull { it.get("artist_id").asString == call.query("artist_id") }
                ?: throw Refusal(404, "no artist ${call.query("artist_id")}")))
        }
        on.get("/api/song/artist/songs") { call ->
            val songs = songs(call).filter { it.get("artist_id").asString == call.query("artist_id") }.sortedByDescending { it.get("play_count").asLong }
            val (items, next) = page(songs, PAGE * (call.query("page_index")?.toIntOrNull() ?: 0))
            mapOf("songs" to items.map { songView(call, it) }, "has_more" to if (next != null) 1 else 0, "total" to songs.size)
        }
        on.get("/x/feed/artist") { call ->
            val songIds = songs(call).filter { it.get("artist_id").asString == call.query("artist_id") }.map { it.get("song_id").asLong }
            val works = works(call).filter { it.get("song_id").asLong in songIds }.sortedByDescending { it.get("ctime").asLong }
            val (items, next) = page(works, PAGE * (call.query("page_index")?.toIntOrNull() ?: 0))
            mapOf("items" to items.map { feedItem(call, it) }, "has_more" to if (next != null) 1 else 0)
        }
        // play-lists: each a name and its songs
        on.get("/api/song/group/manual") { call ->
            val (groups, next) = page(playlists(call), PAGE * (call.query("page_index")?.toIntOrNull() ?: 0))
            mapOf("groups" to groups.map { playlistView(call, it, call.query("with_song") == "1") }, "has_more" to if (next != null) 1 else 0)
        }
        on.get("/api/song/group/info") { call -> mapOf("group" to playlistView(call, playlist(call), false)) }
        on.get("/api/song/group/songlist") { call ->
            val ids = playlist(call).getAsJsonArray("song_ids").map { it.asLong }
            val (items, next) = page(songs(call).filter { it.get("song_id").asLong in ids }, PAGE * (call.query("page_index")?.toIntOrNull() ?: 0))
            mapOf("songs" to items.map { songView(call, it) }, "has_more" to if (next != null) 1 else 0, "total" to ids.size)
        }
        // a song sung (to its end or not): one more time sung
        on.post("/api/song/sing") { call ->
            val song = song(call, call.param("song_id"))
            song.addProperty("play_count", song.get("play_count").asLong + 1)
            JsonObject()
        }
        // a take's score among the song's works: its rank, the average, how many sang it and the best score
        on.post("/x/song/song_stat") { call ->
            val songId = call.param("song_id")?.toLongOrNull()
            val score = call.param("score")?.toDoubleOrNull() ?: 0.0
            val scores = works(call).filter { it.get("song_id").asLong == songId }.map { it.get("score").asDouble }
            mapOf("rank" to 1 + scores.count { it > score }, "avg_score" to (scores + score).average(),
                "total_people" to scores.size + 1, "top_score" to (scores + score).maxOrNull(), "pass" to true)
        }
        // a song's files (their URLs carry the file in "dt", where the app's download client expects a query), in the
        // form the app reads them with its empty key (the download's decrypting stream), and the
        // works' sound: a work's uploaded file, else the song's length of silence
        on.get("/files/song") { call ->
            val song = song(call, call.query("dt"))
            val plain = when (call.query("file")) {
                "lyric" -> lyricFile(song).toByteArray()
                "midi" -> midiFile(song).toByteArray()
                "music", "guide" -> silence(song.get("duration").asInt)
                else -> throw Refusal(404, "no file ${call.query("file")}")
            }
            call.reply(MockResponse().setBody(Buffer().write(encrypted(plain))))
        }
        on.get("/files/work") { call ->
            val work = work(call, call.query("dt"))
            val bytes = work.get("sound_uri")?.let { uploaded(call, it.asString) } ?: silence(work.get("duration").asInt)
            call.reply(MockResponse().setBody(Buffer().write(bytes)))
        }
        on.get("/files/upload") { call ->
            call.reply(MockResponse().setBody(Buffer().write(uploaded(call, call.query("dt") ?: ""))))
        }
        // an upload (a take's sound, its cover, its record track): kept under a new uri
        on.post("/f/common/upload") { call ->
            call.signedIn()
            val file = multipart(call).firstOrNull { it.first != null } ?: throw Refusal(400, "no file")
            val uri = keep(call, file.first!!, file.second)
            val url = call.file("/files/upload?dt=$uri")
            mapOf("uri" to uri, "url" to url, "small_uri" to uri, "small_url" to url, "duration" to 0)
        }
        // a take published: a new work of the singer, on their page and the song's from now on
        on.post("/x/mv/publish") { call ->
            val uid = call.signedIn()
            val song = song(call, call.form("song_id"))
            val sound = call.form("video_file")?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "no file")
            uploaded(call, sound)
            val works = section(call).getAsJsonArray("works")
            val work = JsonObject().apply {
                addProperty("mv_id", 7001 + works.size())
                addProperty("song_id", song.get("song_id").asLong)
                addProperty("uid", uid)
                addProperty("title", call.form("title")?.takeIf { it.isNotEmpty() } ?: song.get("song_name").asString)
                addProperty("description", call.form("description") ?: "")
                addProperty("score", call.form("score")?.toDoubleOrNull() ?: 0.0)
                addProperty("duration", call.form("duration")?.toIntOrNull() ?: 0)
                addProperty("visible_type", call.form("visible_type")?.toIntOrNull() ?: 1)
                addProperty("play_type", call.form("play_type")?.toIntOrNull() ?: 2)
                addProperty("ctime", System.currentTimeMillis() / 1000)
                addProperty("view_count", 0)
                addProperty("sound_uri", sound)
            }
            works.add(work)
            call.server.log("  $uid publishes work ${work.get("mv_id")} of song ${song.get("song_id")}")
            workView(call, work)
        }

        // a singer's own page: their works, the newest first (null next cursor: the last page)
        on.get("/x/moment/list_feed") { call ->
            val uid = call.query("t_uid") ?: call.signedIn()
            val works = works(call).filter { it.get("uid").asString == uid }.sortedByDescending { it.get("ctime").asLong }
            val (items, next) = page(works, call.query("cursor")?.toIntOrNull() ?: 0)
            mapOf("moments" to items.map { feedItem(call, it) }, "pagination" to mapOf("next_cursor" to next))
        }

        // the popularity ranking (discover's first tab): the works most viewed first, a page at a time; its history is
        // this one ranking, of the time it is asked for
        fun ranking(call: Call, index: Int): Map<String, Any?> {
            val ranked = works(call).sortedByDescending { it.get("view_count").asLong }
            val (items, next) = page(ranked, PAGE * index)
            return mapOf("ranking" to items.map { workView(call, it) }, "has_more" to (next != null),
                "timestamp" to System.currentTimeMillis() / 1000, "ranking_time" to System.currentTimeMillis() / 1000)
        }
        on.get("/x/ranking/rt") { call -> ranking(call, call.query("page_index")?.toIntOrNull() ?: 0) }
        on.get("/x/ranking/all") { call ->
            if (call.query("index") == null && call.query("timestamp") == null) mapOf("history" to listOf(ranking(call, 0)))
            else ranking(call, call.query("index")?.toIntOrNull() ?: 0)
        }

        // a singer's chorus starts that others may join: their works sung as a chorus's first part (none of the store's
        // works is one, and no route here publishes one)
        on.get("/x/moment/list_semi") { call ->
            val uid = call.query("t_uid") ?: call.signedIn()
            val works = works(call).filter { it.get("uid").asString == uid && it.get("chorus_start")?.asInt == 1 }
            val (items, next) = page(works, call.query("cursor")?.toIntOrNull() ?: 0)
            mapOf("list" to items.map { feedItem(call, it) }, "pagination" to mapOf("next_cursor" to next))
        }

        // discover: its tabs, each the works ordered by the tab's field
        on.get("/x/feed") { call ->
            val tabs = section(call).getAsJsonArray("discover").map { it.asJsonObject }
            mapOf("tabs" to tabs.map { mapOf("id" to it.get("id").asString, "name" to it.get("name").asString,
                "url" to call.file("/x/feed/works?tab=${it.get("id").asString}"), "refresh_interval" to 0, "login_required" to false) },
                "default_selected_tab" to tabs.firstOrNull()?.get("id")?.asString)
        }
        on.get("/x/feed/rec_user") { call -> mapOf("type" to "follow_rec", "data" to mapOf("users" to recommendedUsers(call).map { mapOf("user" to it["user"], "type" to 0) })) }
        on.get("/x/feed/works") { call ->
            val tab = section(call).getAsJsonArray("discover").map { it.asJsonObject }
                .firstOrNull { it.get("id").asString == call.query("tab") } ?: throw Refusal(404, "no tab ${call.query("tab")}")
            val order = tab.get("order").asString
            val works = works(call).sortedByDescending { workView(call, it).get(order).asDouble }
            val (items, next) = page(works, call.query("cursor")?.toIntOrNull() ?: 0)
            // the recommended tab's first page also holds the singers the caller may follow
            val users = if (tab.get("id").asString != "api_feed_recommend" || (call.query("cursor")?.toIntOrNull() ?: 0) > 0) emptyList() else listOf(mapOf(
                "type" to "user_rec_multi", "id_str" to "users", "data" to mapOf("title" to "", "data" to recommendedUsers(call))))
            mapOf("items" to items.map { feedItem(call, it) } + users,
                "has_more" to if (next != null) 1 else 0, "refresh_flag" to 1,
                "pagination" to mapOf("next_cursor" to (next ?: 0), "previous_cursor" to 0))
        }
    }

    /** The users that the caller doesn't follow, with how many works each has published. */
    private fun recommendedUsers(call: Call): List<Map<String, Any?>> =
        call.server.store.section("account").getAsJsonObject("users").keySet().filter { it != call.uid }
            .map { AccountArea.view(call, it) }.filter { it.get("has_followed")?.asInt != 1 }
            .map { user -> mapOf("user" to user, "mv_cnt" to works(call).count { it.get("uid").asString == user.get("uid").asString }) }

    /** A feed's page: its songs, ordered by the feed's field, [PAGE] a page from page_index 0. */
    fun feedPage(call: Call, feedId: String): Map<String, Any?> {
        val feed = section(call).getAsJsonArray("feeds").map { it.asJsonObject }.firstOrNull { it.get("id").asString == feedId }
            ?: throw Refusal(404, "no feed $feedId")
        val order = feed.get("order").asString
        val songs = songs(call).sortedByDescending { it.get(order)?.asLong ?: 0L }
        val page = call.query("page_index")?.toIntOrNull() ?: 0
        val slice = songs.drop(page * PAGE).take(PAGE).map { songView(call, it) }
        return mapOf("songs" to slice, "has_more" to if ((page + 1) * PAGE < songs.size) 1 else 0, "total" to songs.size)
    }

    private fun section(call: Call): JsonObject = call.server.store.section("songs")

    private fun songs(call: Call): List<JsonObject> = section(call).getAsJsonArray("songs").map { it.asJsonObject }

    private fun works(call: Call): List<JsonObject> = section(call).getAsJsonArray("works").map { it.asJsonObject }

    private fun song(call: Call, id: String?): JsonObject =
        songs(call).firstOrNull { it.get("song_id").asString == id } ?: throw Refusal(404, "no song $id")

    private fun work(call: Call, id: String?): JsonObject =
        works(call).firstOrNull { it.get("mv_id").asString == id } ?: throw Refusal(404, "no work $id")

    private fun artists(call: Call): List<JsonObject> = section(call).getAsJsonArray("artists").map { it.asJsonObject }

    /** An artist with how many songs of theirs the store holds. */
    private fun artistView(call: Call, artist: JsonObject): JsonObject = artist.deepCopy().apply {
        addProperty("song_count", songs(call).count { it.get("artist_id") == artist.get("artist_id") })
    }

    private fun playlists(call: Call): List<JsonObject> = section(call).getAsJsonArray("playlists").map { it.asJsonObject }

    private fun playlist(call: Call): JsonObject =
        playlists(call).firstOrNull { it.get("group_id").asString == call.query("group_id") } ?: throw Refusal(404, "no play-list")

    /** A play-list with the play count of its songs, and with them when [withSongs]. */
    private fun playlistView(call: Call, playlist: JsonObject, withSongs: Boolean): JsonObject = playlist.deepCopy().apply {
        val ids = getAsJsonArray("song_ids").map { it.asLong }
        remove("song_ids")
        val songs = songs(call).filter { it.get("song_id").asLong in ids }
        addProperty("play_count", songs.sumOf { it.get("play_count").asLong })
        if (withSongs) add("songs", JsonArray().apply { songs.forEach { add(songView(call, it)) } })
    }

    /** [items] from [from] on, one page, and the next page's start (null at the end). */
    private fun <T> page(items: List<T>, from: Int): Pair<List<T>, Int?> =
        items.drop(from).take(PAGE) to (from + PAGE).takeIf { it < items.size }

    /** Whether each word of [query] begins a word of one of [texts] (case aside); an empty query matches nothing. */
    private fun matches(query: String, vararg texts: String): Boolean {
        fun words(text: String) = text.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        val said = texts.flatMap { words(it) }
        return words(query).let { q -> q.isNotEmpty() && q.all { w -> said.any { it.startsWith(w) } } }
    }

    private fun matchingSongs(call: Call, query: String) = songs(call).filter {
        matches(query, it.get("song_name").asString, it.get("artist_name").asString,
            it.getAsJsonArray("lines")?.joinToString(" ") { l -> l.asJsonArray[0].asString } ?: "")
    }.sortedByDescending { it.get("play_count").asLong }

    private fun matchingArtists(call: Call, query: String) =
        section(call).getAsJsonArray("artists").map { it.asJsonObject }.filter { matches(query, it.get("name").asString) }

    private fun matchingUsers(call: Call, query: String) =
        call.server.store.section("account").getAsJsonObject("users").entrySet()
            .filter { (uid, u) -> matches(query, u.asJsonObject.get("screen_name")?.asString ?: "", uid) }
            .map { AccountArea.view(call, it.key) }

    /** A song as the app reads it: its files are this server's URLs, and how many works it has. */
    fun songView(call: Call, song: JsonObject): JsonObject = song.deepCopy().apply {
        remove("lines")
        val id = get("song_id").asLong
        addProperty("music_path", call.file("/files/song?dt=$id&file=music"))
        addProperty("guide_path", call.file("/files/song?dt=$id&file=guide"))
        addProperty("lyric_path", call.file("/files/song?dt=$id&file=lyric"))
        addProperty("midi_path", call.file("/files/song?dt=$id&file=midi"))
        addProperty("can_score", 1)
        addProperty("is_enabled", 1)
        add("extras", JsonObject().apply { addProperty("sing_count", works(call).count { it.get("song_id").asLong == id }) })
    }

    /** A work as [call]'s caller sees it: its singer, its song, its likes and comments counted, its media here. */
    fun workView(call: Call, work: JsonObject): JsonObject = work.deepCopy().apply {
        val id = get("mv_id").asLong
        val likes = section(call).getAsJsonArray("likes").map { it.asJsonArray }.filter { it[1].asLong == id }
        remove("gifts")
        add("user", AccountArea.view(call, get("uid").asString))
        add("song", songView(call, song(call, get("song_id").asString)))
        addProperty("like_count", likes.size)
        addProperty("has_liked", if (likes.any { it[0].asString == call.uid }) 1 else 0)
        addProperty("comment_count", section(call).getAsJsonArray("comments").count { it.asJsonObject.get("mv_id").asLong == id })
        addProperty("gift_count", work.getAsJsonObject("gifts")?.entrySet()?.sumOf { it.value.asInt } ?: 0)
        remove("sound_uri")
        addProperty("video_url", call.file("/files/work?dt=$id"))
        addProperty("video_sound_url", call.file("/files/work?dt=$id"))
        add("play_photos", JsonArray())
    }

    /** A work as a feed's item (RecommendItem: its type and data). */
    private fun feedItem(call: Call, work: JsonObject): Map<String, Any?> =
        mapOf("type" to "music_video", "id_str" to work.get("mv_id").asString, "data" to workView(call, work))

    private fun commentView(call: Call, comment: JsonObject): JsonObject = JsonObject().apply {
        addProperty("comment_id", comment.get("comment_id").asLong)
        addProperty("content", comment.get("content").asString)
        add("user", AccountArea.view(call, comment.get("uid").asString))
        addProperty("comment_to", comment.get("mv_id").asLong)
        addProperty("comment_count", 0)
        addProperty("comment_moment", -1)
        addProperty("cursor", comment.get("ctime").asLong)
        addProperty("can_delete", comment.get("uid").asString == call.uid)
        addProperty("like_count", 0)
        addProperty("color_scheme", 0)
        addProperty("gif_url", "")
        addProperty("content_type", 0)
    }

    /** The lyric file of [song]: its lines, each one word, in the lyric file's JSON. */
    private fun lyricFile(song: JsonObject): String = JsonObject().apply {
        add("meta", JsonObject().apply { addProperty("title", song.get("song_name").asString); addProperty("lyric_source", 0) })
        add("lines", JsonArray().apply {
            song.getAsJsonArray("lines").map { it.asJsonArray }.forEach { line ->
                add(JsonObject().apply {
                    add("words", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("start_time", line[1].asLong)
                            addProperty("end_time", line[2].asLong)
                            addProperty("text", line[0].asString)
                        })
                    })
                })
            }
        })
    }.toString()

    /** The MIDI file of [song]: one note a line, in seconds, in the pitch line's JSON. */
    private fun midiFile(song: JsonObject): String {
        val lines = song.getAsJsonArray("lines").map { it.asJsonArray }
        return JsonObject().apply {
            addProperty("minNote", lines.minOf { it[3].asInt } - 5)
            addProperty("maxNote", lines.maxOf { it[3].asInt } + 5)
            add("pitch", JsonArray().apply {
                lines.forEach { line ->
                    add(JsonObject().apply {
                        addProperty("start", line[1].asLong / 1000.0)
                        addProperty("duration", (line[2].asLong - line[1].asLong) / 1000.0)
                        addProperty("note", line[3].asInt)
                    })
                }
            })
        }.toString()
    }

    /** [seconds] of silence: a mono 16-bit PCM WAV file at 8 kHz. */
    private fun silence(seconds: Int): ByteArray {
        val data = 8000 * 2 * seconds
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
            put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            put("data".toByteArray()).putInt(data)
        }.array()
    }

    /**
     * [plain] as the app's song files come: AES/CBC/PKCS5 under the SHA-256 of the key that the app's key store gives
     * (none: the empty key), the IV first, as the app's decrypting stream reads them.
     */
    private fun encrypted(plain: ByteArray): ByteArray {
        val iv = ByteArray(16).also { java.security.SecureRandom().nextBytes(it) }
        val key = MessageDigest.getInstance("SHA-256").digest(ByteArray(0))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return iv + cipher.doFinal(plain)
    }

    private fun uploaded(call: Call, uri: String): ByteArray =
        section(call).getAsJsonObject("uploads").get(uri)?.let { File(it.asString).readBytes() } ?: throw Refusal(404, "no upload $uri")

    /** Keeps an uploaded file [name] under a new uri (served by /files/upload), and gives the uri. */
    fun keep(call: Call, name: String, bytes: ByteArray): String {
        val uploads = section(call).getAsJsonObject("uploads")
        val uri = "upload/${uploads.size() + 1}/$name"
        val kept = File.createTempFile("upload", name).apply { deleteOnExit(); writeBytes(bytes) }
        uploads.addProperty(uri, kept.path)
        return uri
    }

    /** A multipart body's parts: each its file name (null for a plain field) and its bytes. */
    fun multipart(call: Call): List<Pair<String?, ByteArray>> {
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "not a multipart body")
        val body = call.bytes
        val marker = "--$boundary".toByteArray()
        val parts = mutableListOf<Pair<String?, ByteArray>>()
        var at = indexOf(body, marker, 0)
        while (at >= 0) {
            val start = at + marker.size + 2 // past the marker and its line end
            val next = indexOf(body, marker, start)
            if (next < 0) break
            val part = body.copyOfRange(start, next - 2) // less the line end before the next marker
            val split = indexOf(part, "\r\n\r\n".toByteArray(), 0)
            val headers = String(part, 0, split)
            val name = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            parts += name to part.copyOfRange(split + 4, part.size)
            at = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, what: ByteArray, from: Int): Int {
        for (i in from..data.size - what.size) if ((what.indices).all { data[i + it] == what[it] }) return i
        return -1
    }
}
