// Stand-in for the short name under which some files import RxJava 2's CompositeDisposable (RxJava 2.2 is served).
package io.reactivex.b

typealias b_2 = io.reactivex.disposables.CompositeDisposable
