/*
 * Holds an image resource that the deserializer builds for gift-rank effect and profile cover
 * privileges, and exposes it through UserPrivilegeResource.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ThemeManager

data class UserPrivilegeItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: ImageInfo? = null,
    @SerializedName("image_Light") val imageLight: ImageInfo? = null
) : UserPrivilegeResource {

    /**
     * In night mode the image_Light variant is preferred, falling back to image when it is absent.
     * Outside night mode only image is used.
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
