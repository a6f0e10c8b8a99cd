/*
 * Links a required privilege id and key to an optional package resource.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

data class PackageResource(
    @SerializedName("priv_id") var privId: String,
    @SerializedName("priv_key") var privKey: String,
    @SerializedName("resource") var res: PackageRes? = null
)
