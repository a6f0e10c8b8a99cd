package com.telmezo.android.renvolix.common.log

import logging.Logger2

/** The debug panel's plain log line, through the app's logger. */
object KaraLogger {
    fun log(message: String?) = Logger2.d(message)
}
