package playevent

/** Posted when the playback page shows, so its gift and comment areas log their exposure. */
class PageShowEvent
