package debounce

import android.view.View

/**
 * Sets a click action that runs at most once in each interval: taps closer than intervalMillis to
 * the last accepted tap on this view are dropped.
 */
fun View.setDebouncedClick(intervalMillis: Long = 800L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        if (now - lastClick >= intervalMillis) {
            lastClick = now
            action(v)
        }
    }
}
