/*
 * Describes a singing background as both a Gson-parsed server record and a Room row in
 * sing_bg_resource keyed by the pair id and uid, so one id can be stored once per uid. The server
 * supplies the first five fields, while inUse, downloadStatus, localPath and uid have no
 * serialized names and are set locally. localFilePath derives the on-disk location from
 * resourceUrl, and hasLocalFile checks it without reading the stored localPath.
 */
package com.telmezo.android.renvolix.data.bean

import android.webkit.URLUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.storage.StoragePaths
import java.io.File

@Entity(tableName = "sing_bg_resource", primaryKeys = ["id", "uid"])
data class SingBgResource(
    @SerializedName("id")
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @SerializedName("quality_level")
    @ColumnInfo(name = "quality_level")
    val qualityLevel: Int = 0,
    @SerializedName("resource_type")
    @ColumnInfo(name = "resource_type")
    val resourceType: Int = 0,
    @SerializedName("resource_url")
    @ColumnInfo(name = "resource_url")
    val resourceUrl: String? = null,
    @SerializedName("thumbnail_url")
    @ColumnInfo(name = "thumbnail_url")
    val thumbnailUrl: String? = null,
    @ColumnInfo(name = "in_use")
    var inUse: Boolean = false,
    @ColumnInfo(name = "download_status")
    var downloadStatus: Int = 0,
    @ColumnInfo(name = "local_path")
    var localPath: String? = null,
    @ColumnInfo(name = "uid")
    var uid: String = ""
) {
    /**
     * For type 2 the .gif suffix is removed, so a URL ending in bg.gif maps to a file named bg.
     * Other types keep the full guessed name.
     */
    val localFilePath: String
        get() {
            // resource type 2 is a GIF background
            val fileName = if (resourceType == 2) {
                URLUtil.guessFileName(resourceUrl, null, null).removeSuffix(".gif")
            } else {
                URLUtil.guessFileName(resourceUrl, null, null)
            }
            return StoragePaths.getSingBgPath() + File.separator + fileName
        }

    fun hasLocalFile(): Boolean {
        val path = localFilePath
        return if (path.isBlank()) {
            false
        } else {
            val file = File(path)
            file.exists()
        }
    }

    /**
     * Maps resourceType 1, 2 and 3 to the BgTypeEnum image, GIF and video type strings. Any other
     * value gives an empty string.
     */
    fun getSingBgResourceTypeName(): String {
        return when (resourceType) {
            1 -> BgTypeEnum.BG_IMAGE.type
            2 -> BgTypeEnum.BG_GIF.type
            3 -> BgTypeEnum.BG_VIDEO.type
            else -> ""
        }
    }

    /**
     * Covers all nine constructor fields with multiplier 31, counting inUse as 1 or 0. The data
     * class's generated equals compares the same fields, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode() * 31
        result += qualityLevel.hashCode()
        result *= 31
        result += resourceType.hashCode()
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
        result += if (inUse) 1 else 0
        result *= 31
        result += downloadStatus.hashCode()
        result *= 31
        result += if (localPath != null) {
            localPath.hashCode()
        } else {
            0
        }
        result *= 31
        result += uid.hashCode()
        return result
    }
}
