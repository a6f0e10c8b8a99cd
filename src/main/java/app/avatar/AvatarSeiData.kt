/*
 * Holds one decoded avatar command; toString labels it AvatarSEIData rather than using the class
 * name.
 */
package app.avatar

data class AvatarSeiData(
    val action: String,
    val expression: String,
    val motion: String,
    val loop: Int
) {
    override fun toString(): String {
        return "AvatarSEIData(action=$action, expression=$expression, motion=$motion, loop=$loop)"
    }
}
