package com.telmezo.karaevent.core

/**
 * An observer of named events. The names it takes are the values of the annotation on its
 * onReceive (as @Endpoint("a", "b") or @OnEvents("a", "b") declare them).
 */
abstract class EventObserver {

    abstract fun onReceive(event: String?, data: Any?)

    /** The event names in the value of the annotation on this observer's onReceive. */
    fun eventNames(): List<String> {
        val method = javaClass.methods.firstOrNull { it.name == "onReceive" && it.parameterTypes.size == 2 }
            ?: return emptyList()
        for (annotation in method.annotations) {
            val value = try {
                annotation.annotationClass.java.getMethod("value").invoke(annotation)
            } catch (e: Exception) {
                null
            }
            if (value is Array<*>) return value.filterIsInstance<String>()
        }
        return emptyList()
    }
}
