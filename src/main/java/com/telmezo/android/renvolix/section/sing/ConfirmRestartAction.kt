/*
 * Callback for the confirm choice of the restart prompt: it logs the click first, then asks the
 * activity's view model for challengeResurrection with 3.
 */
package com.telmezo.android.renvolix.section.sing

internal class ConfirmRestartAction(
        private val activity: SingScoreActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.popClickLog("challenge_restart_confirm", "confirm")
        activity.viewModel.challengeResurrection(3)
    }
}
