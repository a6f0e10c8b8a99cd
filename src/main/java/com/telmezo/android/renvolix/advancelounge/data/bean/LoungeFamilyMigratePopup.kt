/*
 * Gson-mapped popup payload holding one relation code, null when the JSON key is missing.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

data class LoungeFamilyMigratePopup(
    @SerializedName("relation")
    val relation: Int? = null
)
