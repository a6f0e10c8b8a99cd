/*
 * Shows BaseDialog2 dialogs one at a time through a single lazily created instance. enqueue shows
 * a dialog at once when none is current and otherwise appends it to pendingTasks. Each dialog is
 * shown with this manager as its DismissListener, and onDismiss shows the next one after 100 ms. A
 * lifecycle observer for each dialog drops a queued dialog whose owner is destroyed. currentTask
 * marks that a dialog is showing and is cleared only when showNext finds the queue empty.
 */
package com.telmezo.android.renvolix.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.renvolix.app.App
import java.util.LinkedList
import kotlinx.coroutines.delay
import logging.Logger2

class DialogQueueManager private constructor() : DismissListener {

    private val tag = "DialogQueueManager"
    private val pendingTasks = LinkedList<BaseDialog2>()
    private val observers = HashMap<BaseDialog2, LifecycleObserver>()

    private var currentTask: BaseDialog2? = null

    private fun log(msg: String, arg: Any? = null) {
        if (App.isDebug()) {
            Logger2.tag(tag).d(msg, arg)
        }
    }

    private fun observeLifecycle(task: BaseDialog2) {
        log("observe lifecycle")
        val owner = task.lifecycleOwner
        if (owner == null) {
            log("lifecycle owner is null")
            return
        }
        val observer = LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
            onLifecycleEvent(task, source, event)
        }
        this.observers[task] = observer
        owner.lifecycle.addObserver(observer)
    }

    private fun onLifecycleEvent(task: BaseDialog2, source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            log("destroyed observed @$task")
            // Only the pending queue is pruned, so a destroyed dialog that is already current
            // stays as currentTask.
            this.observers.remove(task)
            log("removed:" + this.pendingTasks.remove(task))
        }
    }

    private fun showDialog(task: BaseDialog2): Boolean {
        log("show dialog $task")
        // The state check only chooses the log message, and the dialog is shown either way.
        if (task.lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.DESTROYED) {
            log("not destroyed, show dialog")
        } else {
            log("destroyed")
        }
        this.currentTask = task
        return task.show(this)
    }

    private fun showNext() {
        // A dialog whose show returns false is skipped: with [A, B] queued and A failing, B is
        // shown. If all fail, currentTask ends null.
        val task = this.pendingTasks.pollFirst()
        if (task != null) {
            log("has next, show dialog")
            if (!showDialog(task)) {
                showNext()
            }
        } else {
            log("no more dialog to show")
            this.currentTask = null
        }
    }

    fun isShowing(): Boolean {
        return currentTask != null
    }

    fun enqueue(task: BaseDialog2) {
        val owner = task.lifecycleOwner
        log("add or show dialog $task, lifecycleOwner:$owner")
        // Dialogs whose owner is destroyed are dropped. A null owner passes this check and goes on
        // without an observer.
        if (task.lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
            log("has destroyed")
            return
        }

        observeLifecycle(task)
        if (!isShowing()) {
            log("no showing, show dialog $task")
            if (!showDialog(task)) {
                showNext()
            }
        } else {
            log("has showing, add to queue")
            this.pendingTasks.offerLast(task)
        }
    }

    override fun onDismiss() {
        val currentTask = currentTask
        log("dialog dismissed $currentTask")
        if (currentTask != null) {
            val removeObserver = observers[currentTask]
            if (removeObserver != null) {
                currentTask.lifecycleOwner?.lifecycle?.removeObserver(removeObserver)
            }
            this.observers.remove(currentTask)
        }
        // show the next queued dialog after a short delay
        launchCoroutine {
            delay(100)
            showNext()
        }
    }

    companion object QueueManagerCompanion {
        private val lazyInstance: Lazy<DialogQueueManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DialogQueueManager() }
        val instance get() = lazyInstance.value
    }

}
