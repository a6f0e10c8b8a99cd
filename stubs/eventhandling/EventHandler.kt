// Stand-in for the name under which some files import EventBus's @Subscribe (served); EventBus finds the same annotation.
package eventhandling

typealias EventHandler = org.greenrobot.eventbus.Subscribe
