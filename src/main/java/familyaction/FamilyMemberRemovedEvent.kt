package familyaction

/** The member-removed event under the name the members screen posts it (one class with familyevent.FamilyRemoveMemberEvent). */
typealias FamilyMemberRemovedEvent = familyevent.FamilyRemoveMemberEvent
