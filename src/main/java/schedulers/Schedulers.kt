package schedulers

/** RxJava's schedulers under the name that some files import. */
typealias Schedulers = io.reactivex.schedulers.Schedulers
