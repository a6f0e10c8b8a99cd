package com.ixnenex.karagame.business.widget

/** A constellation's name from its number (0 Aries to 11 Pisces); none, or another number, has no name. */
object ConstellationHelper {
    private val NAMES = arrayOf(
        "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
        "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"
    )

    @JvmStatic
    fun getName(constellation: Int?): String = constellation?.let { NAMES.getOrNull(it) } ?: ""
}
