/*
 * Gson model that maps the JSON keys 2, 5 and 9 to the nullable string lists a2, a5 and a9.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class OnceCamera(
  @SerializedName("2") var a2: List<String>? = null,
  @SerializedName("5") var a5: List<String>? = null,
  @SerializedName("9") var a9: List<String>? = null
)
