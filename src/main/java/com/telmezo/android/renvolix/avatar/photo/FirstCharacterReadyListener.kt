/*
 * Marks isFirstCharacterReady true whatever Boolean arrives, so doMovementSuspend's polling loop
 * can finish.
 */
package com.telmezo.android.renvolix.avatar.photo

internal class FirstCharacterReadyListener(private val fragment: AvatarPhotoFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.isFirstCharacterReady = true
    }
}
