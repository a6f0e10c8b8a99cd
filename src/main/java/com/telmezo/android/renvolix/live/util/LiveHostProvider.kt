/*
 * Gives live-room helpers one contract for reaching the hosting fragment, its activity (possibly
 * null) and the shared LiveViewModel.
 */
package com.telmezo.android.renvolix.live.util

import androidx.fragment.app.FragmentActivity

import com.telmezo.android.renvolix.live.fragment.BaseAvSkeletonFragment
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel

interface LiveHostProvider {
    fun gFragment(): BaseAvSkeletonFragment<*>
    fun gActivity(): FragmentActivity?
    fun gViewModel(): LiveViewModel
}
