/*
 * Request body that Gson serializes to a single target_name field.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ExchangePrivilegeRequestBody(
    @SerializedName("target_name") val targetName: String,
)
