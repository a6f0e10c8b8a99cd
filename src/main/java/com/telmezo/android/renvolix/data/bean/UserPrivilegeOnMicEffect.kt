/*
 * Holds the resource for on-mic effect privileges, which carries only an id and a name.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserPrivilegeOnMicEffect(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null
) : UserPrivilegeResource {
    /**
     * This resource has no image data, so callers get null.
     */
    override val imageInfo: ImageInfo?
        get() = null

    override val privId: Int?
        get() = id

    override val resName: String?
        get() = name
}
