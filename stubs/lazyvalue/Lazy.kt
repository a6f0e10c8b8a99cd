// Stand-in for the name under which some files import Kotlin's Lazy (kotlin.Lazy).
package lazyvalue

typealias Lazy<T> = kotlin.Lazy<T>
