/*
 * Pairs a drawable resource id with a mutable selection flag, and compares and hashes on both.
 */
package gamedata

import androidx.annotation.DrawableRes

class TruthOrDareSetBanner (
        @DrawableRes val bannerRes:Int,
        var isSelected:Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TruthOrDareSetBanner) return false

        if (bannerRes != other.bannerRes) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Toggling isSelected changes the hash. For example, res 5 gives 155 when unselected and 156
     * when selected.
     */
    override fun hashCode(): Int {
        var result = bannerRes
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    /**
     * The text labels bannerRes as res.
     */
    override fun toString(): String {
        return "TruthOrDareSetBanner(res=$bannerRes, isSelected=$isSelected)"
    }

}
