package com.telmezo.android.renvolix.media.audioeffect

/**
 * The singing effect styles; id is the style id that the effect params, the server config and
 * the saved songs carry. An unknown id gives ORIGINAL.
 */
enum class AudioEffectStyleEnum(val id: Int) {
    ORIGINAL(0),
    GRAMOPHONE(1),
    BABY(2),
    CAT(3),
    DOG(4),
    RNB(5),
    ROCK(6),
    POPULAR(7),
    DANCE(8),
    NEW_CENT(9),
    ROBOT(10),
    LIVE_SIGNER(11),
    LIVE_PROFFESSION(12),
    LIVE_ORIGINAL(13),
    LIVE_MAGIC(14),
    LIVE_GOD(15),
    AUTO_TUNE(16),
    DOUBLER(17),
    RECORDING_ACCOMPANY_PITCHSIFT(18),
    AUTOMIX(19),
    LENOVO_EFFECT(20),
    ADJUST_ECHO_REVERB(21),
    CUSTOM(23),
    MINIONS(24),
    AUTORAP(27),
    MINY(28),
    DOUBLEYOU(29),
    SURROUND(31),
    IRS(32),
    SERI(33),
    GUF(34),
    SMART(35);

    companion object {
        @JvmStatic
        fun getEnum(id: Int): AudioEffectStyleEnum = values().firstOrNull { it.id == id } ?: ORIGINAL
    }
}
