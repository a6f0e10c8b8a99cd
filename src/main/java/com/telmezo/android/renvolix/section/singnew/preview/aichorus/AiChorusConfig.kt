package com.telmezo.android.renvolix.section.singnew.preview.aichorus

object AiChorusConfig {
    /** 最大时长，默认 60。 */
    var maxDuration: Int = 60

    /**
     * Solo covers values 0 and 1, and duet covers 3 and 4. Value 2 is neither.
     */
    fun Int.isSoloMode(): Boolean = this == 0 || this == 1
    fun Int.isDuetMode(): Boolean = this == 3 || this == 4

    // The same checks and value in the call form of the preview and AI chorus screens.
    @JvmName("isSoloModeOf") fun isSoloMode(mode: Int): Boolean = mode.isSoloMode()
    @JvmName("isDuetModeOf") fun isDuetMode(mode: Int): Boolean = mode.isDuetMode()
    @JvmName("maxDurationOf") fun getMaxDuration(): Int = maxDuration
}
