// Stand-in for the short names that the files give RxJava 2's disposables (RxJava 2.2 is served).
package io.reactivex.disposables

typealias b_2 = CompositeDisposable

typealias c_2 = Disposable
