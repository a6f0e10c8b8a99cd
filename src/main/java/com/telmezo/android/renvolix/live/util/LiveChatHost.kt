package com.telmezo.android.renvolix.live.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel

/**
 * A null activity makes the helper drop its emissions.
 */
interface LiveChatHost {
    fun gViewModel(): LiveViewModel
    fun gActivity(): FragmentActivity?

    /** The room's screen itself. */
    fun gFragment(): Fragment

    /** Whether the screen's video (camera preview or player) has been set up. */
    var hasVideoInit: Boolean
}
