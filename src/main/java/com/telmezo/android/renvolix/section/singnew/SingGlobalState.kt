package com.telmezo.android.renvolix.section.singnew

/**
 * These values are shared by every caller and last as long as the process.
 */
object SingGlobalState {

    var enabled = false
    var count = 0

    // The two flags in the call form of some callers.
    @JvmName("enabledOf") fun getEnabled(): Boolean = enabled
    @JvmName("enabledTo") fun setEnabled(value: Boolean) { enabled = value }
    @JvmName("countOf") fun getCount(): Int = count
    @JvmName("countTo") fun setCount(value: Int) { count = value }
}
