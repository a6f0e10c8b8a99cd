/*
 * Gson bean for a shop payload that lists products, description text and link, gift buttons and
 * filters, and also keeps a creation timestamp set locally.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.config.ServerConfig

class AvatarShopBean (

    @SerializedName("products")
    var products: List<AvatarShopProductData>? = null,

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("desc_url")
    val descUrl: String? = null,

    @SerializedName("gift")
    val gift: List<AvatarShopGiftButtonBean>? = null,

    @SerializedName("filter_list")
    val filterList: List<AvatarShopFilterBean>? = null

) {
    /**
     * Carries no SerializedName and is initialized from ServerConfig.getCurrentTimestamp() when
     * the instance is built.
     */
    var createTs: Long = ServerConfig.getCurrentTimestamp()

    /**
     * Overwrites createTs with the current ServerConfig timestamp, so an existing instance can be
     * marked as new without being rebuilt.
     */
    fun resetCreateTimestamp() {
        createTs = ServerConfig.getCurrentTimestamp()
    }
}
