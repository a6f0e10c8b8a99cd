/*
 * Nickname colour resource read by Gson that also acts as a UserPrivilegeResource.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class NicknameColor(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("image")
    val image: ImageInfo? = null,

    @SerializedName("name_colors")
    val nameColors: List<String>? = null
) : UserPrivilegeResource {
    /**
     * Each override reads the matching constructor field, so it is null whenever that field is.
     */
    override val privId: Int?
        get() = id

    override val resName: String?
        get() = name

    override val imageInfo: ImageInfo?
        get() = image

}
