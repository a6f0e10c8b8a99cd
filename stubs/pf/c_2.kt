// Stand-in for the short name that the MIDI views give EventBus (served): d() the default bus, whose m(event)
// posts the event.
package pf

import org.greenrobot.eventbus.EventBus

object c_2 {
    @JvmStatic
    fun d(): Default = Default(EventBus.getDefault())

    class Default(val bus: EventBus) {
        fun m(event: Any) = bus.post(event)
    }
}
