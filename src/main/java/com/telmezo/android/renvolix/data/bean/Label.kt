/*
 * Gson model wrapping one nullable user label info object.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class Label {
    @SerializedName("label_info")
    var labelInfo: UserLabelInfo? = null
}
