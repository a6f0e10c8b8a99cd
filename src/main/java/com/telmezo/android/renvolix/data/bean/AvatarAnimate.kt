/*
 * Pairs optional auto and normal avatar animation settings, each null unless supplied.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AvatarAnimate(@SerializedName("auto")
                         var auto: AutoAnimate? = null,
                         @SerializedName("normal")
                         var normal: NormalAnimate? = null)
