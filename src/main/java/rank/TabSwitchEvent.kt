package rank

/** Posted when the rank page switches its parent tab; the today list notes that a switch happened. */
class TabSwitchEvent(val isSwitched: Boolean)
