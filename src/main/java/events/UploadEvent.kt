package events

/**
 * Posted when a recorded clip's upload ends: isSuccess with the server's upload result, or a
 * failure code (negative) and no result.
 */
class UploadEvent(val isSuccess: Boolean, val result: Any?, val code: Int)
