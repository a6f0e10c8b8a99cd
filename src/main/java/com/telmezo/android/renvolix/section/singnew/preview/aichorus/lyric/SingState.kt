package com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric

/**
 * Ai合唱合唱人状态
 */
enum class SingState(val state: Int) {
    SING(0), // 演唱
    NO_SING(1), // 不演唱
    NO_SINGER(2) // 无对唱
}
