package com.telmezo.android.renvolix.live.core

/** The listener Liver reports to (its controller / backupController): LiveListener under the name some rooms import. */
typealias LiveController = LiveListener
