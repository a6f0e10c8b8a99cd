package anim

import android.animation.Animator

/**
 * Animates one game seat's mic volume; clear() stops what is running and drops it.
 */
class MicVolumeAnimator {
    private val running = mutableListOf<Animator>()

    fun clear() {
        running.forEach { it.cancel() }
        running.clear()
    }
}
