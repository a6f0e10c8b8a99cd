/*
 * Returns a lambda that yields the owner's view model store; the owner delegate is resolved only
 * when the lambda first runs.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("FunctionName")
internal fun OwnerViewModelStoreProducer(
    ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore =
    { ownerDelegate.value.viewModelStore }
