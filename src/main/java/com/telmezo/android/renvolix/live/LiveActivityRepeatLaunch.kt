/*
 * Suspends while the activity's lifecycle runs, starting a fresh DialogShowCollectJob each time
 * minActiveState is reached and cancelling it when the lifecycle drops below.
 */
package com.telmezo.android.renvolix.live

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LiveActivityRepeatLaunch(
    private val activity: FragmentActivity,
    private val minActiveState: Lifecycle.State,
    private val liveActivity: LiveActivity
) {
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(minActiveState) {
            DialogShowCollectJob(liveActivity).run()
        }
    }

}
