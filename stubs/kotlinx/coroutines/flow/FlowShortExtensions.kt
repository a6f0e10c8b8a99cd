// Stand-in for kotlinx-coroutines' shortened flow extensions l and i (the library itself is served):
// l joined to distinctUntilChanged, i to collect.
package kotlinx.coroutines.flow

/** Drops values equal to the one before (distinctUntilChanged). */
fun <T> Flow<T>.l(): Flow<T> = distinctUntilChanged()

/** Collects every value with action (collect). */
suspend fun <T> Flow<T>.i(action: suspend (T) -> Unit) = collect { action(it) }
