/*
 * Holds game settings: a release flag fixed once from the debug-environment check, plus a locale.
 */
package com.telmezo.android.renvolix.sudgame

import com.telmezo.android.renvolix.section.debug.DebugTool

object SudGameConfig {

    private val release = !DebugTool.Flags.isDebugEnv()
    private var locale = "ja-JP"

    fun isRelease(): Boolean {
        return release
    }

    fun getLocale(): String {
        return locale
    }

}
