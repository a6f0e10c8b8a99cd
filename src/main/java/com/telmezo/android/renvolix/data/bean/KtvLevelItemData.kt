/*
 * Holds three ImageInfo values that Gson parses from the JSON keys small, center and big; any
 * missing key stays null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class KtvLevelItemData(
  @SerializedName("small")
  val small: ImageInfo? = null,
  @SerializedName("center")
  val center: ImageInfo? = null,
  @SerializedName("big")
  val big: ImageInfo? = null
)
