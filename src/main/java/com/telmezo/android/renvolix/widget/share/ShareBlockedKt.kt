package com.telmezo.android.renvolix.widget.share

/**
 * Whether sharing is switched off (the share stops before any dialog). No config field holds such
 * a switch (the share config carries only the reward counts and platform entries), so sharing is
 * not blocked.
 */
fun isShareBlocked(): Boolean = false
