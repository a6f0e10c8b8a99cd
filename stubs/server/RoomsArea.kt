// Part of the server stand-in (StandInServer.kt): KTV rooms and live rooms, their feeds and the WebSocket's room commands
// (families and lounges are FamiliesArea.kt, chat ChatArea.kt). Its data: store.json's section "rooms": "ktv"
// (room id -> the room: owner, name, notice, cover, tags, and its state: "members" in the room, "seats" (the chat mics:
// uid and index), "queue" (the songs asked for: uid and song id, the first one sung), "messages", "gifts"), "lives"
// (room id -> a live room: its anchor, name, cover, "audiences", "messages", "gifts"), "names" (the room names that a
// random name is taken from), "asked" (uid -> the songs asked for in rooms: the song picker's history). Each action
// changes the room and is pushed to the room's sockets: the room's state (NetworkConstants.roomInfoCommand) and the
// chat, enter and gift commands, in the app's numbers. The songs are SongsArea's.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object RoomsArea : Area {

    // the app's own command numbers (NetworkConstants)
    const val NORMAL_ROOM_CHANNEL = 30014
    const val LIVE_ROOM_CHANNEL = 30015
    const val CHAT = 30038
    const val JOIN = 30187
    const val GIFT = 30188
    const val ENTER = 30286
    const val ROOM_INFO = 30288
    private const val KEEP_RUNNING = 30205
    private const val ROOM_HEARTBEAT = 30206
    private const val STATUS = 30208
    private const val ROOM_STATE = 30210
    private const val MIC_ON = 30226
    private const val MIC_QUIT = 30229
    private const val GIFT_COMMAND = 30242
    private const val SONG_PLAY_HQ = 30243
    private const val SONG_PLAY = 30244
    private const val PLAY_START = 30245
    private const val SEND_CHAT = 30246
    private const val MIC_LEAVE = 30252
    private const val ROOM_INFO_REQUEST = 30256
    private const val LIVE_ROOM_INFO = 30365
    private const val LIVE_JOIN = 30391
    private const val LIVE_LEAVE = 30392

    /** The chat mics of a KTV room. */
    private const val SEATS = 8
    private const val PAGE = 10

    override fun register(on: Routes) {
        ChatArea.register(on)
        FamiliesArea.register(on)

        // creating a KTV room: who may, a name for it, the room
        on.get("/x/lounge/create_auth") { call ->
            val uid = call.signedIn()
            mapOf("can_create" to true, "have_created" to (ownRoom(call, uid) != null), "tip" to "")
        }
        on.get("/x/lounge/get_room_name") { call ->
            val names = section(call).getAsJsonArray("names").map { it.asString }
            val mine = AccountArea.user(call.server, call.signedIn())?.get("screen_name")?.asString.orEmpty()
            mapOf("room_name" to if (call.query("is_random") == "1" || mine.isEmpty()) names.random() else "$mine's KTV")
        }
        on.post("/x/lounge/create") { call -> mapOf("room" to ktvJson(call, create(call)), "pet_cover_type" to 1) }
        // entering a room: over HTTP (rooms not from the feed), or the socket's attach (rooms from the feed)
        on.post("/x/lounge/join") { call -> join(call, call.signedIn(), ktv(call, call.json.get("room_id")?.asString)) }
        on.post("/x/lounge/join_family") { call ->
            val family = FamiliesArea.family(call, call.json.get("family_id")?.asLong)
            join(call, call.signedIn(), ktv(call, FamiliesArea.roomOf(call, family)))
        }
        on.command(NORMAL_ROOM_CHANNEL) { frame -> join(frame.call(), frame.uid(), ktv(frame.call(), frame.roomId())) }
        on.command(LIVE_ROOM_CHANNEL) { frame -> join(frame.call(), frame.uid(), ktv(frame.call(), frame.roomId())) }
        on.get("/x/lg_play/user_list") { call -> userList(call, ktv(call, call.query("room_id"))) }
        on.get("/x/lounge/userstatus") { call ->
            val room = ktv(call, call.query("room_id"))
            roomUser(call, room, call.query("t_uid") ?: call.signedIn())
        }
        on.get("/x/lounge/game/check_duration") { _ -> mapOf("need_warn" to false, "min_minutes" to 0) }
        on.get("/x/user/relationship/uids") { call ->
            val me = call.uid
            (call.query("tuids") ?: "").split(',').filter { it.isNotEmpty() }.associateWith { relation(call, me, it) }
        }

        // the feeds: KTV rooms (the room tab, by its tag) and live rooms (the live tabs)
        on.get("/x/live/rec_feed/mix") { call ->
            val tab = call.query("tab") ?: ""
            val page = call.query("page_index")?.toIntOrNull() ?: 0
            val items = if (tab.startsWith("live")) lives(call).map { feedItem("live", liveJson(call, it)) }
            else ktvRooms(call).filter { tab.isEmpty() || it.getAsJsonArray("room_tags").any { t -> t.asString == tab } }
                .map { feedItem("room", ktvJson(call, it)) }
            mapOf("items" to items.drop(page * PAGE).take(PAGE), "has_more" to ((page + 1) * PAGE < items.size),
                "rec_index" to -1, "pagination" to mapOf("next_cursor" to page + 1))
        }
        on.get("/x/live/swipe_lives") { call ->
            mapOf("items" to lives(call).map { feedItem("live", liveJson(call, it)) }, "has_more" to false, "rec_index" to -1)
        }
        on.get("/x/lounge/room_match/entrance") { _ -> mapOf("display_entrance" to false) }
        // the lounge tab: its room list, whether the caller is new to rooms, the caller's own KTV room and live room
        on.get("/x/lounge/rec_feed/room") { call ->
            val cursor = call.query("cursor")?.toIntOrNull() ?: 0
            val rooms = ktvRooms(call)
            mapOf("room_list" to rooms.drop(cursor).take(PAGE).map { room ->
                val lounge = call.server.store.section("rooms").getAsJsonObject("lounges").entrySet().map { it.value.asJsonObject }
                    .firstOrNull { it.get("room_id").asString == room.get("room_id").asString }
                mapOf("room_id" to room.get("room_id").asString, "owner_id" to room.get("owner").asString, "name" to room.get("name").asString,
                    "room_level" to (lounge?.get("level")?.asInt ?: 0), "online_number" to room.getAsJsonArray("members").size(),
                    "cover" to room.get("cover").asString)
            }, "pagination" to mapOf("next_cursor" to if (cursor + PAGE < rooms.size) cursor + PAGE else null))
        }
        on.get("/x/lounge/use_old_feed") { call ->
            mapOf("is_newbie" to (call.uid == null || ktvRooms(call).none { r -> r.getAsJsonArray("members").any { it.asString == call.uid } }))
        }
        on.get("/x/lounge/owner_room") { call -> mapOf("room" to call.uid?.let { ownRoom(call, it) }?.let { ktvJson(call, it) }) }
        on.get("/x/live/anchor_room") { call ->
            lives(call).firstOrNull { it.get("anchor").asString == call.uid }?.let { liveInfo(call, it) } ?: mapOf("icon_rotate" to false)
        }

        // live rooms: the range check, the audience, joining and leaving over the socket
        on.get("/x/live/check_public_range") { call -> live(call, call.query("room_id")); mapOf("public" to 1) }
        on.get("/x/live/online_audiences") { call ->
            val room = live(call, call.query("room_id"))
            val audiences = room.getAsJsonArray("audiences").map { it.asString }.associateWith { uid ->
                mapOf("uid" to uid, "user" to AccountArea.view(call, uid), "relation" to relation(call, call.uid, uid),
                    "duration" to 0, "seat_level" to 0, "live_start" to room.get("uptime").asLong)
            }
            // the others online, and the caller's own row
            mapOf("audiences" to (audiences - call.uid).values, "viewer" to audiences[call.uid], "has_more" to false,
                "live_start" to room.get("uptime").asLong)
        }
        on.command(LIVE_JOIN) { frame ->
            val call = frame.call()
            val room = live(call, frame.roomId())
            val (uid, roomId) = frame.uid() to room.get("room_id").asString
            // a viewer's entry: its notice (a chat message of type 6) in the room's chat, pushed with the join as a comment is
            val notice = JsonObject().apply { addProperty("type", 6); add("user", AccountArea.view(call, uid)) }
            if (uid != room.get("anchor").asString && room.getAsJsonArray("audiences").none { it.asString == uid }) {
                room.getAsJsonArray("audiences").add(uid)
                room.getAsJsonArray("messages").add(notice)
            }
            pushRoom(call, room, JOIN, mapOf("room_id" to roomId, "user" to notice.get("user"), "message" to notice,
                "data" to mapOf("room_id" to roomId)), except = uid)
            liveInfo(call, room)
        }
        // a live's stream, as a viewer's player pulls it: while the live is on, a stream's header and no frames
        on.get("/files/live") { call ->
            val on = section(call).getAsJsonObject("lives").has(call.query("room_id") ?: "")
            call.reply(MockResponse().setResponseCode(if (on) 200 else 404).setHeader("Content-Type", "video/x-flv").setBody("FLV"))
        }
        on.command(LIVE_ROOM_INFO) { frame -> liveInfo(frame.call(), live(frame.call(), frame.roomId())) }
        // the room's keep-alive (the loop's, while its anchor or a viewer is in it): logged, the caller reads nothing
        on.post("/x/live/anchor/keepalive") { call ->
            val room = live(call, call.json.get("room_id")?.asString)
            call.server.log("  keepalive ${room.get("room_id").asString} uid=${call.signedIn()} role=${call.json.get("role")?.asString}")
            JsonObject()
        }
        on.command(LIVE_LEAVE) { frame ->
            val room = live(frame.call(), frame.roomId())
            room.getAsJsonArray("audiences").remove(com.google.gson.JsonPrimitive(frame.uid()))
            JsonObject()
        }

        // a room's chat, gifts and plays: KTV and live rooms alike
        on.command(SEND_CHAT) { frame ->
            val (call, room) = frame.call() to anyRoom(frame.call(), frame.roomId())
            val message = JsonObject().apply {
                addProperty("type", frame.data.get("type")?.asInt ?: 1)
                frame.data.get("content")?.let { add("content", it) }
                frame.data.get("gif_id")?.let { add("gif_id", it) }
                frame.data.get("emoticon_id")?.let { add("emoticon_id", it) }
                add("user", AccountArea.view(call, frame.uid()))
            }
            room.getAsJsonArray("messages").add(message)
            // the chat helpers read a "message" merged with its "data": a KTV room's in the frame, a live room's in its data
            val roomId = room.get("room_id").asString
            val data = if (!room.has("anchor")) message.deepCopy().also { it.addProperty("room_id", roomId) }
            else JsonObject().apply { addProperty("room_id", roomId); add("message", message); add("data", JsonObject().apply { addProperty("room_id", roomId) }) }
            pushRoom(call, room, CHAT, data, message = message)
            JsonObject()
        }
        on.command(GIFT) { frame -> gift(frame) }
        on.command(GIFT_COMMAND) { frame -> gift(frame) }
        on.command(PLAY_START) { _ -> JsonObject() }

        // a KTV room's state: asked for, kept alive, left
        on.command(ROOM_STATE) { frame ->
            val (call, room) = frame.call() to ktv(frame.call(), frame.roomId())
            call.server.sockets.send(frame.client, "broadcast", ROOM_INFO, roomInfo(call, room))
            JsonObject()
        }
        on.command(ROOM_INFO_REQUEST) { frame -> httpRoom(frame.call(), ktv(frame.call(), frame.roomId()), frame.uid()) }
        on.command(ROOM_HEARTBEAT) { frame -> ktv(frame.call(), frame.roomId()); JsonObject() }
        // the room's box tick (the loop's, while in the room): the box of its owner, which the caller checks; no room holds a box
        on.get("/x/lounge/box/stay") { call -> mapOf("t_uid" to ktv(call, call.query("room_id")).get("owner").asString) }
        on.command(STATUS) { frame ->
            val (call, room) = frame.call() to ktv(frame.call(), frame.roomId())
            if (frame.data.get("status")?.asInt == 2) leave(call, room, frame.uid()) else addOnce(room.getAsJsonArray("members"), frame.uid())
            JsonObject()
        }
        on.command(KEEP_RUNNING) { frame ->
            val (call, room) = frame.call() to ktv(frame.call(), frame.roomId())
            leave(call, room, frame.uid())
            JsonObject()
        }
        // the chat mics: take a seat (at an index, or the first free one), leave it
        on.command(MIC_ON) { frame ->
            val (call, room) = frame.call() to ktv(frame.call(), frame.roomId())
            val uid = frame.uid()
            val seats = room.getAsJsonArray("seats")
            if (seats.none { it.asJsonObject.get("uid").asString == uid }) {
                val taken = seats.map { it.asJsonObject.get("index").asInt }.toSet()
                val index = frame.data.get("index")?.asInt?.takeIf { it !in taken } ?: (1..SEATS).firstOrNull { it !in taken }
                    ?: throw Refusal(1001, "All mics are taken")
                seats.add(JsonObject().apply { addProperty("uid", uid); addProperty("index", index); addProperty("on_time", System.currentTimeMillis()) })
                pushRoom(call, room, ROOM_INFO, roomInfo(call, room))
            }
            JsonObject()
        }
        on.command(MIC_LEAVE) { frame ->
            val (call, room) = frame.call() to ktv(frame.call(), frame.roomId())
            if (room.getAsJsonArray("seats").removeAll { it.asJsonObject.get("uid").asString == frame.uid() }) {
                pushRoom(call, room, ROOM_INFO, roomInfo(call, room))
            }
            JsonObject()
        }
        // the room's song picker: the songs that the caller asked for in rooms (its history tab), the recommended ones (the
        // song feeds' hot one); the songs as SongsArea hands them out, with their files
        on.get("/x/song/sing_history") { call ->
            val asked = section(call).getAsJsonObject("asked").getAsJsonArray(call.signedIn())?.map { it.asLong }.orEmpty().reversed()
            val songs = call.server.store.section("songs").getAsJsonArray("songs").map { it.asJsonObject }
            val page = call.query("page_index")?.toIntOrNull() ?: 0
            mapOf("songs" to asked.drop(page * PAGE).take(PAGE).mapNotNull { id -> songs.firstOrNull { it.get("song_id").asLong == id } }
                .map { SongsArea.songView(call, it) }, "has_more" to if ((page + 1) * PAGE < asked.size) 1 else 0)
        }
        on.get("/x/song/feed/rec") { call -> SongsArea.feedPage(call, "hot") }
        // the song queue: a song asked for goes to its end; the first one is sung; the singer ends it (or leaves the mic)
        on.command(SONG_PLAY) { frame -> askSong(frame) }
        on.command(SONG_PLAY_HQ) { frame -> askSong(frame) }
        on.command(MIC_QUIT) { frame ->
            val (call, room) = frame.call() to ktv(frame.call(), frame.roomId())
            val queue = room.getAsJsonArray("queue")
            val singing = queue.firstOrNull()?.asJsonObject?.get("uid")?.asString == frame.uid()
            if (queue.removeAll { it.asJsonObject.get("uid").asString == frame.uid() }) {
                if (singing) room.addProperty("mic_id", room.get("mic_id").asLong + 1)
                pushRoom(call, room, ROOM_INFO, roomInfo(call, room))
            }
            JsonObject()
        }
    }

    // ---- the store ----

    private fun section(call: Call): JsonObject = call.server.store.section("rooms")
    private fun ktvRooms(call: Call): List<JsonObject> = section(call).getAsJsonObject("ktv").entrySet().map { it.value.asJsonObject }
        .sortedByDescending { it.getAsJsonArray("members").size() }
    private fun lives(call: Call): List<JsonObject> = section(call).getAsJsonObject("lives").entrySet().map { it.value.asJsonObject }

    fun ktv(call: Call, roomId: String?): JsonObject =
        section(call).getAsJsonObject("ktv").getAsJsonObject(roomId ?: "") ?: throw Refusal(1001, "The room is closed")
    private fun live(call: Call, roomId: String?): JsonObject =
        section(call).getAsJsonObject("lives").getAsJsonObject(roomId ?: "") ?: throw Refusal(1001, "The live has ended")
    private fun anyRoom(call: Call, roomId: String?): JsonObject =
        section(call).getAsJsonObject("ktv").getAsJsonObject(roomId ?: "") ?: live(call, roomId)
    private fun ownRoom(call: Call, uid: String): JsonObject? = ktvRooms(call).firstOrNull { it.get("owner").asString == uid }

    private fun addOnce(array: JsonArray, uid: String) {
        if (array.none { it.asString == uid }) array.add(uid)
    }

    private fun relation(call: Call, me: String?, uid: String): Int =
        if (me == null) 0 else (if (AccountArea.follows(call.server, me, uid)) 1 else 0) + (if (AccountArea.follows(call.server, uid, me)) 2 else 0)

    /** A new KTV room of the caller, from the app's CreateRoom; a second one replaces the settings of the first. */
    private fun create(call: Call): JsonObject {
        val uid = call.signedIn()
        val body = call.json
        val name = body.get("name")?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
        if (name.isEmpty()) throw Refusal(1002, "The room needs a name")
        val room = ownRoom(call, uid) ?: newKtv(call, uid, null)
        room.addProperty("name", name)
        room.addProperty("uptime", System.currentTimeMillis() / 1000) // it opens now
        room.add("notice", body.get("notice") ?: JsonNull.INSTANCE)
        for (key in listOf("cover", "live_mode", "auth_policy", "room_tags", "room_sub_type")) body.get(key)?.let { room.add(key, it) }
        body.get("background")?.takeIf { !it.isJsonNull }?.let { room.add("bg_url", it) }
        call.server.log("  $uid opens the KTV room ${room.get("room_id").asString} \"$name\"")
        return room
    }

    /** A new empty KTV room of [owner] (a family's room when [familyId] is given). */
    fun newKtv(call: Call, owner: String, familyId: Long?): JsonObject {
        val rooms = section(call).getAsJsonObject("ktv")
        val nid = 100001L + rooms.size()
        return JsonObject().apply {
            addProperty("room_id", "k$nid")
            addProperty("room_nid", nid)
            addProperty("owner", owner)
            addProperty("name", "")
            addProperty("notice", "")
            addProperty("cover", "")
            addProperty("bg_url", "")
            addProperty("live_mode", 0)
            addProperty("auth_policy", 3)
            add("room_tags", JsonArray())
            addProperty("room_type", if (familyId != null) 2 else 0)
            familyId?.let { addProperty("family_id", it) }
            addProperty("uptime", System.currentTimeMillis() / 1000)
            addProperty("mic_id", 1)
            for (key in listOf("members", "seats", "queue", "messages")) add(key, JsonArray())
            add("gifts", JsonObject())
            rooms.add(get("room_id").asString, this)
        }
    }

    // ---- KTV rooms as the app reads them ----

    /** A room user (RoomUser) of [room]. */
    private fun roomUser(call: Call, room: JsonObject, uid: String): JsonObject = JsonObject().apply {
        add("user", AccountArea.view(call, uid))
        addProperty("relation", relation(call, call.uid, uid))
        addProperty("is_owner", room.get("owner").asString == uid)
        addProperty("in_room", room.getAsJsonArray("members").any { it.asString == uid })
        addProperty("is_in_room", room.getAsJsonArray("members").any { it.asString == uid })
        addProperty("num_gift_sent", room.getAsJsonObject("gifts").get(uid)?.asInt ?: 0)
        room.getAsJsonArray("seats").firstOrNull { it.asJsonObject.get("uid").asString == uid }?.let {
            addProperty("chat_mic_status", 3)
            addProperty("mic_index", it.asJsonObject.get("index").asInt)
        }
        if (room.getAsJsonArray("queue").any { it.asJsonObject.get("uid").asString == uid }) addProperty("sing_mic_status", 1)
    }

    /** The singer's turn (LiveRoom.current_sing / current): the first song of the queue, or null. */
    private fun current(call: Call, room: JsonObject): JsonElement {
        val first = room.getAsJsonArray("queue").firstOrNull()?.asJsonObject ?: return JsonNull.INSTANCE
        val songId = first.get("song_id").asLong
        return JsonObject().apply {
            addProperty("mic_id", room.get("mic_id").asLong)
            addProperty("song_id", songId)
            addProperty("play_type", first.get("play_type")?.asInt ?: 1)
            add("user", AccountArea.view(call, first.get("uid").asString))
            call.server.store.section("songs").getAsJsonArray("songs")?.firstOrNull { it.asJsonObject.get("song_id").asLong == songId }
                ?.let { add("song", SongsArea.songView(call, it.asJsonObject)) }
        }
    }

    /** The room's state that each push carries: its users, chat mics, singer and queue. */
    private fun state(call: Call, room: JsonObject): JsonObject = JsonObject().apply {
        val members = room.getAsJsonArray("members")
        addProperty("num_users", members.size())
        addProperty("total_users", members.size())
        addProperty("current_online", members.size())
        add("users", JsonArray().also { users -> members.forEach { users.add(roomUser(call, room, it.asString)) } })
        val seats = room.getAsJsonArray("seats")
        add("current_chat", JsonObject().apply {
            add("items", JsonArray().also { items ->
                seats.map { it.asJsonObject }.sortedBy { it.get("index").asInt }.forEach { seat ->
                    items.add(JsonObject().apply {
                        add("user", AccountArea.view(call, seat.get("uid").asString))
                        addProperty("mic_id", seat.get("index").asLong)
                        addProperty("index", seat.get("index").asInt)
                        addProperty("mic_status", 1)
                        addProperty("mic_stream_status", 4)
                        addProperty("on_time", seat.get("on_time").asLong)
                    })
                }
            })
            addProperty("remain", SEATS - seats.size())
        })
        val current = current(call, room)
        add("current_sing", current)
        add("current", current)
        addProperty("num_mic_queue", room.getAsJsonArray("queue").size())
    }

    /** A KTV room as the app's LiveRoom and RoomInfo read it. */
    fun ktvJson(call: Call, room: JsonObject): JsonObject = state(call, room).apply {
        for (key in listOf("room_id", "room_nid", "name", "notice", "cover", "bg_url", "live_mode", "auth_policy", "room_tags",
            "room_type", "room_sub_type")) room.get(key)?.let { add(key, it) }
        // LiveRoom.uptime: the seconds since the room opened (the store keeps when it opened)
        addProperty("uptime", System.currentTimeMillis() / 1000 - room.get("uptime").asLong)
        addProperty("type", 0)
        add("owner", AccountArea.view(call, room.get("owner").asString))
        addProperty("play_way_type", 0)
        addProperty("mode", 0)
        addProperty("should_dismiss", 1)
        addProperty("user_mic_req_type", 0)
        room.get("family_id")?.let { id -> add("family", FamiliesArea.familyJson(call, FamiliesArea.family(call, id.asLong))) }
        FamiliesArea.levelDetail(call, room.get("room_id").asString)?.let { add("level_detail", it) }
    }

    /** The join's answer (HttpLiveRoom): the room, online, and its latest messages. */
    private fun httpRoom(call: Call, room: JsonObject, uid: String): JsonObject = JsonObject().apply {
        add("room", ktvJson(call, room))
        addProperty("online_status", 1)
        addProperty("tip", "")
        add("messages", JsonArray().also { m -> room.getAsJsonArray("messages").toList().takeLast(20).forEach { m.add(it) } })
        addProperty("has_consumable", 2)
        addProperty("push_notice", room.get("owner").asString == uid)
    }

    /** The room-info push: this room's id and its state. */
    private fun roomInfo(call: Call, room: JsonObject): JsonObject = JsonObject().apply {
        addProperty("room_id", room.get("room_id").asString)
        add("room", state(call, room))
    }

    private fun join(call: Call, uid: String, room: JsonObject): JsonObject {
        val members = room.getAsJsonArray("members")
        if (members.none { it.asString == uid }) {
            members.add(uid)
            call.server.log("  $uid enters ${room.get("room_id").asString}")
            pushRoom(call, room, ENTER, mapOf("room_id" to room.get("room_id").asString, "user" to AccountArea.view(call, uid)), except = uid)
            pushRoom(call, room, ROOM_INFO, roomInfo(call, room), except = uid)
        }
        return httpRoom(call, room, uid)
    }

    private fun leave(call: Call, room: JsonObject, uid: String) {
        if (room.getAsJsonArray("members").remove(com.google.gson.JsonPrimitive(uid))) {
            room.getAsJsonArray("seats").removeAll { it.asJsonObject.get("uid").asString == uid }
            room.getAsJsonArray("queue").removeAll { it.asJsonObject.get("uid").asString == uid }
            call.server.log("  $uid leaves ${room.get("room_id").asString}")
            pushRoom(call, room, ROOM_INFO, roomInfo(call, room))
        }
    }

    private fun askSong(frame: Frame): JsonObject {
        val (call, room) = frame.call() to ktv(frame.call(), frame.roomId())
        val songId = (frame.data.get("song_id") ?: frame.data.get("mv_id"))?.asLong ?: throw Refusal(1002, "No song")
        room.getAsJsonArray("queue").add(JsonObject().apply {
            addProperty("uid", frame.uid())
            addProperty("song_id", songId)
            addProperty("play_type", frame.data.get("play_type")?.asInt ?: 1)
        })
        val asked = section(call).getAsJsonObject("asked")
        val mine = asked.getAsJsonArray(frame.uid()) ?: JsonArray().also { asked.add(frame.uid(), it) }
        mine.remove(com.google.gson.JsonPrimitive(songId))
        mine.add(songId)
        call.server.log("  ${frame.uid()} asks for song $songId in ${room.get("room_id").asString}")
        pushRoom(call, room, ROOM_INFO, roomInfo(call, room))
        return JsonObject()
    }

    /** The KTV room's list of users (KtvUserListResponse): in the room, its chat mics, or the ones the caller follows. */
    private fun userList(call: Call, room: JsonObject): JsonObject {
        val members = room.getAsJsonArray("members").map { it.asString }
        val listed = when (call.query("tab")) {
            "friend" -> members.filter { relation(call, call.uid, it) and 1 == 1 }
            else -> members
        }
        return JsonObject().apply {
            add("items", JsonArray().also { items -> listed.forEach { items.add(roomUser(call, room, it)) } })
            add("chat_mic_users", JsonArray())
            add("count", JsonObject().apply {
                addProperty("in_room", members.size)
                addProperty("audience", members.size)
                addProperty("member_online", members.size)
                addProperty("member_total", members.size)
            })
            add("pagination", JsonObject().apply { addProperty("next_cursor", 0) })
        }
    }

    // ---- live rooms ----

    private fun liveJson(call: Call, room: JsonObject): JsonObject = JsonObject().apply {
        for (key in listOf("room_id", "room_nid", "name", "notice", "cover", "uptime", "live_mode", "room_tags")) room.get(key)?.let { add(key, it) }
        add("anchor", AccountArea.view(call, room.get("anchor").asString))
        val audiences = room.getAsJsonArray("audiences").size()
        addProperty("num_users", audiences + 1)
        addProperty("current_online", audiences + 1)
        addProperty("num_coin", room.getAsJsonObject("gifts").entrySet().sumOf { it.value.asInt })
        addProperty("start_timestamp", room.get("uptime").asLong)
        // the app link that a feed row opens (its authority a placeholder: WebViewLauncher routes it to the room)
        addProperty("open_url", "renvolix://live?room_id=${room.get("room_id").asString}&live_mode=${room.get("live_mode").asInt}")
    }

    private fun liveInfo(call: Call, room: JsonObject): JsonObject = JsonObject().apply {
        // the anchor's stream, which a viewer's player pulls (the player's stand-in gets no frames from it)
        add("room", liveJson(call, room).apply { addProperty("pull_url", call.file("/files/live?room_id=${room.get("room_id").asString}")) })
        addProperty("icon_rotate", false)
        add("messages", JsonArray().also { m -> room.getAsJsonArray("messages").toList().takeLast(20).forEach { m.add(it) } })
    }

    private fun feedItem(type: String, data: JsonObject) = mapOf("type" to type, "data" to mapOf("room" to data))

    /** A gift in a room: counted for its sender and pushed to the room (the wallet's side is the gift route's). */
    private fun gift(frame: Frame): JsonObject {
        val (call, room) = frame.call() to anyRoom(frame.call(), frame.roomId())
        val uid = frame.uid()
        val count = frame.data.get("count")?.asInt ?: 1
        val gifts = room.getAsJsonObject("gifts")
        gifts.addProperty(uid, (gifts.get(uid)?.asInt ?: 0) + count)
        val to = frame.data.get("to_uid")?.asString ?: room.get("owner")?.asString ?: room.get("anchor").asString
        pushRoom(call, room, GIFT, JsonObject().apply {
            addProperty("room_id", room.get("room_id").asString)
            add("gift_id", frame.data.get("gift_id"))
            addProperty("count", count)
            add("group_id", frame.data.get("group_id") ?: com.google.gson.JsonPrimitive(""))
            add("is_summary", frame.data.get("is_summary") ?: com.google.gson.JsonPrimitive(false))
            add("from_user", AccountArea.view(call, uid))
            add("to_user", AccountArea.view(call, to))
        })
        return JsonObject()
    }

    // ---- pushes ----

    /** [command] with [data] (and a chat [message]) to the sockets of the room's members (a live room's anchor and audience). */
    private fun pushRoom(call: Call, room: JsonObject, command: Int, data: Any, except: String? = null, message: JsonObject? = null) {
        val members = if (room.has("anchor")) room.getAsJsonArray("audiences").map { it.asString } + room.get("anchor").asString
        else room.getAsJsonArray("members").map { it.asString }
        val to = members.toSet() - setOfNotNull(except)
        val extra = message?.let { mapOf("message" to it) } ?: emptyMap()
        call.server.sockets.clients.filter { it.session?.uid in to }.forEach { call.server.sockets.send(it, "broadcast", command, data, extra) }
        call.server.log("  push $command to the room ${room.get("room_id").asString}")
    }

    // a socket frame as a route call: the caller, the room it names
    private fun Frame.call(): Call = client.call
    private fun Frame.uid(): String = client.session?.uid ?: throw Refusal(401, "login expired")
    private fun Frame.roomId(): String? = data.get("room_id")?.asString
}
