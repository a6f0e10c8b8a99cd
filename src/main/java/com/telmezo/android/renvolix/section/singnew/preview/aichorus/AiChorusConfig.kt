package com.telmezo.android.renvolix.section.singnew.preview.aichorus

object AiChorusConfig {
    /** 最大时长，默认 60。 */
    var maxDuration: Int = 60

    /**
     * Solo covers values 0 and 1, and duet covers 3 and 4. Value 2 is neither.
     */
    fun Int.isSoloMode(): Boolean = this == 0 || this == 1
    fun Int.isDuetMode(): Boolean = this == 3 || this == 4
}
