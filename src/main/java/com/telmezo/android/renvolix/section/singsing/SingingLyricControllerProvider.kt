/*
 * Builds a new SingingLyricController, constructed with 0, on every invocation.
 */
package com.telmezo.android.renvolix.section.singsing

internal object SingingLyricControllerProvider : () -> SingingLyricController {
    override fun invoke(): SingingLyricController {
        return SingingLyricController(0)
    }
}
