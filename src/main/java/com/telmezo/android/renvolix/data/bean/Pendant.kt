/*
 * Checks that a label exists, has non-blank text, and that both color strings start with "#".
 */
package com.telmezo.android.renvolix.data.bean

fun PendantLabel?.valid(): Boolean {
    this?.let {
        if (it.text.isNullOrBlank()) {
            return false
        }
    } ?: return false

    return color?.startsWith("#") ?: false && (bgcolor?.startsWith("#") ?: false)
}
