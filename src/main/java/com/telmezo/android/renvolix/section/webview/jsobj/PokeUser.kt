/*
 * Holds user state for the webview that Gson turns into JSON under the snake_case keys given by
 * each @SerializedName. Renaming a Kotlin property therefore leaves its JSON key unchanged.
 */
package com.telmezo.android.renvolix.section.webview.jsobj

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import java.util.HashMap

/**
 * Two defaults are read each time the constructor runs without them: is_login calls
 * AccountManager.instance.isLoggedIn(), and allows_native_request is true only when
 * disableWebviewNativeRequest equals 0, so 1 gives false. Later changes to either source are not
 * reflected in an existing instance.
 */
data class PokeUser(
        @SerializedName("uid") var uid: String? = null,
        @SerializedName("is_vip") var is_vip: Boolean = false,
        @SerializedName("is_login") var is_login: Boolean = AccountManager.instance.isLoggedIn(),
        @SerializedName("keychain_storage") var keychain_storage: HashMap<String, Any>? = null,
        @SerializedName("cookies") var cookies: String? = null,
        @SerializedName("anonymous_id") var anonymous_id: String? = null,
        @SerializedName("can_anonymous_follow") var can_anonymous_follow: Boolean? = null,
        @SerializedName("poke_session_id") var poke_session_id: String? = null,
        @SerializedName("canary") var canary: HashMap<String, Any>? =  null,
        @SerializedName("server_time_offset") val server_time_offset: Double? = null,
        @SerializedName("allows_native_request") val allows_native_request: Boolean = ConfigManager.xConfig.disableWebviewNativeRequest == 0,
        @SerializedName("member_song_group") val member_song_group: Boolean = false,
        @SerializedName("member_song_group_v2") val member_song_group_v2: Int? = null
)
