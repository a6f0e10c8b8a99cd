// Part of the server stand-in (StandInServer.kt): accounts — sign-in (phone and SMS code, e-mail and its code, quick
// sign-in), sessions, sign-out, the sign-in history, users and their profiles, follows, and the settings that the
// server keeps. Its data: store.json's section "account": "users" (uid -> the app's User fields), "logins" (platform,
// platform_uid -> uid, with a password or the quick sign-in's secret), "follows" ([follower, followed] pairs),
// "history" (each sign-in on a device), "codes" (phone or e-mail -> the code last sent), "covers" (the covers that a
// profile may take), "levels" (the experience at which each level starts), "settings" (uid -> the switches that a user
// changed) and "setting_defaults" (the switches of a user who changed none).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.random.Random

object AccountArea : Area {

    private const val PHONE = 4
    private const val QUICK = 7
    private const val EMAIL = 9
    private const val PAGE = 20

    override fun register(on: Routes) {
        on.get("/api/user/login/phone") { call ->
            val platform = call.query("platform")?.toInt() ?: PHONE
            val login = login(call.server, platform, call.query("platform_uid") ?: "")
            val email = platform == EMAIL
            mapOf("is_registered" to (login != null && !email), "password_setted" to (login?.has("password") == true && !email),
                "is_email_registered" to (login != null && email), "email_password_setted" to (login?.has("password") == true && email))
        }
        on.post("/api/user/login") { call -> signIn(call) }
        on.get("/api/user/logout") { call ->
            call.session?.let { call.server.endSession(it.id) }
            call.server.log("  session ${call.session?.id} ends")
            JsonObject()
        }
        on.get("/x/common/session") { call ->
            mapOf("is_anonymous" to (call.uid == null), "is_equal" to (call.uid == call.query("uid")),
                "session_user" to call.uid?.let { view(call, it) })
        }
        on.get("/x/user/profile") { call -> profile(call, call.query("t_uid")?.takeIf { it.isNotEmpty() } ?: call.signedIn()) }
        on.post("/x/user/profile") { call -> updateProfile(call, call.signedIn()) }
        on.get("/x/user/covers") { call ->
            // the user's own cover is the selected one (status 1)
            val mine = user(call.server, call.signedIn())!!.getAsJsonObject("cover_uri")?.get("uri")?.asString
            val covers = section(call.server).getAsJsonArray("covers").map { cover(call, it.asJsonObject) }
                .onEach { it.addProperty("status", if (it.getAsJsonObject("cover_uri").get("uri").asString == mine) 1 else 0) }
            val page = call.query("cursor")?.toIntOrNull() ?: 0
            mapOf("covers" to covers.drop(page * PAGE).take(PAGE), "has_more" to ((page + 1) * PAGE < covers.size))
        }
        // a cover's picture: a plain one in the cover's colour
        on.get("/files/cover") { call ->
            val cover = section(call.server).getAsJsonArray("covers").map { it.asJsonObject }
                .firstOrNull { it.getAsJsonObject("cover_uri").get("uri").asString == call.query("dt") } ?: throw Refusal(404, "no cover")
            val image = BufferedImage(75, 42, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = Color.decode(cover.get("color").asString); fillRect(0, 0, 75, 42) }
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            call.reply(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png)))
        }
        on.get("/x/user/level/get") { call -> level(call, call.signedIn(), call.query("level_key") ?: "") }
        // a level up not yet told: the user's level of up_key above the one last told, which is then told
        on.get("/x/user_level/singer/first_up") { call ->
            val uid = call.signedIn()
            val key = call.query("up_key") ?: "singer"
            val level = level(call, uid, key)["original_level"].toString().toInt()
            val told = user(call.server, uid)!!.getAsJsonObject("told_levels") ?: JsonObject().also { user(call.server, uid)!!.add("told_levels", it) }
            val up = level > (told.get(key)?.asInt ?: 1)
            told.addProperty(key, level)
            mapOf("type" to if (up) 1 else 0, "current_level" to level, "next_level" to level + 1)
        }
        // the days on which a user signed in
        on.post("/api/user/login/continuous") { call ->
            val days = user(call.server, call.signedIn())!!.let { u -> u.getAsJsonArray("login_days") ?: JsonArray().also { u.add("login_days", it) } }
            val today = java.time.LocalDate.now().toString()
            if (days.none { it.asString == today }) days.add(today)
            mapOf("reward" to null)
        }
        on.get("/x/user/login/history") { call -> history(call) }
        on.post("/x/user/login/history/delete") { call ->
            val device = device(call)
            val uids = call.json.getAsJsonArray("login_history")?.map { it.asJsonObject.get("uid").asString }.orEmpty()
            section(call.server).getAsJsonArray("history").removeAll { h ->
                h.asJsonObject.let { it.get("unique_device_id").asString == device && it.get("uid").asString in uids }
            }
            JsonObject()
        }
        // the sign-ins that the app kept on the device before this server knew them
        on.post("/x/user/login/report_history") { call ->
            call.json.getAsJsonArray("login_history")?.map { it.asJsonObject }?.filter { user(call.server, it.get("uid").asString) != null }
                ?.forEach { addHistory(call, it.get("uid").asString, it.get("platform").asInt, it.get("platform_uid")?.takeIf { p -> !p.isJsonNull }?.asString ?: "",
                    it.get("login_time_in_secs").asLong) }
            JsonObject()
        }
        on.get("/x/user/recommendation") { call ->
            val me = call.uid
            val items = users(call.server).keySet().filter { it != me && (me == null || !follows(call.server, me, it)) }
                .map { mapOf("user" to view(call, it), "recommendation_reasons" to emptyList<String>()) }
            mapOf("items" to items, "next_cursor" to 0, "title" to "", "display_location" to "")
        }

        // follows: the lists are a user's followers and followings, PAGE a page from page_index 0
        on.get("/api/user/relationship/followers") { call ->
            followList(call, followPairs(call.server).filter { it.second == call.query("t_uid") }.map { it.first })
        }
        on.get("/api/user/relationship/followings") { call ->
            followList(call, followPairs(call.server).filter { it.first == call.query("t_uid") }.map { it.second })
        }
        on.post("/api/user/relationship/follow") { call ->
            val me = call.signedIn()
            val to = call.form("t_uid")?.takeIf { user(call.server, it) != null } ?: throw Refusal(404, "no such user")
            if (to == me) throw Refusal(400, "you can't follow yourself")
            if (!follows(call.server, me, to)) section(call.server).getAsJsonArray("follows").add(JsonArray().apply { add(me); add(to) })
            mapOf("relation" to relation(call.server, me, to))
        }
        on.post("/api/user/relationship/unfollow") { call ->
            val me = call.signedIn()
            val to = call.form("t_uid") ?: ""
            section(call.server).getAsJsonArray("follows").removeAll { it.asJsonArray[0].asString == me && it.asJsonArray[1].asString == to }
            mapOf("relation" to relation(call.server, me, to))
        }
        // the caller's friends (who follow each other) and new friends (followers not followed back)
        on.get("/api/user/relationship/extended") { call ->
            val me = call.signedIn()
            val pairs = followPairs(call.server)
            val friends = pairs.filter { it.first == me && (it.second to me) in pairs }.map { it.second }
            val invites = pairs.filter { it.second == me && (me to it.first) !in pairs }.map { it.first }
            mapOf("users" to mapOf("has_more" to 0, "items" to friends.map { mapOf("user" to view(call, it), "platform" to -1) }),
                "invites" to mapOf("has_more" to 0, "items" to invites.map { uid ->
                    view(call, uid).let { mapOf("uid" to uid, "screen_name" to it.get("screen_name"), "avatar_url" to it.get("avatar_url"),
                        "platform" to -1, "relation" to it.get("relation")) }
                }))
        }

        // the switches that the server keeps for the signed-in user
        on.get("/x/common/push/switch/get") { call -> setting(call, "push") }
        on.get("/api/message/switch") { call -> setting(call, "push") }
        on.post("/x/common/push/switch/set") { call -> merge(setting(call, "push").asJsonObject, call.json); JsonObject() }
        on.get("/x/chat/switch") { call -> mapOf("status" to setting(call, "chat")) }
        on.post("/x/chat/switch") { call ->
            settings(call).add("chat", call.json.get("status") ?: throw Refusal(400, "no status"))
            mapOf("status" to setting(call, "chat"))
        }
        on.get("/x/user/dynamic_settings") { call -> mapOf("dynamic_settings" to setting(call, "dynamic_settings")) }
        on.post("/x/user/dynamic_settings") { call ->
            val list = setting(call, "dynamic_settings").asJsonArray
            call.json.getAsJsonArray("dynamic_settings")?.forEach { change ->
                val tag = change.asJsonObject.get("tag").asString
                list.map { it.asJsonObject }.firstOrNull { it.get("tag").asString == tag }?.add("status", change.asJsonObject.get("status"))
            }
            JsonObject()
        }
    }

    private fun section(server: StandInServer) = server.store.section("account")
    private fun users(server: StandInServer): JsonObject = section(server).getAsJsonObject("users")

    /** The stored user [uid], or null. */
    fun user(server: StandInServer, uid: String): JsonObject? = users(server).getAsJsonObject(uid)

    private fun login(server: StandInServer, platform: Int, platformUid: String): JsonObject? =
        section(server).getAsJsonArray("logins").map { it.asJsonObject }
            .firstOrNull { it.get("platform").asInt == platform && it.get("platform_uid").asString == platformUid }

    private fun followPairs(server: StandInServer): List<Pair<String, String>> =
        section(server).getAsJsonArray("follows").map { it.asJsonArray[0].asString to it.asJsonArray[1].asString }

    fun follows(server: StandInServer, from: String, to: String): Boolean = (from to to) in followPairs(server)

    /** How [me] and [uid] follow each other, as the app's Relation counts it: 1 [me] follows, 2 is followed, 3 both, 4 neither. */
    private fun relation(server: StandInServer, me: String, uid: String): Int =
        ((if (follows(server, me, uid)) 1 else 0) + (if (follows(server, uid, me)) 2 else 0)).takeIf { it > 0 } ?: 4

    /** The user [uid] as [call]'s caller sees them: with their follower count and how the two follow each other. */
    fun view(call: Call, uid: String): JsonObject {
        val user = user(call.server, uid)?.deepCopy() ?: throw Refusal(404, "no user $uid")
        val me = call.uid
        val relation = if (me == null || me == uid) 0 else relation(call.server, me, uid)
        user.addProperty("follower_count", followPairs(call.server).count { it.second == uid })
        user.addProperty("relation", relation)
        user.addProperty("has_followed", if (relation == 1 || relation == 3) 1 else 0)
        return user
    }

    private fun profile(call: Call, uid: String): Map<String, Any?> {
        val user = view(call, uid)
        val pairs = followPairs(call.server)
        val password = section(call.server).getAsJsonArray("logins").map { it.asJsonObject }
            .any { it.get("uid").asString == uid && it.has("password") }
        val xusers = section(call.server).getAsJsonArray("logins").map { it.asJsonObject }.filter { it.get("uid").asString == uid }
            .mapIndexed { i, it -> mapOf("platform" to it.get("platform").asInt, "platform_uid" to it.get("platform_uid").asString, "is_primary" to (i == 0)) }
        val extras = mapOf("follower_count" to pairs.count { it.second == uid }, "following_count" to pairs.count { it.first == uid },
            "relation" to user.get("relation").asInt, "mv_count" to user.get("song_count")?.asInt, "password_setted" to password)
        return mapOf("user" to user, "is_new" to false, "xusers" to xusers, "extras" to extras,
            "bind_history" to xusers.map { it["platform"] }, "sync_anonymous" to false)
    }

    /** POST /x/user/profile: the fields of update_info (a JSON object in a string) replace the user's own; an uploaded avatar or cover becomes its picture. */
    private fun updateProfile(call: Call, uid: String): Any {
        val user = user(call.server, uid)!!
        val update = JsonParser.parseString(call.json.get("update_info")?.asString ?: "{}").asJsonObject
        update.entrySet().forEach { (key, value) ->
            when (key) {
                "screen_name" -> if (value.asString.isBlank()) throw Refusal(400, "the name is empty") else user.add(key, value)
                "avatar_uri" -> user.add("avatar_url", picture(call, value.asString))
                "cover_uri" -> user.add("cover_uri", picture(call, value.asString))
                else -> user.add(key, value)
            }
        }
        call.server.log("  $uid updates ${update.keySet()}")
        return JsonObject()
    }

    /** An ImageInfo of the picture [uri]: a stored cover's, else the file that the upload kept under that uri. */
    private fun picture(call: Call, uri: String): JsonElement =
        section(call.server).getAsJsonArray("covers").map { it.asJsonObject }.firstOrNull { it.getAsJsonObject("cover_uri").get("uri").asString == uri }
            ?.let { cover(call, it).getAsJsonObject("cover_uri") }
            ?: JsonObject().apply { addProperty("uri", uri); add("urls", JsonArray().apply { add(call.file("/files/upload?dt=$uri")) }) }

    /** A stored cover with its picture's address on this server. */
    private fun cover(call: Call, cover: JsonObject): JsonObject = cover.deepCopy().apply {
        getAsJsonObject("cover_uri").add("urls", JsonArray().apply { add(call.file("/files/cover?dt=" + getAsJsonObject("cover_uri").get("uri").asString)) })
    }

    /** A user's level of [key] ("singer", "rich"): from their experience of it and the experience at which each level starts. */
    private fun level(call: Call, uid: String, key: String): Map<String, Any?> {
        val starts = section(call.server).getAsJsonArray("levels").map { it.asInt }
        val exp = user(call.server, uid)?.getAsJsonObject("exp")?.get(key)?.asInt ?: 0
        val level = starts.indexOfLast { it <= exp }.coerceAtLeast(0)
        fun band(l: Int) = mapOf("level" to l + 1, "min_exp" to starts[l.coerceAtMost(starts.size - 1)],
            "max_exp" to (starts.getOrNull(l + 1) ?: starts.last()))
        return mapOf("start_level" to 1, "exp" to exp, "current_level" to band(level), "next_level" to band(level + 1),
            "original_level" to (level + 1).toString(), "is_hide_sing" to 0, "is_hide_social" to 0, "url" to call.file("/level?key=$key"))
    }

    private fun followList(call: Call, uids: List<String>): Map<String, Any?> {
        val page = call.query("page_index")?.toIntOrNull() ?: 0
        val users = uids.drop(page * PAGE).take(PAGE).map { uid ->
            val user = view(call, uid)
            mapOf("user" to user, "extras" to mapOf("relation" to user.get("relation"), "follower_count" to user.get("follower_count"),
                "song_count" to (user.get("song_count")?.asInt ?: 0)))
        }
        return mapOf("users" to users, "has_more" to ((page + 1) * PAGE < uids.size))
    }

    /** The caller's own switches, which start as the defaults. */
    private fun settings(call: Call): JsonObject {
        val uid = call.signedIn()
        val all = section(call.server).getAsJsonObject("settings")
        return all.getAsJsonObject(uid) ?: section(call.server).getAsJsonObject("setting_defaults").deepCopy().also { all.add(uid, it) }
    }

    private fun setting(call: Call, name: String): JsonElement = settings(call).get(name)

    /** Copies the non-null fields of [change] into [into], objects field by field. */
    private fun merge(into: JsonObject, change: JsonObject) {
        change.entrySet().filter { !it.value.isJsonNull }.forEach { (k, v) ->
            if (v.isJsonObject && into.get(k)?.isJsonObject == true) merge(into.getAsJsonObject(k), v.asJsonObject) else into.add(k, v)
        }
    }

    /**
     * The sign-ins of this device, the latest of each user first: those that a quick sign-in's key (platform 7, its
     * platform_uid and secret in the query) names only while the key is good; fast_login_deleted tells that its entry
     * was deleted.
     */
    private fun history(call: Call): Map<String, Any?> {
        val device = device(call)
        val key = call.query("platform_uid")?.let { login(call.server, QUICK, it) }?.takeIf { it.get("secret").asString == call.query("secret") }
        val entries = section(call.server).getAsJsonArray("history").map { it.asJsonObject }
            .filter { it.get("unique_device_id").asString == device && (it.get("platform").asInt != QUICK || it.get("platform_uid").asString == key?.get("platform_uid")?.asString) }
            .sortedByDescending { it.get("login_time_in_secs").asLong }.distinctBy { it.get("uid").asString }
            .filter { user(call.server, it.get("uid").asString) != null }
            .map { h -> h.deepCopy().also { it.add("user", view(call, it.get("uid").asString)); it.add("screen_name", it.getAsJsonObject("user").get("screen_name")) } }
        val deleted = key != null && entries.none { it.get("platform").asInt == QUICK }
        return mapOf("login_history" to entries, "include_fast_login" to entries.any { it.get("platform").asInt == QUICK }, "fast_login_deleted" to deleted)
    }

    /** The caller's device: its session's, else the id that the device sends with each request. */
    private fun device(call: Call): String = call.session?.udid ?: call.query("unique_device_id") ?: ""

    private fun addHistory(call: Call, uid: String, platform: Int, platformUid: String, time: Long = System.currentTimeMillis() / 1000) {
        section(call.server).getAsJsonArray("history").add(JsonObject().apply {
            addProperty("unique_device_id", device(call))
            addProperty("uid", uid)
            addProperty("platform", platform)
            addProperty("platform_uid", platformUid)
            addProperty("login_time_in_secs", time)
        })
    }

    /**
     * POST /api/user/login, its form as the app sends it (the cipher's stand-in leaves it plain), by platform:
     * - the phone (4, token = the number): op "login" or "reset" with no secret asks for an SMS code, which goes to the
     *   log; op = that code signs in, a new number as a new user; a secret with op "login" signs in by password,
     *   "login-<code>" or "reset-<code>" sets it.
     * - e-mail (9, token = the address): op "request_code" sends a code (to the log), "auth" checks it (in "code"),
     *   "register" (code and secret) makes the account, "login" signs in by password, "reset" (code and secret) sets a
     *   new one and "set" sets one for the signed-in user.
     * - quick sign-in (7): op "register" (token {"name","gender"}) makes a user whose key (third_platform_id and secret)
     *   the device keeps; op "login" (token = that id, secret) signs in with it, and a wrong key is refused with 900.
     * A wrong code or password is refused.
     */
    private fun signIn(call: Call): Any? {
        val platform = call.form("platform")?.toIntOrNull() ?: throw Refusal(400, "no platform")
        val token = call.form("token")?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "no account")
        val op = call.form("op") ?: ""
        val secret = call.form("secret")?.takeIf { it.isNotEmpty() }
        return when (platform) {
            PHONE -> phoneSignIn(call, token, op, secret)
            EMAIL -> emailSignIn(call, token, op, secret)
            QUICK -> quickSignIn(call, token, op, secret)
            else -> throw Refusal(400, "sign-in of platform $platform is not offered")
        }
    }

    private fun phoneSignIn(call: Call, phone: String, op: String, secret: String?): Any? {
        if ((op == "login" || op == "reset") && secret == null) return sendCode(call, "SMS", phone)
        val code = if (secret == null) op else op.substringAfter('-', "")
        if (code.isNotEmpty()) checkCode(call, phone, code, "The code is wrong")
        var login = login(call.server, PHONE, phone)
        if (code.isEmpty() && (login == null || login.get("password")?.asString != secret)) throw Refusal(1002, "wrong phone number or password")
        codes(call).remove(phone)
        val isNew = login == null
        if (login == null) login = newUser(call.server, PHONE, phone, JsonObject().apply { addProperty("phone", phone) })
        if (secret != null && code.isNotEmpty()) login.addProperty("password", secret)
        return session(call, login, isNew)
    }

    private fun emailSignIn(call: Call, email: String, op: String, secret: String?): Any? {
        val code = call.form("code") ?: ""
        val login = login(call.server, EMAIL, email)
        return when (op) {
            "request_code" -> sendCode(call, "mail", email)
            "auth" -> { checkCode(call, email, code, "The code is wrong"); JsonObject() }
            "register", "reset" -> {
                checkCode(call, email, code, "The code is wrong")
                if (secret == null) throw Refusal(400, "no password")
                codes(call).remove(email)
                val account = login ?: newUser(call.server, EMAIL, email, JsonObject().apply { addProperty("email", email) })
                account.addProperty("password", secret)
                session(call, account, login == null)
            }
            "login" -> {
                if (login == null || login.get("password")?.asString != secret) throw Refusal(1002, "wrong e-mail or password")
                session(call, login, false)
            }
            "set" -> {
                if (login == null || login.get("uid").asString != call.signedIn()) throw Refusal(403, "not your e-mail")
                login.addProperty("password", secret ?: throw Refusal(400, "no password"))
                profile(call, login.get("uid").asString)
            }
            else -> throw Refusal(400, "no such operation $op")
        }
    }

    private fun quickSignIn(call: Call, token: String, op: String, secret: String?): Any? = when (op) {
        "register" -> {
            val info = runCatching { JsonParser.parseString(token).asJsonObject }.getOrNull() ?: throw Refusal(400, "no name")
            val name = info.get("name")?.asString?.takeIf { it.isNotBlank() } ?: throw Refusal(400, "no name")
            val key = "q" + UUID.randomUUID().toString().replace("-", "").take(12)
            val login = newUser(call.server, QUICK, key, JsonObject().apply { addProperty("screen_name", name); add("gender", info.get("gender")) })
            login.addProperty("secret", UUID.randomUUID().toString())
            session(call, login, true)
        }
        "login" -> {
            val login = login(call.server, QUICK, token)?.takeIf { it.get("secret").asString == secret }
                ?: throw Refusal(900, "the quick sign-in is no longer valid")
            session(call, login, false)
        }
        else -> throw Refusal(400, "no such operation $op")
    }

    private fun codes(call: Call): JsonObject = section(call.server).getAsJsonObject("codes")

    private fun sendCode(call: Call, how: String, to: String): JsonObject {
        val code = (100000 + Random.nextInt(900000)).toString()
        codes(call).addProperty(to, code)
        call.server.log("  $how to $to: code $code")
        return JsonObject()
    }

    private fun checkCode(call: Call, to: String, code: String, refusal: String) {
        if (code.isEmpty() || codes(call).get(to)?.asString != code) throw Refusal(1001, refusal)
    }

    /** Signs [login]'s user in on the caller's device: a new session (in the body and its cookie) and a line in the device's history. */
    private fun session(call: Call, login: JsonObject, isNew: Boolean): Map<String, Any?> {
        val uid = login.get("uid").asString
        val session = call.server.openSession(call.session?.udid ?: "", uid)
        addHistory(call, uid, login.get("platform").asInt, login.get("platform_uid").asString)
        call.setCookie("poke_session_id", session.id)
        call.server.log("  ${login.get("platform_uid").asString} signs in as $uid, session ${session.id}")
        return profile(call, uid).toMutableMap().also {
            it["is_new"] = isNew
            it["poke_session_id"] = session.id
            if (login.get("platform").asInt == QUICK) (it["user"] as JsonObject).apply {
                add("third_platform_id", login.get("platform_uid"))
                add("secret", login.get("secret"))
            }
        }
    }

    private fun newUser(server: StandInServer, platform: Int, platformUid: String, fields: JsonObject): JsonObject {
        val uid = (100001 + users(server).size()).toString()
        users(server).add(uid, JsonObject().apply {
            addProperty("uid", uid)
            // a name to start with, which the user may change
            addProperty("screen_name", server.store.section("app").getAsJsonArray("nicknames").map { it.asString }.random())
            addProperty("display_id", uid.toLong())
            fields.entrySet().forEach { (k, v) -> add(k, v) }
        })
        return JsonObject().apply {
            addProperty("platform", platform)
            addProperty("platform_uid", platformUid)
            addProperty("uid", uid)
            section(server).getAsJsonArray("logins").add(this)
        }
    }
}
