/*
 * Logs the text of any throwable under the live_room_finish_ac tag.
 */
package com.telmezo.android.renvolix.liveroom

import logging.Logger2

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val tag = Logger2.tag("live_room_finish_ac")
        tag.log(e.toString())
    }
}
