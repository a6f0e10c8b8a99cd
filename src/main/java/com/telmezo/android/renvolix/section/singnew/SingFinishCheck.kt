/*
 * Decides how recording ends: beyond the limit and allowed to preview, it finishes only if
 * senyongSongCheck passes, else does nothing; otherwise it exits.
 */
package com.telmezo.android.renvolix.section.singnew

private class SingFinishCheck(private val recordProgress: Long,
                      private val limitTime: Long,
                      private val cannotJump2PreView: Boolean,
                      private val singMainFragment: SingMainFragment) : (() -> Unit) {
    override fun invoke() {
        // Progress equal to the limit counts as too short and exits.
        if (recordProgress > limitTime && !cannotJump2PreView) {
            if (singMainFragment.senyongSongCheck()) {
                singMainFragment.onSingFinish()
            }
        } else {
            singMainFragment.doExit()
        }
    }
}
