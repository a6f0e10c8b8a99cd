/*
 * Groups decoration wrappers under one decoration id and trial flag; all three fields stay null
 * when their JSON keys are missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AvatarModifierWrapperList(
    @SerializedName("avatar_modifier_id")
    val avatarModifierId: Int? = null,
    @SerializedName("is_trial")
    val isTrial: Boolean? = null,
    @SerializedName("pendants")
    val pendants: List<AvatarModifierWrapper>? = null
)
