/*
 * Runs tasks on the event bus handler after a delay, tied to a LifecycleOwner so that a task is
 * dropped once its owner is destroyed. liveRoomDelayRun wraps each task in a DelayedRunnable and
 * registers an observer whose onDestroy removes the pending post; the runnable removes that
 * observer itself when it fires. Polling is built on top of this: a PollingRunnable runs its task
 * and then schedules itself again with the current delayMillis, so the loop continues until the
 * owner is destroyed.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.karaevent.base.KaraEventBus
import logging.Logger2

object LiveRoomEvent : KaraEventBus() {


    var enabled: Boolean = true

    /**
     * Shared by every PollingRunnable and read at each reschedule, so a change alters the interval
     * of all running polls from their next cycle.
     */
    var delayMillis = 100L

    // The call forms of the two settings that the chat buffers and helpers use.
    fun isEnabled(): Boolean = enabled

    /**
     * Renamed on the JVM because the enabled property already generates a setEnabled(Boolean)
     * setter with the same signature.
     */
    @JvmName("setEnabledOf")
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    @JvmName("setDelayMillisOf")
    fun setDelayMillis(value: Long) {
        delayMillis = value
    }

    /**
     * 延时执行[runnable]，owner被onDestroy时移除该延时任务
     * @see DelayedRunnable
     */
    fun liveRoomDelayRun(owner: LifecycleOwner, runnable: Runnable?, delay: Long) {
        val eventRunnable = DelayedRunnable(owner, runnable)
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                handler.removeCallbacks(eventRunnable)
                eventRunnable.observer = null
                owner.lifecycle.removeObserver(this)
            }
        }
        // The observer is stored before the post so that run can remove it through observer!!.
        eventRunnable.observer = observer
        owner.lifecycle.addObserver(observer)
        handler.postDelayed(eventRunnable, delay)
    }

    fun startPolling(owner: LifecycleOwner, runnable: Runnable) {
        liveRoomDelayRun(owner, PollingRunnable(runnable, owner), 0L)
    }

    /** As startPolling, with the polling interval set to intervalMillis first. */
    fun startPolling(owner: LifecycleOwner, runnable: Runnable, intervalMillis: Long) {
        delayMillis = intervalMillis
        startPolling(owner, runnable)
    }


    /**
     * 用于做owner延时监听的Runnable
     * @property owner 在延迟期间owner被onDestroy的话，就不会回调[runnable]
     */
    class DelayedRunnable(private val owner: LifecycleOwner?, private val runnable: Runnable?) : KaraEventBus.EventRunnable() {
        override fun run() {
            owner?.apply {
                lifecycle.removeObserver(observer!!)
                observer = null
                if (this.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            }
            runnable?.run()
            //执行完runnable后owner已被销毁的话，移除该回调
            owner?.let {
                if (it.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    val tag = Logger2.tag("LiveRoomEvent")
                    DebugLog.logTagged(tag, "删除轮询消息Runnable")
                    handler.removeCallbacks(this)
                }
            }
        }

    }

    /**
     * @param owner 用于在owner onDestroy的时候退出轮询
     */
    class PollingRunnable(private val runnable: Runnable, private val owner: LifecycleOwner) : Runnable {
        override fun run() {
            runnable.run()
            liveRoomDelayRun(owner, this, delayMillis)
        }

    }
}
