package app.event

/**
 * Posted when a billing item is selected: its position in the list.
 */
class BillingItemPosition(val position: Int)
