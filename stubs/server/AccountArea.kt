// Part of the server stand-in (StandInServer.kt): accounts — sign-in (phone and SMS code), sessions, sign-out, users
// and their profiles, follows, and the settings that the server keeps. Its data: store.json's section "account":
// "users" (uid -> the app's User fields), "logins" (platform, platform_uid -> uid, with a password once one is set),
// "follows" ([follower, followed] pairs), "history" (each sign-in on a device), "sms_codes" (phone -> the code last sent).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.random.Random

object AccountArea : Area {

    private const val PHONE = 4

    override fun register(on: Routes) {
        on.get("/api/user/login/phone") { call ->
            val login = login(call.server, call.query("platform")?.toInt() ?: PHONE, call.query("platform_uid") ?: "")
            mapOf("is_registered" to (login != null), "password_setted" to (login?.has("password") == true),
                "is_email_registered" to false, "email_password_setted" to false)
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
        on.get("/x/user/login/history") { call ->
            val device = call.session?.udid
            val history = section(call.server).getAsJsonArray("history").map { it.asJsonObject }
                .filter { it.get("unique_device_id").asString == device }
                .map { h -> h.deepCopy().also { it.add("user", view(call, it.get("uid").asString)) } }
            mapOf("login_history" to history, "include_fast_login" to false, "fast_login_deleted" to false)
        }
        on.get("/x/user/recommendation") { call ->
            val me = call.uid
            val items = users(call.server).keySet().filter { it != me && (me == null || !follows(call.server, me, it)) }
                .map { mapOf("user" to view(call, it), "recommendation_reasons" to emptyList<String>()) }
            mapOf("items" to items, "next_cursor" to 0, "title" to "", "display_location" to "")
        }
    }

    private fun section(server: StandInServer) = server.store.section("account")
    private fun users(server: StandInServer): JsonObject = section(server).getAsJsonObject("users")

    /** The stored user [uid], or null. */
    fun user(server: StandInServer, uid: String): JsonObject? = users(server).getAsJsonObject(uid)

    private fun login(server: StandInServer, platform: Int, platformUid: String): JsonObject? =
        section(server).getAsJsonArray("logins").map { it.asJsonObject }
            .firstOrNull { it.get("platform").asInt == platform && it.get("platform_uid").asString == platformUid }

    fun follows(server: StandInServer, from: String, to: String): Boolean =
        section(server).getAsJsonArray("follows").any { it.asJsonArray[0].asString == from && it.asJsonArray[1].asString == to }

    /** The user [uid] as [call]'s caller sees them: with their follower count and how the two follow each other. */
    fun view(call: Call, uid: String): JsonObject {
        val user = user(call.server, uid)?.deepCopy() ?: throw Refusal(404, "no user $uid")
        val follows = section(call.server).getAsJsonArray("follows").map { it.asJsonArray[0].asString to it.asJsonArray[1].asString }
        val me = call.uid
        val relation = (if (me != null && (me to uid) in follows) 1 else 0) + (if (me != null && (uid to me) in follows) 2 else 0)
        user.addProperty("follower_count", follows.count { it.second == uid })
        user.addProperty("relation", relation)
        user.addProperty("has_followed", relation and 1)
        return user
    }

    private fun profile(call: Call, uid: String): Map<String, Any?> =
        mapOf("user" to view(call, uid), "is_new" to false, "xusers" to JsonArray(), "extras" to JsonObject(),
            "bind_history" to listOf(PHONE), "sync_anonymous" to false)

    /**
     * POST /api/user/login, its form as the app sends it (the cipher's stand-in leaves it plain). The phone (platform 4,
     * token = the number): op "login" or "reset" with no secret asks for an SMS code, which goes to the log; op = that code
     * signs in, a new number as a new user; a secret with op "login" signs in by password, "login-<code>" or
     * "reset-<code>" sets it. A wrong code or password is refused.
     */
    private fun signIn(call: Call): Any? {
        val platform = call.form("platform")?.toIntOrNull() ?: throw Refusal(400, "no platform")
        if (platform != PHONE) throw Refusal(400, "sign-in of platform $platform is not offered")
        val phone = call.form("token")?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "no phone number")
        val op = call.form("op") ?: ""
        val secret = call.form("secret")?.takeIf { it.isNotEmpty() }
        if ((op == "login" || op == "reset") && secret == null) {
            val code = (100000 + Random.nextInt(900000)).toString()
            section(call.server).getAsJsonObject("sms_codes").addProperty(phone, code)
            call.server.log("  SMS to $phone: code $code")
            return JsonObject()
        }
        val code = if (secret == null) op else op.substringAfter('-', "")
        val codes = section(call.server).getAsJsonObject("sms_codes")
        if (code.isNotEmpty() && codes.get(phone)?.asString != code) throw Refusal(1001, "The code is wrong")
        var login = login(call.server, PHONE, phone)
        if (code.isEmpty() && login?.get("password")?.asString != secret) throw Refusal(1002, "wrong phone number or password")
        codes.remove(phone)
        val isNew = login == null
        if (login == null) login = newUser(call.server, phone)
        if (secret != null && code.isNotEmpty()) login.addProperty("password", secret)
        val uid = login.get("uid").asString
        val session = call.server.openSession(call.session?.udid ?: "", uid)
        section(call.server).getAsJsonArray("history").add(JsonObject().apply {
            addProperty("unique_device_id", session.udid)
            addProperty("uid", uid)
            addProperty("platform", PHONE)
            addProperty("platform_uid", phone)
            addProperty("screen_name", user(call.server, uid)?.get("screen_name")?.asString)
            addProperty("login_time_in_secs", System.currentTimeMillis() / 1000)
        })
        call.setCookie("poke_session_id", session.id)
        call.server.log("  $phone signs in as $uid, session ${session.id}")
        return profile(call, uid).toMutableMap().also {
            it["is_new"] = isNew
            it["poke_session_id"] = session.id
        }
    }

    private fun newUser(server: StandInServer, phone: String): JsonObject {
        val uid = (100001 + users(server).size()).toString()
        users(server).add(uid, JsonObject().apply {
            addProperty("uid", uid)
            addProperty("screen_name", "")
            addProperty("display_id", uid.toLong())
            addProperty("phone", phone)
        })
        return JsonObject().apply {
            addProperty("platform", PHONE)
            addProperty("platform_uid", phone)
            addProperty("uid", uid)
            section(server).getAsJsonArray("logins").add(this)
        }
    }
}
