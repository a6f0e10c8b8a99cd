/*
 * Holds the resource parsed for MV comment frame privileges and maps its id, name and images onto
 * UserPrivilegeResource.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ThemeManager

data class UserPrivilegeMVComment(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: ImageInfo? = null,
    @SerializedName("image_Light") val imageLight: ImageInfo? = null
) : UserPrivilegeResource {

    /**
     * Picks imageLight at night when present and image otherwise. Outside night mode imageLight is
     * ignored.
     */
    override val imageInfo: ImageInfo?
        get() = if (ThemeManager.isNightMode()) {
            imageLight ?: image
        } else {
            image
        }

    override val privId: Int?
        get() = id

    override val resName: String?
        get() = name
}
