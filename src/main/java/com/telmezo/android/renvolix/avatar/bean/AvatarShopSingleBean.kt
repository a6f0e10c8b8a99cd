/*
 * Gson bean for the single-item shop, holding the description and link, the default first menu
 * index and second-level priv key, the avatar sex type and the menu parts, plus a local creation
 * timestamp.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.config.ServerConfig

class AvatarShopSingleBean (

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("desc_url")
    val descUrl: String? = null,

    @SerializedName("menu_default_first_index")
    val menuDefaultFirstIndex: Int? = null,

    @SerializedName("menu_default_second_priv_key")
    val menuDefaultSecondPrivKey: String? = null,

    @SerializedName("avatar_sex_type")
    var avatarSexType: Int? = null,

    @SerializedName("menu")
    val menu: List<AvatarShopSinglePart>? = null

) {
    /**
     * Carries no SerializedName and is initialized from ServerConfig.getCurrentTimestamp() when
     * the object is built.
     */
    var createTs: Long = ServerConfig.getCurrentTimestamp()

    /**
     * Works like AvatarShopBean.resetCreateTimestamp and overwrites createTs with the current
     * ServerConfig timestamp.
     */
    fun resetCreateTimestamp() {
        createTs = ServerConfig.getCurrentTimestamp()
    }
}
