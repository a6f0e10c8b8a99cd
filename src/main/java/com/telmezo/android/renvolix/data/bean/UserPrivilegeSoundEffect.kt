/*
 * Privilege resource that reports the sound effect's id as privId, with the fixed resource name
 * "SoundEffect".
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserPrivilegeSoundEffect(@SerializedName("id") val id: Int? = null) : UserPrivilegeResource {

    override val privId: Int?
        get() = id
    override val resName: String
        get() = "SoundEffect"
    override val imageInfo: ImageInfo
        get() = TODO("Not yet implemented")
}
