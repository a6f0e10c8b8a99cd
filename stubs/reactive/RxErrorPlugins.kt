// Stand-in for the name under which the app imports RxJava's RxJavaPlugins (served).
package reactive

/** RxJava's global hooks (error handler) under the name that the app imports. */
typealias RxErrorPlugins = io.reactivex.plugins.RxJavaPlugins
