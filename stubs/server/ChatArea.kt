// Part of the server stand-in (StandInServer.kt): chat — private messages between two users, the conversation lists, new
// friends and unread counts (registered by RoomsArea). Its data: store.json's section "rooms": "chats" (each
// message: its cid (the conversation of the two users), msg_id, from_uid, to_uid, type, data and timestamp) and "reads"
// (uid -> cid -> the timestamp read up to). A message sent is pushed (command 1004, the
// app's own number) to the recipient's sockets, with their unread count (1005).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ChatArea : Area {

    private const val MESSAGE = 1004
    private const val UNREAD = 1005
    private const val PAGE = 20

    override fun register(on: Routes) {
        on.get("/x/chat/conversation/list") { call ->
            val me = call.signedIn()
            val (friends, others) = conversations(call, me).partition { isFriend(call, me, it) }
            mapOf("conversations" to friends.map { item(call, me, it) }, "total_unread" to friends.sumOf { unread(call, me, it) },
                "room_unread" to 0, "ai_unread" to 0, "new_friends" to newFriends(call, me, others),
                "pagination" to mapOf("next_cursor" to 0))
        }
        on.get("/x/chat/conversation/new_friend") { call ->
            val me = call.signedIn()
            val others = conversations(call, me).filterNot { isFriend(call, me, it) }
            mapOf("conversations" to others.map { item(call, me, it) }, "total_unread" to others.sumOf { unread(call, me, it) })
        }
        on.post("/x/chat/conversation/new_friend/read_all") { call ->
            val me = call.signedIn()
            conversations(call, me).filterNot { isFriend(call, me, it) }.forEach { read(call, me, it, Long.MAX_VALUE) }
            mapOf("n" to 0)
        }
        // one conversation, newest first, a page before the cursor (a timestamp; 0 is the newest page)
        on.get("/x/chat/conversation") { call ->
            val me = call.signedIn()
            val cid = call.query("cid") ?: ""
            val cursor = call.query("cursor")?.toLongOrNull()?.takeIf { it > 0 } ?: Long.MAX_VALUE
            val older = messages(call).filter { it.get("cid").asString == cid && it.get("timestamp").asLong < cursor && me in uids(it) }
                .sortedByDescending { it.get("timestamp").asLong }
            val page = older.take(PAGE)
            mapOf("messages" to page, "has_more" to (older.size > PAGE), "next" to (page.lastOrNull()?.get("timestamp")?.asLong ?: 0))
        }
        on.post("/x/chat/send") { call -> mapOf("messages" to call.json.getAsJsonArray("messages").map { send(call, it.asJsonObject) }) }
        // read up to a message: {cid: timestamp}
        on.post("/x/chat/detail/ack") { call ->
            val me = call.signedIn()
            call.json.entrySet().forEach { (cid, ts) -> read(call, me, cid, ts.asLong) }
            JsonObject()
        }
        on.post("/x/chat/conversation/ack") { call ->
            val me = call.signedIn()
            call.json.entrySet().forEach { (cid, ts) -> read(call, me, cid, ts.asLong) }
            mapOf("n" to conversations(call, me).sumOf { unread(call, me, it) })
        }
        on.post("/x/chat/delete") { call ->
            val me = call.signedIn()
            val cid = call.json.get("cid")?.asString ?: call.json.get("to_uid")?.asString?.let { cid(me, it) } ?: ""
            messages(call).filter { it.get("cid").asString == cid && me in uids(it) }.forEach { read(call, me, cid, it.get("timestamp").asLong) }
            section(call).getAsJsonObject("hidden").let { it.add(me, (it.getAsJsonArray(me) ?: JsonArray()).apply { add(cid) }) }
            mapOf("total_unread" to conversations(call, me).sumOf { unread(call, me, it) })
        }
        // how the caller and another user stand, for the chat page's header
        on.get("/x/user/relationship") { call ->
            val me = call.signedIn()
            val to = call.query("to_uid") ?: throw Refusal(400, "no user")
            val user = AccountArea.view(call, to)
            mapOf("relation" to user.get("relation").asInt, "is_in_blacklist" to false,
                "talked" to messages(call).any { it.get("from_uid").asString == me && it.get("to_uid").asString == to },
                "to_user_name" to user.get("screen_name")?.asString, "to_user_avatar_uri" to user.get("avatar_url"),
                "membership" to 0, "disable_send" to false, "chat_status" to -1)
        }
        // the message tab's header and the badges
        on.get("/x/message/summary") { call ->
            val me = call.uid
            val unread = me?.let { conversations(call, it).sumOf { cid -> unread(call, it, cid) } } ?: 0
            mapOf("list" to emptyList<Any>(), "banners" to emptyList<Any>(), "total_unread" to unread)
        }
        on.get("/x/status/unread") { call ->
            val me = call.uid
            val living = me != null && call.server.store.section("rooms").getAsJsonObject("lives").entrySet()
                .any { AccountArea.follows(call.server, me, it.value.asJsonObject.get("anchor").asString) }
            mapOf("lounge" to mapOf("count" to 0), "live" to mapOf("friend_living" to living))
        }
        on.get("/x/common/unread") { call ->
            val me = call.uid
            mapOf("general_fragment_num" to (me?.let { conversations(call, it).sumOf { cid -> unread(call, it, cid) } } ?: 0))
        }
    }

    private fun section(call: Call): JsonObject = call.server.store.section("rooms")
    private fun messages(call: Call): List<JsonObject> = section(call).getAsJsonArray("chats").map { it.asJsonObject }
    private fun uids(message: JsonObject) = listOf(message.get("from_uid").asString, message.get("to_uid").asString)

    /** The conversation of two users. */
    fun cid(a: String, b: String): String = if (a < b) "c${a}_$b" else "c${b}_$a"

    /** The caller's conversations (their cids), the latest first; those the caller deleted only come back with a newer message. */
    private fun conversations(call: Call, me: String): List<String> {
        val hidden = section(call).getAsJsonObject("hidden").getAsJsonArray(me)?.map { it.asString }.orEmpty()
        return messages(call).filter { me in uids(it) }.sortedByDescending { it.get("timestamp").asLong }
            .map { it.get("cid").asString }.distinct()
            .filter { it !in hidden || unread(call, me, it) > 0 }
    }

    private fun peer(me: String, cid: String): String = cid.removePrefix("c").split('_').first { it != me }

    /** A conversation is a friend's when the caller follows the other user or has written to them; else it is a new friend's. */
    private fun isFriend(call: Call, me: String, cid: String): Boolean {
        val peer = peer(me, cid)
        return AccountArea.follows(call.server, me, peer) || messages(call).any { it.get("cid").asString == cid && it.get("from_uid").asString == me }
    }

    private fun readUpTo(call: Call, me: String, cid: String): Long =
        section(call).getAsJsonObject("reads").getAsJsonObject(me)?.get(cid)?.asLong ?: 0

    private fun read(call: Call, me: String, cid: String, upTo: Long) {
        val reads = section(call).getAsJsonObject("reads")
        val mine = reads.getAsJsonObject(me) ?: JsonObject().also { reads.add(me, it) }
        if (upTo > readUpTo(call, me, cid)) mine.addProperty(cid, upTo)
    }

    private fun unread(call: Call, me: String, cid: String): Int {
        val upTo = readUpTo(call, me, cid)
        return messages(call).count { it.get("cid").asString == cid && it.get("to_uid").asString == me && it.get("timestamp").asLong > upTo }
    }

    /** A row of the conversation list (ConversationItem): the other user, the last message, the unread count. */
    private fun item(call: Call, me: String, cid: String): JsonObject {
        val peer = AccountArea.view(call, peer(me, cid))
        val last = messages(call).filter { it.get("cid").asString == cid }.maxByOrNull { it.get("timestamp").asLong }!!
        return JsonObject().apply {
            addProperty("cid", cid)
            add("uids", JsonArray().apply { add(me); add(peer.get("uid")) })
            addProperty("type", 1)
            addProperty("unread", unread(call, me, cid))
            addProperty("timestamp", last.get("timestamp").asLong)
            addProperty("summary", summary(last))
            add("title", peer.get("screen_name"))
            peer.get("avatar_url")?.asJsonObject?.getAsJsonArray("urls")?.firstOrNull()?.let { add("avatar_url", it) } // the row's avatar is its address
            addProperty("talked", messages(call).any { it.get("cid").asString == cid && it.get("from_uid").asString == me })
        }
    }

    private fun summary(message: JsonObject): String =
        runCatching { com.google.gson.JsonParser.parseString(message.get("data").asString).asJsonObject.get("text")?.asString }.getOrNull() ?: ""

    /** The new friends' row of the list: messages from users that the caller doesn't follow and hasn't written to. */
    private fun newFriends(call: Call, me: String, others: List<String>): Map<String, Any?> {
        val latest = others.firstOrNull()?.let { item(call, me, it) }
        return mapOf("cid" to "new_friends", "unread" to others.sumOf { unread(call, me, it) }, "count" to others.size,
            "friends_count" to others.size, "timestamp" to latest?.get("timestamp")?.asLong, "summary" to latest?.get("summary")?.asString,
            "title" to "New friends")
    }

    /** One message of the app's send request (ConversationMsgReq): kept, pushed to the recipient, answered (ConversationSendResp). */
    private fun send(call: Call, req: JsonObject): JsonObject {
        val me = call.signedIn()
        val to = req.get("to_uid")?.asString ?: throw Refusal(400, "no recipient")
        AccountArea.user(call.server, to) ?: throw Refusal(404, "no user $to")
        val chats = section(call).getAsJsonArray("chats")
        val data = JsonObject()
        for (key in listOf("text", "gif_id", "image_url", "image_width", "image_height", "open_url", "room_id", "title", "content", "url")) {
            req.get(key)?.takeIf { !it.isJsonNull }?.let { data.add(key, it) }
        }
        val message = JsonObject().apply {
            addProperty("cid", cid(me, to))
            addProperty("msg_id", "m${chats.size() + 1}")
            add("client_id", req.get("client_id"))
            addProperty("from_uid", me)
            addProperty("to_uid", to)
            addProperty("type", req.get("type")?.asInt ?: 0)
            addProperty("data", data.toString())
            addProperty("timestamp", maxOf(System.currentTimeMillis(), (messages(call).maxOfOrNull { it.get("timestamp").asLong } ?: 0) + 1))
        }
        chats.add(message)
        read(call, me, message.get("cid").asString, message.get("timestamp").asLong)
        call.server.log("  chat $me -> $to: ${data.get("text") ?: data}")
        val push = JsonObject().apply { add("data", message.deepCopy().apply { addProperty("conversation_type", 1) }) }
        call.server.sockets.push(to, MESSAGE, push)
        call.server.sockets.push(to, UNREAD, mapOf("data" to mapOf("total_unread" to conversations(call, to).sumOf { unread(call, to, it) },
            "room_unread" to 0, "msg_id" to message.get("msg_id").asString, "suid" to me, "type" to message.get("type").asInt)))
        return message
    }
}
