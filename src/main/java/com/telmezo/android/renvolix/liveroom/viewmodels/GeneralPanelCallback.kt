package com.telmezo.android.renvolix.liveroom.viewmodels

/** The gift panel's click settings. */
object GeneralPanelCallback {
    /** Clicks closer than this (ms) to the last accepted one are dropped; a placeholder value. */
    const val CLICK_INTERVAL = 300
}
