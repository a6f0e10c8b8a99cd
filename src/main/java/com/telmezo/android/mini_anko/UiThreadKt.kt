/*
 * Runs f at once when called on the main thread; otherwise it posts f to the main Handler to run
 * later.
 */
package com.telmezo.android.mini_anko

import android.content.Context

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (MainThread2.thread == Thread.currentThread()) {
        f()
    } else {
        MainThread2.handler.post { f() }
    }
}
