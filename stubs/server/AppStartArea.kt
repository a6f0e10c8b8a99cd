// Part of the server stand-in (StandInServer.kt): the app's start — the device id and its anonymous session, the
// install props, the configs, and the late start's small calls. Its data: store.json's section "app".
package server

import com.google.gson.JsonObject

object AppStartArea : Area {

    override fun register(on: Routes) {
        on.get("/api/common/unique_device_id") { call -> device(call) }
        on.get("/c/common/prop/get") { call -> props(call) }
        on.post("/c/common/prop/set") { call ->
            val props = props(call).getAsJsonObject("udid")
            call.json.getAsJsonObject("set")?.entrySet()?.forEach { (k, v) -> props.add(k, v) }
            call.json.getAsJsonArray("delete")?.forEach { props.remove(it.asString) }
            "ok"
        }
        on.get("/api/common/config") { call -> config(call, "client_config") }
        on.get("/x/config/vars") { call -> config(call, "x_config") }
        on.get("/service/app_log/config/") { call -> config(call, "log_config") }
        on.get("/x/config/priv_config") { call -> config(call, "priv_config") }
        on.get("/x/common/latest_version") { call -> config(call, "latest_version") }
        on.get("/x/danmaku/switch") { call -> config(call, "danmaku_switch") }
        on.get("/x/big_pic/config") { call -> config(call, "big_pic_config") }
        on.get("/api/common/boot_splash") { call -> config(call, "boot_splash") }
        on.get("/x/common/time_sync") { _ ->
            val now = System.currentTimeMillis()
            mapOf("timestamp" to now / 1000, "timestamp_ms" to now)
        }
        on.get("/x/user/nicknames") { call ->
            val names = app(call).getAsJsonArray("nicknames").map { it.asString }.shuffled()
            mapOf("nicknames" to names.take(call.query("limit")?.toIntOrNull() ?: names.size))
        }
        on.get("/x/common/notification") { _ -> JsonObject() }
        // the popups of a scene: those that the store holds for it
        on.get("/x/common/popup/list") { call ->
            mapOf("pops" to app(call).getAsJsonObject("popups").getAsJsonArray(call.query("scene") ?: ""))
        }
        // what the device reports of itself (its push token, the full-screen push switch) is kept with the device
        on.post("/api/push/token/submit/") { call -> keep(call, "push_token", call.form("token")) }
        on.post("/x/big_pic/switch") { call -> keep(call, "big_pic_switch", call.json.get("status")?.asString) }
        // what the app reports (events, monitors) is counted in the log, and kept nowhere
        on.post("/service/app_log/report/") { call -> call.server.log("  app log report, ${call.body.length} bytes"); JsonObject() }
        on.post("/service/monitor/report/") { call -> call.server.log("  monitor report, ${call.body.length} bytes"); JsonObject() }
    }

    private fun app(call: Call): JsonObject = call.server.store.section("app")

    private fun config(call: Call, name: String): JsonObject = app(call).getAsJsonObject(name)

    /**
     * The device's id: the one it sends back once it has one, else a new one, with a new anonymous user; each call gives
     * the device a new anonymous session. dtype 0 is a device that this server hasn't seen (its android_id), 1 one that it has.
     */
    private fun device(call: Call): Map<String, Any?> {
        val devices = app(call).getAsJsonObject("devices")
        val androidId = call.query("android_id") ?: ""
        val known = call.query("unique_device_id")?.takeIf { devices.has(it) }
            ?: devices.entrySet().firstOrNull { it.value.asJsonObject.get("android_id").asString == androidId && androidId.isNotEmpty() }?.key
        val udid = known ?: "d" + (100000 + devices.size()).toString()
        val device = devices.getAsJsonObject(udid) ?: JsonObject().also {
            it.addProperty("android_id", androidId)
            it.addProperty("anonymous_uid", "a" + (100000 + devices.size()))
            it.addProperty("ctime", System.currentTimeMillis() / 1000)
            it.add("props", JsonObject())
            devices.add(udid, it)
        }
        val session = call.server.openSession(udid, null)
        call.server.log("  device $udid, anonymous session ${session.id}")
        return mapOf("udid" to udid, "anonymous_uid" to device.get("anonymous_uid").asString, "poke_session_id" to session.id,
            "dtype" to if (known == null) 0 else 1, "e_flags" to "", "canary" to JsonObject())
    }

    private fun keep(call: Call, name: String, value: String?): JsonObject {
        call.session?.let { app(call).getAsJsonObject("devices").getAsJsonObject(it.udid) }?.addProperty(name, value)
        return JsonObject()
    }

    /** The install props that the device keeps here (by its session's device id). */
    private fun props(call: Call): JsonObject {
        val device = call.session?.let { app(call).getAsJsonObject("devices").getAsJsonObject(it.udid) }
        return JsonObject().apply {
            add("udid", device?.getAsJsonObject("props") ?: JsonObject())
            add("uid", JsonObject())
        }
    }
}
