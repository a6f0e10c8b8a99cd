/*
 * Describes one privilege with a description, icon, current and next values, and a reward list.
 * Only rewards is mutable, so it can be replaced after parsing.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2

data class LoungePrivilege(
        val desc: String? = null,
        val icon: ImageInfo? = null,
        val current: String? = null,
        val next: String? = null,
        @SerializedName("rewards")
        var rewards: MutableList<KtvBoxItemReward2>? = null
)
