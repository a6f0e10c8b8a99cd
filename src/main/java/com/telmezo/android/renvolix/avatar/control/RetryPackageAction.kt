/*
 * Holds the arguments of a setPackage call and, when invoked, repeats it with false as the third
 * argument and refer suffixed with -retry.
 */
package com.telmezo.android.renvolix.avatar.control

import com.zego.avatar.components.IZegoAvatarSetPackageCompletedListener

private class RetryPackageAction(
    private val helper: CharacterHelper,
    private val privId: String,
    private val checkConflict: Boolean,
    private val type: String,
    private val refer: String,
    private val callback: IZegoAvatarSetPackageCompletedListener
) : () -> Unit {
    override fun invoke() {
        helper.setPackage(
            privId,
            checkConflict,
            false,
            type,
            "$refer-retry",
            callback
        )
    }

}
