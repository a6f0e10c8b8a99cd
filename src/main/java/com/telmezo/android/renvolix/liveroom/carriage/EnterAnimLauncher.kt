package com.telmezo.android.renvolix.liveroom.carriage

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

internal class EnterAnimLauncher(private val fragment: CarriageFragment) : () -> Unit {
    override fun invoke() {
        // Cancelled with the fragment lifecycle. At 50 ms per frame, a loop start at frame 40
        // waits 2000 ms.
        fragment.lifecycleScope.launchWhenCreated {
            // wait until the enter animation reaches the frame where its loop starts
            delay(CarriageResourceManager.getInstance().getRecycleStartFrame() * 50L)
            fragment.showingEnterSvga = false
            fragment.showChristmasCarriageStayAnim()
        }
    }
}
