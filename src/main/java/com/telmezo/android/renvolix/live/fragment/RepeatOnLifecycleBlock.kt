package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchInScope

// Each time the view lifecycle reaches the given state, launches the block for the live fragment.
suspend fun Fragment.observeLiveData(state: Lifecycle.State, fragment: LiveFragment, blockOfOperation: suspend LiveFragment.() -> Unit) {
	// repeatOnLifecycle suspends the caller until the view lifecycle is destroyed, so call this
	// from a coroutine.
	viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
		launchInScope { fragment.blockOfOperation() }
	}
}
