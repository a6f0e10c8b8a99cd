/*
 * Gson-mapped record of a bundle name, module type and duration, where every field is nullable and
 * defaults to null.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName

data class FaceUnityDurationBean(
        @SerializedName("bundle_name")
        val bundleName: String? = null,
        @SerializedName("module_type")
        val moduleType: Int? = null,
        @SerializedName("duration")
        val duration: Double? = null)
