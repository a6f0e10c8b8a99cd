// Stand-in for the shortened names of kotlinx-coroutines' flow types and operators that the files use
// (the library itself is served): each name is joined to the kotlinx declaration its callers use it as.
package kotlinx.coroutines.flow

import kotlinx.coroutines.FlowPreview

/** u_2: a mutable shared flow (the files assign MutableSharedFlow() to it). */
typealias u_2<T> = MutableSharedFlow<T>

/** z_2: the read-only view of a mutable shared flow. */
typealias z_2<T> = SharedFlow<T>

/** v_2: a mutable state flow (the files assign MutableStateFlow(x) to it). */
typealias v_2<T> = MutableStateFlow<T>

/** i0_2: the read-only view of a mutable state flow. */
typealias i0_2<T> = StateFlow<T>

/** g_2: the flow operators the files call through their shortened facade. */
object g_2 {
    /** Drops values equal to the one before (distinctUntilChanged). */
    fun <T> l(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** Passes on a value only after timeoutMillis without a newer one (debounce). */
    @OptIn(FlowPreview::class)
    fun <T> k(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounce(timeoutMillis)
}
