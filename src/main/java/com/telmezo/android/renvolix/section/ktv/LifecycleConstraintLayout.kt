/*
 * A ConstraintLayout that is its own LifecycleOwner, so observers registered against it follow
 * this view's window state instead of an activity's. Attaching to a window sets CREATED, window
 * visibility moves it through start/resume or pause/stop, and detaching sets DESTROYED. Subclasses
 * must assign mRegistry before the view is attached, because getLifecycle and every window
 * callback read it.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.common.log.log
import logging.Logger2

abstract class LifecycleConstraintLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner {

    // Has to be assigned before the view is attached to a window.
    lateinit var mRegistry: LifecycleRegistry

    override fun getLifecycle(): Lifecycle = mRegistry

    /** Sets up the child views; subclasses call it from their constructor. */
    abstract fun initView()

    /** Binds the room's view model, observed with this view as lifecycle owner. */
    abstract fun setRoomViewModel(model: LiveRoomViewModel)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Assigning currentState moves the registry straight to that state; from INITIALIZED this
        // dispatches ON_CREATE to observers.
        mRegistry.currentState = Lifecycle.State.CREATED
        Logger2.tag("LifeConstraintLayout").log("创建-------")

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Setting DESTROYED walks the registry down from whatever state it holds, so observers
        // still started or resumed get their stop and destroy events here.
        mRegistry.currentState = Lifecycle.State.DESTROYED
        Logger2.tag("LifeConstraintLayout").log("销毁-------")
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // VISIBLE raises the state through STARTED to RESUMED, and INVISIBLE or GONE lowers it
        // through PAUSED to CREATED; the two events are sent in lifecycle order each time.
        if (visibility == View.VISIBLE) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            Logger2.tag("LifeConstraintLayout").log("显示-------")
        } else {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            Logger2.tag("LifeConstraintLayout").log("隐藏-------")
        }
    }
}
