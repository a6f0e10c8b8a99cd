/*
 * Gson-mapped response carrying only an optional toast message.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName

data class ResponseToast(@SerializedName("toast") val toast: String? = null)
