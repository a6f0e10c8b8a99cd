package schedulers

/** The app's background schedulers (IoScheduler) under the name that some files import. */
typealias AppSchedulers = IoScheduler
