/*
 * Emits the boolean reference's current value to the view model's avatar-mode update flow.
 */
package com.telmezo.android.renvolix.live.viewmodels

import kotlin.jvm.internal.Ref

internal class EmitAvatarMode(private val model: LiveViewModel, private val openAvatar: Ref.BooleanRef) {
    suspend operator fun invoke() {
        model._avatarModeUpdate.emit(openAvatar.element)
    }
}
