/*
 * Lazily supplies the host activity's default ViewModel factory.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * requireActivity throws while the fragment is detached, so invoke the lambda only after attach.
 */
fun Fragment.activityViewModelFactoryProducer(): () -> ViewModelProvider.Factory = {
    requireActivity().defaultViewModelProviderFactory
}
