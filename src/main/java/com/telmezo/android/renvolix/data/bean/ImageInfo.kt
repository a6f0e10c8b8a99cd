/*
 * Describes one image as it arrives from JSON through Gson and as it travels through a Parcel.
 * getFirstValidUrl picks the address to show: urlsLight in night mode when it has entries,
 * otherwise urls, and the single url only when the chosen list is empty. equals and hashCode both
 * rest on the first entry of urls, and checkImageListExactlySame relies on that. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ThemeManager

/**
 * type and urls have no default, so every direct call must pass them; width and height default to
 * 0, which getImageStyle treats as an unknown size.
 */
data class ImageInfo(
        @SerializedName("width")
        var width: Int = 0,
        @SerializedName("height")
        var height: Int = 0,
        @SerializedName("type")
        var type: Int?,
        @SerializedName("urls")
        var urls: List<String>?,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("uri")
        var uri: String? = null,
        @SerializedName("uri_Light")
        var uriLight: String? = null,
        @SerializedName("urls_Light")
        var urlsLight: List<String>? = null,
        @SerializedName("extra")
        var extra: ImageInfoExtra? = null
): Parcelable {
    /** An uploaded image: its type, its urls (urlList) and uri. */
    constructor(type: Int?, urlList: List<String>?, uri: String? = null) : this(type = type, urls = urlList, uri = uri)

    /**
     * These are declared in the body, not the constructor, so copy() does not carry them.
     * localSource and localFile are parcelled, but localResId is not among the written fields.
     * isLocalFile() is true only when localFile holds 1.
     */
    var localSource: String = SOURCE_MV_DEFAULT
    var localResId: Int? = 0
    var localFile = 0

    /**
     * Reads in exactly the order writeToParcel writes. readValue keeps a null type null, and extra
     * comes back through its own CREATOR.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readParcelable(ImageInfoExtra::class.java.classLoader)) {
        localFile = parcel.readInt()
        // A null string in the parcel falls back to SOURCE_MV_DEFAULT, so the field stays
        // non-null.
        localSource = parcel.readString() ?: SOURCE_MV_DEFAULT
    }

    /**
     * When both urls lists are non-empty, only their first entries are compared, so urls [a, b]
     * and [a, c] are equal. A null other or a null urls on either side gives false, as does a
     * non-null url that differs while a list is empty. Every other case falls through to reference
     * identity.
     */
    override fun equals(other: Any?): Boolean {
            if (other != null) {
                if (other is ImageInfo) {
                    if (other.urls != null) {
                        if (urls != null) {
                            if (other.urls!!.isNotEmpty() && urls!!.isNotEmpty()) {
                                return urls!![0] == other.urls!![0]
                            } else if (url != null && url != other.url) {
                                return false
                            }
                        } else {
                            return false
                        }
                    } else {
                        return false
                    }
                }
            } else {
                return false
            }
            return super.equals(other)
        }


    /**
     * The same address as getFirstValidUrl(), for callers that read it as a property.
     */
    val firstValidUrl: String?
        @JvmName("firstValidUrl") get() = getFirstValidUrl()

    /**
     * 获取第一个非空的图片地址
     */
    fun getFirstValidUrl(): String? {
        // In night mode, urlsLight wins only when it has at least one entry; otherwise, and always
        // in day mode, urls is used.
        val tempUrls = if (ThemeManager.isNightMode()) {
            if (urlsLight.isNullOrEmpty()) {
                urls
            } else {
                urlsLight
            }
        } else {
            urls
        }
        // A non-empty list yields its first entry that is neither null nor empty, so ["", "b"]
        // gives "b". If every entry is empty, the result is null without trying url.
        if (!tempUrls.isNullOrEmpty()) {
            val iterator = tempUrls.iterator()
            while (iterator.hasNext()) {
                val imageUrl = iterator.next()
                if (!TextUtils.isEmpty(imageUrl)) {
                    return imageUrl
                }
            }
            return null
        }
        return url
    }

    fun getFromSource(): String {
        return localSource
    }

    val fromSource: String
        @JvmName("fromSourceValue") get() = getFromSource()

    /**
     * Sizes of 0 or below give NONE. A shape whose long side is at most 1.2 times the short side
     * is QUADRATE, so 600x500 (1.2) is QUADRATE, 700x500 (1.4) is HORIZONTAL and 500x700 is
     * VERTICAL.
     */
    fun getImageStyle(): Int {
        return try {
            when {
                width <= 0 || height <= 0 -> IMAGE_STYLE_NONE
                (width.toFloat() / height <= 1.2 && height.toFloat() / width <= 1.2) -> IMAGE_STYLE_QUADRATE
                width > height -> IMAGE_STYLE_HORIZONTAL
                height > width -> IMAGE_STYLE_VERTICAL
                else -> IMAGE_STYLE_NONE
            }
        } catch (e: Exception) {
            IMAGE_STYLE_NONE
        }

    }

    /** isGif(), for the callers that read it as a property. */
    val isGif: Boolean
        @JvmName("isGifValue") get() = isGif()

    /**
     * Checks only the uri suffix, case-sensitively, so "a.GIF", or a gif held only in urls, gives
     * false.
     */
    fun isGif(): Boolean {
        return uri?.endsWith(".gif") == true
    }

    /** isLocalFile(), for the callers that read it as a property. */
    val isLocalFile: Boolean
        @JvmName("isLocalFileValue") get() = isLocalFile()

    fun isLocalFile(): Boolean {
        return localFile == 1
    }

    /**
     * Matches equals: with a non-empty urls, the hash is that of its first entry alone, so objects
     * sharing a first address hash alike. Only without urls are all constructor fields mixed in.
     */
    override fun hashCode(): Int {
        val currentUrls = urls
        if (currentUrls != null && currentUrls.isNotEmpty()) {
            return currentUrls[0]?.hashCode() ?: 0
        }
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (urls?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (uriLight?.hashCode() ?: 0)
        result = 31 * result + (urlsLight?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "$uri, $urls, $urlsLight"
    }

    /**
     * The order must match the Parcel constructor; ActivityUtils.appendToParcel runs after every
     * field is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeValue(type)
        parcel.writeStringList(urls)
        parcel.writeString(url)
        parcel.writeString(uri)
        parcel.writeString(uriLight)
        parcel.writeStringList(urlsLight)
        parcel.writeParcelable(extra, flags)
        parcel.writeInt(localFile)
        parcel.writeString(localSource)
        ActivityUtils.appendToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageInfo> {

        const val IMAGE_STYLE_NONE = 0

        const val IMAGE_STYLE_HORIZONTAL = 1

        const val IMAGE_STYLE_VERTICAL = 2

        const val IMAGE_STYLE_QUADRATE = 3

        const val IMAGE_TYPE_STATIC = 0

        const val IMAGE_TYPE_DYNAMIC = 1

        const val SOURCE_MV_DEFAULT = "mv_default"

        const val SOURCE_VIDEO_DEFAULT = "video_default"

        const val SOURCE_VIDEO_ALBUM = "album"

        const val SOURCE_VIDEO_PHONE = "phone"

        const val SOURCE_VIDEO_SLICE = "video_slice"

        const val SOURCE_VIDEO_APP = "app"

        /**
         * Returns false when either list is null, even if both are. Otherwise it compares pair by
         * pair with the overridden equals, so [a, b] and [b, a] differ.
         */
        fun checkImageListExactlySame(imageList1: List<ImageInfo>?, imageList2: List<ImageInfo>?): Boolean {
            imageList1 ?: return false
            imageList2 ?: return false
            if (imageList1.size != imageList2.size) {
                return false
            }

            val size = imageList1.size
            for (index in 0 until size) {
                val imageInfo1 = imageList1[index]
                val imageInfo2 = imageList2[index]
                if (imageInfo1 != imageInfo2) {
                    return false
                }
            }
            return true
        }

        /**
         * True only when urls has at least one entry; url and urlsLight are not consulted.
         */
        fun isValid(imageInfo: ImageInfo?): Boolean {
            return imageInfo?.urls?.isNotEmpty() == true

        }

        @JvmStatic
        fun jsonToList(jStr: String): MutableList<ImageInfo> {
            val list = mutableListOf<ImageInfo>()
            try {
                list.addAll(GsonUtils.getInstance().fromJson(jStr, object : TypeToken<List<ImageInfo>>() {}.type))
            } catch (e: Exception) {
            }

            return list
        }

        /**
         * Serialisation errors give an empty string instead of throwing.
         */
        fun listToJson(imageList: List<ImageInfo>): String {
            var json: String
            val stringBuilder = StringBuilder()
            try {
                val builder = GsonUtils.getInstance()
                json = builder.toJson(imageList)
            } catch (e: Exception) {
                json = ""
            }

            stringBuilder.append(json)
            return stringBuilder.toString()

        }

        override fun createFromParcel(parcel: Parcel): ImageInfo {
            return ImageInfo(parcel)
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }


}
