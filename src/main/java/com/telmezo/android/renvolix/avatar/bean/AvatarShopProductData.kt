/*
 * Gson bean for one shop product that groups several clothing items and adds its own current and
 * total counts, filter strings, right tag, gift buttons and activity banners.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

/**
 * Only productId is read-only; every other field is var, so a parsed product can be edited in
 * place.
 */
class AvatarShopProductData (

    @SerializedName("product_id")
    val productId: Long? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("cur")
    var current: Int? = null,

    @SerializedName("total")
    var total: Int? = null,

    @SerializedName("items")
    var items: List<AvatarShopMultiClothesData>? = null,

    @SerializedName("filter_list")
    var filterList: List<String>? = null,

    @SerializedName("right_tag")
    var rightTag: AvatarShopTabRightTag? = null,

    @SerializedName("gift")
    var gift: List<AvatarShopGiftButtonBean>? = null,

    @SerializedName("activity_list")
    var activityList: List<AvatarShopActivityBannerData>? = null


)
