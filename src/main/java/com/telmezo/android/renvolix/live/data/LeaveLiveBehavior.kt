/*
 * A closed set of leave behaviors, so a when can cover them all. Each passes a fixed desc string,
 * and only TO_FINISH carries an optional tip and code.
 */
package com.telmezo.android.renvolix.live.data

sealed class LeaveLiveBehavior(val desc: String) {
    data class TO_FINISH(val tip: String? = null, val code: Int? = null): LeaveLiveBehavior("to_finish")
    object TO_FLOATING_WINDOW: LeaveLiveBehavior("to_float_window")
    object NOTHING: LeaveLiveBehavior("to_do_nothing")
    object TO_MAIN_KTV_TAB: LeaveLiveBehavior("to_main_tab")
}
