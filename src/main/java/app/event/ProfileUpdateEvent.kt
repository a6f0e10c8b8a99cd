package app.event

/**
 * Posted when the profile of uid changes; updateType tells which part (0 when not given).
 */
class ProfileUpdateEvent(val uid: String?, val updateType: Int = 0, val isFromProfile: Boolean = false)
