/*
 * Receives Mooner callbacks about its hook and out-of-memory handling and records each one twice:
 * as a debug log line under the memory_sponge tag and as an app label event.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.pika.mooner_core.Mooner
import logging.Logger2

class MemorySpongeHookListener : Mooner.Callback {

    override fun onRealOutOfMemory() {
        // Every callback builds the same memory_sponge tag and uses its own method name as both
        // the debug message and the event label, so the two records can be matched by name.
        val tag = Logger2.tag("memory_sponge")
        DebugLog.log(tag, "onRealOutOfMemory")
        AppLog.logLabelEvent("memory_sponge", "onRealOutOfMemory")
    }

    override fun onOutOfMemoryButInterceptSuccess() {
        val tag = Logger2.tag("memory_sponge")
        DebugLog.log(tag, "onOutOfMemoryButInterceptSuccess")
        AppLog.logLabelEvent("memory_sponge", "onOutOfMemoryButInterceptSuccess")
    }

    override fun onHookFail() {
        val tag = Logger2.tag("memory_sponge")
        DebugLog.log(tag, "onHookFail")
        AppLog.logLabelEvent("memory_sponge", "onHookFail")
    }

    override fun onHookSuccess() {
        val tag = Logger2.tag("memory_sponge")
        DebugLog.log(tag, "onHookSuccess")
        AppLog.logLabelEvent("memory_sponge", "onHookSuccess")
    }
}
