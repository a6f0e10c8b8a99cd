/*
 * Callback for the cancel choice of the restart confirmation; it only records a click log entry
 * and changes no state.
 */
package com.telmezo.android.renvolix.section.sing

internal class CancelRestartAction(
        private val activity: SingScoreActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.popClickLog("challenge_restart_confirm", "cancel")
    }
}
