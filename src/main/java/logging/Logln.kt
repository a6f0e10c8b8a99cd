package logging

import timber.log.Timber

/** One debug line through the planted trees, like logger(). */
fun logln(message: String?) {
    Timber.d(message)
}
