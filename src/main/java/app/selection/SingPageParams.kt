package app.selection

/**
 * Keeps a private value and type and exposes only the isSingPage flag.
 */
class SingPageParams(private val value: Int, private val type: Int, val isSingPage: Boolean) {
    companion object;
}
