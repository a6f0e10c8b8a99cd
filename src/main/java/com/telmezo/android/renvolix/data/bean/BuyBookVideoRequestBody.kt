/*
 * Request body with an optional mv_id and book_id; by default Gson leaves out fields that are
 * null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class BuyBookVideoRequestBody(
        @SerializedName("mv_id") val mvId: Long? = null,
        @SerializedName("book_id") val bookId: Long? = null
)
