/*
 * Page of hit records read by Gson: "list" fills items, "count" fills total.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class HitRecordResp(
    @SerializedName("list")
    var items: ArrayList<HitRecord>? = null,
    @SerializedName("count")
    var total: Long? = 0,
    @SerializedName("pagination")
  var pagination: Pagination?

)
