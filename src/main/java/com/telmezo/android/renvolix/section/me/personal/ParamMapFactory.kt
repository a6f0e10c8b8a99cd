/*
 * Returns a new, empty HashMap of String to String on every call.
 */
package com.telmezo.android.renvolix.section.me.personal

internal object ParamMapFactory : () -> HashMap<String, String> {
    override operator fun invoke(): HashMap<String, String> {
        return HashMap()
    }
}
