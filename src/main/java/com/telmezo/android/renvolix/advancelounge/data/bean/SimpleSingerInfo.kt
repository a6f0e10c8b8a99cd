/*
 * Gson-mapped title and value pair, with both strings declared non-null.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

data class SimpleSingerInfo(@SerializedName("title") var title: String, @SerializedName("value") var value: String)
