package app.event

/**
 * A single connectivity flag; no network type or detail is carried.
 */
data class NetworkEvent(val connective: Boolean)
