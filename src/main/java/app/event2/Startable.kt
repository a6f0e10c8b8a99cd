/*
 * Minimal lifecycle contract for components that can be started and stopped.
 */
package app.event2

interface Startable {
    fun start()
    fun stop()
}
