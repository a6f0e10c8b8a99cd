package familyaction

/** The add-managers event under the name the adding screen posts it (one class with event.AddFamilyManagerSuccessEvent). */
typealias FamilyMembersAddedEvent = event.AddFamilyManagerSuccessEvent
