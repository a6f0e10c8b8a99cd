/*
 * Plain class holding text, a centering flag and a nullable iconRes, with identity equality.
 */
package app.event

class IconTextTip(
        val str: String,
        val needCenter: Boolean,
        val iconRes: Int?
)
