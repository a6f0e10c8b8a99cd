/*
 * Holds a Long progress that stays mutable, since the property is var.
 */
package app.event

data class ViewTaskEvent(var progress: Long)
