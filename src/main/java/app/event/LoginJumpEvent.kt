package app.event

/**
 * Posted before a login that playback asked for: what to do after it (loginJumpAction), for
 * whom (loginJumpUid), and whether it is the gift kind.
 */
class LoginJumpEvent(val loginJumpAction: Int, val loginJumpUid: String, val isLoginJumpGiftType: Boolean)
