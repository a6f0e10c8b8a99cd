/*
 * Holds a private, reassignable Int type that callers cannot read; equality still uses it.
 */
package app.event

data class LiveSendCommentEvent(private var type: Int) {
    companion object
}
