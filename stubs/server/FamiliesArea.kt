// Part of the server stand-in (StandInServer.kt): families and lounges (registered by RoomsArea). Its data:
// store.json's section "rooms": "families" (family id -> the family: name, badge, description, avatar, creator, "members"
// (uid, cell_type: 20 creator, 10 admin, 1 member; join time), "applications" (msg_id, uid, reason, ts in ms, status: 0 waiting,
// 1 passed, 2 refused), "notices" (msg_id, ts, text), "room_id" of its KTV room once one is opened) and "lounges" (lid
// -> the lounge of a KTV room: owner, name, level, room_id, audit, "members" (uid, role: 999 owner, 2 admin, 1 member),
// "applications").
package server

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

object FamiliesArea : Area {

    private const val CREATOR = 20
    private const val ADMIN = 10
    private const val MEMBER = 1
    private const val LOUNGE_OWNER = 999
    private const val LOUNGE_MEMBER = 1
    private const val LOUNGE_LIMIT = 50

    override fun register(on: Routes) {
        on.get("/x/family/square") { call ->
            val me = call.uid
            val (mine, others) = families(call).partition { me != null && cellType(it, me) > 0 }
            mapOf("list" to listOfNotNull(
                mine.takeIf { it.isNotEmpty() }?.let { square(call, "joined_family", "My families", it) },
                square(call, "rec_family", "Families", others)))
        }
        on.get("/x/family/info") { call -> info(call, family(call, call.query("family_id")?.toLongOrNull())) }
        on.get("/x/family/moment") { call -> family(call, call.query("family_id")?.toLongOrNull()); mapOf("items" to JsonArray(), "has_more" to 0) }
        on.get("/x/family/user/list") { call ->
            val family = family(call, call.query("family_id")?.toLongOrNull())
            val room = family.get("room_id")?.asString?.let { RoomsArea.ktv(call, it) }
            val members = family.getAsJsonArray("members").map { it.asJsonObject }.sortedByDescending { it.get("cell_type").asInt }
            mapOf("list" to members.map { member(call, family, it) }, "cell_count" to members.size,
                "in_room_count" to members.count { m -> room?.getAsJsonArray("members")?.any { it.asString == m.get("uid").asString } == true },
                "pagination" to mapOf("next_cursor" to 0))
        }
        on.post("/x/family/create") { call -> info(call, create(call)) }
        on.post("/x/family/application") { call ->
            val me = call.signedIn()
            val family = family(call, call.json.get("family_id")?.asLong)
            if (cellType(family, me) > 0) throw Refusal(1001, "You are in this family already")
            val applications = family.getAsJsonArray("applications")
            if (applications.none { it.asJsonObject.get("uid").asString == me && it.asJsonObject.get("status").asInt == 0 }) {
                applications.add(JsonObject().apply {
                    addProperty("msg_id", 1L + families(call).sumOf { f -> f.getAsJsonArray("applications").size() })
                    addProperty("uid", me)
                    addProperty("reason", call.json.get("reason")?.asString ?: "")
                    addProperty("ts", System.currentTimeMillis())
                    addProperty("status", 0)
                })
                call.server.log("  $me applies to the family ${family.get("family_id")}")
            }
            JsonObject()
        }
        on.post("/x/family/application/agree") { call -> decide(call, call.json.get("add_uid")?.asString, 1) }
        on.post("/x/family/application/deny") { call -> decide(call, call.json.get("deny_uid")?.asString, 2) }
        on.get("/x/user/family/list") { call ->
            val uid = call.query("tuid")?.takeIf { it.isNotEmpty() } ?: call.signedIn()
            mapOf("list" to families(call).filter { cellType(it, uid) > 0 }.map { userItem(call, it) }, "pagination" to mapOf("next_cursor" to 0))
        }
        on.get("/x/search/families") { call ->
            val query = call.query("query")?.lowercase() ?: ""
            mapOf("items" to families(call).filter { query in it.get("name").asString.lowercase() }.map { familyJson(call, it) }, "has_more" to 0)
        }
        // the family notices: each family's entry, a family's messages (applications to decide), its notices to all
        on.get("/x/family/message/entries") { call ->
            val me = call.signedIn()
            mapOf("items" to families(call).filter { cellType(it, me) > 0 }.map { family ->
                mapOf("family" to familyJson(call, family), "family_relation" to relation(family, me),
                    "unread_cnt" to if (cellType(family, me) >= ADMIN) waiting(family).size else 0,
                    "notice_all_text" to family.getAsJsonArray("notices").lastOrNull()?.asJsonObject?.get("text")?.asString)
            }, "invite_unread_cnt" to 0)
        }
        on.get("/x/family/message/notification") { call ->
            val me = call.signedIn()
            val family = family(call, call.query("family_id")?.toLongOrNull())
            val seen = if (cellType(family, me) >= ADMIN) family.getAsJsonArray("applications").map { it.asJsonObject }
            else family.getAsJsonArray("applications").map { it.asJsonObject }.filter { it.get("uid").asString == me }
            mapOf("list" to seen.sortedByDescending { it.get("ts").asLong }.map { application(call, it, me) },
                "family" to familyJson(call, family), "family_relation" to relation(family, me), "pagination" to mapOf("next_cursor" to 0))
        }
        on.get("/x/family/message/notice_all") { call ->
            val family = family(call, call.query("family_id")?.toLongOrNull())
            mapOf("list" to family.getAsJsonArray("notices").reversed().map { n ->
                n.asJsonObject.deepCopy().apply { addProperty("family_id", family.get("family_id").asString); add("action_text", remove("text")) }
            })
        }
        on.post("/x/family/message/send_notice_all") { call ->
            val me = call.signedIn()
            val family = family(call, call.json.get("family_id")?.asLong)
            if (cellType(family, me) < ADMIN) throw Refusal(1003, "Only the family's admins send notices")
            val notices = family.getAsJsonArray("notices")
            notices.add(JsonObject().apply {
                addProperty("msg_id", notices.size() + 1L)
                addProperty("ts", System.currentTimeMillis())
                addProperty("text", call.json.get("text")?.asString ?: "")
            })
            mapOf("notice_all_count" to notices.size(), "can_send_notice_all" to true)
        }

        // lounges
        on.get("/x/lg_play/detail") { call ->
            val lounge = lounge(call, call.query("lid"))
            val me = call.uid
            val room = RoomsArea.ktv(call, lounge.get("room_id").asString)
            val members = lounge.getAsJsonArray("members").map { it.asJsonObject }
            mapOf("info" to loungeInfo(call, lounge), "room_info" to RoomsArea.ktvJson(call, room),
                "member_list" to members.map { loungeMember(call, it) }, "singer_list" to emptyList<Any>(),
                "user_member" to members.firstOrNull { it.get("uid").asString == me }?.let { loungeMember(call, it) },
                "apply_cnt" to if (me == lounge.get("owner").asString) lounge.getAsJsonArray("applications").size() else 0,
                "notice_all_cnt" to 0, "is_white_uid" to false)
        }
        on.get("/x/lg_play/member/list") { call ->
            val lounge = lounge(call, call.query("lid"))
            val members = lounge.getAsJsonArray("members").map { it.asJsonObject }
                .filter { call.query("cond") != "2" || it.get("role").asInt >= 2 }
            mapOf("member_list" to members.map { loungeMember(call, it) }, "current_cnt" to lounge.getAsJsonArray("members").size(),
                "number_limit" to LOUNGE_LIMIT, "remain_cnt" to LOUNGE_LIMIT - lounge.getAsJsonArray("members").size(),
                "pagination" to mapOf("next_cursor" to 0))
        }
        on.get("/x/lg_play/room/my") { call ->
            val uid = call.query("uid")?.takeIf { it.isNotEmpty() } ?: call.signedIn()
            val joined = lounges(call).filter { l -> l.getAsJsonArray("members").any { it.asJsonObject.get("uid").asString == uid } }
            mapOf("mine" to joined.firstOrNull { it.get("owner").asString == uid }?.let { mineItem(call, it) },
                "rooms" to joined.filter { it.get("owner").asString != uid }.map { mineItem(call, it) }, "has_more" to false, "ver" to 1)
        }
        on.post("/x/lg_play/member/apply") { call ->
            val me = call.signedIn()
            val lounge = lounge(call, call.json.get("lid")?.asString)
            val members = lounge.getAsJsonArray("members")
            when {
                members.any { it.asJsonObject.get("uid").asString == me } -> Unit
                lounge.get("audit").asInt == 0 -> members.add(JsonObject().apply { addProperty("uid", me); addProperty("role", LOUNGE_MEMBER) })
                else -> lounge.getAsJsonArray("applications").apply { if (none { it.asString == me }) add(me) }
            }
            mapOf("status" to if (members.any { it.asJsonObject.get("uid").asString == me }) 1 else 2)
        }
    }

