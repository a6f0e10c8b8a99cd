package com.telmezo.android.renvolix.media.audioeffect

/**
 * The EQ curve picked inside an effect style; id is the sub id of the curve in the loaded effect
 * params. SMART1..SMART16 are the smart-effect presets, ids 100..115 in menu order.
 */
enum class AudioEffectEQEnum(val id: Int) {
    STANDARD(0),
    LIVE_STANDARD(1),
    SMART1(100),
    SMART2(101),
    SMART3(102),
    SMART4(103),
    SMART5(104),
    SMART6(105),
    SMART7(106),
    SMART8(107),
    SMART9(108),
    SMART10(109),
    SMART11(110),
    SMART12(111),
    SMART13(112),
    SMART14(113),
    SMART15(114),
    SMART16(115);

    companion object {
        /** An unknown id, such as the unset smart effect 0, gives STANDARD. */
        @JvmStatic
        fun getEnum(id: Int): AudioEffectEQEnum = values().firstOrNull { it.id == id } ?: STANDARD
    }
}
