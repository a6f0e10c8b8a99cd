// Stand-in for the short package name under which some files import Kotlin's own classes and functions
// (package kotlin): Lazy, Triple (also as q_2) and a throwable's stack trace as text.
package hd

typealias Lazy<T> = kotlin.Lazy<T>

typealias Triple<A, B, C> = kotlin.Triple<A, B, C>

typealias q_2<A, B, C> = kotlin.Triple<A, B, C>

fun Throwable.toText(): String = stackTraceToString()
