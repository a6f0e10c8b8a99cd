package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson parses this class through AvatarDataDeserializer instead of reflection, so these keys
 * matter only where that deserializer uses them.
 */
@JsonAdapter(AvatarDataDeserializer::class)
class AvatarBean(
        @SerializedName("resource")
        var curResource: MyResource? = null,
        @SerializedName("man_resource")
        var manResource: MyResource? = null,
        @SerializedName("woman_resource")
        var womanResource: MyResource? = null,
        @SerializedName("chip_num")
        var chipNum: Int = 0,
        @SerializedName("menu_default_first_index")
        var menuDefaultFirstIndex: Int = 0,
        @SerializedName("menu_default_second_priv_key")
        var menuDefaultSecondPrivKey: String? = null,
        @SerializedName("menu")
        var firstLevelMenu: List<AvatarFirstMenuBean>? = null,
        var allRefresh: Boolean = true,
        var resetSuitSelectPos: Boolean = false
) {
    /** An empty bean with only a chip count (a team slot the mall fills in). */
    constructor(chipNum: Int) : this(curResource = null, chipNum = chipNum)

    /**
     * Read through curResource on every access, so replacing curResource changes the result.
     */
    val avatarConfig: AvatarJSONObject?
        get() = if (curResource != null) curResource!!.sdkConfig else null

    /**
     * Outside the constructor, so each instance starts with its own fresh empty resource objects.
     */
    var tempResource: MyResource? = MyResource(AvatarJSONObject(), AvatarCurrentSelectObject(), AvatarSelectedExpireObject())

    // The avatar's model url and the two bone nodes the photo page waits to see in view (first
    // and second character). AvatarDataDeserializer fills none of them yet: null until set.
    var model_url: String? = null
    var bxz_bone_node: String? = null
    var bxy_bone_node: String? = null

}
