package com.telmezo.android.renvolix.liveroom.aigift.fragment

/**
 * Listener notified when a tab is unselected
 */
interface OnTabUnselectedListener {

    /**
     * Called when the tab is unselected
     */
    fun onTabUnselected()

}
