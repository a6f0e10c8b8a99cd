// Stand-in for the native traceroute library (com.wandroid.traceroute, short names): no native tracer loads here, so every run reports failure through the callback.
package com.wandroid.traceroute

/** A finished trace: its code and output text (b()). */
class TraceRouteResult(val code: Int, private val message: String) {
    fun b(): String = message
}

/** The callbacks of a trace: d on success, e for each output line, c on failure (code, reason). */
class TraceRouteCallback {
    internal var onSuccess: ((TraceRouteResult) -> Unit)? = null
    internal var onUpdate: ((String) -> Unit)? = null
    internal var onFailed: ((Int, String) -> Unit)? = null

    fun d(block: (TraceRouteResult) -> Unit) {
        onSuccess = block
    }

    fun e(block: (String) -> Unit) {
        onUpdate = block
    }

    fun c(block: (Int, String) -> Unit) {
        onFailed = block
    }
}

class TraceRoute private constructor() {
    private var callback: TraceRouteCallback? = null

    /** Sets the callbacks of the next trace. */
    fun b(init: TraceRouteCallback.() -> Unit) {
        callback = TraceRouteCallback().apply(init)
    }

    /** Runs a trace with the given command line; without the native tracer it fails at once. */
    fun c(args: Array<String>) {
        callback?.onFailed?.invoke(-1, "traceroute is not available: ${args.joinToString(" ")}")
    }

    companion object {
        @JvmField
        val d = TraceRoute()
    }
}
