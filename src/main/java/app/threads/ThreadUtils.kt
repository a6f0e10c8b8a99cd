/*
 * Creates a thread that runs block, applies only the options that differ from their defaults, and
 * starts it last, because setDaemon fails on a thread that is already running.
 */
package app.threads

fun createThread(
    start: Boolean = true,
    isDaemon: Boolean = false,
    contextClassLoader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    return object : Thread() {
        override fun run() {
            block()
        }
    }.apply {
        if (isDaemon) {
            this.isDaemon = true
        }
        // The default of -1 keeps the priority the thread inherited.
        if (priority > 0) {
            this.priority = priority
        }
        if (name != null) {
            this.name = name
        }
        if (contextClassLoader != null) {
            this.contextClassLoader = contextClassLoader
        }
        if (start) {
            start()
        }
    }
}