    // ---- families ----

    private fun section(call: Call): JsonObject = call.server.store.section("rooms")
    private fun families(call: Call): List<JsonObject> = section(call).getAsJsonObject("families").entrySet().map { it.value.asJsonObject }

    fun family(call: Call, familyId: Long?): JsonObject =
        section(call).getAsJsonObject("families").getAsJsonObject(familyId?.toString() ?: "") ?: throw Refusal(1001, "The family is gone")

    private fun cellType(family: JsonObject, uid: String): Int =
        family.getAsJsonArray("members").firstOrNull { it.asJsonObject.get("uid").asString == uid }?.asJsonObject?.get("cell_type")?.asInt ?: 0

    private fun waiting(family: JsonObject) = family.getAsJsonArray("applications").map { it.asJsonObject }.filter { it.get("status").asInt == 0 }

    /** The KTV room of [family], opened (by its creator) the first time that someone enters it. */
    fun roomOf(call: Call, family: JsonObject): String = family.get("room_id")?.asString
        ?: RoomsArea.newKtv(call, family.get("creator").asString, family.get("family_id").asLong).also {
            it.addProperty("name", family.get("name").asString)
            family.add("room_id", it.get("room_id"))
        }.get("room_id").asString

    /** A family as the app's Family reads it. */
    fun familyJson(call: Call, family: JsonObject): JsonObject = JsonObject().apply {
        for (key in listOf("family_id", "name", "description")) add(key, family.get(key))
        addProperty("family_type", 0)
        val uri = family.get("avatar_uri").asString // the create page sends the picture's address (the user's, or the cover's upload)
        add("avatar_url", if (uri.isEmpty()) JsonNull.INSTANCE else JsonObject().apply { addProperty("uri", uri); addProperty("url", if ("://" in uri) uri else call.file("/files/upload?dt=$uri")) })
        addProperty("cell_count", family.getAsJsonArray("members").size())
        addProperty("admin_count", family.getAsJsonArray("members").count { it.asJsonObject.get("cell_type").asInt == ADMIN })
        add("creator", AccountArea.view(call, family.get("creator").asString))
        addProperty("moment_count", 0)
        addProperty("apply_status", if (call.uid != null && waiting(family).any { it.get("uid").asString == call.uid }) 1 else 0)
        add("badge", JsonObject().apply { addProperty("label_type", 1); add("label_info", JsonObject().apply { add("text", family.get("badge_text")) }) })
    }

