/*
 * Holds one icon address per monster level, one to six, which Gson reads from the JSON keys lv_1
 * to lv_6. Each level has a built-in default address. Callers pass a level number to
 * getMonsterIcon and get back the matching address.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MonsterIcons(
        @SerializedName("lv_1")
        val lv1: String = "https://cdn.app.example/int/other/1710319783_2f6c1e274707d1793ab3f8cfb9a29d96.webp",
        @SerializedName("lv_2")
        val lv2: String = "https://cdn.app.example/int/other/1710319794_0573809a15dab77b3c6aa3f1c3304763.webp",
        @SerializedName("lv_3")
        val lv3: String = "https://cdn.app.example/int/other/1710319800_c5214c89b0305ac10261e705d23667f6.webp",
        @SerializedName("lv_4")
        val lv4: String = "https://cdn.app.example/int/other/1710319805_0ff2a68f759bcd0c8de91f1142336d6e.webp",
        @SerializedName("lv_5")
        val lv5: String = "https://cdn.app.example/int/other/1710319813_6651392593b170288c3b04ba5e80e039.webp",
        @SerializedName("lv_6")
        val lv6: String = "https://cdn.app.example/int/other/1710319819_6c4a3998d00c9b0cb7aa8f7d4933e256.webp") {
    /**
     * Maps the level to its field. Any level outside 1 to 6, such as 0 or 7, falls back to the
     * level-one icon.
     */
    fun getMonsterIcon(level: Int): String = when (level) {
        1    -> lv1
        2    -> lv2
        3    -> lv3
        4    -> lv4
        5    -> lv5
        6    -> lv6
        else -> lv1
    }
}
