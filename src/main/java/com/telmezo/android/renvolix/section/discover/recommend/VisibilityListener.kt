/*
 * Declares one callback that reports a change between visible and hidden.
 */
package com.telmezo.android.renvolix.section.discover.recommend

interface VisibilityListener {

    fun onVisibilityChanged(isVisible: Boolean)
}
