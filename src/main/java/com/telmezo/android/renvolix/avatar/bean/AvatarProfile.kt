/*
 * Models the avatar profile payload. It holds resources for the user, the man and woman variants
 * and the other user, along with photo permission, a 3D background image, the other user, actions,
 * a default action id and two update flags. Gson reads it only through AvatarProfileDeserializer,
 * and the SerializedName names govern writing. The two config accessors return sdkConfig from the
 * user's and the other user's resources, or null when that resource is absent.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * Gson reads this type only through AvatarProfileDeserializer, which passes every constructor
 * argument itself.
 */
@JsonAdapter(value = AvatarProfileDeserializer::class)
data class AvatarProfile(
    @SerializedName(value = "my_resource")
    val myResource: MyResource? = null,
    @SerializedName(value = "my_man_resource")
    val myManResource: MyResource? = null,
    @SerializedName(value = "my_woman_resource")
    val myWomanResource: MyResource? = null,
    @SerializedName(value = "other_resource")
    val otherResource: MyResource? = null,
    @SerializedName(value = "is_allowed_photo")
    val isAllowedPhoto: Boolean? = null,
    @SerializedName(value = "avatar_3d_bg_url")
    val avatar3dBgUrl: ImageInfo? = null,
    @SerializedName(value = "other_user")
    val otherUser: AvatarUser? = null,
    @SerializedName(value = "actions")
    val actions: List<ActionId>? = null,
    @SerializedName(value = "default_action")
    var defaultActionId: String = "28",
    @SerializedName(value = "man_update_gif")
    var manUpdateGif: Boolean = false,
    @SerializedName(value = "woman_update_gif")
    var womanUpdateGif: Boolean = false
) {


    /**
     * Declared outside the constructor, so toString, copy and the component functions ignore it,
     * and copy() starts it at false.
     */
    var isChanged = false
        set(value) {
            field = value
        }

    override fun equals(other: Any?): Boolean {
        return super.equals(other) && this.isChanged == (other as? AvatarProfile)?.isChanged
    }

    fun getMyAvatarConfig(): AvatarJSONObject? {
        return myResource?.sdkConfig
    }

    fun getOtherAvatarConfig(): AvatarJSONObject? {
        return otherResource?.sdkConfig
    }

    // The configs above as properties, for the readers that use that form.
    val myAvatarConfig: AvatarJSONObject?
        @JvmName("myAvatarConfigValue") get() = getMyAvatarConfig()

    /**
     * JvmName is needed on both getters because their default JVM names would clash with
     * getMyAvatarConfig and getOtherAvatarConfig.
     */
    val otherAvatarConfig: AvatarJSONObject?
        @JvmName("otherAvatarConfigValue") get() = getOtherAvatarConfig()

    /**
     * Mixes every constructor field with the usual 31 multiplier. Null fields count as 0, the two
     * flags count as 1 or 0, and isChanged is left out.
     */
    override fun hashCode(): Int {
        var result = myResource.hashCode()
        result = 31 * result + myManResource.hashCode()
        result = 31 * result + myWomanResource.hashCode()
        result = 31 * result + otherResource.hashCode()
        result = 31 * result + isAllowedPhoto.hashCode()
        result = 31 * result + avatar3dBgUrl.hashCode()
        result = 31 * result + otherUser.hashCode()
        result = 31 * result + actions.hashCode()
        result = 31 * result + defaultActionId.hashCode()
        result = 31 * result + (if (manUpdateGif) 1 else 0)
        result = 31 * result + (if (womanUpdateGif) 1 else 0)
        return result
    }
}
