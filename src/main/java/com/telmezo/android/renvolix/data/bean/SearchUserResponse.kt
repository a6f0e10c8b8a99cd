/*
 * Carries user search results read from JSON: a nullable users list and the integer has_more
 * field.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SearchUserResponse(@SerializedName("users") var users: List<User>?,
                              @SerializedName("has_more") var hasMore: Int = 0)
