/*
 * Gson model holding two guide step image strings, each with a fixed non-null default that is used
 * when the object is built without that argument.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class LandscapeGuideConfig(
    @SerializedName("guide_step_2_img")
    val guideStep2Img: String = "https://cdn.media.example/int/pic/1690394214_c89d6c9c1c30a3646c56d67d05d3e25c_400_200_1.gif",

    @SerializedName("guide_step_3_img")
    val guideStep3Img: String = "https://cdn.media.example/int/pic/1690378667_a7ec72d230fee4d81d3a2b7aa52be813_534_220_1.gif"
)
