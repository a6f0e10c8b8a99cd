package event

/** The family-exit event under the name that some files import (one class, so EventBus delivers it to all). */
typealias FamilyExitedEvent = familyevent.FamilyExitedEvent
