package event

/** Posted when the login state changes: false on logout, true once a login (or a password set) succeeds. */
data class LoginStatusEvent(val isSuccess: Boolean)
