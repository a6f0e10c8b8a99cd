package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App

// Remote configuration. The nested classes hold the wallet banner, wallet and wish wall settings;
// the wallet banner falls back to localized text when a value is missing.
data class XConfig(
    @SerializedName("sort_list") val sortList: List<String>? = listOf(),
    @SerializedName("hide") val hide: String? = null, // 1/0 for hide
    @SerializedName("groups") val groups: List<GroupChat>? = null,
    @SerializedName("bulletin") val bulletin: BulletinBean? = null,
    @SerializedName("ad_simple") val adSimple: AdSimpleConfig? = null, // ad load interval limit
    @SerializedName("risc_control") val riskControlTab: Int? = 0, // 1/0 for show/hide
    @SerializedName("playing_text") val playText: String? = null,
    @SerializedName("feiyu_settings") val feiyuSetting: FeiyuSetting? = null, // for create/join room setting
    @SerializedName("show_money") val showMoney: Int? = null,
    @SerializedName("show_credit") val showCredit: Int? = null,
    @SerializedName("new_games") val newGames: List<NewGames>? = null,
    @SerializedName("googleplay_status") val googlePlayStatus: Int?, // Google Play on/off, 1 open, 0 close
    @SerializedName("agreements") val agreements: Agreement? = null,
    @SerializedName("credit_config") val creditConfig: WalletConfig? = WalletConfig(),
    @SerializedName("m_vip") val vipInfo: WalletBannerConfig? = WalletBannerConfig(),
    @SerializedName("wish_wall") val wishWall: WishWall? = WishWall(),
) {

    data class WalletBannerConfig(
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
    ) {
        /**
         * Computed on every read, so the fallback follows the current app locale. Only null falls
         * back; an empty title from the server is shown as is.
         */
        val titleText : String get() = title ?: App.context.getString(R.string.VIP_Renvolix)
        /**
         * Same rule as titleText: a null description uses the localized slogan, an empty string
         * does not.
         */
        val descText : String get() = description ?: App.context.getString(R.string.Vip_VipSlogan)
    }

    /**
     * Every field has a default, so a no-argument constructor exists and Gson keeps these defaults
     * for keys absent from the JSON; a key sent as explicit null still yields null.
     */
    data class WalletConfig(
        @SerializedName("withdraw_stars_limit") val withdrawStarsLimit: Int? = 8334,
        @SerializedName("withdraw_hint_text") val withdrawHintText: String? = "最小お引き出し可能額は5000円です。",
        @SerializedName("withdraw_hit_local_hint") val withdrawHitLocalHint: String? = "注：最小お引き出し可能額は5000円です。"
    )

    /**
     * openUrl stays null when the server sends no url.
     */
    data class WishWall(
        @SerializedName("url") val openUrl: String? = null,
    )
}
