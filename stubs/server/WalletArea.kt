// Part of the server stand-in (StandInServer.kt): coins and membership, the avatar mall, gifts and the mini-game hub.
// Its data: store.json's section "wallet": "wallets" (uid -> the app's Wallet amounts; a user who
// has none holds nothing), "members" (uid -> the app's Member fields; a user who has none is "no_member"), "tabs" (the
// coin page's tabs), "consumables", "subscriptions" and "intros" (the coin and member products and the member page's
// intros; billing itself is Play's, whose stand-in answers unpaid: no route here sells coins or membership),
// "gift_tabs" (the gift panel's tabs and gifts, also named in the x-config), "sent" (each gift sent), "avatar" (its
// part of the app's x-config, its packages (one worn in a "makeup_type" slot), the catalogue's "parts" (each with the
// slot that its items are worn in) and "items" with their prices, each user's "owned" items and "saved" avatar, and
// the "default" avatar that a user wears before her first save) and "games" (the hub's "entries", "headlines", the
// week's "sign_rewards" and each user's "sign_ins"). Each gift, each part and item of the avatar and each game has a "color": its picture is a plain square.
// The account area's profile and sign-in replies carry the user's own wallet and member state from here (extend,
// below). A gift sent through /x/wallet/gift/send pays here, whatever page sends it; a room that takes a gift's price
// some other way calls WalletArea.payForGift (or WalletArea.pay for a price of its own).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object WalletArea : Area {

    override fun register(on: Routes) {
        extend(on, "GET /x/user/profile") { call, data -> if (data["user"]?.let { uidOf(it) } == call.uid) withWallet(call, data) else data }
        extend(on, "POST /api/user/login") { call, data -> withWallet(call, data) }
        // the app's x-config opens the avatar (its "avatar" part: the avatar section's "x_config") and names the panel's
        // gifts (gift_new_config's gift_resources: gift id -> name, gift type 1, paid in coins, the panel's picture)
        on.http["GET /x/config/vars"]?.let { handler ->
            on.http["GET /x/config/vars"] = { call ->
                (handler(call) as JsonObject).deepCopy().apply {
                    add("avatar", avatar(call).get("x_config"))
                    add("gift_new_config", JsonObject().apply { add("gift_resources", JsonObject().apply {
                        for (gift in gifts(call.server)) add(gift.get("gift_id").asString, JsonObject().apply {
                            add("name", gift.get("gift_name"))
                            addProperty("gift_type", 1)
                            add("icons_url", JsonObject().apply { addProperty("panel", icon(call, gift.get("color").asString)) })
                        })
                    }) })
                }
            }
        }

        // coins and membership: the products, the wallet, the member state
        on.get("/x/member/tab") { call -> mapOf("tabs" to section(call).getAsJsonArray("tabs")) }
        on.get("/x/wallet/info") { call ->
            val uid = call.signedIn()
            mapOf("wallet" to wallet(call.server, uid), "lastest_update_ts" to (wallets(call.server).getAsJsonObject(uid)
                ?.get("update_ts")?.asLong ?: 0L))
        }
        on.get("/x/member/subscriptions") { call ->
            mapOf("subscriptions" to section(call).getAsJsonArray("subscriptions"), "consumables" to section(call).getAsJsonArray("consumables"),
                "member" to call.uid?.let { member(call.server, it) })
        }
        on.get("/x/member/info") { call -> mapOf("member" to member(call.server, call.query("uid")?.takeIf { it.isNotEmpty() } ?: call.signedIn())) }
        on.get("/x/member/intro/config") { _ -> JsonObject() }
        on.get("/x/member/member_level_rewards") { _ -> mapOf("member_level_rewards" to JsonArray()) }
        on.get("/x/member/share/invitation") { call -> call.signedIn(); JsonObject() }
        // the user's reward ads and privileges (the rewards loop's, once a minute while signed in): no user holds any
        on.get("/x/user/property/get") { call -> call.signedIn(); JsonObject() }
        on.get("/x/member/home") { call ->
            val member = call.uid?.let { member(call.server, it) }
            mapOf("membership" to (member?.get("membership")?.asInt ?: 0), "membership_expiration" to member?.get("latest_expiration")?.asLong,
                "member" to member, "is_free" to (member?.get("is_free")?.asBoolean ?: false), "intros" to section(call).getAsJsonArray("intros"))
        }

        // gifts: the panel's gifts and the wallet; a gift sent takes its price (the work's gift rank counts it)
        on.get("/x/user/gift_info/v2") { call ->
            mapOf("data" to section(call).getAsJsonArray("gift_tabs"), "wallet" to call.uid?.let { wallet(call.server, it) },
                "paid_closed" to false)
        }
        on.post("/x/wallet/gift/send") { call -> sendGift(call) }

        // the avatar: its resources, the dress-up menu and the shop, each user's items and saved avatar
        on.get("/x/avatar_3d/config") { call ->
            mapOf("package_list" to (avatar(call).getAsJsonArray("packages").map { it.asJsonObject } + items(call)).map { p ->
                val id = p.get("priv_id").asString
                mapOf("priv_id" to id, "priv_key" to p.get("priv_key").asString,
                    "resource" to mapOf("name" to id, "android_url" to call.file("/files/avatar?priv_id=$id"), "third_key" to slot(call, p)))
            })
        }
        on.get("/files/avatar") { call ->
            val id = call.query("priv_id") ?: ""
            val pack = (avatar(call).getAsJsonArray("packages").map { it.asJsonObject } + items(call)).firstOrNull { it.get("priv_id").asString == id }
            call.reply(MockResponse().setBody(Buffer().write(avatarPackage(id, pack?.let { slot(call, it) }))))
        }
        on.get("/x/avatar_3d/init") { call ->
            val uid = call.signedIn()
            mapOf("resource" to worn(call, uid).toString(), "man_resource" to worn(call, uid).toString(),
                "woman_resource" to worn(call, uid).toString(), "chip_num" to 0, "menu_default_first_index" to 0,
                "menu" to listOf(mapOf("name" to avatar(call).get("menu_name").asString, "type" to CLOTHES, "list" to parts(call, uid))))
        }
        on.get("/x/avatar_3d/profile") { call ->
            val me = call.signedIn()
            val other = call.query("to_uid")?.takeIf { it.isNotEmpty() && it != me }
            mapOf("my_resource" to worn(call, me).toString(), "other_resource" to other?.let { worn(call, it).toString() },
                "other_user" to other?.let { AccountArea.view(call, it) }, "is_allowed_photo" to true, "actions" to JsonArray())
        }
        on.get("/x/avatar_3d/shop") { call ->
            val uid = call.signedIn()
            mapOf("products" to parts(call, uid).mapIndexed { i, part ->
                val list = part["list"] as List<Map<String, Any?>>
                mapOf("product_id" to i + 1, "name" to part["name"], "cur" to list.count { it["is_has"] == true }, "total" to list.size,
                    "items" to list.map { mapOf("item_id" to (it["priv_id"] as String).toLong(), "item_key" to it["priv_key"], "item_type" to 0,
                        "item_desc" to it["name"]) })
            })
        }
        on.get("/x/avatar_3d/clothing_shop") { call ->
            mapOf("menu" to parts(call, call.query("t_uid")?.takeIf { it.isNotEmpty() } ?: call.signedIn()), "menu_default_first_index" to 0)
        }
        on.get("/x/avatar_3d/icon_status") { _ -> mapOf("list" to JsonArray()) }
        on.get("/x/avatar_3d/outer_tag") { _ -> mapOf("is_show_tag" to false) }
        on.post("/x/avatar_3d/buy_clothes") { call ->
            val uid = call.signedIn()
            val id = call.param("priv_id") ?: throw Refusal(400, "no item")
            val item = items(call).firstOrNull { it.get("priv_id").asString == id } ?: throw Refusal(404, "no item $id")
            if (owns(call, uid, item)) throw Refusal(400, "already bought")
            pay(call.server, uid, item.get("price").asLong)
            owned(call, uid).add(id)
            JsonObject()
        }
        // the avatar's pictures (the profile gifs) in one zip: each kept as an upload, its url by its name less the extension
        on.post("/f/common/zip_upload") { call ->
            val zip = SongsArea.multipart(call).firstOrNull { it.first != null } ?: throw Refusal(400, "no file")
            val urls = mutableMapOf<String, String>()
            java.util.zip.ZipInputStream(zip.second.inputStream()).use { entries ->
                generateSequence { entries.nextEntry }.forEach {
                    urls[it.name.substringBeforeLast('.')] = call.file("/files/upload?dt=" + SongsArea.keep(call, it.name, entries.readBytes()))
                }
            }
            mapOf("urls" to urls)
        }
        on.post("/x/avatar_3d/save") { call ->
            val uid = call.signedIn()
            val selected = call.json.getAsJsonObject("selected") ?: JsonObject()
            for ((key, value) in selected.entrySet()) {
                val item = items(call).firstOrNull { it.get("priv_key").asString == key && value.isJsonPrimitive && it.get("priv_id").asString == value.asString }
                if (item != null && !owns(call, uid, item)) throw Refusal(400, "not bought: ${item.get("priv_id").asString}")
            }
            avatar(call).getAsJsonObject("saved").add(uid, JsonObject().apply {
                add("sdk_config", call.json.get("sdk_config") ?: JsonObject())
                add("selected", selected)
                add("selected_expire", call.json.get("selected_expire") ?: JsonObject())
            })
            JsonObject()
        }

        // the mini-game hub: the entries, the headlines and the daily sign-in
        on.get("/x/game/entry") { call ->
            val games = games(call).getAsJsonArray("entries").map { it.asJsonObject.deepCopy().apply {
                addProperty("game_url", call.file("/files/game?game_id=${get("game_id").asString}"))
                addProperty("icon", icon(call, remove("color").asString))
            } }
            mapOf("entry_icon" to null, "display_entry" to games.isNotEmpty(), "unread_cnt" to 0, "items" to games)
        }
        on.get("/files/game") { call ->
            val game = games(call).getAsJsonArray("entries").map { it.asJsonObject }.firstOrNull { it.get("game_id").asString == call.query("game_id") }
                ?: throw Refusal(404, "no game")
            call.reply(MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>${game.get("game_name").asString}</body></html>"))
        }
        on.post("/x/game/entry/ack") { _ -> JsonObject() }
        on.post("/x/play/game/headline/global") { call ->
            mapOf("content_list" to games(call).getAsJsonArray("headlines").map { h ->
                mapOf("content" to h.asJsonObject.get("content").asString, "icon" to icon(call, h.asJsonObject.get("color").asString))
            }, "countdown" to 0)
        }
        // a picture that a reply names: a plain square in its colour
        on.get("/files/wallet_icon") { call ->
            val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = Color.decode("#" + (call.query("color") ?: "808080")); fillRect(0, 0, 48, 48) }
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            call.reply(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png)))
        }
        on.post("/x/play/game_sign/init/v2") { call -> signIn(call, call.signedIn()) }
        on.post("/x/play/game_sign/receive_reward/v2") { call ->
            val uid = call.signedIn()
            val key = call.param("receive_key") ?: throw Refusal(400, "no reward")
            val day = key.removePrefix("day").toIntOrNull() ?: throw Refusal(400, "no reward $key")
            val signIns = signIns(call, uid)
            val claimed = signIns.getAsJsonArray("claimed")
            if (day > signIns.get("days").asInt || claimed.any { it.asInt == day }) throw Refusal(400, "The reward can't be received")
            claimed.add(day)
            JsonObject()
        }
    }

    private fun section(call: Call): JsonObject = call.server.store.section("wallet")
    private fun icon(call: Call, color: String): String = call.file("/files/wallet_icon?color=${color.removePrefix("#")}")
    /** A picture field of the app's beans (ImageInfo): the plain square of [color]. */
    private fun picture(call: Call, color: String): Map<String, Any> = mapOf("urls" to listOf(icon(call, color)), "width" to 48, "height" to 48)
    private fun avatar(call: Call): JsonObject = section(call).getAsJsonObject("avatar")
    private fun games(call: Call): JsonObject = section(call).getAsJsonObject("games")

    /**
     * A paid gift (SendPaidGiftRequest): its price, the gift's coins times the amount, leaves the sender's wallet; it is
     * kept in "sent", and a gift to a work (refer music_video, target_id its mv_id) is counted in that work's gift rank
     * (the songs area's works: "gifts", sender uid -> paid gifts sent, which the rank shows as its coin_count: a count).
     */
    private fun sendGift(call: Call): Map<String, Any?> {
        val uid = call.signedIn()
        val giftId = call.param("gift_id")?.toLongOrNull() ?: throw Refusal(400, "no gift")
        val to = call.param("t_uid")?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "no receiver")
        val amount = maxOf(call.param("amount")?.toIntOrNull() ?: 1, 1)
        val coins = payForGift(call.server, uid, giftId, amount)
        val target = call.param("target_id") ?: ""
        section(call).getAsJsonArray("sent").add(JsonObject().apply {
            addProperty("uid", uid)
            addProperty("t_uid", to)
            addProperty("gift_id", giftId)
            addProperty("amount", amount)
            addProperty("coins", coins)
            addProperty("refer", call.param("refer") ?: "")
            addProperty("target_id", target)
            addProperty("ctime", System.currentTimeMillis() / 1000)
        })
        val work = if (call.param("refer") != "music_video") null else call.server.store.section("songs").getAsJsonArray("works")
            ?.map { it.asJsonObject }?.firstOrNull { it.get("mv_id").asString == target }
        val rank = work?.let { w ->
            val gifts = w.getAsJsonObject("gifts") ?: JsonObject().also { w.add("gifts", it) }
            gifts.addProperty(uid, (gifts.get(uid)?.asLong ?: 0L) + amount)
            gifts.entrySet().sortedByDescending { it.value.asLong }.indexOfFirst { it.key == uid }
        }
        val stat = mapOf("gift_id" to giftId, "group_id" to (call.param("group_id") ?: ""), "track_id" to call.param("track_id"))
        return mapOf("stat" to stat, "gift_stat" to stat, "gift_list" to listOf(mapOf("gift_id" to giftId, "gift_type" to "gift")),
            "rank_info" to rank?.let { mapOf("cur_rank" to it, "rise" to 0) })
    }

    /** The avatar's items for sale: the catalogue's "items" (priv_key, priv_id, name, price; price 0 is free to all). */
    private fun items(call: Call): List<JsonObject> = avatar(call).getAsJsonArray("items").map { it.asJsonObject }

    private fun owned(call: Call, uid: String): JsonArray =
        avatar(call).getAsJsonObject("owned").getAsJsonArray(uid) ?: JsonArray().also { avatar(call).getAsJsonObject("owned").add(uid, it) }

    private fun owns(call: Call, uid: String, item: JsonObject): Boolean =
        item.get("price").asLong == 0L || owned(call, uid).any { it.asString == item.get("priv_id").asString }

    /** The avatar that the user wears: the saved one (sdk_config, selected, selected_expire), before the first save the "default". */
    private fun worn(call: Call, uid: String): JsonObject =
        avatar(call).getAsJsonObject("saved").getAsJsonObject(uid) ?: avatar(call).getAsJsonObject("default")

    /**
     * The catalogue's parts (the dress-up menu's second level, the clothing shop's tabs), each with its items as [uid]
     * sees them: owned or not, and the price as their buy button (gift type 0, bought for oneself) shows it.
     */
    private fun parts(call: Call, uid: String): List<Map<String, Any?>> = avatar(call).getAsJsonArray("parts").map { it.asJsonObject }.map { part ->
        val key = part.get("priv_key").asString
        mapOf("priv_key" to key, "name" to part.get("name").asString, "ui_type" to 0, "icon" to picture(call, part.get("color").asString),
            "active_icon" to picture(call, part.get("active_color").asString), "list" to items(call).filter { it.get("priv_key").asString == key }.map {
            val price = it.get("price").asInt
            val owned = owns(call, uid, it)
            mapOf("priv_key" to key, "priv_id" to it.get("priv_id").asString, "name" to it.get("name").asString, "price" to price,
                "image" to picture(call, it.get("color").asString),
                "is_has" to owned, "type" to 0, "clothing_type" to if (owned) 0 else BUY_WITH_COINS, "is_download" to true,
                "gift" to listOf(mapOf("gift_type" to 0, "amount" to 1, "price" to price)))
        })
    }

    /** A package's makeup slot: its own "makeup_type", an item's its part's (null for a package worn in none). */
    private fun slot(call: Call, item: JsonObject): String? = (item.takeIf { it.has("makeup_type") } ?: avatar(call).getAsJsonArray("parts")
        .map { it.asJsonObject }.firstOrNull { it.get("priv_key") == item.get("priv_key") })?.get("makeup_type")?.asString

    /**
     * An avatar package as the app downloads it: a zip (placeholder content: the engine that reads it is a stand-in),
     * an item's with the file "makeup_type" that names the slot it is worn in (the avatar engine's stand-in reads it).
     */
    private fun avatarPackage(privId: String, slot: String?): ByteArray {
        val bytes = ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(java.util.zip.ZipEntry(if (slot != null) "makeup_type" else "$privId.txt"))
            zip.write((slot ?: privId).toByteArray())
            zip.closeEntry()
        }
        return bytes.toByteArray()
    }

    /** The user's sign-ins of the current week: "days" signed, the "last" day, the rewards "claimed". */
    private fun signIns(call: Call, uid: String): JsonObject = games(call).getAsJsonObject("sign_ins").getAsJsonObject(uid)
        ?: JsonObject().apply {
            addProperty("days", 0)
            addProperty("last", "")
            add("claimed", JsonArray())
            games(call).getAsJsonObject("sign_ins").add(uid, this)
        }

    /** The daily sign-in: the first call of a day signs the user in (a week of rewards, then a new week), and each shows the week. */
    private fun signIn(call: Call, uid: String): Map<String, Any?> {
        val rewards = games(call).getAsJsonArray("sign_rewards")
        val signIns = signIns(call, uid)
        val today = java.time.LocalDate.now().toString()
        if (signIns.get("last").asString != today) {
            if (signIns.get("days").asInt >= rewards.size()) {
                signIns.addProperty("days", 0)
                signIns.add("claimed", JsonArray())
            }
            signIns.addProperty("days", signIns.get("days").asInt + 1)
            signIns.addProperty("last", today)
            call.server.log("  $uid signs in, day ${signIns.get("days").asInt}")
        }
        val days = signIns.get("days").asInt
        val claimed = signIns.getAsJsonArray("claimed").map { it.asInt }
        val list = rewards.mapIndexed { i, reward -> reward.asJsonObject.deepCopy().apply {
            val day = i + 1
            addProperty("status", if (day > days) 0 else if (day in claimed) 2 else 1)
            addProperty("receive_key", "day$day")
            addProperty("is_today", day == days)
        } }
        return mapOf("sign_total" to rewards.size(), "signed_cnt" to days, "reward_list" to list)
    }
    private fun wallets(server: StandInServer): JsonObject = server.store.section("wallet").getAsJsonObject("wallets")

    /** The user [uid]'s wallet, as the app's Wallet: what the store holds, nothing for a user it doesn't hold. */
    fun wallet(server: StandInServer, uid: String): JsonObject = JsonObject().apply {
        val stored = wallets(server).getAsJsonObject(uid)
        addProperty("uid", uid)
        for (key in listOf("coin_amount", "gem_amount", "silver_coins")) addProperty(key, stored?.get(key)?.asLong ?: 0L)
    }

    /** The user [uid]'s member state, as the app's Member: no member unless the store holds one. */
    fun member(server: StandInServer, uid: String): JsonObject = server.store.section("wallet").let {
        (it.getAsJsonObject("members").getAsJsonObject(uid) ?: it.getAsJsonObject("no_member")).deepCopy().apply { addProperty("uid", uid) }
    }

    /**
     * Takes [coins] from the user [uid]'s wallet, or refuses (the app's own check reads the same balance) when it holds
     * fewer: for each paid thing that a route sells, and for a gift sent in a room (RoomsArea).
     */
    fun pay(server: StandInServer, uid: String, coins: Long) {
        val balance = wallet(server, uid).get("coin_amount").asLong
        if (coins > balance) throw Refusal(NOT_ENOUGH_COINS, "Not enough coins")
        val stored = wallets(server).getAsJsonObject(uid) ?: JsonObject().also { wallets(server).add(uid, it) }
        stored.addProperty("coin_amount", balance - coins)
        stored.addProperty("update_ts", System.currentTimeMillis() / 1000)
        server.log("  $uid pays $coins coins, ${balance - coins} left")
    }

    /**
     * A paid gift: [amount] times the gift [giftId]'s coins (the panel's gifts) leave the sender [uid]'s wallet, or it
     * refuses (no such gift, too few coins); gives the coins paid. For the gift route here and a gift sent in a room
     * (RoomsArea).
     */
    fun payForGift(server: StandInServer, uid: String, giftId: Long, amount: Int): Long {
        val gift = gifts(server).firstOrNull { it.get("gift_id").asLong == giftId } ?: throw Refusal(404, "no gift $giftId")
        val coins = gift.get("coin_count").asLong * amount
        pay(server, uid, coins)
        return coins
    }

    private fun gifts(server: StandInServer): List<JsonObject> =
        server.store.section("wallet").getAsJsonArray("gift_tabs").flatMap { it.asJsonObject.getAsJsonArray("items") }.map { it.asJsonObject }

    private const val NOT_ENOUGH_COINS = 3001
    /** The dress-up menu's clothes (its first level's type 4) and an item's buy button (clothing_type 1: bought with coins). */
    private const val CLOTHES = 4
    private const val BUY_WITH_COINS = 1

    private fun uidOf(user: Any): String? = (user as? JsonObject)?.get("uid")?.asString

    private fun withWallet(call: Call, data: Map<String, Any?>): Map<String, Any?> {
        val uid = data["user"]?.let { uidOf(it) } ?: return data
        return data + mapOf("wallet" to wallet(call.server, uid), "member" to member(call.server, uid))
    }

    /** Adds to another area's reply: [route]'s data (a Map) goes through [more] before it is sent. */
    @Suppress("UNCHECKED_CAST")
    private fun extend(on: Routes, route: String, more: (Call, Map<String, Any?>) -> Any?) {
        val handler = on.http[route] ?: return
        on.http[route] = { call -> handler(call).let { if (it is Map<*, *>) more(call, it as Map<String, Any?>) else it } }
    }
}
