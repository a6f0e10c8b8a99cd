package events

/** Posted after an MV's visibility was changed: visibleType is the new type, for mvId. */
class MvVisibleEvent(val visibleType: Int, val mvId: String)
