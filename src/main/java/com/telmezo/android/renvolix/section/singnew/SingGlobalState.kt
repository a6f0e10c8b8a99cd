package com.telmezo.android.renvolix.section.singnew

/**
 * These values are shared by every caller and last as long as the process.
 */
object SingGlobalState {

    var enabled = false
    var count = 0
}
