package event

/** Posted after the user's chosen interests are saved, so feeds can reload with them. */
class InterestSavedEvent
