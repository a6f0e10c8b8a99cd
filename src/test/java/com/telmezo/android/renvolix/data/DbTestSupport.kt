package com.telmezo.android.renvolix.data

import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Runs [block] on a worker thread and gives its result: the app's database refuses the main thread, which is the
 * test's own thread under Robolectric, so the app's own calls are made from a worker as the app makes them.
 */
fun <T> offMain(block: () -> T): T {
    val executor = Executors.newSingleThreadExecutor()
    try {
        return executor.submit(Callable(block)).get(30, TimeUnit.SECONDS)
    } finally {
        executor.shutdown()
    }
}
