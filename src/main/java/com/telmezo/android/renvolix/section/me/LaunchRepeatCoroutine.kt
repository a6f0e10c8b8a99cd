/*
 * Runs block each time the fragment's view lifecycle reaches minActiveState, through
 * launchInScope.
 */
package com.telmezo.android.renvolix.section.me

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope

//在viewLifecycle达到minActiveState时重复启动block
internal suspend fun MineFragment.launchAndRepeatWithVLF(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    // repeatOnLifecycle suspends the caller until the view lifecycle is destroyed. It reruns its
    // body each time the state is reached again.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launchInScope {
            block()
        }
    }
}
