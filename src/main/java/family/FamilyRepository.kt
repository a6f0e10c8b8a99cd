package family

/** The family repository under the package name that some files import. */
typealias FamilyRepository = app.family.FamilyRepository
