/*
 * Runs SEI message parsing on the default dispatcher, suspending the caller until parsing
 * finishes.
 */
package com.telmezo.android.renvolix.live.fragment

internal class SeiMessageDispatcher(private val msg: String, private val fragment: LiveFragment) {
    suspend fun run() {
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) {
            SeiMessageParser(msg, fragment).run()
        }
    }
}
