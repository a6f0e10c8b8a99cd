/*
 * Hands a fragment its host activity's ViewModelStore, so view models obtained through it are
 * shared with the activity.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore

}
