/*
 * Describes one downloadable singing avatar as both a Gson-parsed server record and a Room row in
 * sing_avatar_resource, keyed by the server id. createLocalPath maps the record to a folder under
 * StoragePaths.singAvatarPath, and isLocalFileExits checks that folder on disk, so download
 * presence comes from the filesystem, not a stored column. equals and hashCode use the same six
 * persisted fields.
 */
package com.telmezo.android.renvolix.data.bean

import android.webkit.URLUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.storage.StoragePaths
import java.io.File

@Entity(tableName = "sing_avatar_resource")
data class SingAvatarResource(
    @PrimaryKey
    @SerializedName("id")
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @SerializedName("name")
    @ColumnInfo(name = "name")
    val name: String? = null,
    @SerializedName("resource_url")
    @ColumnInfo(name = "resource_url")
    val resourceUrl: String? = null,
    @SerializedName("thumbnail_url")
    @ColumnInfo(name = "thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerializedName("checkbox_bg_color")
    @ColumnInfo(name = "checkbox_bg_color")
    val checkboxBgColor: String? = null,
    @SerializedName("name_bg_color")
    @ColumnInfo(name = "name_bg_color")
    val nameBgColor: String? = null
) {
    @Ignore
    var singAvatarResourceMap: Map<String, Array<String>>? = null

    @Ignore
    var downloadStatus = 0

    fun createLocalPath(): String {
        val localPath: String
        // ids 1 and 2 are the bundled default avatars
        if (id == 1L || id == 2L) {
            localPath =
                StoragePaths.singAvatarPath + File.separator + "default" + File.separator + if (id == 1L) "female" else "male"
        } else {
            // Other ids get a folder named after the archive. A resourceUrl ending in
            // avatar_07.zip gives the folder avatar_07 under singAvatarPath.
            val fileName = URLUtil.guessFileName(resourceUrl, null, null).removeSuffix(".zip")
            localPath = StoragePaths.singAvatarPath + File.separator + fileName
        }
        return localPath
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is SingAvatarResource) {
            false
        } else {
            (this.id == other.id && this.name == other.name && this.resourceUrl == other.resourceUrl && this.thumbnailUrl == other.thumbnailUrl && this.nameBgColor == other.nameBgColor && this.checkboxBgColor == other.checkboxBgColor)
        }
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the order id, name, resourceUrl, thumbnailUrl,
        // checkboxBgColor, nameBgColor, with each null adding 0. With id 5 and all strings null,
        // the result is 5·31⁵ = 143145755.
        var result = id.hashCode() * 31
        result += if (name != null) {
            name.hashCode()
        } else {
            0
        }
        result *= 31
        result += if (resourceUrl != null) {
            resourceUrl.hashCode()
        } else {
            0
        }
        result *= 31
        result += if (thumbnailUrl != null) {
            thumbnailUrl.hashCode()
        } else {
            0
        }
        result *= 31
        result += if (checkboxBgColor != null) {
            checkboxBgColor.hashCode()
        } else {
            0
        }
        result *= 31
        result += if (nameBgColor != null) {
            nameBgColor.hashCode()
        } else {
            0
        }
        return result
    }

    /** isLocalFileExits(), for the callers that read it as a property. */
    val isLocalFileExits: Boolean
        @JvmName("isLocalFileExitsValue") get() = isLocalFileExits()

    fun isLocalFileExits(): Boolean {
        val file = File(createLocalPath())
        return file.exists()
    }
}
