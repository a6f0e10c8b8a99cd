/*
 * Sealed result type: Success carries a value, and Empty carries none and is a single shared
 * object.
 */
package app.result

sealed class Outcome<out T : Any?> {

    class Success<out T>(val data: T) : Outcome<T>()

    object Empty : Outcome<Nothing>()
}
