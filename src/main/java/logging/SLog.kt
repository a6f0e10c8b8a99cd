package logging

/**
 * One-line log of the game repositories, written like Logger2's lines.
 */
object SLog {

    @JvmStatic
    fun log(message: String) {
        AppLogger.log("SLog", message)
    }
}
