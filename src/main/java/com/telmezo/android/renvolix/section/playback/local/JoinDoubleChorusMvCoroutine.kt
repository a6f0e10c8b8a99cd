/*
 * Starts a double-chorus join by handing the given MV to the fragment's AI chorus view model and
 * then setting its joinSource to 1.
 */
package com.telmezo.android.renvolix.section.playback.local

import com.telmezo.android.renvolix.data.bean.MV

class JoinDoubleChorusMvCoroutine(private val fragment: LocalPlaybackFragment, private val doubleJoinMv: MV) {
    fun join() {
        fragment.aiChorusViewModel.apply {
            // The MV is stored before joinSource changes, so it is already in place when the new
            // value is set.
            mJoinDoubleChorusMv = doubleJoinMv
            joinSource.value = 1
        }
    }
}
