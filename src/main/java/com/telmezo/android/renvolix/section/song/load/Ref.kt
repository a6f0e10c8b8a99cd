package com.telmezo.android.renvolix.section.song.load

/**
 * A holder over a caller's local variable: it starts from the variable's value, and each write of
 * element also goes to the variable through the setter (so the caller's error handler sees which
 * resource is still null).
 */
class Ref<T>(initial: T?, private val setter: (T?) -> Unit) {
    var element: T? = initial
        set(value) {
            field = value
            setter(value)
        }
}
