/*
 * Gson-mapped config holding an optional list under the key new_sing_avatar.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PrivConfig (
    @SerializedName("new_sing_avatar") val newSingAvatar : List<SingAvatarResource>? = null
)
