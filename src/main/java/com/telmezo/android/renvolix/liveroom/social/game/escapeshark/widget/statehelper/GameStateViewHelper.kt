/*
 * Contract for per-state game views: bind attaches a view binding, unbind detaches it, and stop
 * halts activity.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper

import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

interface GameStateViewHelper {
    fun bind(viewBinding: ViewBinding, viewLifecycleOwner: LifecycleOwner)

    fun unbind()

    fun stop()
}
