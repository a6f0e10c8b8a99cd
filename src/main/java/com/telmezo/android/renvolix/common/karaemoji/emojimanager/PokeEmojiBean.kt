/*
 * Holds one poke emoji as Gson reads it from json, plus path and status fields declared outside
 * the constructor. The type checks read emoticonType, and type 1 counts as a sound emoji only with
 * a sound URL. resolvePrivilege looks for a per-key override in extra and falls back to the base
 * privilege. The file checks test the stored paths against the disk on each call.
 */
package com.telmezo.android.renvolix.common.karaemoji.emojimanager

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User
import java.io.File

/**
 * ClassName: PokeEmojiBean
 *
 *
 * Description:单个pokeemoji
 */
data class PokeEmojiBean(
        @SerializedName(value = "name")
        val expression: String? = null,

        @SerializedName(value = "image_name")
        val path: String? = null,

        @SerializedName(value = "id")
        val id: String? = null,

        @SerializedName(value = "index")
        val index: Int? = null,

        @SerializedName(value = "url")
        var url: String? = null,

        @SerializedName(value = "static_urls")
        var staticUrls: ArrayList<String>? = null,

        @SerializedName(value = "thumbnail")
        val thumbnail: String? = null,

        @SerializedName(value = "placeholder_image_name")
        val placeholderImageName: String? = null,

        @SerializedName(value = "images_folder")
        var imagesFolder: String? = null,

        @SerializedName(value = "privilege")
        var privilege: Int? = null,

        @SerializedName(value = "version")
        var version: String? = null,

        @SerializedName(value = "downloaded")
        var downloaded: Boolean? = null,

        @SerializedName(value = "unzipped")
        var unzipped: Boolean? = null,

        @SerializedName(value = "ad_reward")
        var adReward: Int = 0,

        @SerializedName(value = "extra")
        var extra: HashMap<String, PokeEmojiExtra>? = null,

        @SerializedName(value = "invalid")
        var invalid: Int = 0,

        @SerializedName(value = "users")
        var users: ArrayList<User>? = null,
        //声音
        @SerializedName(value = "sound_file_url")
        var soundFileUrl: String? = null,

        @SerializedName(value = "emoticon_type")
        var emoticonType: Int? = null,

        @SerializedName(value = "coin_num")
        var coinNum: Int? = 0,
        // 一次动画的时长
        @SerializedName(value = "animation_duration")
        var animationDuration: Int = 0,

        @SerializedName(value = "repeat_count")
        var repeatCount: Int = 1,

        @SerializedName(value = "auto_close_input")
        var autoCloseInput: Int = 0,

        var overdueTime: Long = -1
) {
    companion object

    /** The emoji's id, under the name the emoji lists and caches use. */
    val imageId: String?
        get() = id

    /** The name form that the emoji panels read. */
    val isTypeTwo: Boolean
        // JvmName keeps this getter apart from the isTypeTwo() method; both would otherwise get
        // the JVM name isTypeTwo.
        @JvmName("isTypeTwoValue") get() = isTypeTwo()

    fun isTypeTwo(): Boolean {
        return ((emoticonType == 2))
    }
    fun hasSoundFile(): Boolean {
        // A type 1 emoji with a null or empty soundFileUrl gives false.
        return ((emoticonType == 1) && !soundFileUrl.isNullOrEmpty())
    }

    fun isTypeThree() = ((emoticonType == 3))

    fun resolvePrivilege(refer: String?): Int? {
        // A null refer gives the base privilege. Otherwise the extra entry for refer wins, falling
        // back to privilege when extra, the entry or its privilege is null. For example, privilege
        // 0 with extra {"chat": privilege 2} gives 2 for "chat" and 0 for any other key.
        return if (refer == null) privilege else extra?.get(refer)?.privilege ?: privilege
    }

    // These fields sit outside the constructor, so equals, hashCode and copy leave them out.
    var localPath: String? = null
    var unzippedPath: String? = null
    var verified: Boolean? = null
    var imageDir: String? = null
    var soundDir: String? = null

    /** The cartoon emoji's second image, relative in the json; EmojiManager makes it absolute. */
    @SerializedName(value = "extra_path")
    var extraPath: String? = null

    /** Set on the social big emoticons (type 2) when they are stored. */
    var social: Boolean = false

    val hasLocalFile: Boolean
        // Java callers see this getter as hasLocalFileValue().
        @JvmName("hasLocalFileValue") get() = hasLocalFile()

    fun hasLocalFile(): Boolean {
        // Checks the disk on each call, so a path that is set but whose file was deleted gives
        // false.
        return !localPath.isNullOrEmpty() && File(localPath).exists()
    }

    fun hasUnzippedFiles(): Boolean {
        return !unzippedPath.isNullOrEmpty() && File(unzippedPath).exists()
    }
}
