// Part of the server stand-in (StandInServer.kt): songs, search, singing, playback and discover (issue 23's area; the
// sing tab's first loads are here for the app's start). Its data: store.json's section "songs": "songs" (the app's
// Song fields), "feeds" (the sing tab's feeds: each an id, a name and the song field that orders it), "banners",
// "entries", "preset_word".
package server

import com.google.gson.JsonObject

object SongsArea : Area {

    private const val PAGE = 10

    override fun register(on: Routes) {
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
    }

    /** A feed's page: its songs, ordered by the feed's field, [PAGE] a page from page_index 0. */
    fun feedPage(call: Call, feedId: String): Map<String, Any?> {
        val feed = section(call).getAsJsonArray("feeds").map { it.asJsonObject }.firstOrNull { it.get("id").asString == feedId }
            ?: throw Refusal(404, "no feed $feedId")
        val order = feed.get("order").asString
        val songs = section(call).getAsJsonArray("songs").map { it.asJsonObject }
            .sortedByDescending { it.get(order)?.asLong ?: 0L }
        val page = call.query("page_index")?.toIntOrNull() ?: 0
        val slice = songs.drop(page * PAGE).take(PAGE)
        return mapOf("songs" to slice, "has_more" to if ((page + 1) * PAGE < songs.size) 1 else 0, "total" to songs.size)
    }

    private fun section(call: Call): JsonObject = call.server.store.section("songs")
}
