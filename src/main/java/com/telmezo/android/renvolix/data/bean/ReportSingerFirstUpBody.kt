/*
 * Request body that Gson writes as JSON with one integer "type" field.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ReportSingerFirstUpBody(@SerializedName("type") val type: Int)
