package app.event

/**
 * Posted when the easy-login account binding ends: whether it was cancelled and whether it bound.
 */
class EasyLoginGuideBindResultEvent(val isCancel: Boolean, val isSuccess: Boolean)
