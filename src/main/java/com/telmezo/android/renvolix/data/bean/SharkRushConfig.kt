/*
 * Rule title and content read from JSON; each stays empty if its key is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class SharkRushConfig {
    @SerializedName("rule_title")
    val ruleTitle: String = ""

    @SerializedName("rule_content")
    val ruleContent: String = ""
}
