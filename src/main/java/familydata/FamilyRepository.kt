package familydata

/** The family repository (with its cache and actions) under the package name that some files import. */
typealias FamilyRepository = app.family.FamilyRepository2
