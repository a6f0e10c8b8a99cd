/*
 * Stops singing while the player session is playing; only when nothing plays does it close the
 * activity.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

internal class ExitOrStopAction(private val activity: TVSingActivity) : () -> Unit {
    override fun invoke() {
        if (activity.playerSession.isPlaying()) {
            activity.singStop(0, "", false, false)
        } else {
            activity.finish()
        }
    }
}
