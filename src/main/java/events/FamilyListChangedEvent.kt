package events

/** The family-list event under the name that some files import (one class, so EventBus delivers it to both). */
typealias FamilyListChangedEvent = familyevent.FamilyListChangedEvent
