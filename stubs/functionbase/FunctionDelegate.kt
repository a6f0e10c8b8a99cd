// Stand-in for the name under which the files import Kotlin's function marker interface (kotlin.Function).
package functionbase

typealias FunctionDelegate<R> = kotlin.Function<R>