    private fun relation(family: JsonObject, uid: String?): JsonObject = JsonObject().apply {
        val member = family.getAsJsonArray("members").firstOrNull { it.asJsonObject.get("uid").asString == uid }?.asJsonObject
        addProperty("cell_type", member?.get("cell_type")?.asInt ?: 0)
        member?.let { add("join_time", it.get("join_time")); add("sequence", it.get("join_time")) }
        add("family_id", family.get("family_id"))
        uid?.let { addProperty("uid", it) }
    }

    /** A member (User, with their place in the family). */
    private fun member(call: Call, family: JsonObject, member: JsonObject): JsonObject = AccountArea.view(call, member.get("uid").asString).apply {
        add("family_relation", relation(family, member.get("uid").asString))
        addProperty("family_cell_type", member.get("cell_type").asInt)
    }

    /** FamilyInfo: the family, the caller's place in it, its first members, its room. */
    private fun info(call: Call, family: JsonObject): JsonObject = JsonObject().apply {
        val me = call.uid
        add("family", familyJson(call, family))
        add("family_relation", relation(family, me))
        add("users", JsonArray().also { users -> family.getAsJsonArray("members").take(8).forEach { users.add(member(call, family, it.asJsonObject)) } })
        family.get("room_id")?.let { add("room", RoomsArea.ktvJson(call, RoomsArea.ktv(call, it.asString))) }
        addProperty("has_invited", false)
        addProperty("can_apply", me != null && cellType(family, me) == 0 && waiting(family).none { it.get("uid").asString == me })
        addProperty("unread_moment_count", 0)
        addProperty("unread_apply_count", if (me != null && cellType(family, me) >= ADMIN) waiting(family).size else 0)
        addProperty("notice_all_count", family.getAsJsonArray("notices").size())
        addProperty("can_send_notice_all", me != null && cellType(family, me) >= ADMIN)
        addProperty("push_status", 1)
    }

