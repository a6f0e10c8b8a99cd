package familyevents

/** The family-list event under the name that some files import (one class, so EventBus delivers it to all). */
typealias FamilyListChangedEvent = familyevent.FamilyListChangedEvent
