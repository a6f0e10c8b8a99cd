/*
 * Gson model that wraps the variety_show object in a non-null field.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class PubPageBean(
  @SerializedName("variety_show")
  var varietyShow: VarietyShowBean
)
