package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 声音特效
 */
class AudioModifier(@SerializedName("mid") var mid: Int = 0,
                    @SerializedName("name") var name :String? = null,
                    @SerializedName("modifier_uri") var modifierUri: ImageInfo? = null,
                    @SerializedName("type") var type: Int = 0,
                    @SerializedName("status") var status: Int = 0
)
