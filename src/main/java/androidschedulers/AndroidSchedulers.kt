package androidschedulers

/** RxAndroid's schedulers under the name that some files import. */
typealias AndroidSchedulers = io.reactivex.android.schedulers.AndroidSchedulers
