/*
 * Ties social image collection to the fragment's view lifecycle. Each time that lifecycle reaches
 * minActiveState, a new LifecycleRepeatBlock starts collecting, and collection is cancelled when
 * the state drops below it.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在 viewLifecycleOwner 的生命周期达到 minActiveState 时重复执行更新
 */
class LifecycleLaunchBlock(private val fragment: Fragment, private val minActiveState: Lifecycle.State, private val inputFragment: KaraInputFragment) {
    /**
     * Must be called after the view exists, since viewLifecycleOwner throws otherwise.
     */
    suspend fun launchRepeat() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            val repeatBlock = LifecycleRepeatBlock(inputFragment)
            repeatBlock.launchUpdate(this)
        }
    }
}
