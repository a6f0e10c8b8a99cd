/*
 * A suspend function that returns at once and does nothing.
 */
package noop

object SuspendNoop {

    @Suppress("EmptyFunctionBlock")
    suspend fun doNothing() {
    }
}
