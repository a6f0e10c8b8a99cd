/*
 * Function object that runs the activity's avatar switch double check when invoked.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

internal class DoubleCheckAvatarSwitchActionE(private val activity: MeRoomEffectsActivity) : () -> Unit {
    override fun invoke() {
        activity.doubleCheckAvatarSwitch()
    }
}
