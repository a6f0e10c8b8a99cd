// Stand-in for the shortened name of kotlinx-coroutines' Job that the files use (the library itself is served).
package kotlinx.coroutines

/** x1_2: a coroutine job (the files keep launched jobs in it). */
typealias x1_2 = Job
