/*
 * A FrameLayout that acts as its own LifecycleOwner, so observers tied to it follow its presence
 * in a window. Attaching sets the state to CREATED. The window becoming visible moves it up
 * through STARTED to RESUMED, and the window becoming hidden moves it back down to CREATED.
 * Detaching sets it to DESTROYED. Each transition is wrapped in a try/catch, so a transition the
 * registry rejects is only printed.
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class FrameLayoutLifecycleOwnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    private val mRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            mRegistry.currentState = Lifecycle.State.CREATED
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            mRegistry.currentState = Lifecycle.State.DESTROYED
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This reacts to the visibility of the containing window, not to setVisibility on this view
     * itself.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        try {
            when (visibility) {
                VISIBLE -> {
                    // The events are sent in order, CREATED to STARTED to RESUMED, so observers
                    // see each step rather than one jump.
                    mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
                INVISIBLE, GONE -> {
                    // This mirrors the visible case, stepping RESUMED to STARTED to CREATED. The
                    // state never drops below CREATED here; only detaching reaches DESTROYED.
                    mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
                else -> {
                    // pass
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
