/*
 * Calls the activity's updateSwitch with the shared boolean ref's value, read at invocation time,
 * and the avatar switch's effect URL.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import kotlin.jvm.internal.Ref

internal class UpdateSwitchAction(
    private val activity: MeRoomEffectsActivity,
    private val enable: Ref.BooleanRef,
    private val avatarSwitch: Avatar3dSwitch,
) : () -> Unit {
    override fun invoke() {
        activity.updateSwitch(enable.element, avatarSwitch.effectUrl)
    }
}
