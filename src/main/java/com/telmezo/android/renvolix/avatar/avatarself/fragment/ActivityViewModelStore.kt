/*
 * Lazily supplies the host activity's ViewModelStore, so ViewModels outlive individual fragments.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Resolved on each invocation, and throws if the fragment is detached.
 */
fun Fragment.activityViewModelStoreProducer(): () -> ViewModelStore = {
    requireActivity().viewModelStore
}
