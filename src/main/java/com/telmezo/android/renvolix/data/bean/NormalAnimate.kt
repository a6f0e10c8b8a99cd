/*
 * Gson-mapped string lists under default_on, default_off, voice_off and voice_on; a key missing
 * from the JSON leaves its list null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class NormalAnimate(
    @SerializedName("default_on")
    var defaultOn: List<String>? = null,

    @SerializedName("default_off")
    var defaultOff: List<String>? = null,

    @SerializedName("voice_off")
    var voiceOff: List<String>? = null,

    @SerializedName("voice_on")
    var voiceOn: List<String>? = null
)
