package app.event

/**
 * Posted when a student verification ends: result is whether it passed.
 */
class StudentVerifyEvent(val result: Boolean) {
    val isVerified: Boolean
        get() = result
}
