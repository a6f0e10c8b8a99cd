/*
 * Gson-mapped response that carries the created wish's id, which may be null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CreateWishResp (
    @SerializedName("id")var wishId: String?
)
