package logging

import timber.log.Timber

/**
 * A debug log line through the planted trees.
 */
fun logger(message: String?) {
    Timber.d(message)
}
