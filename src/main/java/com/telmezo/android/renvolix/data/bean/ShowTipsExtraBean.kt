/*
 * Outer layer of the tips extra JSON, holding the variety_show object.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ShowTipsExtraBean(
        @SerializedName("variety_show") var varietyShow: ShowTipsExtraVarietyShowBean
)
