// Stand-in for the short names that the files give RxJava 2's base types (RxJava 2.2 is served):
// each name is joined to the RxJava type that its callers show.
package io.reactivex

typealias h_2<T> = Flowable<T>

typealias k_2<T> = FlowableSubscriber<T>

typealias m<T> = Maybe<T>

typealias n_2<T> = MaybeSource<T>

typealias p_2<T> = Observable<T>

typealias u_2<T> = ObservableSource<T>

typealias y_2<T> = Single<T>
