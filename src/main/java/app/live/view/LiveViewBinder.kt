/*
 * Offers hooks for binding a FragmentLiveBinding, for binding a LiveViewModel with its
 * LifecycleOwner, and for release; each body is empty.
 */
package app.live.view

import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.renvolix.databinding.FragmentLiveBinding
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel

class LiveViewBinder {

    fun bindViewBinding(viewBinding: FragmentLiveBinding) {

    }

    fun bindViewModel(model: LiveViewModel, lifecycleOwner: LifecycleOwner) {

    }

    fun release() {

    }
}
