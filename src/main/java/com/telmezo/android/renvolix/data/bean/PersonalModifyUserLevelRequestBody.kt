/*
 * Gson-mapped request body carrying a level key, an integer state and an optional publish flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class PersonalModifyUserLevelRequestBody(@SerializedName("level_key") val levelKey: String, @SerializedName("state") val state: Int,
                                         @SerializedName("is_publish")  val isPublish: Int?)
