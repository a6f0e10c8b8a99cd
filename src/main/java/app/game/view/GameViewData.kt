/*
 * Immutable description of one game view: its index and real index, an orientation code, drawable
 * resources for the normal and selected images, and its CoordinateData. All six fields take part
 * in equals, hashCode and toString, so instances behave as values in sets and as map keys.
 */
package app.game.view

import androidx.annotation.DrawableRes

class GameViewData(
        val index: Int,
        val realIndex: Int,
        private val orientationType: Int,
        @param:DrawableRes val imgRes: Int,
        @param:DrawableRes val selectImgRes: Int,
        val coordinateData: CoordinateData
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GameViewData) return false
        if (index != o.index) return false
        if (realIndex != o.realIndex) return false
        if (orientationType != o.orientationType) return false
        if (imgRes != o.imgRes) return false
        if (selectImgRes != o.selectImgRes) return false
        // Coordinates are compared with CoordinateData.equals, so two separate coordinate objects
        // with the same position and size count as equal.
        return if (coordinateData != o.coordinateData) false else true
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + realIndex
        result = 31 * result + orientationType
        result = 31 * result + imgRes
        result = 31 * result + selectImgRes
        // Uses the coordinates' own hash, which agrees with their equals and keeps this hash
        // consistent with this class's equals.
        result = 31 * result + coordinateData.hashCode()
        return result
    }

    override fun toString(): String {
        return "PelsaBexViewData(index=" + index + ", realIndex=" + realIndex + ", orientationType=" + orientationType + ", imgRes=" + imgRes + ", selectImgRes=" + selectImgRes + ", coordinateData=" + coordinateData + ")"
    }

    companion object
}
