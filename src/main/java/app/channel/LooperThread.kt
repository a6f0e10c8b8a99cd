/*
 * A thread that runs an Android Looper and lets the thread that started it block until that looper
 * exists. run prepares the looper, publishes it, sets ready under the lock and signals, then loops
 * until quit, and resets ready once the loop ends. Callers must call start() before awaitReady().
 */
package app.channel

import android.os.Looper
import android.util.Log
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LooperThread(name: String) : Thread(name) {
    var looper: Looper? = null
        private set
    private val lock = ReentrantLock()
    private val readyCondition = lock.newCondition()
    private var ready = false
    fun quit() {
        Log.d("WorkThread", "shutdown")
        // Calling this before run has set the looper does nothing.
        if (looper != null) {
            looper!!.quit()
        }
    }

    fun awaitReady() {
        lock.withLock {
            // Interrupts are swallowed and waiting resumes. If run never sets ready, this blocks
            // forever.
            while (!ready) {
                try {
                    readyCondition.await()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    override fun run() {
        Looper.prepare()
        Log.d("data_sender", "$name start")
        // The looper is assigned before ready is signalled under the lock, so a caller returning
        // from awaitReady sees a non-null looper.
        looper = Looper.myLooper()
        if (looper != null) {
            lock.withLock {
                ready = true
                readyCondition.signal()
            }
            Looper.loop()
            Log.d("data_sender", "$name looper quit")
            lock.withLock {
                ready = false
                readyCondition.signal()
            }
            Log.d("data_sender", "$name looper End\n\n")
        }
    }

}
