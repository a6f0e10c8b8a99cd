/*
 * Event with one mutable show flag; equals, hashCode and copy follow that flag.
 */
package event

data class ImmersiveCommentEvent(var show: Boolean)
