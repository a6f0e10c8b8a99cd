/*
 * Mutable result holder where the JSON key items fills rewards, while the unannotated fields keep
 * their property names as keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * index defaults to 0, error to false, and the other fields to null.
 */
data class OpenKtvBoxResponseBean(var local: Int? = null,
                                  var index: Int? = 0,
                                  var countDown: Int? = null,
                                  var error: Boolean = false,
                                  @SerializedName("title") var title: String? = null,
                                  @SerializedName("style") var style: Int? = null,
                                  @SerializedName("items") var rewards: List<KtvBoxItemReward2>? = null)
