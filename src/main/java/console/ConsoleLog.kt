package console

import timber.log.Timber

/** Debug lines of the network monitor, through Timber. */
object ConsoleLog {
    fun debug(message: String?) {
        Timber.tag("ConsoleLog").d(message)
    }
}
