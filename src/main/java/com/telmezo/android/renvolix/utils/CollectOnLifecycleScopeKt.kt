package com.telmezo.android.renvolix.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects this flow in the owner's lifecycleScope (cancelled when the owner is destroyed), handing
 * each value to callback; returns the collecting job.
 */
fun <T> Flow<T>.collectOnLifecycleScope(owner: LifecycleOwner, callback: suspend (value: T) -> Unit): Job =
    owner.lifecycleScope.launch {
        collect { callback(it) }
    }
