/*
 * Carries two unread counts, and the class annotation marks its methods as meant for worker-thread
 * calls.
 */
package app.event

import androidx.annotation.WorkerThread

@WorkerThread
data class MessageUnReadEvent(val mainUnreadCount: Int, val secondaryUnreadCount: Int)
