package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

/**
 * Subclasses must be nested in a parent fragment, or requireParentFragment throws on first model
 * access.
 */
abstract class LiveRoomBaseFragment<V : ViewBinding> : KaraFragment<V>() {

    // Shared with the parent fragment so all child pages use the same live room state
    val model by viewModels<LiveRoomViewModel>(ownerProducer = { requireParentFragment() })
}
