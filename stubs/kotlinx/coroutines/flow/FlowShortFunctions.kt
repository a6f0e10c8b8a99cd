// Stand-in for kotlinx-coroutines' shortened top-level flow operator l (the library itself is served):
// joined to distinctUntilChanged, as g_2.l in FlowShortNames.kt.
package kotlinx.coroutines.flow

/** Drops values equal to the one before (distinctUntilChanged). */
fun <T> l(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
