// Stand-in for the short name under which some files import EventBus's @Subscribe (served).
package pf

typealias l_2 = org.greenrobot.eventbus.Subscribe
