package app.callback

/** The name under which some files import RxJava 2's Consumer. */
typealias Consumer<T> = io.reactivex.functions.Consumer<T>