    private fun userItem(call: Call, family: JsonObject): JsonObject = JsonObject().apply {
        add("family", familyJson(call, family))
        add("family_relation", relation(family, call.uid))
        val room = family.get("room_id")?.let { RoomsArea.ktv(call, it.asString) }
        addProperty("room_user_count", room?.getAsJsonArray("members")?.size() ?: 0)
        add("room_users", JsonArray().also { u -> room?.getAsJsonArray("members")?.forEach { u.add(AccountArea.view(call, it.asString)) } })
        add("room_id", family.get("room_id") ?: JsonNull.INSTANCE)
        addProperty("is_in_room", room?.getAsJsonArray("members")?.any { it.asString == call.uid } == true)
    }

    private fun square(call: Call, type: String, title: String, families: List<JsonObject>) =
        mapOf("type" to type, "title" to title, "has_more" to false, "list" to families.map { userItem(call, it) })

    /** A family of the caller, from the app's create request (name, badge_text, description, avatar_uri). */
    private fun create(call: Call): JsonObject {
        val me = call.signedIn()
        val name = call.json.get("name")?.asString?.trim().orEmpty()
        if (name.isEmpty()) throw Refusal(1002, "The family needs a name")
        if (families(call).any { it.get("creator").asString == me }) throw Refusal(1003, "You have created a family already")
        val all = section(call).getAsJsonObject("families")
        val id = 2001L + all.size()
        val now = System.currentTimeMillis() / 1000
        return JsonObject().apply {
            addProperty("family_id", id)
            addProperty("name", name)
            addProperty("badge_text", call.json.get("badge_text")?.asString ?: "")
            addProperty("description", call.json.get("description")?.asString ?: "")
            addProperty("avatar_uri", call.json.get("avatar_uri")?.asString ?: "")
            addProperty("creator", me)
            add("members", JsonArray().apply { add(JsonObject().apply { addProperty("uid", me); addProperty("cell_type", CREATOR); addProperty("join_time", now) }) })
            add("applications", JsonArray())
            add("notices", JsonArray())
            all.add(id.toString(), this)
            call.server.log("  $me creates the family $id \"$name\"")
        }
    }

    /** An admin passes (1) or refuses (2) the waiting application of [uid]. */
    private fun decide(call: Call, uid: String?, status: Int): JsonObject {
        val me = call.signedIn()
        val family = family(call, call.json.get("family_id")?.asLong)
        if (cellType(family, me) < ADMIN) throw Refusal(1003, "Only the family's admins decide applications")
        val application = waiting(family).firstOrNull { it.get("uid").asString == uid } ?: throw Refusal(1004, "The application is gone")
        application.addProperty("status", status)
        if (status == 1 && cellType(family, uid!!) == 0) {
            family.getAsJsonArray("members").add(JsonObject().apply {
                addProperty("uid", uid)
                addProperty("cell_type", MEMBER)
                addProperty("join_time", System.currentTimeMillis() / 1000)
            })
        }
        call.server.log("  $me ${if (status == 1) "passes" else "refuses"} $uid in the family ${family.get("family_id")}")
        return JsonObject()
    }

