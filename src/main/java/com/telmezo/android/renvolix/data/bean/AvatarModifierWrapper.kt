/*
 * Pairs one avatar decoration with its image info and a label, mapped by Gson from snake_case JSON
 * keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AvatarModifierWrapper(
    @SerializedName("avatar_modifier")
    val avatarModifier: AvatarModifier? = null,
    @SerializedName("avatar_url")
    val imageInfo: ImageInfo? = null,
    @SerializedName("label")
    val label: PendantLabel? = null
)
