package app.event

/**
 * A single connectivity flag; no network type or detail is carried.
 */
data class NetworkEvent(val connective: Boolean) {
    /** The flag under the name most readers use. */
    val isConnective: Boolean get() = connective
}
