package com.telmezo.android.renvolix.avatar.photo

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment argument, read by key from the fragment's arguments on first access; a value set
 * later replaces it. The argument must be there: a missing one throws on reading.
 */
internal fun <T> argumentNonNull(key: String): ReadWriteProperty<Fragment, T> = FragmentArgument(key)

private class FragmentArgument<T>(private val key: String) : ReadWriteProperty<Fragment, T> {
    private var assigned = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (!assigned) {
            val args = thisRef.arguments
            check(args != null && args.containsKey(key)) { "fragment argument '$key' missing" }
            value = args.get(key) as T
            assigned = true
        }
        return value as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
        assigned = true
    }
}