    /** An application as the family's messages show it (MineFamilyMessageItem). */
    private fun application(call: Call, application: JsonObject, me: String): JsonObject = JsonObject().apply {
        add("msg_id", application.get("msg_id"))
        add("ts", application.get("ts"))
        addProperty("action", 1)
        addProperty("action_text", "applies to join")
        add("reason", application.get("reason"))
        add("user", AccountArea.view(call, application.get("uid").asString))
        addProperty("ui_type", if (application.get("uid").asString == me) 2 else 1) // the caller's own application is its history; another's waits for an answer
        add("action_status", application.get("status"))
    }

    // ---- lounges ----

    private fun lounges(call: Call): List<JsonObject> = section(call).getAsJsonObject("lounges").entrySet().map { it.value.asJsonObject }

    private fun lounge(call: Call, lid: String?): JsonObject =
        section(call).getAsJsonObject("lounges").getAsJsonObject(lid ?: "") ?: throw Refusal(1001, "The lounge is gone")

    private fun loungeMember(call: Call, member: JsonObject): JsonObject = JsonObject().apply {
        val uid = member.get("uid").asString
        addProperty("role", member.get("role").asInt)
        add("user", AccountArea.view(call, uid))
        addProperty("follower_count", AccountArea.view(call, uid).get("follower_count").asInt)
        addProperty("relation", AccountArea.view(call, uid).get("relation").asInt)
        addProperty("is_singer", false)
    }

    /** The lounge of the KTV room [roomId] as its room reads it (LiveRoom.level_detail; role 0 none, -1 applied), or null. */
    fun levelDetail(call: Call, roomId: String): JsonObject? {
        val lounge = lounges(call).firstOrNull { it.get("room_id").asString == roomId } ?: return null
        val members = lounge.getAsJsonArray("members").map { it.asJsonObject }
        return JsonObject().apply {
            add("lid", lounge.get("lid"))
            add("level", lounge.get("level"))
            addProperty("role", members.firstOrNull { it.get("uid").asString == call.uid }?.get("role")?.asInt
                ?: if (lounge.getAsJsonArray("applications").any { it.asString == call.uid }) -1 else 0)
            addProperty("mem_num", members.size)
            addProperty("mem_limit", LOUNGE_LIMIT)
            add("audit", lounge.get("audit"))
            addProperty("has_apply", lounge.getAsJsonArray("applications").size() > 0)
        }
    }

    private fun loungeInfo(call: Call, lounge: JsonObject): JsonObject = JsonObject().apply {
        add("lid", lounge.get("lid"))
        add("name", lounge.get("name"))
        add("level", lounge.get("level"))
        add("user", AccountArea.view(call, lounge.get("owner").asString))
        val room = RoomsArea.ktv(call, lounge.get("room_id").asString)
        addProperty("online", room.getAsJsonArray("members").size())
        addProperty("member", lounge.getAsJsonArray("members").size())
        addProperty("status", 1)
        add("audit", lounge.get("audit"))
    }

    private fun mineItem(call: Call, lounge: JsonObject): JsonObject = JsonObject().apply {
        addProperty("lid", lounge.get("lid").asString)
        add("uid", lounge.get("owner"))
        addProperty("member_cnt", lounge.getAsJsonArray("members").size())
        add("lvl", lounge.get("level"))
        addProperty("is_open", true)
        addProperty("online_cnt", RoomsArea.ktv(call, lounge.get("room_id").asString).getAsJsonArray("members").size())
        add("title", lounge.get("name"))
    }
}
