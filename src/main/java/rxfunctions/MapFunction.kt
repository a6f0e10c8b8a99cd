package rxfunctions

/**
 * RxJava 2's Function under the name api/RetryWithDelay imports it by, so a RetryWithDelay can
 * be passed straight to retryWhen.
 */
typealias MapFunction<T, R> = io.reactivex.functions.Function<T, R>
