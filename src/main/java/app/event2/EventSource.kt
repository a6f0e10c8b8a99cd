/*
 * Typed event source: observers subscribe, then receive data and status callbacks with a String
 * id.
 */
package app.event2

interface EventSource<T> {
    val id: Int

    fun subscribe(observer: EventObserver2<in T>)

    fun emit(type: Int, data: T)

    interface EventObserver2<in V> {
        fun onData(id: String, type: Int, data: V)

        fun onStatus(id: String, message: String = "", type: Int = -1)
    }
}
