/*
 * Shared view of privilege resources giving id, name and image, whatever the concrete class.
 */
package com.telmezo.android.renvolix.data.bean

interface UserPrivilegeResource {
    val privId: Int?
    val resName: String?
    val imageInfo: ImageInfo?
}
