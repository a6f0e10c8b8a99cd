/*
 * Gson-mapped wrapper that holds the BottleData object found under the JSON key bottle.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BottleResponse(@SerializedName("bottle") var bottle: BottleData)
