/*
 * Holds moment settings with defaults: a 140-character content limit and a forward text taken from
 * app string resources.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.getAppString

class MomentConfig(
    @SerializedName("content_limit")
    val contentLimit: Int = 140,
    @SerializedName("forward_default_content")
    val forwardDefaultContent: String = getAppString(R.string.moment_forward_default_content)
) {}
