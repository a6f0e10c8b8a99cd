/*
 * Marks isSecondCharacterReady true whatever Boolean arrives, so the two-character polling loop
 * can finish.
 */
package com.telmezo.android.renvolix.avatar.photo

internal class SecondCharacterReadyNotifier(private val fragment: AvatarPhotoFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.isSecondCharacterReady = true
    }
}
