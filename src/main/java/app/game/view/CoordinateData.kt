/*
 * Immutable value holding a float position and an integer width and height. Two instances are
 * equal when all four fields match, and equal instances give equal hash codes.
 */
package app.game.view

class CoordinateData(
    x: Float,
    y: Float,
    width: Int,
    height: Int
) {
    val x: Float
    val y: Float
    val width: Int
    val height: Int
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CoordinateData) return false
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode.
        if (java.lang.Float.compare(x, o.x) != 0) return false
        return if (java.lang.Float.compare(y, o.y) != 0) false else width == o.width && height == o.height
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoordinateData(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ")"
    }

    init {
        this.x = x
        this.y = y
        this.width = width
        this.height = height
    }
}
